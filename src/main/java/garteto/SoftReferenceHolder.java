/*
 * Holds one soft reference in a volatile field shared across threads.
 */
package garteto;

import java.lang.ref.SoftReference;

public final class SoftReferenceHolder {

    public volatile SoftReference cache;
}
