/*
 * Adds or subtracts one from a counter chosen by type: type 0 adjusts
 * ComposerImpl.childrenComposing and any other value adjusts CollectorSlot.lock. The receiver must
 * match the type, or the cast throws.
 */
package garteto;

public final class CounterAdjuster
{
  public final int type;
  public final Object receiver;
  
  public CounterAdjuster(int paramInt, Object paramObject)
  {
    this.type = paramInt;
    this.receiver = paramObject;
  }
  
  public final void decrement()
  {
    switch (this.type)
    {
    case 0: 
      ((ComposerImpl)this.receiver).childrenComposing -= 1;
      return;
    default: 
      ((CollectorSlot)this.receiver).lock -= 1;
      return;
    }
  }
  
  public final void increment()
  {
    switch (this.type)
    {
    case 0: 
      ((ComposerImpl)this.receiver).childrenComposing += 1;
      return;
    default: 
      ((CollectorSlot)this.receiver).lock += 1;
      return;
    }
  }
}
