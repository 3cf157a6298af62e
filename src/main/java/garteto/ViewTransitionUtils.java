/*
 * Static helper that forwards a visibility value to View.setTransitionVisibility on the given
 * view.
 */
package garteto;

import android.view.View;

public abstract class ViewTransitionUtils {
    public static void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
