/*
 * A TreeSet whose ordering and duplicate detection both come from the supplied comparator.
 */
package garteto;

import java.util.Comparator;
import java.util.TreeSet;

public final class ComparatorTreeSet extends TreeSet {
    public ComparatorTreeSet(Comparator comparator) {
        super(comparator);
    }
}
