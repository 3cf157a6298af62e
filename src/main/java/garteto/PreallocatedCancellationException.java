/*
 * Cancellation exceptions whose stack trace is a fixed array picked by kind, instead of a trace
 * taken at the throw site.
 */
package garteto;

import java.util.concurrent.CancellationException;

public abstract class PreallocatedCancellationException extends CancellationException {
    public final int kind;

    public PreallocatedCancellationException(String str, int i) {
        super(str);
        this.kind = i;
        // Throwable's constructor already calls the overridden fillInStackTrace while kind is
        // still 0, which installs the kind-0 array; non-zero kinds call it again here to put their
        // own array in its place.
        if (i != 0) {
            fillInStackTrace();
        }
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Kind 0 uses ViewModelScope's array, 1 uses StateFlowFactory's, and any other kind uses
        // CancellationTraces'; the current stack is never captured.
        switch (this.kind) {
            case 0:
                setStackTrace(ViewModelScope.stackTrace);
                return this;
            case 1:
                setStackTrace(StateFlowFactory.stacktrace);
                return this;
            default:
                setStackTrace(CancellationTraces.stackTrace);
                return this;
        }
    }
}
