/*
 * Each get call builds a new object, chosen by switchId. Id 0 yields an ImageRepository from the
 * first provider's payload context and the second provider's loader service. Any other id,
 * negatives included, yields an ImageDownloadPipeline.
 */
package garteto;

import android.content.Context;

public final class SwitchingProvider implements InstanceFactory {
    public final int switchId;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public SwitchingProvider(final Provider2 firstProvider, final Provider2 secondProvider, final int switchId) {
        this.switchId = switchId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0: {
                // This case casts both providers to SingletonProvider3, so any other provider type
                // throws ClassCastException here.
                final Context context = (Context)((SingletonProvider3)this.firstProvider).payload;
                final LoaderService loaderService = (LoaderService)((SingletonProvider3)this.secondProvider).get();
                return new ImageRepository(context, loaderService);
            }
            default: {
                // Takes the scheduler from the first provider and passes the second provider
                // itself, not a value from it.
                return new ImageDownloadPipeline(new CacheConfig(7), new RetryPolicy(1), DefaultSpec.DEFAULT, (TaskScheduler)this.firstProvider.get(), this.secondProvider);
            }
        }
    }
}
