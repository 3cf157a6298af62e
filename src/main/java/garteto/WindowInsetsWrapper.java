/*
 * Thin subclass of the base insets wrapper, built from platform WindowInsets or from another
 * wrapper; both constructors pass their arguments straight to the base.
 */
package garteto;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends BaseInsetsWrapper {

    public WindowInsetsWrapper(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    public WindowInsetsWrapper(WindowInsetsCompat windowInsetsCompat, WindowInsetsWrapper windowInsetsWrapper) {
        super(windowInsetsCompat, windowInsetsWrapper);
    }
}
