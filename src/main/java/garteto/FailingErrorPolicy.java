/*
 * A ResultSink whose handleError throws a NullPointerException on every call instead of returning.
 */
package garteto;

public final class FailingErrorPolicy extends ResultSink {
    @Override
    public final boolean handleError(Throwable error) {
        throw null;
    }
}
