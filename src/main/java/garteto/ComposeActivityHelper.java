/*
 * Installs composable content as an activity's content view. It reuses a ComposeHostView that is
 * already the first child of the content root; otherwise it creates one, fills in any missing
 * lifecycle, view-model-store and saved-state owners on the decor view, and then sets the new host
 * as the content view.
 */
package garteto;

import android.view.View;
import android.view.ViewGroup;

public abstract class ComposeActivityHelper {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setContent(final HostActivity activity, ComposableContent composable) {
        ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View existing = root.getChildAt(0);

        // Reusing the existing host only swaps its content, so the view hierarchy and the owners
        // already set are left as they are.
        if (existing instanceof ComposeHostView) {
            ComposeHostView compose = (ComposeHostView) existing;
            compose.setParentCompositionContext(null);
            compose.setContent(composable);
            return;
        }

        ComposeHostView compose = new ComposeHostView(activity);
        compose.setParentCompositionContext(null);
        compose.setContent(composable);
        View decor = activity.getWindow().getDecorView();

        // Each owner is set only when none is found, so owners already on the decor view are kept.
        // They are set before setContentView so they are in place when the host view is attached.
        if (ViewTreeLifecycleOwners.findLifecycleOwner(decor) == null) {
            ViewTreeLifecycleOwners.setLifecycleOwner(decor, activity);
        }

        if (ViewTreeViewModelOwners.findViewModelStoreOwner(decor) == null) {
            ViewTreeViewModelOwners.setViewModelStoreOwner(decor, activity);
        }

        if (ViewTreeOwnersKt.findSavedStateOwner(decor) == null) {
            ViewTreeOwnersKt.setSavedStateOwner(decor, activity);
        }

        activity.setContentView(compose, WRAP_CONTENT_PARAMS);
    }
}
