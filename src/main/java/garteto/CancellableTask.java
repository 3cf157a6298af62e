/*
 * An interface for a task that can be applied, asked whether it is still active, and cancelled.
 */
package garteto;

public interface CancellableTask {
    ListUpdateSink apply();

    boolean isActive();

    void cancel();
}
