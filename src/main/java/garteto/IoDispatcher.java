/*
 * Process-wide dispatcher that hands every task to the shared scheduler held by SchedulerHolder.
 */
package garteto;

public final class IoDispatcher extends CoroutineDispatcher
{
    public static final IoDispatcher INSTANCE;
    
    static {
        INSTANCE = new IoDispatcher();
    }
    
    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        // dispatchYield below makes the same call with the last flag true instead of false.
        SchedulerHolder.INSTANCE.scheduler.dispatch(runnable, true, false);
    }
    
    @Override
    public final void dispatchYield(final CoroutineContext coroutineContext, final Runnable runnable) {
        SchedulerHolder.INSTANCE.scheduler.dispatch(runnable, true, true);
    }
    
    @Override
    public final CoroutineDispatcher limitedParallelism(final int parallelism) {
        CoroutineJobs.checkParallelism(parallelism);
        // A limit at or above maxPoolSize cannot narrow anything, so the dispatcher itself is
        // returned; for example, with maxPoolSize 64, a request of 64 or 100 returns this.
        if (parallelism >= SchedulerSettings.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }
    
    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
