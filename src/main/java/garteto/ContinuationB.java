/*
 * Holds resume state for StorageAdapter.invokeSuspend. Resuming stores the result, sets the top
 * bit of label and re-enters that method with this object.
 */
package garteto;

public final class ContinuationB extends Continuation2
{
  public StorageAdapter L$0;
  public Object result;
  public int label;
  public final StorageAdapter this$0;
  
  public ContinuationB(StorageAdapter paramStorageAdapter, Continuation2 paramContinuation)
  {
    super(paramContinuation);
    this.this$0 = paramStorageAdapter;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    this.result = paramObject;
    this.label |= 0x80000000;
    return this.this$0.invokeSuspend(this);
  }
}
