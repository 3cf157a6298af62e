/*
 * Makes an HTTP fetcher for a Uri whose scheme is "http" or "https", handing it the two lazy
 * dependencies and the crossfade flag. Any other scheme returns null.
 */
package garteto;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class HttpUriLoader implements FetcherFactory
{
    public final SynchronizedLazy memoryCache;
    public final SynchronizedLazy gifDecoder;
    public final boolean crossfade;
    
    public HttpUriLoader(final SynchronizedLazy memoryCache, final SynchronizedLazy gifDecoder, final boolean crossfade) {
        this.memoryCache = memoryCache;
        this.gifDecoder = gifDecoder;
        this.crossfade = crossfade;
    }
    
    @Override
    public final Fetcher create(final Object o, final Options options) {
        final Uri uri = (Uri)o;
        // The scheme comparison is case-sensitive and null-safe, so "HTTPS" or a relative Uri with
        // no scheme both yield null.
        if (Intrinsics.areEqual(uri.getScheme(), "http") || Intrinsics.areEqual(uri.getScheme(), "https")) {
            return new HttpUriFetcher(uri.toString(), options, this.memoryCache, this.gifDecoder, this.crossfade);
        }
        return null;
    }
}
