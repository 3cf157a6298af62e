package garteto;

import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity;

/**
 * Compose content: kind 0 wraps a kind 1 instance in the app theme, and kind 1 builds the
 * navigation host.
 */
public final class PriorAuthComposeContent implements SuspendFunction2 {
    public final int kind;
    public final RequestPriorAuthComposeActivity activity;
    public final boolean flag;

    public PriorAuthComposeContent(RequestPriorAuthComposeActivity requestPriorAuthComposeActivity, boolean z, int i) {
        this.kind = i;
        this.activity = requestPriorAuthComposeActivity;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = UnitValue.INSTANCE;
        boolean z = false;
        boolean z2 = this.flag;
        RequestPriorAuthComposeActivity requestPriorAuthComposeActivity = this.activity;
        switch (this.kind) {
            case 0: {
                UiComposer composerImpl = (UiComposer) obj;
                int intValue = (Integer) obj2;
                int i = RequestPriorAuthComposeActivity.DEFAULT_VALUE;
                // When the low two bits of the change mask equal 2, the composer may skip this
                // body. The `? true : z` form is the same test, since z is false.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    Checks.appTheme(null, CoroutineLauncher.composableLambda(660543895, new PriorAuthComposeContent(requestPriorAuthComposeActivity, z2, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composerImpl2 = (UiComposer) obj;
                int intValue2 = (Integer) obj2;
                int i2 = RequestPriorAuthComposeActivity.DEFAULT_VALUE;
                if (composerImpl2.shouldExecute(1 & intValue2, (intValue2 & 3) != 2)) {
                    NavigationController rememberNavController = AppContext.rememberNavController(new RouteNavigator[0], composerImpl2);
                    // The lambda is rebuilt only when the controller, the activity or flag
                    // changes, or when the slot is still empty. Otherwise the remembered one is
                    // reused.
                    boolean changed = composerImpl2.changed(rememberNavController) | composerImpl2.changed(requestPriorAuthComposeActivity) | composerImpl2.changedFlag(z2);
                    Object nextSlot = composerImpl2.nextSlot();
                    if (changed || nextSlot == ComposerSlots.EMPTY) {
                        nextSlot = new DrugPriceCheckLambda(rememberNavController, requestPriorAuthComposeActivity, z2);
                        composerImpl2.updateValue(nextSlot);
                    }
                    // The start graph route name must match the one the lambda registers.
                    AppUtils.navHost(rememberNavController, "DrugPriceCheckGraph", null, null, null, null, null, null, (UnaryFunction) nextSlot, composerImpl2, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
