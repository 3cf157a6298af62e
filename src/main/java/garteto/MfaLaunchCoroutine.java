/*
 * Coroutine body that opens the MFA activity with the login state as intent extras, then pops the
 * navigation back stack. create copies every captured value into a new instance bound to the given
 * continuation. invoke makes that copy, runs its invokeSuspend once and returns Unit. The body has
 * no suspension point, so it always finishes in a single call.
 */
package garteto;

import android.content.Context;
import android.content.Intent;

import com.ixrilix.modules.login.views.activities.MFAActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class MfaLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String stateToken;
    public final ValueHolder2 verifyLink;
    public final ValueHolder2 enrollLink;
    public final String mfaStatus;
    public final String phoneNumber;
    public final String factorId;
    public final String rememberMe;
    public final String signInClicked;
    public final String userName;
    public final String password;
    public final NavigationController callback;

    public MfaLaunchCoroutine(final Context context, final String stateToken, final ValueHolder2 verifyLink, final ValueHolder2 enrollLink, final String mfaStatus, final String phoneNumber, final String factorId, final String rememberMe, final String signInClicked, final String userName, final String password, final NavigationController callback, final kotlin.coroutines.Continuation continuation) {
        // The 2 is the lambda's arity, matching the two-argument invoke.
        super(2, continuation);
        this.context = context;
        this.stateToken = stateToken;
        this.verifyLink = verifyLink;
        this.enrollLink = enrollLink;
        this.mfaStatus = mfaStatus;
        this.phoneNumber = phoneNumber;
        this.factorId = factorId;
        this.rememberMe = rememberMe;
        this.signInClicked = signInClicked;
        this.userName = userName;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The copy runs the body; this instance only serves as a template, so its fields are never
        // changed.
        final MfaLaunchCoroutine mfaLaunchCoroutine = (MfaLaunchCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        Object unit = kotlin.Unit.INSTANCE;
        mfaLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new MfaLaunchCoroutine(this.context, this.stateToken, this.verifyLink, this.enrollLink, this.mfaStatus, this.phoneNumber, this.factorId, this.rememberMe, this.signInClicked, this.userName, this.password, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any intent is built.
        ResultKt.throwOnFailure(o);
        final Context context = this.context;
        final Intent intent = new Intent(context, (Class) MFAActivity.class);
        intent.putExtra("mfaStateToken", this.stateToken);
        // The holders' values must be Strings or null; any other type throws ClassCastException
        // here.
        intent.putExtra("mfaVerifyLink", (String) this.verifyLink.value);
        intent.putExtra("mfaEnrollLink", (String) this.enrollLink.value);
        intent.putExtra("mfaStatus", this.mfaStatus);
        intent.putExtra("mfaPhoneNumber", this.phoneNumber);
        intent.putExtra("factorId", this.factorId);
        // parseBoolean yields true only for "true" in any letter case; null, "yes" or "1" all give
        // false, so the extra is always a real boolean.
        intent.putExtra("rememberMe", Boolean.parseBoolean(this.rememberMe));
        intent.putExtra("signInClicked", Boolean.parseBoolean(this.signInClicked));
        intent.putExtra("userName", this.userName);
        intent.putExtra("password", this.password);
        // The activity is started before the back stack is popped, so the pop happens while the
        // launch is already requested from this context.
        context.startActivity(intent);
        this.callback.popBackStack();
        return kotlin.Unit.INSTANCE;
    }
}
