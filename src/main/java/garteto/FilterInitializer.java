package garteto;

import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity;

import kotlin.jvm.functions.Function0;

/**
 * The drug filter screen's two lazies. Kind 0 is the app settings (StateHolder2) that give the
 * theme colour, from the activity's Koin scope; any other kind is the screen's binding.
 */
public final class FilterInitializer implements Function0 {
    public final DpcFilterActivity activity;
    public final int kind;

    public FilterInitializer(final DpcFilterActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(StateHolder2.class), null, null);
            default:
                return this.activity.getBinding();
        }
    }
}
