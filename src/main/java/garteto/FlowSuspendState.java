/*
 * Carries the state of a suspended call. invokeSuspend stores the resumed result, sets the sign
 * bit of label, and calls DrawerMenuFragment.fetchNavigationHeader again with the owner and this
 * object.
 */
package garteto;

public final class FlowSuspendState extends Continuation2 {
  public BooleanBox collector;
  
  public Object result;
  
  public final DrawerMenuFragment owner;
  
  public int label;
  
  public FlowSuspendState(DrawerMenuFragment owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return DrawerMenuFragment.fetchNavigationHeader(this.owner, this);
  }
}
