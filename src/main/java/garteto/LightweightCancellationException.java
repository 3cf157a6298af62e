/*
 * Cancellation exception that skips stack capture. fillInStackTrace leaves an empty trace and
 * returns the instance itself, which keeps each instance cheap to create.
 */
package garteto;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    public LightweightCancellationException(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
