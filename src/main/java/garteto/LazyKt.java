/*
 * Wraps Kotlin's lazy so Java callers get an Adapter that implements the app's Lazy interface
 * instead of a bare kotlin.Lazy. Initializers typed as Object go through function: an androidx
 * Supplier is turned into a Function0, and anything else is cast to Function0. A mode from any
 * enum is mapped onto kotlin.LazyThreadSafetyMode by constant name. Two unrelated static helpers
 * also live here: null-safe equality and an offset and count range check.
 */
package garteto;


import java.io.Serializable;
import kotlin.jvm.functions.Function0;

/** kotlin.LazyKt (lazy with and without a thread-safety mode) for Java callers. */
public final class LazyKt {
    private LazyKt() {
    }

    // Any of the mode enums (or kotlin's own) as the kotlin constant.
    static kotlin.LazyThreadSafetyMode mode(Object mode) {
        // Kotlin's own constant is returned as is. Any other enum is matched by name, so
        // LazyMode.NONE becomes NONE. A name outside the three constants makes valueOf throw
        // IllegalArgumentException.
        if (mode instanceof kotlin.LazyThreadSafetyMode) {
            return (kotlin.LazyThreadSafetyMode) mode;
        }
        return kotlin.LazyThreadSafetyMode.valueOf(((Enum<?>) mode).name());
    }

    // A kotlin Lazy as the Lazy that Java callers hold and cast to.
    public static <T> Adapter<T> wrap(kotlin.Lazy<T> lazy) {
        return new Adapter<>(lazy);
    }

    /**
     * Without a mode, kotlin's lazy is synchronized.
     */
    public static <T> Adapter<T> lazy(Function0<? extends T> initializer) {
        return wrap(kotlin.LazyKt.lazy(initializer));
    }

    public static <T> Adapter<T> lazy(Enum<?> mode, Function0<? extends T> initializer) {
        return wrap(kotlin.LazyKt.lazy(mode(mode), initializer));
    }

    // An initializer typed as one of the app's provider classes: a kotlin Function0 or an androidx Supplier.
    static <T> Function0<T> function(Object initializer) {
        // An object that is both a Supplier and a Function0 is used as a Function0. A Supplier's
        // get runs only when the lazy is first read.
        if (initializer instanceof androidx.core.util.Supplier && !(initializer instanceof Function0)) {
            androidx.core.util.Supplier<T> supplier = (androidx.core.util.Supplier<T>) initializer;
            return supplier::get;
        }
        // An object that is neither type fails this cast with ClassCastException when the lazy is
        // created, not when it is read.
        return (Function0<T>) initializer;
    }

    public static <T> Adapter<T> lazy(Object initializer) {
        return wrap(kotlin.LazyKt.lazy(LazyKt.<T>function(initializer)));
    }

    public static <T> Adapter<T> lazy(Enum<?> mode, Object initializer) {
        return wrap(kotlin.LazyKt.lazy(mode(mode), LazyKt.<T>function(initializer)));
    }

    public static <T> Adapter<T> lazyWithMode(Enum<?> mode, Object initializer) {
        return lazy(mode, initializer);
    }

    public static <T> Adapter<T> synchronizedLazy(Object initializer) {
        return lazy(initializer);
    }

    /**
     * Two nulls count as equal; otherwise first.equals(second) decides.
     */
    public static boolean nullSafeEquals(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    // okio's checkOffsetAndCount
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is negative. Comparing size - offset instead of
        // offset + byteCount avoids overflow. For example, with size 10 and offset 4, byteCount 6
        // passes and byteCount 7 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Each call is handed to the wrapped kotlin Lazy.
     */
    public static final class Adapter<T> implements Lazy<T>, Serializable {
        private final kotlin.Lazy<T> lazy;

        Adapter(kotlin.Lazy<T> lazy) {
            this.lazy = lazy;
        }

        @Override
        public T getValue() {
            return lazy.getValue();
        }

        @Override
        public boolean isInitialized() {
            return lazy.isInitialized();
        }

        @Override
        public String toString() {
            return lazy.toString();
        }
    }
}
