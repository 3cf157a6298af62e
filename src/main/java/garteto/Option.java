/*
 * Named option whose identity is its non-empty key alone, carrying an arbitrary value and a digest
 * updater.
 */
package garteto;

import android.text.TextUtils;

public final class Option {
    public static final NoOpUpdaterLibraryCopies DEFAULT_UPDATER = new NoOpUpdaterLibraryCopies(6);
    public final Object value;
    public final String key;

    public final DigestUpdater updater;
    public volatile byte[] keyBytes;

    public Option(String key, Object value, DigestUpdater updater) {
        // TextUtils.isEmpty is true for both null and "", so each is rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Uses the shared default updater instead of a caller-supplied one.
     */
    public static Option of(String key, Object obj) {
        return new Option(key, obj, DEFAULT_UPDATER);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            // Value and updater are ignored, so two options with the same key are equal; hashCode
            // matches by using the key too.
            return this.key.equals(((Option) o).key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return MessageFormatter.appendTwo(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
