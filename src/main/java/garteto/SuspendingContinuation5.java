/*
 * Continuation state for MedicalInfoSuggestionFetcher.fetchShippingOptions. invokeSuspend stores
 * the resumed value, sets the sign bit of label, and calls that method again, passing itself.
 */
package garteto;

public final class SuspendingContinuation5 extends Continuation2 {
  public int label;
  public HttpResponseBase result;
  public final MedicalInfoSuggestionFetcher this$0;
  public Object resultValue;
  public int flags;

  public SuspendingContinuation5(final MedicalInfoSuggestionFetcher this$0, final Continuation2 continuation2) {
    super(continuation2);
    this.this$0 = this$0;
  }

  @Override
  public final Object invokeSuspend(final Object resultValue) {
    this.resultValue = resultValue;
    this.label |= 0x80000000;
    return this.this$0.fetchShippingOptions(this);
  }
}
