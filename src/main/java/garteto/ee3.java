package garteto;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** kotlin.jvm.internal.Intrinsics (and Compose's Key and Updater.set) under the names the callers use. */
public final class ee3 {
    private ee3() {
    }

    // checkNotNullParameter(value, name)
    public static void q(String name, Object value) {
        Intrinsics.parameter(name, value);
    }

    public static void checkParam(String name, Object value) {
        Intrinsics.parameter(name, value);
    }

    // checkNotNullExpressionValue(value, expression)
    public static void p(Object expression, Object value) {
        Intrinsics.expression(expression, value);
    }

    // checkNotNull(value)
    public static void n(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    // throwUninitializedPropertyAccessException(name)
    public static void X(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // areEqual
    public static boolean j(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    // compare
    public static int s(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    public static int s(long first, long second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    // Compose Key(nativeKeyCode): the Android key code in the high 32 bits.
    public static long b(int nativeKeyCode) {
        return ((long) nativeKeyCode) << 32;
    }

    // Compose Updater.set
    public static <T, V> void W(V value, Composer composer, Function2<? super T, ? super V, kotlin.Unit> block) {
        Intrinsics.update(value, composer, block);
    }
}
