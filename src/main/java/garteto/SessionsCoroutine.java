/*
 * One suspend-lambda class that serves six small coroutine bodies, chosen by caseId. Cases 1, 2, 3
 * and 5 test their argument and return a Boolean, case 4 logs a remote-config fetch error, and
 * case 0 checks a response's request attributes. invoke makes a fresh instance through create,
 * which stores the argument and keeps the same caseId, then runs invokeSuspend at once. No body
 * returns the suspended marker, so every call completes immediately.
 */
package garteto;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.util.Log;

public final class SessionsCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Set by create before invokeSuspend runs. Its type depends on caseId.
     */
    public Object argument;
    /**
     * Fixed per instance and carried into every instance that create makes.
     */
    public final int caseId;

    public SessionsCoroutine(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.caseId = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            // Case 0 discards the body's result and returns null, and case 4 returns Unit no
            // matter what the body returns.
            case 0:
                ((SessionsCoroutine) create((HttpResponseBase) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return null;
            case 1:
                return ((SessionsCoroutine) create((StreamState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SessionsCoroutine) create((RequestBody) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SessionsCoroutine) create((ServiceStatus) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                ((SessionsCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((SessionsCoroutine) create((StartupPhase) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The branches differ only in the caseId they pass on, so any caseId outside 0 to 4
        // produces an instance with caseId 5. Every new instance gets arity 2.
        switch (this.caseId) {
            case 0:
                SessionsCoroutine coroutine = new SessionsCoroutine(2, continuation, 0);
                coroutine.argument = obj;
                return coroutine;
            case 1:
                SessionsCoroutine coroutine2 = new SessionsCoroutine(2, continuation, 1);
                coroutine2.argument = obj;
                return coroutine2;
            case 2:
                SessionsCoroutine coroutine3 = new SessionsCoroutine(2, continuation, 2);
                coroutine3.argument = obj;
                return coroutine3;
            case 3:
                SessionsCoroutine coroutine4 = new SessionsCoroutine(2, continuation, 3);
                coroutine4.argument = obj;
                return coroutine4;
            case 4:
                SessionsCoroutine coroutine5 = new SessionsCoroutine(2, continuation, 4);
                coroutine5.argument = obj;
                return coroutine5;
            default:
                SessionsCoroutine coroutine6 = new SessionsCoroutine(2, continuation, 5);
                coroutine6.argument = obj;
                return coroutine6;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0:
                HttpResponseBase response = (HttpResponseBase) this.argument;
                // The suspended marker is loaded but never returned. throwOnFailure rethrows if
                // the resume value carries a failure.
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // If the request's attributes hold a value under that key, the body throws
                // ClassCastException; otherwise it returns null.
                if (response.getCall().getRequest().getAttributes().getOrNull(UnwrappingInterceptor.ATTRIBUTE_KEY) != null) {
                    throw new ClassCastException();
                }
                return null;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // True for any state that is not an IdleState, including null, because instanceof
                // is false for null.
                return Boolean.valueOf(!(((StreamState) this.argument) instanceof IdleState));
            case 2:
                RequestBody request = (RequestBody) this.argument;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // True whenever a request body is present.
                return Boolean.valueOf(request != null);
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // True only for ServiceStatus.ShutDown.
                return Boolean.valueOf(((ServiceStatus) this.argument) == ServiceStatus.ShutDown);
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // The fetched error text is appended to the message under the FirebaseSessions log
                // tag.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.argument));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // True for every phase except START; a null phase also gives true.
                return Boolean.valueOf(((StartupPhase) this.argument) != StartupPhase.START);
        }
    }
}
