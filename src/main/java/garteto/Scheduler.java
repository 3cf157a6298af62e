/*
 * Single-method contract: schedule a TypedDelegate and get back a ScheduledFuture.
 */
package garteto;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
   public ScheduledFuture schedule(TypedDelegate runnable);

}
