package garteto;

import java.io.IOException;

/**
 * Continuation that stores the resumed result and re-enters the invoker's state machine with
 * itself as the frame.
 */
public final class SuspendContinuation extends Continuation2 {
   public int label;
   public Object result;
   public final SuspendInvoker invoker;

   public SuspendContinuation(SuspendInvoker invoker, Continuation2 completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) throws IOException {
      this.result = result;
      // sign bit marks the call as resumed for the suspend state machine
      this.label |= Integer.MIN_VALUE;
      return this.invoker.execute(this);
   }
}
