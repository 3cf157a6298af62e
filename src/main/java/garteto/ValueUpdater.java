/*
 * Passes string values to an ImageLoader built around the given callback, and notifies it only
 * when the value changes.
 */
package garteto;

import java.util.Objects;

public final class ValueUpdater
{
    public final ImageLoader cache;
    public final ValueSource source;
    
    public ValueUpdater(final ValueSource source, final LoaderCallback loaderCallback) {
        this.source = source;
        this.cache = new ImageLoader(loaderCallback);
    }
    
    public final void setValue(final String s) {
        Object cache = this.cache;
        // The loader is locked so comparing, notifying and storing happen as one step;
        // Objects.equals treats two nulls as equal, so null after null notifies nothing.
        synchronized (cache) {
            if (!Objects.equals((String)((ImageLoader)cache).current, s)) {
                // The callback is notified before current is updated.
                ImageLoader.notifyChange((LoaderCallback)((ImageLoader)cache).callback, s, (String)((ImageLoader)cache).tag);
                ((ImageLoader)cache).current = s;
            }
        }
    }
}
