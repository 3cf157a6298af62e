/*
 * Switches light status and navigation bar appearance for a window. Each switch sets or clears a
 * bit in the decor view's system UI visibility and makes a matching call on the window's
 * WindowInsetsController. The controller argument is not stored.
 */
package garteto;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class he7 extends je7 {
    public final WindowInsetsController insetsController;
    public final Window window;

    public he7(Window window, ph4 controller) {
        super();
        WindowInsetsController insetsController = window.getInsetsController();
        this.insetsController = insetsController;
        this.window = window;
    }

    @Override
    public final void b(boolean light) {
        Window window = this.window;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // A null window skips only the decor view flag, and the controller call still
                // runs.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            SystemBarsHelper.setLightNavigationBars(this.insetsController);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -17 is the complement of 16, so only that bit is cleared. For example, visibility
            // 0x2010 becomes 0x2000, and -8193 does the same for 8192 below.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
        }
        SystemBarsHelper.clearLightNavigationBars(this.insetsController);
    }

    @Override
    public final void c(boolean light) {
        Window window = this.window;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
            z96.p(this.insetsController);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
        }
        SystemBarsHelper.clearLightStatusBars(this.insetsController);
    }

    @Override
    public boolean a() {
        SystemBarsHelper.clearAppearance(this.insetsController);
        // Reports whether the 8 bit of the appearance is set, read after clearAppearance has run.
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }
}
