/*
 * Singleton ValueProvider2 whose get returns the value held by a LazyHolder5 built around a new
 * SessionStitchingFlags.
 */
package garteto;

public final class LazyHolder6 implements ValueProvider2 {
    public static final LazyHolder6 INSTANCE = new LazyHolder6();
    public final LazyHolder5 provider;

    public LazyHolder6() {
        SessionStitchingFlags sessionStitchingFlags = new SessionStitchingFlags();
        this.provider = new LazyHolder5(sessionStitchingFlags);
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the held value is not an EmptyMarker4.
        return (EmptyMarker4) this.provider.value;
    }
}
