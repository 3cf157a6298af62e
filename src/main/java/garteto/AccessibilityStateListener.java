package garteto;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * Keeps the tracker's list of enabled accessibility services in sync with the accessibility state:
 * the list is reloaded when accessibility turns on and emptied when it turns off.
 */
public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
  public final AccessibilityServicesTracker presenter;

  public AccessibilityStateListener(AccessibilityServicesTracker presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onAccessibilityStateChanged(boolean enabled) {
    // When disabled, the shared empty list replaces the old one without querying the manager; when
    // enabled, services of every feedback type are fetched.
    presenter.enabledServices = enabled
        ? presenter.accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)
        : EmptyCollections.EMPTY_LIST;
  }
}
