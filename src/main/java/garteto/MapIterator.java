/*
 * Iterates a map's key and value arrays by index, returning entries, keys or values by mode; every
 * next call checks the captured modification count, bounds-checks against size, records lastIndex
 * and calls advance to move to the next slot.
 */
package garteto;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator extends IteratorBase implements Iterator, IteratorMarker {
    public final int mode;

    public MapIterator(MapStorage map, int mode) {
        super(0);
        this.mode = mode;
        this.map = map;
        // lastIndex stays -1 until next returns something; expectedModCount is captured here so a
        // later structural change makes next fail through checkForComodification.
        this.lastIndex = -1;
        this.expectedModCount = map.modCount;
        // advance runs once here to place nextIndex on the first slot before any next call.
        advance();

    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                checkForComodification();
                if (nextIndex >= ((MapStorage) map).size) {
                    throw new NoSuchElementException();
                }
                int index = nextIndex;
                nextIndex = index + 1;
                lastIndex = index;
                // Mode 0 builds a MapEntry over the map and the returned index.
                Object obj = new MapEntry((MapStorage) map, index);
                advance();
                return obj;
            }
            case 1: {
                checkForComodification();
                if (nextIndex >= ((MapStorage) map).size) {
                    throw new NoSuchElementException();
                }
                int index = nextIndex;
                nextIndex = index + 1;
                lastIndex = index;
                Object obj;
                obj = ((MapStorage) map).keys[lastIndex];
                advance();
                return obj;
            }
            default: {
                checkForComodification();
                if (nextIndex >= ((MapStorage) map).size) {
                    throw new NoSuchElementException();
                }
                int index;
                index = nextIndex;
                nextIndex = index + 1;
                lastIndex = index;
                Object obj;
                obj = ((MapStorage) map).values[lastIndex];
                advance();
                return obj;
            }
        }
    }
}
