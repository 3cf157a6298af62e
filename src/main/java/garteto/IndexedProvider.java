/*
 * get() switches on id. id 0 builds a new ImageLoader on every call, using the context held in a
 * nested IndexedProvider. Any other id returns the stored value unchanged.
 */
package garteto;

import android.content.Context;

public final class IndexedProvider implements xg2
{
    public final int id;
    public final Object value;

    public IndexedProvider(final int id, final Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (id) {
            default: {
                return value;
            }
            case 0: {
                // the value is another provider that holds the context
                final Context context = (Context)((IndexedProvider)value).value;
                return new ImageLoader(16, context, new CacheConfig(7), new RetryPolicy(1));
            }
        }
    }
}
