/*
 * Writes each message as a line to a target chosen by kind: 0 means a PrintStream and any other
 * value a PrintWriter.
 */
package garteto;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintingLogSink extends n01 {
    public final Object target;
    public final int kind;

    /**
     * kind must match the target's type, or x0 fails with a ClassCastException.
     */
    public PrintingLogSink(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void x0(String str) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.target).println((Object) str);
                break;
            default:
                ((PrintWriter) this.target).println((Object) str);
                break;
        }
    }
}
