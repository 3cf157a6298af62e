/*
 * Holds the suspended state of DrugPriceFetcher.sendRequest so that it can resume: it saves the
 * result, sets the top bit of suspendFlags and calls sendRequest again with itself as the
 * continuation.
 */
package garteto;

public final class BooleanSuspendContinuation extends Continuation2 {
   public Object result;
   public int stateLabel;
   public HttpResponseBase continuationHelper;
   public boolean resumeFlag;
   public int suspendFlags;
   public final DrugPriceFetcher delegate;

   public BooleanSuspendContinuation(DrugPriceFetcher delegate, Continuation2 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.delegate.sendRequest(null, false, this);
   }
}
