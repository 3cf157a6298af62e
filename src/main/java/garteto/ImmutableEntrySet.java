/*
 * Entry-set view of an ImmutableMap whose size is fixed when built. Iteration and array copying
 * both go through the list view that createAsList builds, while contains checks against the map
 * itself.
 */
package garteto;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient Object[] entries;
    public final transient int size;
    public final transient ImmutableMap map;

    public ImmutableEntrySet(ImmutableMap map, Object[] objArr, int i) {
        this.map = map;
        this.entries = objArr;
        this.size = i;
    }

    @Override
    public final UnmodifiableListIterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return asList().copyIntoArray(objArr);
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntryAsList(this);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Matches only when the key maps to an equal value; non-entries and entries with a
            // null value are never contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }
}
