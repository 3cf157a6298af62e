/*
 * Callback wrapper that forwards a success or failure to its delegate and then shuts down the
 * given executor, so the first delivered result ends the pool.
 */
package garteto;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnDeliveryDelegate extends LoaderCallback
{
    public final LoaderCallback delegate;
    public final ThreadPoolExecutor executor;
    
    public ShutdownOnDeliveryDelegate(final LoaderCallback delegate, final ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        final ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onFailure(t);
        }
        finally {
            // The finally block shuts the pool down even when the delegate throws. shutdown lets
            // queued tasks finish but refuses new ones.
            executor.shutdown();
        }
    }
    
    @Override
    public final void onSuccess(final ExtraFields extraFields) {
        final ThreadPoolExecutor executor = this.executor;
        try {
            this.delegate.onSuccess(extraFields);
        }
        finally {
            executor.shutdown();
        }
    }
}
