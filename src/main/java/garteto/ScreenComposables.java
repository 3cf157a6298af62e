package garteto;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

/**
 * Screens of the Compose graph that host a fragment of the activity.
 */
public final class ScreenComposables {

    private ScreenComposables() {
    }

    /**
     * The forgot-password destination: a full-size FragmentContainerView into which
     * MultiActionCallback kind 1 puts ForgotPasswordFragment (closeScreen is its back action).
     * settings is taken as the destination hands it; nothing here reads it.
     */
    public static void show(FragmentManager fragmentManager, StateHolder2 settings, Supplier closeScreen, Composer composer, int changed) {
        // The container id is remembered, so recompositions find the fragment already in place.
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = Integer.valueOf(View.generateViewId());
            composer.updateRememberedValue(remembered);
        }
        final int containerId = ((Integer) remembered).intValue();
        kotlin.jvm.functions.Function1<Context, FragmentContainerView> factory = context -> {
            FragmentContainerView container = new FragmentContainerView(context);
            container.setId(containerId);
            return container;
        };
        MultiActionCallback update = new MultiActionCallback(fragmentManager, containerId, closeScreen, 1);
        AndroidView_androidKt.AndroidView(factory, SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                (kotlin.jvm.functions.Function1) update, composer, 0, 0);
    }
}
