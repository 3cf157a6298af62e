/*
 * Cancellation exception that carries the Job that timed out. The job field is transient, so it is
 * not serialized with the exception.
 */
package garteto;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class TimeoutCancellationException extends CancellationException implements CopyableThrowable {
    public final transient Job coroutine;

    public TimeoutCancellationException(String str, Job job) {
        super(str);
        this.coroutine = job;
    }

    @Override
    public final Throwable createCopy() {
        String message = getMessage();
        // The copy keeps the same message, or an empty one if it is null, and the same job, with
        // this exception as its cause.
        if (message == null) {
            message = "";
        }
        Throwable timeoutCancellationException = new TimeoutCancellationException(message, this.coroutine);
        timeoutCancellationException.initCause(this);
        return timeoutCancellationException;
    }
}
