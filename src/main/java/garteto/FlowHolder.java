/*
 * Pairs an atomic slot for the current job with a coroutine job created at construction.
 * runWithSession runs block in a SavingsCoroutine bound to the holder through CoroutineRunner,
 * passing $completion along.
 */
package garteto;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowHolder {
  public final AtomicReference currentJob = new AtomicReference(null);
  public final CoroutineJob coroutineScope = CoroutineJobs.newJob();

  public static Object runWithSession(
      FlowHolder holder, UnaryFunction block, ContinuationHandle $completion) {
    CoroutineStartMode mode = CoroutineStartMode.Default;
    return CoroutineRunner.run(new SavingsCoroutine(holder, block, null), $completion);
  }
}
