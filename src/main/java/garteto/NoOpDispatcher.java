/*
 * Shared singleton ResultUtils whose dispatch does nothing.
 */
package garteto;

public final class NoOpDispatcher extends ResultUtils {
    public static final NoOpDispatcher INSTANCE = new NoOpDispatcher();

    @Override
    public final void dispatch() {
    }
}
