/*
 * Holds saved locals and resume state for BaseDrugPriceMapper.query. Resuming stores the result,
 * sets the top bit of label and re-enters query with this object.
 */
package garteto;

public final class ContinuationC extends Continuation2
{
  public StateHolder L$0;
  public int I$0;
  public Object result;
  public int label;
  public final BaseDrugPriceMapper this$0;
  
  public ContinuationC(BaseDrugPriceMapper paramBaseDrugPriceMapper, Continuation2 paramContinuation)
  {
    super(paramContinuation);
    this.this$0 = paramBaseDrugPriceMapper;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    this.result = paramObject;
    this.label |= 0x80000000;
    return this.this$0.query(null, this);
  }
}
