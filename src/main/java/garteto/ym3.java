package garteto;

/** kotlin.Lazy; h() is isInitialized(). */
public interface ym3<T> extends kotlin.Lazy<T> {
    boolean h();

    @Override
    default boolean isInitialized() {
        return h();
    }
}
