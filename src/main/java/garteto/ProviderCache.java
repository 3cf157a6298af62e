/*
 * Keeps a ValueProvider3 and an initially empty HashMap; the constructor does not store the
 * Context.
 */
package garteto;

import android.content.Context;

import java.util.HashMap;

public final class ProviderCache {
    public final HashMap _entries = new HashMap();
    public final ValueProvider3 repository;

    public ProviderCache(Context context, ValueProvider3 repository) {
        this.repository = repository;
    }
}
