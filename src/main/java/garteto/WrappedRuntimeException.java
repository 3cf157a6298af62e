package garteto;

/**
 * Unchecked exception carrying a message, optionally with a cause.
 */
public final class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String str) {
        super(str);
    }

    public WrappedRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
