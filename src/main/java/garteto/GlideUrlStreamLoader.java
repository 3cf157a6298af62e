/*
 * Model loader that turns an ImageUrl into load data backed by a UrlStreamFetcher, with the
 * timeout read from load options under an option created with 2500. When a cache holder is
 * present, equal URLs are routed through an LRU store so that repeated requests share one ImageUrl
 * instance.
 */
package garteto;

import java.util.ArrayDeque;

public final class GlideUrlStreamLoader implements ModelSourceLoader {
    public static final LoaderOption timeoutOption = LoaderOption.of("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final MessagingHelper cache;

    public GlideUrlStreamLoader(MessagingHelper messagingHelper) {
        this.cache = messagingHelper;
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model; the cast fails only for an argument that is not an ImageUrl.
        ImageUrl model = (ImageUrl) obj;
        return true;
    }

    @Override
    public final SourceLoadData buildLoadData(Object obj, int width, int height, LoadOptions options) {
        ImageUrl url = (ImageUrl) obj;
        MessagingHelper messagingHelper = this.cache;
        if (messagingHelper != null) {
            LruStore store = (ModelLruCache) messagingHelper.target;
            // The lookup key is pooled and goes back to the shared pool, under its lock, right
            // after get3, so a fresh key is obtained for put2.
            PooledKey pooledKey = PooledKey.obtain(url);
            Object cached = store.get3(pooledKey);
            ArrayDeque pool = PooledKey.pool;
            synchronized (pool) {
                pool.offer(pooledKey);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            // On a miss the URL is stored as its own value; on a hit the cached instance replaces
            // the argument.
            if (cachedUrl == null) {
                store.put2(PooledKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }
        return new SourceLoadData(url, new UrlStreamFetcher(url, ((Number) options.get(timeoutOption)).intValue()));
    }
}
