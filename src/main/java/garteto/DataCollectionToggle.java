/*
 * Runnable that carries a boolean and a target; its kind selects what run does with the boolean.
 * Kind 0 sets the enabled flag on a ControllerHolder's GroupAttributes and dispatches it only when
 * the value changes. Kind 1 passes the value to a ConnectivityWatcher's listener. Any other kind,
 * including the 2 set by the ConsentHolder constructor, stores the value as the controller's
 * default data-collection state, logs, and refreshes the holder.
 */
package garteto;

import java.util.Objects;

public final class DataCollectionToggle implements Runnable
{
    public final boolean enabled;
    public final int kind;
    public final Object target;
    
    public DataCollectionToggle(final Object target, final boolean enabled, final int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }
    
    /**
     * Kind 2 has no case of its own, so run takes the default consent branch.
     */
    public DataCollectionToggle(final ConsentHolder target, final boolean enabled) {
        this.kind = 2;
        this.enabled = enabled;
        Objects.requireNonNull(target);
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final ConsentHolder consentHolder = (ConsentHolder)this.target;
                final DataCollectionController controller = (DataCollectionController)consentHolder.controller;
                final boolean collectionEnabled = controller.isCollectionEnabled();
                final Boolean defaultState = controller.defaultState;
                // A default that was never set (null) counts as false.
                final boolean wasEnabled = defaultState != null && controller.defaultState;
                final boolean enabled = this.enabled;
                controller.defaultState = enabled;
                // The new default is already stored before this check; the debug line only reports
                // that it matches the old one.
                if (wasEnabled == enabled) {
                    final ConsentLogger logger = controller.logger;
                    DataCollectionController.requireLogger(logger);
                    logger.debug.log("Default data collection state already set to", enabled);
                }
                // Compares the effective status before and after the write. The warning is logged
                // when that status did not change, or when it disagrees with the new default; for
                // example, collection enabled before and still enabled after the default is set to
                // false meets both conditions.
                if (controller.isCollectionEnabled() == collectionEnabled || controller.isCollectionEnabled() != (controller.defaultState != null && controller.defaultState)) {
                    final ConsentLogger logger2 = controller.logger;
                    DataCollectionController.requireLogger(logger2);
                    logger2.warning.logValues(enabled, collectionEnabled, "Default data collection is different than actual status");
                }
                // The holder is refreshed after the write whichever log lines ran.
                consentHolder.refresh();
                return;
            }
            case 1: {
                ((ConnectivityWatcher)this.target).listener.onChanged(this.enabled);
                return;
            }
            case 0: {
                final ControllerHolder controllerHolder = (ControllerHolder)this.target;
                final boolean enabled2 = this.enabled;
                ObjectsUtil.verifyState();
                final GroupAttributes groupAttrs = (GroupAttributes)controllerHolder.groupAttrs;
                final boolean enabled3 = groupAttrs.enabled;
                groupAttrs.enabled = enabled2;
                // Listeners hear only of real changes; setting the same value again stores it but
                // dispatches nothing.
                if (enabled3 != enabled2) {
                    ((ListenerBroadcaster)groupAttrs.broadcaster).dispatch(enabled2);
                }
                return;
            }
        }
    }
}
