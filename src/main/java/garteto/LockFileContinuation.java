/*
 * Continuation that carries acquireLock's state between resumptions: the lock flag, the lock file,
 * the stream, the FileLock, the last result and the label.
 */
package garteto;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class LockFileContinuation extends Continuation2 {
    public boolean lockAcquired;
    public JobChild lockFile;
    public FileInputStream lockStream;
    public FileLock fileLock;
    public Object result;
    public int label;
    public final ContinuationDelegate completion;

    public LockFileContinuation(ContinuationDelegate completionDelegate, Continuation2 continuation) {
        super(continuation);
        this.completion = completionDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored and the sign bit of label is set, marking a resumption, before
        // acquireLock is re-entered with this object and a null first argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.completion.acquireLock(null, this);
    }
}
