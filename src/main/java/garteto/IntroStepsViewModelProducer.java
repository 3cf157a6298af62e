package garteto;

import com.ixrilix.modules.introsteps.ui.activities.IntroStepsActivity;

import org.koin.core.context.GlobalContext;

import kotlin.jvm.functions.Function0;

/**
 * Makes the lazily injected values of IntroStepsActivity: kind 0 the member's settings
 * (SettingsRepository, as StateHolder2) from Koin. Kind 1 (experimentViewModel) is never read
 * by the app, and nothing names its type, so it yields nothing.
 */
public final class IntroStepsViewModelProducer implements Function0<Object> {
    public final IntroStepsActivity activity;
    public final int kind;

    public IntroStepsViewModelProducer(IntroStepsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            return GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
        }
        return null;
    }
}
