package garteto;

/** kotlin.LazyKt.lazy(mode, initializer) under the app's short name. */
public final class vg {
    private vg() {
    }

    public static <T> LazyKt.Adapter<T> W(final Enum<?> mode, final Object initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    // lazy(initializer), synchronized: the mode kotlin's lazy takes by default.
    public static <T> LazyKt.Adapter<T> X(final Object initializer) {
        return LazyKt.lazy(initializer);
    }
}
