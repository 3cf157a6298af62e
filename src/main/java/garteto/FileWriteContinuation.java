/*
 * Continuation state for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of label and calls NoOpUpdaterLibraryCopies.update again with this object.
 */
package garteto;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends Continuation2 {
    public FileOutputStream outputStream;
    public long position;
    public Object result;
    public int label;

    @Override // garteto.Continuation2
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NoOpUpdaterLibraryCopies.update(null, this);
    }

    public FileWriteContinuation(SuspendCallback completion) {
        super(completion);
    }
}
