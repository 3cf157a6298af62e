/*
 * A Map.Entry whose behavior depends on variant. Variant 0 is a mutable entry, variant 1 is
 * read-only and rejects setValue, and any other value uses Object's identity-based equals,
 * hashCode and toString. getKey and getValue return the stored fields in every variant.
 */
package garteto;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public class KeyValueEntry implements Map.Entry, IterableMarker {
    /**
     * Fixed at construction; it picks the branch taken in equals, hashCode, setValue and toString.
     */
    public final int variant;
    public final Object key;
    /**
     * Not final, so variant 0's setValue can replace it.
     */
    public Object value;

    public KeyValueEntry(int i, Object obj, Object obj2) {
        this.variant = i;
        this.key = obj;
        this.value = obj2;
    }

    @Override // java.util.Map.Entry
    public boolean equals(Object obj) {
        switch (this.variant) {
            case 0: {
                boolean z = false;
                // Equal to any Map.Entry, not only a KeyValueEntry, whose key and value both match
                // by Intrinsics.areEqual, which treats two nulls as equal.
                if (obj != null && obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    if (Intrinsics.areEqual(entry.getKey(), this.key) && Intrinsics.areEqual(entry.getValue(), this.value)) {
                        z = true;
                    }
                }
                return z;
            }
            case 1: {
                Map.Entry entry;
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                } else {
                    entry = null;
                }
                // Reads this entry's value through getValue, so an override in a subclass takes
                // part in the comparison.
                return entry != null && Intrinsics.areEqual(entry.getKey(), this.key) && Intrinsics.areEqual(entry.getValue(), getValue());
            }
            default:
                // Every other variant compares by identity.
                return super.equals(obj);
        }
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        switch (this.variant) {
            case 0:
                return this.key;
            case 1:
                return this.key;
            default:
                return this.key;
        }
    }

    @Override // java.util.Map.Entry
    public Object getValue() {
        switch (this.variant) {
            case 0:
                return this.value;
            case 1:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override // java.util.Map.Entry
    public int hashCode() {
        switch (this.variant) {
            case 0: {
                Object key = this.key;
                // Variant 0 requires a non-null key and value, and checkNotNull throws on either
                // null. The hash is key.hashCode() + 527 + value.hashCode(), so a key hash of 3
                // and a value hash of 4 give 534.
                Intrinsics.checkNotNull(key);
                int keyHash = key.hashCode() + 527;
                Object value = this.value;
                Intrinsics.checkNotNull(value);
                return value.hashCode() + keyHash;
            }
            case 1: {
                Object key = this.key;
                // Variant 1 follows the Map.Entry formula, key hash XOR value hash with 0 for
                // null, so hashes 3 and 5 give 6.
                int keyHash = key != null ? key.hashCode() : 0;
                Object value = getValue();
                return (value != null ? value.hashCode() : 0) ^ keyHash;
            }
            default:
                return super.hashCode();
        }
    }

    @Override // java.util.Map.Entry
    public Object setValue(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 returns the previously held value.
                Object previous = this.value;
                this.value = obj;
                return previous;
            // Every variant other than 0 refuses mutation.
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.variant) {
            case 0:
                // Prints key=value, with a null key or value rendered as "null".
                return this.key + "=" + this.value;
            case 1:
                return this.key + "=" + getValue();
            default:
                return super.toString();
        }
    }
}
