/*
 * One SuspendFunction2 class that serves as several Koin definitions and one callback, with the
 * behaviour chosen by an index. Index 0 builds an HTTP client for a fixed host and passes a new
 * instance with index 3 as its callback. Indexes 1 and 2 return SharedPreferences: one is opened
 * on the stored context object directly, and the other is opened through the Application resolved
 * from the Koin scope. Any other index, including 3, takes an error type and a flag and launches a
 * logged-out analytics request only when the flag is false. Any Throwable that escapes is rethrown
 * unchanged.
 */
package garteto;


import kotlin.Unit;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixrilix.IxriLix;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KoinDefinitions implements SuspendFunction2 {

    public final int index;
    public final IxriLix impact;

    public KoinDefinitions(final IxriLix impact, final int index) {
        this.index = index;
        this.impact = impact;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        try {
            final int index = this.index;
            IxriLix ixriLix = this.impact;
            switch (index) {
                default: {
                    final String errorType = (String) p0;
                    final boolean booleanValue = (boolean) p1;
                    IxriLix instance = IxriLix.instance;
                    Intrinsics.checkNotNullParameter(errorType, "errorType");
                    // Only a false flag launches the request carrying errorType; a true flag
                    // returns Unit with no side effect.
                    if (!booleanValue) {
                        final UserLoggedOut userLoggedOut = new UserLoggedOut(errorType, 14);
                        CoroutineLauncher.launch((CoroutineScope) ((kotlin.Lazy) ixriLix.analyticsLazy).getValue(), null, null, new RequestSuspendLambda(ixriLix, userLoggedOut, 3), 3);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                case 0: {
                    final Scope creationContext = (Scope) p0;
                    final ParametersHolder parameters = (ParametersHolder) p1;
                    IxriLix instance = IxriLix.instance;
                    Intrinsics.checkNotNullParameter(creationContext, "$this$single");
                    Intrinsics.checkNotNullParameter(parameters, "it");
                    // The callback given to the client is this same class at index 3, which falls
                    // into the default branch.
                    return HttpClients.createClient("api.example", new KoinDefinitions(ixriLix, 3));
                }
                case 2: {
                    final Scope creationContext = (Scope) p0;
                    final ParametersHolder parameters = (ParametersHolder) p1;
                    IxriLix instance = IxriLix.instance;
                    Intrinsics.checkNotNullParameter(creationContext, "$this$single");
                    Intrinsics.checkNotNullParameter(parameters, "it");
                    Context context;
                    try {
                        // Lets the checked lookup exception be caught here.
                        if (false) {
                            throw (LookupException) null;
                        }
                        // Any exception from the lookup, not just a missing definition, is turned
                        // into MissingAndroidContextException.
                        context = (Application) creationContext.get(Reflection.classOf(Application.class), null, null);
                    } catch (final Exception ex) {
                        throw new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
                    }
                    // The file name comes from ixriLix.preferenceName, unlike case 1, which
                    // always opens IxrilixPref on ixriLix itself.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(ixriLix.preferenceName, Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    return sharedPreferences;
                }
                case 1: {
                    final Scope creationContext = (Scope) p0;
                    final ParametersHolder parameters = (ParametersHolder) p1;
                    IxriLix instance = IxriLix.instance;
                    Intrinsics.checkNotNullParameter(creationContext, "$this$single");
                    Intrinsics.checkNotNullParameter(parameters, "it");
                    SharedPreferences sharedPreferences2 = ixriLix.getSharedPreferences("IxrilixPref", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                    return sharedPreferences2;
                }
            }
        } catch (final Throwable throwable) {
            // The original Throwable is rethrown without wrapping, so callers see the same
            // exception type.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the Throwable
        // propagates as is; the method never returns normally.
        throw (T) thrown;
    }
}
