/*
 * A continuation that stores the value it is resumed with, sets the sign bit of resumeLabel, and
 * calls back into the owner's resume with itself.
 */
package garteto;

public final class ResumeContinuation2 extends Continuation2 {
  public Object result;
  public int resumeLabel;
  public final ComposeOwner owner;

  public ResumeContinuation2(ComposeOwner composeOwner, Continuation2 continuation2) {
    super(continuation2);
    this.owner = composeOwner;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    // Sets only the sign bit and leaves the lower label bits unchanged.
    this.resumeLabel |= Integer.MIN_VALUE;
    ComposeOwner composeOwner = this.owner;
    return composeOwner.resume(null, this);
  }
}
