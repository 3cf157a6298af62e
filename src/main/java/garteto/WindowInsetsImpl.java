/*
 * Adapts platform WindowInsets for a compat wrapper, caching the stable insets and returning
 * consumed copies as new compat objects.
 */
package garteto;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsBase {
    public ec3 stableInsets;

    public WindowInsetsImpl(de7 windowInsetsCompat, WindowInsetsImpl other) {
        super(windowInsetsCompat, other);
        this.stableInsets = null;
        // The copy starts with the other instance's cached stable insets instead of recomputing
        // them.
        this.stableInsets = other.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.windowInsets.isConsumed();
    }

    @Override
    public void setStableInsets(ec3 insets) {
        this.stableInsets = insets;
    }

    @Override
    public final ec3 getStableInsets() {
        // Stable insets are read from the platform once and cached; setting them to null through
        // setStableInsets makes the next call read them again.
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.windowInsets;
            this.stableInsets = ec3.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public de7 consumeSystemWindowInsets() {
        // The platform returns a consumed copy, which is wrapped with no view attached.
        return de7.forView(null, this.windowInsets.consumeSystemWindowInsets());
    }

    @Override
    public de7 consumeStableInsets() {
        return de7.forView(null, this.windowInsets.consumeStableInsets());
    }

    public WindowInsetsImpl(de7 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.stableInsets = null;
    }
}
