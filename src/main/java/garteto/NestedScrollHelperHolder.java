/*
 * Picks a scroll helper for a NestedScrollView once, at construction: a ModernScrollHelper from
 * API level 35 up, otherwise a ShadowHost.
 */
package garteto;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelperHolder {
    public final ScrollHelper helper;

    public NestedScrollHelperHolder(final NestedScrollView view) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.helper = new ModernScrollHelper(view);
        }
        else {
            this.helper = new ShadowHost(17);
        }
    }
}
