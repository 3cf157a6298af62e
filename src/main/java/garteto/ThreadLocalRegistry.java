package garteto;

/**
 * Holds one static ThreadLocal, giving each thread its own value slot.
 */
public abstract class ThreadLocalRegistry
{
    public static final ThreadLocal REGISTRY;
    
    static {
        REGISTRY = new ThreadLocal();
    }
}
