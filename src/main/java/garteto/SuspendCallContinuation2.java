package garteto;

/**
 * Continuation that stores the resumed result and re-enters de3.K with only this frame.
 */
public final class SuspendCallContinuation2 extends Continuation2 {
   public int label;
   public CoroutineState state;
   public GuardedSuspendAction action;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the call as resumed for the suspend state machine
      this.label |= Integer.MIN_VALUE;
      // Both leading arguments are null, so this frame carries all the state.
      return de3.K(null, null, this);
   }

   public SuspendCallContinuation2(kotlin.coroutines.Continuation completion) {
      super(completion);
   }
}
