/*
 * Set view over a uz4: q == 0 presents its entries, and any other q presents its keys. Reads,
 * removals and clear() go straight to r, so the view reflects r's current contents, while add()
 * always throws. b() reports r.u for both kinds.
 */
package garteto;

import java.util.Iterator;
import java.util.Map;

public final class wz4 extends w0 {
    public final int q;
    public final uz4 r;

    public wz4(int i, uz4 r) {
        this.q = i;
        this.r = r;
    }

    @Override
    public final boolean add(Object object) {
        switch (this.q) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 0: 
        }
        // Kind 0 casts first, so a non-entry fails with ClassCastException instead.
        object = (Map.Entry)object;
        throw new UnsupportedOperationException();
    }

    @Override
    public final int b() {
        switch (this.q) {
            default: {
                return this.r.u;
            }
            case 0: 
        }
        return this.r.u;
    }

    @Override
    public final void clear() {
        switch (this.q) {
            default: {
                this.r.clear();
                return;
            }
            case 0: 
        }
        this.r.clear();
    }

    @Override
    public final boolean contains(Object object) {
        switch (this.q) {
            default: {
                return this.r.containsKey(object);
            }
            case 0: {
                // An entry matches only if its key maps to an equal value. (k, v) with k mapped to
                // v is true; (k, null) is true only when k is present with a null value, not when
                // k is missing.
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)object;
                    Object key = entry.getKey();
                    uz4 backingMap = this.r;
                    Object value = backingMap.get(key);
                    if (value != null) {
                        return value.equals(entry.getValue());
                    }
                    if (entry.getValue() == null && backingMap.containsKey(entry.getKey())) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.q) {
            default: {
                // Key iteration uses yz4 with eight fresh av6 helpers, while kind 0 uses xz4.
                zu6[] iterators = new zu6[8];
                for (int n = 0; n < 8; ++n) {
                    iterators[n] = new av6(1);
                }
                return new yz4(this.r, iterators);
            }
            case 0: 
        }
        return new xz4(this.r);
    }

    @Override
    public final boolean remove(Object object) {
        switch (this.q) {
            default: {
                uz4 backingMap = this.r;
                boolean bl = false;
                // Checked first, so the result is true exactly when the key existed, even if it
                // mapped to null.
                if (!backingMap.containsKey(object)) return bl;
                backingMap.remove(object);
                return true;
            }
            case 0: 
        }
        // Kind 0 removes through the two-argument remove, so the entry goes only when its key
        // currently maps to the entry's value.
        if (!(object instanceof Map.Entry)) return false;
        Map.Entry entry = (Map.Entry)object;
        Object key = entry.getKey();
        Object value = entry.getValue();
        return this.r.remove(key, value);
    }
}
