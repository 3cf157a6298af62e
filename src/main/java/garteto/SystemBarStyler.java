/*
 * Applies edge-to-edge styling to a window's system bars. It turns off decor fitting through
 * WindowUtils, colours the status and navigation bars from the two styles, and sets status bar
 * icon appearance through an insets controller chosen by API level.
 */
package garteto;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class SystemBarStyler extends AppUtils {
    @Override
    public void applySystemBarStyles(SystemBarStyle systemBarStyle, SystemBarStyle systemBarStyle2, Window window, View view, boolean hasDarkSystemBars, boolean isDark) {
        NullChecks.checkNotNullParameter("statusBarStyle", systemBarStyle);
        NullChecks.checkNotNullParameter("navigationBarStyle", systemBarStyle2);
        NullChecks.checkNotNullParameter("window", window);
        NullChecks.checkNotNullParameter("view", view);
        WindowUtils.setDecorFitsSystemWindows(window, false);
        // hasDarkSystemBars picks either the dark or the light scrim of the status style. The
        // navigation bar always takes darkScrim from its own style.
        window.setStatusBarColor(hasDarkSystemBars ? systemBarStyle.darkScrim : systemBarStyle.lightScrim);
        window.setNavigationBarColor(systemBarStyle2.darkScrim);
        MultiTypeDelegateLibraryCopies multiTypeDelegate = new MultiTypeDelegateLibraryCopies(view);
        // For example, SDK 33 selects InsetsControllerApi30, 28 selects InsetsControllerApi26, and
        // 24 selects InsetsControllerApi20.
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller for the running API level; light status bar icons when the bar is not dark.
        (sdkInt >= 35 ? new InsetsControllerApi35(window, multiTypeDelegate)
                : sdkInt >= 30 ? new InsetsControllerApi30(window, multiTypeDelegate)
                : sdkInt >= 26 ? new InsetsControllerApi26(window, multiTypeDelegate)
                : new InsetsControllerApi20(window, multiTypeDelegate)).setAppearanceLightStatusBars(!hasDarkSystemBars);
    }
}
