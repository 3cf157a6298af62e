/*
 * Carries the state of a suspended call. invokeSuspend stores the resumed result, sets the sign
 * bit of label, and calls owner.getAddresses again with this object.
 */
package garteto;

public final class ResumableContinuation3 extends Continuation2 {
  public HttpResponseBase collector;
  
  public int index;
  
  public final AccountApiClient owner;
  
  public Object result;
  
  public int label;
  
  public ResumableContinuation3(AccountApiClient owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getAddresses(this);
  }
}
