/*
 * Key-set view over a HashImmutableMap: membership asks the map, iteration and array copying go
 * through keyList, and size is the map's entryCount.
 */
package garteto;

public final class ImmutableKeySet extends ImmutableSetBase {
    public final transient HashImmutableMap map;
    public final transient IndexedImmutableList keyList;

    public ImmutableKeySet(HashImmutableMap map, IndexedImmutableList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final ImmutableListBase createAsList() {
        throw null;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key whose lookup returns null counts as absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.keyList.copyIntoArray(objArr);
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
