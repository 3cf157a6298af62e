/*
 * Reports whether light status bars are on by testing bit value 8 of the insets controller's
 * system-bar appearance flags; all other bits are ignored.
 */
package garteto;

import android.view.Window;

public final class LightStatusBarController extends InsetsControllerBase {
    @Override
    public final boolean isLightStatusBars() {
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    public LightStatusBarController(Window window, MultiTypeDelegateLibraryCopies multiTypeDelegate) {
        super(window, multiTypeDelegate);
    }
}
