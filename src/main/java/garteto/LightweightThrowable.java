/*
 * Throwable whose kind decides whether a stack trace is captured. Kinds 0 and 1 return from
 * fillInStackTrace without recording one. The one-argument constructor's kind 2, and any other
 * kind, records a trace.
 */
package garteto;

public final class LightweightThrowable extends Throwable {

    public final int kind;

    // Throwable's constructor calls fillInStackTrace() before kind is set, so the trace is recorded here
    public LightweightThrowable(String s, int i) {
        super(s);
        kind = i;
        if (kind != 0 && kind != 1) {
            fillInStackTrace();
        }
    }

    public LightweightThrowable(String s) {
        super(s);
        kind = 2;
        fillInStackTrace();
    }

    private final synchronized Throwable selfWithLockA() {
        return this;
    }

    private final synchronized Throwable selfWithLockB() {
        return this;
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (kind) {
        default:
            return super.fillInStackTrace();

        // Kinds 0 and 1 only enter and leave this object's monitor, so no trace is ever recorded
        // for them.
        case 0:
            selfWithLockA();
            return this;

        case 1:
            selfWithLockB();
            return this;
        }
    }
}
