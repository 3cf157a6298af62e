/*
 * Holds fetch's locals across a suspension: the lock, the callback, the last resumed value and the
 * label. invokeSuspend stores the value and re-enters fetch with placeholder arguments, so fetch
 * continues from this saved state.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.coroutines.Continuation;
/** Continuation state for FetchController.fetch. */
public final class FetchContinuation6 extends Continuation2 {
  public MeasureScopeImpl lock;
  public Function1 callback;
  public Object result;
  public int label;

  public FetchContinuation6(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks a resumption, so fetch reuses this object instead of creating a new one.
    this.label |= Integer.MIN_VALUE;
    return FetchController.fetch(null, 0L, null, this);
  }
}
