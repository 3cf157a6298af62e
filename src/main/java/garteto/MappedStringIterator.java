/*
 * Lazily wraps each String from the source iterator in a StringWrapper; a non-String element
 * throws ClassCastException, and remove keeps Iterator's default.
 */
package garteto;

import java.util.Iterator;

public final class MappedStringIterator implements Iterator {
    public final Iterator source;

    public MappedStringIterator(Iterator it) {
        this.source = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return new StringWrapper((String) this.source.next());
    }
}
