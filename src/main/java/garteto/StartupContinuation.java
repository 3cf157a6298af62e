/*
 * Suspend state for StartupViewModel.runStartup. Resuming stores the result, sets the sign bit of
 * label and calls runStartup again with this continuation.
 */
package garteto;

public final class StartupContinuation extends BaseContinuation {
  public Object result;
  public ValueHolder state;
  public final StartupViewModel owner;
  public int label;

  public StartupContinuation(StartupViewModel startupViewModel, BaseContinuation continuation) {
  super(continuation);
  this.owner = startupViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit of label marks this as a resumed call, following the Kotlin
    // suspend-function convention.
    this.label |= Integer.MIN_VALUE;
    return this.owner.runStartup(this);
  }
}
