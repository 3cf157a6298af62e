/*
 * Checked exception wrapping an error thrown by a coroutine dispatcher. The message names the
 * dispatcher and the context, and the original throwable is kept as the cause that getCause
 * returns.
 */
package garteto;

public final class CoroutineDispatcherException extends Exception {
    public CoroutineDispatcherException(Throwable runtimeException, CoroutineDispatcherBase coroutineDispatcherBase, fc1 context) {
        super("Coroutine dispatcher " + coroutineDispatcherBase + " threw an exception, context = " + context, runtimeException);
        this.cause = runtimeException;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }

    public final Throwable cause;
}
