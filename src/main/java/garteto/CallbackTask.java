/*
 * Defers one of two actions to a run call: kind 0 sets a wrapped Task's state to 1, and any other
 * kind hands a ResultCallback4 a ResultValue built from 16 and null.
 */
package garteto;

public final class CallbackTask extends BaseTask {
    public final int kind;
    public final Object callback;

    public CallbackTask(Task task, Task parentTask) {
        super(parentTask);
        this.kind = 0;
        this.callback = task;
    }

    public CallbackTask(TaskOwner taskOwner, ResultCallback4 resultCallback4) {
        super(taskOwner);
        this.kind = 1;
        this.callback = resultCallback4;
    }

    @Override
    public final void run() {
        // Each constructor pairs kind with the matching callback type, so the cast chosen here
        // always fits.
        int n = this.kind;
        Object target = this.callback;
        switch (n) {
            case 0:
                ((Task) target).setState(1);
                return;
            default:
                ((ResultCallback4) target).onResult(new ResultValue(16, null));
                return;
        }
    }
}
