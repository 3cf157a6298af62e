package garteto;

import kotlin.Lazy;

/** kotlin.LazyKt.lazy under the names the app calls it by; the mode is kotlin's or LazyMode. */
public final class Lazies {
    private Lazies() {
    }

    public static Lazy lazy(Enum<?> mode, Object initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static Lazy create(Enum<?> mode, Object initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static Lazy lazyWithMode(Enum<?> mode, Object initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** lazy { } without a mode: synchronized. */
    public static Lazy lazySynchronized(Object initializer) {
        return LazyKt.lazy(initializer);
    }

    public static Lazy createDefault(Object initializer) {
        return LazyKt.lazy(initializer);
    }
}
