/*
 * Task job whose invokeSuspend returns whatever execute gives for the continuation. Its
 * resumeWithException completes the job with a CompletionState built from the throwable and false.
 */
package garteto;

public final class TaskSuspendCall extends TaskJob implements TaskListener {
    @Override
    public final Object invokeSuspend(AwaitContinuation awaitContinuation) {
        Object execute = execute(awaitContinuation);
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return execute;
    }

    public final boolean resumeWithException(Throwable th) {
        // Returns completeWith's boolean unchanged.
        return completeWith(new CompletionState(th, false));
    }

    public TaskSuspendCall(boolean z) {
        super(z);
    }
}
