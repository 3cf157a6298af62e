/*
 * Builds load data for file, content and android.resource URIs, keyed by the URI and paired with a
 * fetcher chosen by the factory's variant.
 */
package garteto;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements ModelLoader
{

    public static final Set SUPPORTED_SCHEMES;
    public final Object factory;

    public UriModelLoader(UriLoaderFactory uriloaderfactory)
    {
        factory = uriloaderfactory;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int j, Options options)
    {
        Uri uri = (Uri) obj;
        ObjectKey key = new ObjectKey(uri);
        UriLoaderFactory loaderFactory = (UriLoaderFactory) factory;
        UriFetcher fetcher;
        // The factory kind selects which fetcher reads the uri
        switch (loaderFactory.variant) {
            // Variants 0 and 1 both use the descriptor fetcher and differ only in its last
            // argument; any other variant reads through a stream fetcher.
            case 0:
                fetcher = new DescriptorUriFetcher(loaderFactory.contentResolver, uri, loaderFactory.enabled, 0);
                break;
            case 1:
                fetcher = new DescriptorUriFetcher(loaderFactory.contentResolver, uri, loaderFactory.enabled, 1);
                break;
            default:
                fetcher = new StreamUriFetcher(loaderFactory.contentResolver, uri, loaderFactory.enabled);
                break;
        }
        return new LoadData(key, fetcher);
    }

    @Override
    public final boolean handles(Object obj)
    {
        Uri uri = (Uri) obj;
        // Scheme matching is exact and case-sensitive; a URI without a scheme yields null, which
        // the set does not contain, so it is not handled.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    static 
    {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[] {
            "file", "content", "android.resource"
        })));
    }
}
