package garteto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Kotlin's collection helpers (orEmpty, toList, toMutableList) as the app calls them. */
public final class CollectionHelpers {

    private CollectionHelpers() {
    }

    /** The list itself, or a new empty list for null. */
    public static List orEmpty(List list) {
        return list != null ? list : new ArrayList();
    }

    /** A read-only copy of the collection. */
    public static List toList(Collection collection) {
        return Collections.unmodifiableList(new ArrayList(collection));
    }

    /** A new mutable copy of the collection. */
    public static List toMutableList(Collection collection) {
        return new ArrayList(collection);
    }

    /** A new ArrayList holding the collection's elements. */
    public static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }
}
