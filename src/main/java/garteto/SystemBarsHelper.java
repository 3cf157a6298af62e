/*
 * Static helpers that set or clear light appearance flags on a WindowInsetsController. Each call
 * passes an appearance and a mask, and only the masked bits change.
 */
package garteto;

import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
  public static void clearAppearance(WindowInsetsController windowInsetsController) {
    windowInsetsController.setSystemBarsAppearance(0, 0);
  }

  public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
    windowInsetsController.setSystemBarsAppearance(0, 16);
  }

  public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
    // A value of 0 under the light status bars mask clears that flag and leaves the other flags as
    // they are.
    windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
    // The value and the mask are the same flag, so that flag is set and nothing else changes.
    windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }
}
