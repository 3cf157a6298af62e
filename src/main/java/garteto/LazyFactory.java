package garteto;

import kotlin.Lazy;

/** kotlin.LazyKt.lazy under another name the app calls it by (Lazies hands it on). */
public final class LazyFactory {
    private LazyFactory() {
    }

    /** lazy { } without a mode: synchronized. */
    public static Lazy lazy(Object initializer) {
        return Lazies.lazySynchronized(initializer);
    }

    public static Lazy lazy(Enum<?> mode, Object initializer) {
        return Lazies.lazy(mode, initializer);
    }

    public static Lazy create(Enum<?> mode, Object initializer) {
        return Lazies.create(mode, initializer);
    }
}
