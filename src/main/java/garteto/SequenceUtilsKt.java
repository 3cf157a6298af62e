/*
 * Static helpers over ItemIterable: wrapping an Iterator, generating items from a seed, mapping,
 * joining to a String and collecting to a List.
 */
package garteto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtilsKt extends HttpClientFactory {
    public static ItemIterable asSequence(Iterator it) {
        NullChecks.checkNotNullParameter("<this>", it);
        return new OnceItems(new IterableWrapper(3, it));
    }

    /**
     * The result depends on size. No elements gives the shared EmptyItemList.INSTANCE and one
     * gives ResponseStatusHelper.listOf(next). For a, b and c, a is added before the loop and the
     * loop adds b and c to an ArrayList.
     */
    public static List toList(ItemIterable itemIterable) {
        Iterator it = itemIterable.iterator();
        if (!it.hasNext()) {
            return EmptyItemList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ResponseStatusHelper.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static ItemIterable generateSequenceFrom(Object obj, SuspendFunction suspendFunction) {
        // A null seed returns EmptyItems.INSTANCE and never uses suspendFunction.
        return obj == null ? EmptyItems.INSTANCE : new GeneratedItems(2, new ConstantSupplier(3, obj), suspendFunction);
    }

    public static String joinToString(ItemIterable itemIterable, String str) {
        NullChecks.checkNotNullParameter("<this>", itemIterable);
        StringBuilder append = new StringBuilder().append("");
        Iterator it = itemIterable.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i++;
            // The separator goes before each element except the first, so three elements get two
            // separators and an empty sequence yields an empty string.
            if (i > 1) {
                append.append(str);
            }
            KoinResolver.appendElement(append, next, null);
        }
        append.append("");
        return append.toString();
    }

    public static MappedItems mapSequence(ItemIterable itemIterable, SuspendFunction transform) {
        NullChecks.checkNotNullParameter("<this>", itemIterable);
        return new MappedItems(itemIterable, transform, 1);
    }
}
