package garteto;

/**
 * Exposes one integer constant, zero, for callers to share.
 */
public abstract class ThreadLocalState
{
    public static final int DEFAULT_VALUE = 0;
    
    static {
        new ThreadLocal();
    }
}
