package garteto;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import java.util.Collections;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * kotlin.jvm.internal.Intrinsics under the names the callers use. The name/value checks take their
 * two arguments in either order (the name is the String that is not null when the value is).
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    static void parameter(Object first, Object second) {
        if (first == null) {
            throw parameterIsNull(String.valueOf(second));
        } else if (second == null) {
            throw parameterIsNull(String.valueOf(first));
        }
    }

    private static final String[] FACADES = {"garteto.Intrinsics", "garteto.NullChecks", "garteto.RuntimeChecks", "garteto.Checks"};

    private static boolean isFacade(StackTraceElement element) {
        for (String name : FACADES) {
            if (name.equals(element.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // Kotlin's message names the method whose parameter was null; the facades' own frames are left out.
    private static NullPointerException parameterIsNull(String name) {
        NullPointerException exception = new NullPointerException();
        StackTraceElement[] trace = exception.getStackTrace();
        int first = 0;
        while (first < trace.length - 1 && isFacade(trace[first])) {
            first++;
        }
        StackTraceElement caller = trace.length > 0 ? trace[first] : null;
        NullPointerException result = new NullPointerException("Parameter specified as non-null is null: method "
                + (caller == null ? "?" : caller.getClassName() + "." + caller.getMethodName()) + ", parameter " + name);
        result.setStackTrace(java.util.Arrays.copyOfRange(trace, first, trace.length));
        return result;
    }

    static void expression(Object first, Object second) {
        if (first == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(null, String.valueOf(second));
        } else if (second == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(null, String.valueOf(first));
        }
    }

    // Parameter checks: (value, name), some callers (name, value).
    public static void checkNotNullParameter(Object first, Object second) {
        parameter(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object first, Object second) {
        parameter(first, second);
    }

    public static void assertNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    // Checks on the value of a Java call or property: (expression, value).
    public static void checkNotNullExpressionValue(Object first, Object second) {
        expression(first, second);
    }

    // lateinit read before it was set.
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // Kotlin ==.
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Double first, Double second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Double first, double second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(double first, Double second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Float first, Float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Float first, float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(float first, Float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    public static int compare(long first, long second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    // Compose's Updater.set: stores value in the node (through block) when it is new or changed.
    public static <T, V> void update(V value, Composer composer, Function2<? super T, ? super V, kotlin.Unit> block) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    // NavGraphBuilder.composable(route) { ... } with no arguments, deep links or transitions.
    public static void composable(NavGraphBuilder builder, String route, Function4 content) {
        NavGraphBuilderKt.composable(builder, route, Collections.emptyList(), Collections.emptyList(),
                null, null, null, null, null, content);
    }
}
