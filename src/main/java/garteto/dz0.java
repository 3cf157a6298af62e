package garteto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.CollectionsKt under its shortened names. */
public final class dz0 {
    private dz0() {
    }

    // plus(element)
    public static List F0(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    // toList
    public static List Q0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    // toMutableList
    public static ArrayList R0(Iterable iterable) {
        return ListUtils.toMutableList(iterable);
    }

    // toSet
    public static Set U0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    // first
    public static Object s0(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    // firstOrNull
    public static Object t0(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    // getOrNull(index), index first
    public static Object u0(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    // joinToString
    public static String y0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return ListUtils.joinToString(iterable, separator, prefix, postfix, transform, mask);
    }
}
