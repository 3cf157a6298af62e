package garteto;

/**
 * Tracks a volatile released flag; checkNotReleased throws IllegalStateException once it is true.
 */
public final class ReleaseGuard {
    public volatile boolean released = false;
 
    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
