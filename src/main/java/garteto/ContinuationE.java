/*
 * Holds resume state for DataLoader.load. Resuming stores the result, sets the top bit of label
 * and re-enters load with this object.
 */
package garteto;

public final class ContinuationE extends Continuation2
{
  public DataLoader L$0;
  public Object result;
  public int label;
  public final DataLoader this$0;
  
  public ContinuationE(DataLoader paramDataLoader, Continuation2 paramContinuation)
  {
    super(paramContinuation);
    this.this$0 = paramDataLoader;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    this.result = paramObject;
    this.label |= 0x80000000;
    return this.this$0.load(null, this);
  }
}
