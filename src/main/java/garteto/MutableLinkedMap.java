/*
 * Map over a MapStorage whose keys and values arrays it takes on at construction, on top of
 * BackingMap. Lookups first filter keys that are not StateHolder and values that are not
 * RequestMapper, then delegate. copyOnWrite swaps in new storage when the keys array has been
 * replaced.
 */
package garteto;

public final class MutableLinkedMap extends BackingMap
{

    public MapStorage backing;

    public MutableLinkedMap(final MapStorage backing) {
        this.hashes = new ShadowHost(2);
        this.keys = backing.keys;
        this.values = backing.values;
        this.backing = backing;
    }

    /**
     * If this map's keys array is no longer the backing's, it builds a new MapStorage from the
     * current keys and values and resets the hashes holder. Otherwise it keeps the existing
     * backing. Either way the result becomes the backing and is returned.
     */
    public final MapStorage copyOnWrite() {
        MapStorage copyOnWrite = this.backing;
        if (this.keys != copyOnWrite.keys) {
            this.hashes = new ShadowHost(2);
            copyOnWrite = new MapStorage(this.keys, this.values);
        }
        this.backing = copyOnWrite;
        return copyOnWrite;
    }

    @Override
    public final boolean containsKey(final Object o) {
        // A key of any other type, including null, makes containsKey false, get and remove return
        // null and getOrDefault return its default, all without reaching the superclass.
        if (!(o instanceof StateHolder)) {
            return false;
        }
        return super.containsKey((StateHolder)o);
    }

    @Override
    public final boolean containsValue(final Object o) {
        if (!(o instanceof RequestMapper)) {
            return false;
        }
        return super.containsValue((RequestMapper)o);
    }

    @Override
    public final Object get(final Object o) {
        if (!(o instanceof StateHolder)) {
            return null;
        }
        return super.get((StateHolder)o);
    }

    @Override
    public final Object getOrDefault(final Object o, final Object o2) {
        if (!(o instanceof StateHolder)) {
            return o2;
        }
        // The default is cast to RequestMapper only after the key has passed its type check.
        return super.getOrDefault((StateHolder)o, (RequestMapper)o2);
    }

    @Override
    public final Object remove(final Object o) {
        if (!(o instanceof StateHolder)) {
            return null;
        }
        return super.remove((StateHolder)o);
    }
}
