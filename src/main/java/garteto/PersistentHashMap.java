/*
 * Immutable hash map backed by a trie root and a cached size. Adding returns either this same map
 * when the trie is unchanged or a new map with the new root and adjusted size; lookups hash the
 * key the same way and ask the root.
 */
package garteto;

public class PersistentHashMap extends ReadOnlyMap {
    public final ArrayConstants root;
    public final int size;

    public static final PersistentHashMap EMPTY = new PersistentHashMap(ArrayConstants.EMPTY, 0);

    public PersistentHashMap(ArrayConstants root, int size) {
        this.root = root;
        this.size = size;
    }

    public final PersistentHashMap plus(Object key, StoredValue value) {
        // A null key hashes to 0, and lookups use the same rule, so a null key is found along the
        // same path it was stored under.
        int h = key != null ? key.hashCode() : 0;
        UpdateResult result = root.update(key, h, value, 0);
        // a null result means the trie was not changed
        if (result == null) {
            return this;
        } else {
            ArrayConstants newNode = (ArrayConstants) result.node;
            // The size is never recounted; it relies on update reporting the exact change in
            // sizeDelta.
            return new PersistentHashMap(newNode, size + result.sizeDelta);
        }
    }

    @Override
    public boolean containsKey(Object key) {
        int h = key != null ? key.hashCode() : 0;
        return root.containsKey(h, 0, key);
    }

    @Override
    public Object get(Object key) {
        int h = key != null ? key.hashCode() : 0;
        return root.get(h, 0, key);
    }
}
