/*
 * Switches the light status bar appearance of a Window using legacy window flags and system UI
 * visibility bits.
 */
package garteto;

import android.view.View;
import android.view.Window;

public final class LegacyStatusBarController extends LegacyInsetsController {
    public LegacyStatusBarController(Window window, MultiTypeDelegateLibraryCopies delegate) {
        super(window, delegate);
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        if (z) {
            Window window = this.window;
            // Enabling changes two window flags and then ORs bit 16 into the decor view's system
            // UI visibility, keeping its other bits. Disabling only clears bit 16 through
            // unsetSystemUiFlag and leaves the window flags as they are.
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        unsetSystemUiFlag(16);
    }
}
