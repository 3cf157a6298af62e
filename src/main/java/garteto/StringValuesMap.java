/*
 * Multi-valued string map built by copying each value list of the given map into a new map: a cs0
 * when caseInsensitive is set, otherwise an insertion-ordered LinkedHashMap. Name lookups return
 * the stored list or null, and e returns its first element. The entry and name views are
 * unmodifiable. Equality compares the case flag and the entry sets of any Headers2.
 */
package garteto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public class StringValuesMap implements Headers2 {
    public final boolean caseInsensitive;
    public final Map values;

    public StringValuesMap(Map values, boolean caseInsensitive) {
        Intrinsics.checkNotNullParameter(values, "values");
        this.caseInsensitive = caseInsensitive;
        // Keys match exactly and keep insertion order only in the LinkedHashMap case; with
        // caseInsensitive set, matching follows cs0.
        Map map = this.caseInsensitive ? new cs0() : new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            int size = list.size();
            // Each list is copied, so later changes to the caller's lists do not reach this map.
            // Every element is cast to String, so any other type throws ClassCastException.
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add((String) list.get(i));
            }
            map.put(str, arrayList);
        }
        this.values = map;
    }

    @Override
    public final Set a() {
        Set entrySet = this.values.entrySet();
        Intrinsics.checkNotNullParameter(entrySet, "<this>");
        // Callers cannot change the backing map through this view.
        Set unmodifiableSet = Collections.unmodifiableSet(entrySet);
        Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(...)");
        return unmodifiableSet;
    }

    @Override
    public final void d(SuspendFunction2 suspendFunction2) {
        for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
            suspendFunction2.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }

    @Override
    public final String e(String str) {
        List values = getValues(str);
        if (values != null) {
            // An empty stored list gives null here, the same as a missing name.
            return (String) ListUtils.firstOrNull(values);
        }
        return null;
    }

    public final List getValues(String str) {
        return (List) this.values.get(str);
    }

    @Override
    public final int hashCode() {
        Set entries = a();
        // 1231 and 1237 are the Boolean.hashCode values for true and false, and 961 is 31 * 31.
        return entries.hashCode() + (this.caseInsensitive ? 1231 : 1237) * 961;
    }

    @Override
    public final boolean isEmpty() {
        return this.values.isEmpty();
    }

    @Override
    public final Set names() {
        Set keySet = this.values.keySet();
        Intrinsics.checkNotNullParameter(keySet, "<this>");
        Set unmodifiableSet = Collections.unmodifiableSet(keySet);
        Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(...)");
        return unmodifiableSet;
    }

    @Override
    public String toString() {
        // Prints case=true when keys are case-sensitive, which is the inverse of caseInsensitive.
        return "StringValues(case=" + !this.caseInsensitive + ") " + a();
    }

    @Override
    public final List b(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return getValues(str);
    }

    @Override
    public final boolean contains(String str) {
        return getValues(str) != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Headers2) && this.caseInsensitive == ((Headers2) obj).c() && a().equals(((Headers2) obj).a());
    }

    @Override
    public final boolean c() {
        return this.caseInsensitive;
    }
}
