/*
 * Wraps a throwable; failure.getClass() throws NullPointerException when given null, before the
 * field is set.
 */
package garteto;

public final class FailureHolder {
    public final Throwable failure;

    static {
        new FailureHolder(new FailureException("Failure occurred while trying to finish a future.", 0));
    }

    public FailureHolder(Throwable failure) {
        boolean gwt = ResultSink2.GWT;
        failure.getClass();
        this.failure = failure;
    }
}
