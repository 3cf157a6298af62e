/*
 * Static helpers that forward each call to kotlin.collections.CollectionsKt, taking arguments in
 * the order Java callers pass them, which sometimes puts an index or count before the collection.
 * Several names share one body, so any of them can be changed only by keeping its aliases in step.
 * The class holds no state.
 */
package garteto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.CollectionsKt under the names and argument orders the callers use. */
public final class ListUtils {
    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private ListUtils() {
    }

    public static Object first(Iterable iterable) {
        // Throws NoSuchElementException on an empty iterable, where firstOrNull and firstItem
        // return null instead.
        return CollectionsKt.first(iterable);
    }

    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object firstItem(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    // list.getOrNull(index), index first
    public static Object getOrNull(int index, List list) {
        // An index outside the list gives null rather than an exception: on a three-element list,
        // both 3 and -1 return null.
        return CollectionsKt.getOrNull(list, index);
    }

    public static Object getItemOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static Object getItemAt(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List copyOf(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List unmodifiableList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List wrapList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    // toMutableList: a new ArrayList of the elements.
    public static ArrayList toMutableList(Iterable iterable) {
        // A Collection is copied in one step by the ArrayList constructor; any other iterable is
        // appended element by element.
        if (iterable instanceof Collection) {
            return new ArrayList((Collection) iterable);
        }
        return CollectionsKt.toCollection(iterable, new ArrayList());
    }

    public static ArrayList copyToArrayList(Iterable iterable) {
        return toMutableList(iterable);
    }

    public static ArrayList copyList(Iterable iterable) {
        return toMutableList(iterable);
    }

    public static ArrayList toArrayList(Iterable iterable) {
        return toMutableList(iterable);
    }

    public static List asMutableList(Object list) {
        return kotlin.jvm.internal.TypeIntrinsics.asMutableList(list);
    }

    public static Collection asCollection(Iterable iterable) {
        // A Collection comes back as the same object, not a copy, so changes to it show through;
        // other iterables become a new list.
        return iterable instanceof Collection ? (Collection) iterable : CollectionsKt.toList(iterable);
    }

    public static HashSet toHashSet(Iterable iterable) {
        // Duplicate elements collapse into one, and the set keeps no order.
        return CollectionsKt.toCollection(iterable, new HashSet());
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static void sortWith(List list, Comparator comparator) {
        // Sorts the list in place; sortedWith above leaves its input alone and returns a new
        // sorted list.
        CollectionsKt.sortWith(list, comparator);
    }

    // list.take(count), count first
    public static List take(int count, Iterable iterable) {
        // A count larger than the size returns every element, and a negative count throws
        // IllegalArgumentException.
        return CollectionsKt.take(iterable, count);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static int collectionSizeOrDefault(Iterable iterable, int fallback) {
        // fallback is used only for iterables that are not Collections; a four-element List gives
        // 4 whatever fallback is.
        return iterable instanceof Collection ? ((Collection) iterable).size() : fallback;
    }

    // joinToString(separator, prefix, postfix, transform); a null argument (the mask's defaults) is the default.
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        // mask is ignored and only null arguments take the defaults. The limit of -1 means nothing
        // is cut, so "..." never appears: [1, 2] with a null separator gives "1, 2".
        return CollectionsKt.joinToString(iterable, separator == null ? ", " : separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return joinToString(iterable, separator, prefix, postfix, transform, mask);
    }
}
