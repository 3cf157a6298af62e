package garteto;

import android.content.Context;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

/**
 * The navigation controller of the app's Compose screens: androidx.navigation's NavHostController.
 * It registers the graph and activity navigators itself; the screen that remembers it adds the
 * Compose and dialog navigators. popBackStack and navigate(route) are the library's; callers also
 * name the two below.
 */
public final class NavigationController extends NavHostController {
  /** The password of the sign-in under way, kept in memory here rather than in a route. */
  public String password;

  public NavigationController(Context context) {
    super(context);
  }

  /**
   * Navigates with no options; route must not be null.
   */
  public static void navigate(NavigationController controller, String route) {
    RuntimeChecks.checkParameterNotNull("route", route);
    controller.navigate(route);
  }

  /**
   * Navigates with the options the lambda sets on a NavOptionsBuilder.
   */
  public final void navigateWith(String route, Function1<? super NavOptionsBuilder, kotlin.Unit> lambda) {
    RuntimeChecks.checkParameterNotNull("route", route);
    navigate(route, lambda);
  }
}
