/*
 * Holds process-wide DispatchExecutor and BufferPool instances, each created once at class
 * initialization.
 */
package garteto;

public abstract class SharedInstances {
    public static final DispatchExecutor sharedHelper = new DispatchExecutor();

    public static final BufferPool sharedBuffer = new BufferPool(7);
}
