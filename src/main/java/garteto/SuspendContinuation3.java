/*
 * Holds the suspended state of StartupViewModel.run: the resume result, a label and a StartupStep
 * kept across suspension. invokeSuspend re-enters run with this object, so execution continues
 * from the stored label.
 */
package garteto;

public final class SuspendContinuation3 extends Continuation2 {
    public StartupStep state;
    public Object result;
    public int label;
    public final StartupViewModel owner;

    public SuspendContinuation3(StartupViewModel startupViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = startupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return StartupViewModel.run(this.owner, this);
    }
}
