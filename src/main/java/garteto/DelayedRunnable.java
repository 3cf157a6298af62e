/*
 * Wraps a task so the delayed base class can run it after the time given to super; toString
 * appends the task's text to the base description.
 */
package garteto;

public final class DelayedRunnable extends DelayedTask {

    public final TaskRunnable task;

    public DelayedRunnable(long j, TaskRunnable taskRunnable) {
        super(j);
        this.task = taskRunnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(this.task);
        return sb.toString();
    }
}
