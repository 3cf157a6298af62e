/*
 * Adapts MutableIndexed to AbstractList: size() forwards to getSize and remove(int) to removeAt,
 * both final, so subclasses implement only the abstract pair.
 */
package garteto;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedListBase extends AbstractList implements List, MutableIndexed {
    public IndexedListBase() {}

    @Override
    public final Object remove(int index) {
        return this.removeAt(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    public IndexedListBase(int unused) {}
}
