/*
 * Holds the suspended state of DrugPriceFetcher.fetchDrugPrice. On resume it saves the result,
 * sets the top bit of suspendFlags and calls fetchDrugPrice again with itself as the continuation.
 */
package garteto;

public final class SuspendStateContinuation2 extends Continuation2 {
   public Object result;
   public int resultCode;
   public HttpResponseBase continuationHelper;
   public int suspendFlags;
   public final DrugPriceFetcher delegate;

   public SuspendStateContinuation2(DrugPriceFetcher delegate, Continuation2 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.delegate.fetchDrugPrice(null, this);
   }
}
