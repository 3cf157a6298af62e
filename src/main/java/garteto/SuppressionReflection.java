/*
 * Looks up Throwable's addSuppressed and getSuppressed once, at class load, by scanning
 * Throwable.class.getMethods(). addSuppressed must carry that name and take exactly one Throwable
 * parameter. getSuppressed is the first method with that name, whatever its signature.
 */
package garteto;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionReflection {
    // Throwable.addSuppressed(Throwable), or null if not present.
    public static final Method addSuppressed;
    // Throwable.getSuppressed(), or null if not present.
    public static final Method getSuppressed;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int i = 0;
        Method method;
        Method candidate;
        while (true) {
            // method is reset to null on every pass, so it stays null until the getSuppressed loop
            // assigns it.
            method = null;
            if (i >= length) {
                // If no method matches by the end of the array, candidate is left null.
                candidate = null;
                break;
            }
            candidate = methods[i];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class[] parameterTypes = candidate.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // A parameter count other than one yields null, which never equals
                // Throwable.class, so methods of that name with other signatures are skipped.
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressed = candidate;
        // getMethods includes inherited public methods, and the first name match wins.
        for (Method getter : methods) {
            if (Intrinsics.areEqual(getter.getName(), "getSuppressed")) {
                method = getter;
                break;
            }
        }
        getSuppressed = method;
    }
}
