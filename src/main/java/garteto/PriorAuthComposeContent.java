/*
 * Compose content for the prior-auth request activity, built from two nested lambdas told apart by
 * kind. Kind 0 wraps everything in a MaterialTheme whose content is a remembered kind-1 instance
 * holding the same activity and flag. Kind 1 gets a navigation controller and hosts a NavHost
 * whose graph builder, a DrugPriceCheckLambda, is kept across recompositions. Both receive the
 * Composer and the change mask as invoke's two arguments, and both return Unit.
 */
package garteto;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.compose.NavHostKt;

import com.ixrilix.SplashNavHostKt;
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity;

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
                Composer composerImpl = (Composer) obj;
                int intValue = (Integer) obj2;
                int i = RequestPriorAuthComposeActivity.DEFAULT_VALUE;
                // The low two bits of the change mask, together with its lowest bit, let
                // shouldExecute decide whether to compose or skip. A skip must call skipToGroupEnd
                // so the composer's group structure stays consistent.
                if (composerImpl.shouldExecute((intValue & 3) != 2 ? true : z, intValue & 1)) {
                    // The app's theme around the content: Material 3's, with its default colors,
                    // shapes and type.
                    MaterialThemeKt.MaterialTheme(null, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(660543895, true, new PriorAuthComposeContent(requestPriorAuthComposeActivity, z2, 1), composerImpl, 54), composerImpl, 3072, 7);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composerImpl2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                int i2 = RequestPriorAuthComposeActivity.DEFAULT_VALUE;
                if (composerImpl2.shouldExecute((intValue2 & 3) != 2, 1 & intValue2)) {
                    // Remembered with the Compose and dialog navigators, as the launcher's is.
                    NavigationController rememberNavController = SplashNavHostKt.composableNavHostEngine(composerImpl2, 0).getNavController();
                    // The builder is rebuilt only when the controller, the activity or the flag
                    // changed, or on first composition while the slot is still empty. Otherwise
                    // the remembered instance is reused.
                    boolean changed = composerImpl2.changed(rememberNavController) | composerImpl2.changed(requestPriorAuthComposeActivity) | composerImpl2.changed(z2);
                    Object nextSlot = composerImpl2.rememberedValue();
                    if (changed || nextSlot == ComposerEmpty.EMPTY) {
                        nextSlot = new DrugPriceCheckLambda(rememberNavController, requestPriorAuthComposeActivity, z2);
                        composerImpl2.updateRememberedValue(nextSlot);
                    }
                    // DrugPriceCheckGraph is the start destination, and the remembered lambda
                    // builds the graph.
                    NavHostKt.NavHost(rememberNavController, "DrugPriceCheckGraph", null, null, null, null, null, null, null, null, (kotlin.jvm.functions.Function1) nextSlot, composerImpl2, 0, 0, 1020);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
