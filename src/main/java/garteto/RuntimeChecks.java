/*
 * Static forwards that let Java callers reach Kotlin's null checks, equality and
 * uninitialized-property errors, plus two Compose helpers. The class holds no state, so calls need
 * no order. Several names share one target: the parameter checks go to Intrinsics.parameter, and
 * the expression checks go to Intrinsics.expression.
 */
package garteto;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** kotlin.jvm.internal.Intrinsics (and Compose's Key and Updater.set) under the names the callers use. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkNotNullParameter(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkParameterNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkParameter(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    /**
     * The one-argument form goes straight to Kotlin's checkNotNull, which throws a
     * NullPointerException when value is null.
     */
    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkNotNullExpressionValue(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void checkExpressionNotNull(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void checkValue(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    /**
     * Kotlin's call throws UninitializedPropertyAccessException naming propertyName, so this never
     * returns normally.
     */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Throws unconditionally with the given message.
     */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Null-safe equality: true when both are null, false when only one is, otherwise
     * first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean objectsEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    // Compose Key(nativeKeyCode)
    public static long keyOf(int nativeKeyCode) {
        // The native key code goes into the upper 32 bits and the low bits stay zero, so code 66
        // gives 66 << 32 = 283467841536.
        return ((long) nativeKeyCode) << 32;
    }

    // Compose Updater.set
    public static <T, V> void applyUpdate(V value, Composer composer, Function2<? super T, ? super V, kotlin.Unit> block) {
        Intrinsics.update(value, composer, block);
    }
}
