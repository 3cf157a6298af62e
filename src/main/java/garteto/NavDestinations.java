/*
 * Supplies the bodies of five navigation destinations, chosen by variant. Each body runs with the
 * animated scope, the back-stack entry, the Composer and an Integer. Every body reads its string
 * arguments from the back-stack entry, builds a coroutine effect that receives the shared
 * NavigationController host, and starts it through CoroutineJobs.launch with Unit.INSTANCE as key.
 * Variants 1 to 3 and the default keep the effect in the composer's remembered slot and rebuild it
 * only when an input changed. Variant 0 builds a fresh MfaLaunchCoroutine on every call.
 */
package garteto;


import kotlin.Unit;
import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavBackStackEntry;

import com.ixrilix.cpp.R;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.internal.Intrinsics;

public final class NavDestinations implements BodyWriter {
    /**
     * Values 0 to 3 select their own case, and any other value runs the default branch.
     */
    public final int variant;
    /**
     * Passed to every effect; variant 0 also reads its password field.
     */
    public final NavigationController host;

    public NavDestinations(NavigationController navigationController, int i) {
        this.variant = i;
        this.host = navigationController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The try block lets checked exceptions from the body leave invoke, which declares none.
        // One example is the UnsupportedEncodingException declared by URLDecoder.decode(String,
        // String).
        try {
            switch (this.variant) {
                case 0:
                    AnimatedContentScope scope = (AnimatedContentScope) obj;
                    NavBackStackEntry measureScope3 = (NavBackStackEntry) obj2;
                    Composer composerImpl = (Composer) obj3;
                    Integer flags = (Integer) obj4;
                    // checkNotNullParameter throws on a null scope or entry and names the
                    // parameter in the message.
                    Intrinsics.checkNotNullParameter(scope, "$this$composable");
                    Intrinsics.checkNotNullParameter(measureScope3, "backStackEntry");
                    // The two holders start without a value and get the decoded verify and enroll
                    // links only when those arguments are real. The effect receives the holders
                    // themselves.
                    ValueHolder2 valueHolder2 = new ValueHolder2();
                    ValueHolder2 valueHolder22 = new ValueHolder2();
                    // Each argument is read with its own getArguments call, and a missing bundle
                    // or key yields null rather than an exception.
                    BaseBundle baseBundleCopyArguments = measureScope3.getArguments();
                    String string = baseBundleCopyArguments != null ? baseBundleCopyArguments.getString("stateToken") : null;
                    BaseBundle baseBundleCopyArguments2 = measureScope3.getArguments();
                    String string2 = baseBundleCopyArguments2 != null ? baseBundleCopyArguments2.getString("verifyLink") : null;
                    // "verify" is the route placeholder, not a real link
                    if (string2 == null || StringUtils.isEmpty(string2) || string2.equals("verify")) {
                        string2 = null;
                    }
                    if (string2 != null) {
                        // Percent-escapes are undone as UTF-8, so "%2Fstep%3Fid%3D7" becomes
                        // "/step?id=7", and a "+" becomes a space.
                        valueHolder2.value = URLDecoder.decode(string2, StandardCharsets.UTF_8.toString());
                    }
                    BaseBundle baseBundleCopyArguments3 = measureScope3.getArguments();
                    String string3 = baseBundleCopyArguments3 != null ? baseBundleCopyArguments3.getString("enrollLink") : null;
                    // "enroll" is the route placeholder, not a real link
                    if (string3 == null || StringUtils.isEmpty(string3) || string3.equals("enroll")) {
                        string3 = null;
                    }
                    if (string3 != null) {
                        valueHolder22.value = URLDecoder.decode(string3, StandardCharsets.UTF_8.toString());
                    }
                    BaseBundle baseBundleCopyArguments4 = measureScope3.getArguments();
                    String string4 = baseBundleCopyArguments4 != null ? baseBundleCopyArguments4.getString("status") : null;
                    BaseBundle baseBundleCopyArguments5 = measureScope3.getArguments();
                    String string5 = baseBundleCopyArguments5 != null ? baseBundleCopyArguments5.getString("phoneNumber") : null;
                    BaseBundle baseBundleCopyArguments6 = measureScope3.getArguments();
                    String string6 = baseBundleCopyArguments6 != null ? baseBundleCopyArguments6.getString("signInClicked") : null;
                    BaseBundle baseBundleCopyArguments7 = measureScope3.getArguments();
                    String string7 = baseBundleCopyArguments7 != null ? baseBundleCopyArguments7.getString("rememberMeChecked") : null;
                    BaseBundle baseBundleCopyArguments8 = measureScope3.getArguments();
                    String string8 = baseBundleCopyArguments8 != null ? baseBundleCopyArguments8.getString("userName") : null;
                    // The password is not a route argument: the sign-in left it on the navigation controller.
                    String string9 = this.host.password;
                    BaseBundle baseBundleCopyArguments10 = measureScope3.getArguments();
                    // Constructor arguments are positional. After phoneNumber come factorId,
                    // rememberMeChecked, then signInClicked, userName, the password and host. This
                    // order must match MfaLaunchCoroutine, not the order in which the values were
                    // read.
                    CoroutineJobs.launch(Unit.INSTANCE, composerImpl, new MfaLaunchCoroutine(composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()), string, valueHolder2, valueHolder22, string4, string5, baseBundleCopyArguments10 != null ? baseBundleCopyArguments10.getString("factorId") : null, string7, string6, string8, string9, this.host, null));
                    return Unit.INSTANCE;
                case 1:
                    AnimatedContentScope scope2 = (AnimatedContentScope) obj;
                    NavBackStackEntry measureScope32 = (NavBackStackEntry) obj2;
                    Composer composerImpl2 = (Composer) obj3;
                    Integer flags2 = (Integer) obj4;
                    Intrinsics.checkNotNullParameter(scope2, "$this$composable");
                    Intrinsics.checkNotNullParameter(measureScope32, "it");
                    Context context = composerImpl2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The non-short-circuit | runs every changed call each time, which keeps the
                    // composer's comparisons in a fixed order. Context and host are compared by
                    // instance.
                    boolean zChanged = composerImpl2.changedInstance(context) | composerImpl2.changedInstance(this.host);
                    Object objRememberedValue = composerImpl2.rememberedValue();
                    // ComposerEmpty.Empty marks a slot with nothing remembered yet, so the first
                    // composition always builds the effect.
                    if (zChanged || objRememberedValue == ComposerEmpty.Empty) {
                        // Variant 1 passes 0 as the last argument and the default branch passes 1;
                        // everything else is the same.
                        objRememberedValue = new NavigationEffect(context, this.host, null, 0);
                        composerImpl2.updateRememberedValue(objRememberedValue);
                    }
                    // The remembered object is cast to SuspendFunction2 for launch; it is the
                    // NavigationEffect stored just above or one from an earlier pass.
                    CoroutineJobs.launch(Unit.INSTANCE, composerImpl2, (SuspendFunction2) objRememberedValue);
                    return Unit.INSTANCE;
                case 2:
                    AnimatedContentScope scope3 = (AnimatedContentScope) obj;
                    NavBackStackEntry measureScope33 = (NavBackStackEntry) obj2;
                    Composer composerImpl3 = (Composer) obj3;
                    Integer flags3 = (Integer) obj4;
                    Intrinsics.checkNotNullParameter(scope3, "$this$composable");
                    Intrinsics.checkNotNullParameter(measureScope33, "it");
                    Context context2 = composerImpl3.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // The terms-of-use text is resolved during composition and passed into the
                    // effect, so it also takes part in the change check.
                    String strStringResource = StringResources_androidKt.stringResource(R.string.terms_of_use, composerImpl3, 0);
                    // The string uses changed, an equality check, so an equal string from a new
                    // lookup keeps the remembered BackgroundTask.
                    boolean zChanged2 = composerImpl3.changedInstance(context2) | composerImpl3.changed(strStringResource) | composerImpl3.changedInstance(this.host);
                    Object objRememberedValue2 = composerImpl3.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == ComposerEmpty.Empty) {
                        objRememberedValue2 = new BackgroundTask(context2, strStringResource, this.host, null, 0);
                        composerImpl3.updateRememberedValue(objRememberedValue2);
                    }
                    CoroutineJobs.launch(Unit.INSTANCE, composerImpl3, (SuspendFunction2) objRememberedValue2);
                    return Unit.INSTANCE;
                case 3:
                    AnimatedContentScope scope4 = (AnimatedContentScope) obj;
                    NavBackStackEntry measureScope34 = (NavBackStackEntry) obj2;
                    Composer composerImpl4 = (Composer) obj3;
                    Integer flags4 = (Integer) obj4;
                    Intrinsics.checkNotNullParameter(scope4, "$this$composable");
                    Intrinsics.checkNotNullParameter(measureScope34, "backStackEntry");
                    BaseBundle baseBundleCopyArguments11 = measureScope34.getArguments();
                    // href, userName and stateToken are each null when absent. They reach
                    // RouteEffect as stateToken, href, userName, which differs from the order in
                    // which they are read.
                    String string10 = baseBundleCopyArguments11 != null ? baseBundleCopyArguments11.getString("href") : null;
                    BaseBundle baseBundleCopyArguments12 = measureScope34.getArguments();
                    String string11 = baseBundleCopyArguments12 != null ? baseBundleCopyArguments12.getString("userName") : null;
                    BaseBundle baseBundleCopyArguments13 = measureScope34.getArguments();
                    String string12 = baseBundleCopyArguments13 != null ? baseBundleCopyArguments13.getString("stateToken") : null;
                    Context context3 = composerImpl4.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // A change in any of the three strings, the context or host replaces the
                    // remembered RouteEffect.
                    boolean zChanged3 = composerImpl4.changedInstance(context3) | composerImpl4.changed(string12) | composerImpl4.changed(string10) | composerImpl4.changed(string11) | composerImpl4.changedInstance(this.host);
                    Object objRememberedValue3 = composerImpl4.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == ComposerEmpty.Empty) {
                        objRememberedValue3 = new RouteEffect(context3, string12, string10, string11, this.host, null, 2);
                        composerImpl4.updateRememberedValue(objRememberedValue3);
                    }
                    CoroutineJobs.launch(Unit.INSTANCE, composerImpl4, (SuspendFunction2) objRememberedValue3);
                    return Unit.INSTANCE;
                // Handles variant 4 and every other value outside 0 to 3.
                default:
                    AnimatedContentScope scope5 = (AnimatedContentScope) obj;
                    NavBackStackEntry measureScope35 = (NavBackStackEntry) obj2;
                    Composer composerImpl5 = (Composer) obj3;
                    Integer flags5 = (Integer) obj4;
                    Intrinsics.checkNotNullParameter(scope5, "$this$composable");
                    Intrinsics.checkNotNullParameter(measureScope35, "backStackEntry");
                    Context context4 = composerImpl5.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    boolean zChanged4 = composerImpl5.changedInstance(context4) | composerImpl5.changedInstance(this.host);
                    Object objRememberedValue4 = composerImpl5.rememberedValue();
                    if (zChanged4 || objRememberedValue4 == ComposerEmpty.Empty) {
                        objRememberedValue4 = new NavigationEffect(context4, this.host, null, 1);
                        composerImpl5.updateRememberedValue(objRememberedValue4);
                    }
                    CoroutineJobs.launch(Unit.INSTANCE, composerImpl5, (SuspendFunction2) objRememberedValue4);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the same throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th), since the method
        // never returns.
        throw (T) th;
    }
}
