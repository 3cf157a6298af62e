package garteto;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

public final class NavigationController {
  public final Context context;
  public final NavigatorHost navigator;
  public final ContextCallback scopeHelper;
  public final Activity activity;
  public final OwnerCallback lifecycleHelper;
  public final boolean enabled;
  public boolean initialized;

  /**
   * Sets up the navigator host with graph and activity navigators and finds the hosting Activity.
   */
  public NavigationController(Context context) {
    RuntimeChecks.checkParameterNotNull("context", context);
    this.context = context;
    this.navigator = new NavigatorHost(this, new ControllerCallback(this, 10));
    this.scopeHelper = new ContextCallback(context, 6);
    // First Activity in the chain of contexts starting at the given one
    Iterator it = SequenceUtils.generateSequence(context, new LambdaDispatcher(6)).iterator();
    Object found = null;
    while (it.hasNext()) {
      Object next = it.next();
      if (next instanceof Activity) {
        found = next;
        break;
      }
    }
    // Null when no context in the chain is an Activity.
    this.activity = (Activity) found;
    OwnerCallback ownerCallback = new OwnerCallback(1, this);
    this.lifecycleHelper = ownerCallback;
    this.enabled = true;
    NavigatorHost host = this.navigator;
    // Both navigators are registered before any navigate call can reach the host.
    host.navigatorProvider.addNavigator(new GraphNavigator(host.navigatorProvider));
    host.navigatorProvider.addNavigator(new ActivityRouteNavigator(this.context));
    LazyFactory.create(new ControllerCallback(this, 11));
  }

  /**
   * Navigates with no options; route must not be null.
   */
  public static void navigate(NavigationController controller, String route) {
    RuntimeChecks.checkParameterNotNull("route", route);
    controller.navigator.navigate(route, null);
  }

  public final void navigateWith(String route, UnaryFunction lambda) {
    RuntimeChecks.checkParameterNotNull("route", route);
    NavigatorHost host = this.navigator;
    host.navigate(route, NavOptionsDsl.navOptions(lambda));
  }

  public final void popBackStack() {
    NavigatorHost host = this.navigator;
    // With an empty back queue this is a no-op.
    boolean isEmpty = host.backQueue.isEmpty();
    if (isEmpty) {
      return;
    }
    StackEntry entry = host.currentBackStackEntry();
    RuntimeChecks.checkNotNull(entry);
    // Listeners hear of changes only when the pop reports success.
    boolean popBackStackInternal = host.popBackStackInternal(entry.destination.id, true, false);
    if (popBackStackInternal) {
      host.dispatchChanges();
    }
  }
}
