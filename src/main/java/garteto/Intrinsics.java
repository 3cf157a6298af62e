package garteto;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import java.util.Collections;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * What is left of kotlin.jvm.internal.Intrinsics' stand-in: the members some callers still use with their
 * own behaviour: the facades' parameter and expression checks (their two arguments in either order,
 * the name being the String that is not null when the value is; messages skip the facades' frames),
 * Compose's Updater.set (whose JVM name set-impl Java cannot call) and NavGraphBuilder.composable
 * with its defaults.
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
