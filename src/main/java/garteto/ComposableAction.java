package garteto;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;

/**
 * Composable body for a navigation entry. Variant 0 shows the forgot-password screen (the FragmentManager's fragment). Variant 1 shows
 * PriorAuthScreen built from the back-stack arguments; no code creates it, so it is in ComposableActionUncreated.
 */
public final class ComposableAction implements BodyWriter {

    public final int variant;

    public final NavigationController argument;

    public final Object second;

    public final Object first;

    /**
     * Variant 0: first holds the FragmentManager and second the StateHolder2.
     */
    public ComposableAction(FragmentManager first, StateHolder2 second, NavigationController argument) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object scope, Object entryObj, Object composerObj, Object indexObj) {
        switch (this.variant) {
            default:
                FragmentManager first = (FragmentManager) this.first;
                StateHolder2 second = (StateHolder2) this.second;
                AnimatedContentScope composableScope = (AnimatedContentScope) scope;
                NavBackStackEntry it = (NavBackStackEntry) entryObj;
                Composer composer = (Composer) composerObj;
                Integer index = (Integer) indexObj;
                NullChecks.checkParameter("$this$composable", composableScope);
                NullChecks.checkParameter("it", it);
                NavigationController args = this.argument;
                boolean result = composer.changed(args);
                Object result2 = composer.rememberedValue();
                // The NavigateAction is rebuilt only when the controller changed or nothing was
                // remembered yet. Otherwise recompositions reuse the same callback object.
                if (result || result2 == ComposerEmpty.EMPTY) {
                    result2 = new NavigateAction(args, 6);
                    composer.updateRememberedValue(result2);
                }
                ScreenComposables.show(first, second, (Supplier) result2, composer, 0);
                return VoidResult.INSTANCE;
        }
    }
}
