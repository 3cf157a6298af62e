/*
 * Read-only Map base whose mutators all throw UnsupportedOperationException and whose read methods
 * cast this to PersistentHashMap, so only that subclass can use them. Entry and key sets come from
 * one view class in mode 0 or 1, values from a separate view, and equality, hashing and text are
 * built from these views.
 */
package garteto;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlyMap implements Map<Object, Object>, IterableMarker {

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsValue(Object value) {
        // A linear scan over all entries; because areEqual is null-safe, a null value matches an
        // entry that maps to null.
        Set<Entry<Object, Object>> entries = entrySet();
        if (entries.isEmpty()) {
            return false;
        }
        for (Map.Entry entry : entries) {
            if (Intrinsics.areEqual(entry.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<Object, Object>> entrySet() {
        // Any subclass other than PersistentHashMap fails here with ClassCastException, as do the
        // other casting methods.
        PersistentHashMap persistentHashMap = (PersistentHashMap) this;
        return new MapSetView(persistentHashMap, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        PersistentHashMap persistentHashMap = (PersistentHashMap) this;
        Map<?, ?> otherMap = (Map<?,?>) other;
        int otherSize = otherMap.size();
        // Checking sizes first makes the one-way scan enough: with equal sizes and every entry of
        // the other map found here with an equal value, the two maps hold the same pairs.
        if (persistentHashMap.size != otherSize) {
            return false;
        }
        Iterable<?> entrySet = otherMap.entrySet();
        // Equal sizes and an empty other map mean both are empty.
        if (entrySet instanceof Collection && ((Collection) entrySet).isEmpty()) {
            return true;
        }
        for (Object obj : entrySet) {
            if (obj == null) {
                return false;
            }
            var entry = (Map.Entry<?,?>) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object thisValue = persistentHashMap.get(key);
            // A null from get can mean either a missing key or a key mapped to null, so
            // containsKey settles it; other {k=null} against a map without k returns false.
            if (!Intrinsics.areEqual(value, thisValue) || (thisValue == null && !persistentHashMap.containsKey(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the entry view, so equal maps hash alike only if that view hashes by its
        // entries.
        return entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return ((PersistentHashMap) this).size == 0;
    }

    @Override
    public final Set keySet() {
        PersistentHashMap persistentHashMap = (PersistentHashMap) this;
        return new MapSetView(persistentHashMap, 1);
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return ((PersistentHashMap) this).size;
    }

    @Override
    public final String toString() {
        // Entries are joined with ", " between braces, and each entry is formatted by
        // RequestBuilderLambda with kind 2.
        return ListUtils.join(entrySet(), ", ", "{", "}", new RequestBuilderLambda(2, this), 24);
    }

    @Override
    public final Collection values() {
        PersistentHashMap persistentHashMap = (PersistentHashMap) this;
        // Unlike MapSetView, this view takes the mode number first and the map second.
        return new MapValuesView(1, persistentHashMap);
    }
}
