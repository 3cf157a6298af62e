/*
 * Forwards collection calls to Kotlin's CollectionsKt under the names and argument orders its
 * callers use, so results and empty input behave as CollectionsKt defines. The class holds no
 * state, its static methods are independent of one another, and Indexed only wraps an iterable.
 */
package garteto;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under the names (and argument orders) the callers use. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * The iterable's size when it is a Collection, else defaultSize.
     */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * Same call as sizeOrDefault, under the other name callers use.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** Adds every element of source to destination. */
    public static Collection copyInto(Iterable source, Collection destination) {
        // Returns destination itself, so the call can be chained.
        return CollectionsKt.toCollection(source, destination);
    }

    public static List copyList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * Same call as copyList.
     */
    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List toMutableList(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        // A new list; the sort is stable, so equal elements keep their order.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List plus(Collection collection, Object element) {
        // A new list with element appended; collection is left unchanged.
        return CollectionsKt.plus(collection, element);
    }

    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** The index comes first here. */
    public static Object getOrNull(int index, List list) {
        // The arguments are swapped back for CollectionsKt; an index outside the list gives null
        // instead of throwing.
        return CollectionsKt.getOrNull(list, index);
    }

    /** The iterable, to be walked with the caller's own index. */
    public static Indexed indexed(Iterable iterable) {
        return new Indexed(iterable);
    }

    public static final class Indexed {
        /**
         * Kept as given; Indexed tracks no index itself.
         */
        public final Iterable source;

        Indexed(Iterable source) {
            this.source = source;
        }
    }
}
