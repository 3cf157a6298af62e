/*
 * Holds saved locals and resume state for BaseDrugPriceMapper.refresh. Resuming stores the result,
 * sets the top bit of label and re-enters refresh with this object as its continuation.
 */
package garteto;

public final class ContinuationA extends Continuation2
{
  public StateHolder L$0;
  public boolean Z$0;
  public int I$0;
  public Object result;
  public int label;
  public final BaseDrugPriceMapper this$0;
  
  public ContinuationA(BaseDrugPriceMapper paramBaseDrugPriceMapper, Continuation2 paramContinuation)
  {
    super(paramContinuation);
    this.this$0 = paramBaseDrugPriceMapper;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    this.result = paramObject;
    this.label |= 0x80000000;
    return this.this$0.refresh(null, false, this);
  }
}
