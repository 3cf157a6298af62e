/*
 * Weakly references a CachedResource and registers with a queue, so the reference is enqueued once
 * the resource is collected. The key and the cacheable flag are copied at creation, so they stay
 * readable after the resource is gone.
 */
package garteto;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakResourceRef extends WeakReference {
    public final CacheKey key;
    public final boolean isCacheable;
    public ResourceData resource;

    public WeakResourceRef(CacheKey cacheKey, CachedResource cachedResource, ReferenceQueue referenceQueue) {
        super(cachedResource, referenceQueue);
        AppUtils.checkNotNull("Argument must not be null", cacheKey);
        this.key = cacheKey;
        this.isCacheable = cachedResource.isCacheable;
        this.resource = null;
    }
}
