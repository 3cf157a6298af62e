package garteto;

/**
 * A Completion that can also store and report a Throwable and be finished explicitly.
 */
public interface FailableCompletion extends Completion {
    /**
     * @param e the {@code Throwable} received by this {@code Completion}
     */
    void setException(Throwable e);

    Throwable getException();

    void finish();
}
