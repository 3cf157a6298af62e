/*
 * Holds lists of values under string keys in two tables. Static entries are copied from a map at
 * construction and used up one value at a time by get. Dynamic entries hold value suppliers added
 * by register and are created on the first register call. toMap merges both tables into a new
 * HashMap: it takes static lists as they are, invokes each dynamic supplier, and checks every
 * non-null result with the validator.
 */
package garteto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KeyedValueRegistry implements ValueRegistry {
    /**
     * Must return a Boolean for every value, because isValid casts and unboxes its result.
     */
    public final UnaryFunction validator;
    /**
     * Null until the first register call; after that, maps each key to its suppliers in the order
     * they were registered.
     */
    public OpenHashMap dynamicEntries;
    /**
     * Null when the constructor map was null or empty, which toMap and get both check for.
     */
    public final OpenHashMap staticEntries;

    public KeyedValueRegistry(Map map, UnaryFunction function) {
        this.validator = function;
        OpenHashMap entries;
        if (map != null && !map.isEmpty()) {
            entries = new OpenHashMap(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                entries.set(entry.getKey(), entry.getValue());
            }
        } else {
            entries = null;
        }
        this.staticEntries = entries;
    }

    @Override
    public final boolean isValid(Object obj) {
        // A null result from the validator throws NullPointerException on unboxing, and a
        // non-Boolean result throws ClassCastException.
        return ((Boolean) this.validator.apply(obj)).booleanValue();
    }

    @Override
    public final Map toMap() {
        OpenHashMap staticEntries = this.staticEntries;
        // With neither table present, the shared empty map is returned instead of a new HashMap.
        if (staticEntries == null && this.dynamicEntries == null) {
            return EmptyMaps.EMPTY;
        }
        int staticSize = staticEntries != null ? staticEntries.size : 0;
        OpenHashMap dynamicEntries = this.dynamicEntries;
        int dynamicSize = dynamicEntries != null ? dynamicEntries.size : 0;
        // Capacity is the sum of both table counts. A key found in both tables ends up with the
        // dynamic result, because dynamic entries are put second.
        Map hashMap = new HashMap<>(staticSize + dynamicSize);
        if (staticEntries != null) {
            Object[] keys = staticEntries.keys;
            Object[] values = staticEntries.values;
            long[] metadata = staticEntries.metadata;
            // The walk covers metadata words 0 through length minus 2; a length of 3 visits groups
            // 0 and 1.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Groups of eight slots; a group is skipped when none of them is occupied
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // Before the last group, group minus lastGroup is negative, its complement
                        // is non-negative and the shift yields 0, giving 8 slots. At the last
                        // group the difference is 0, its complement is -1 and the shift yields 1,
                        // giving 7 slots.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // Only a slot whose low control byte is below 128 (high bit clear) is
                            // copied; the shift below moves the next slot's byte into the low
                            // position.
                            if ((slots & 0xffL) < 128L) {
                                // Each group covers eight consecutive indexes, so group 2, slot 3
                                // reads index 19.
                                int index = (group << 3) + slot;
                                hashMap.put((String) keys[index], (List) values[index]);
                            }
                            slots >>= 8;
                        }
                        // Only the last group has fewer than 8 slots, so the walk ends after it.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        OpenHashMap registered = this.dynamicEntries;
        if (registered != null) {
            Object[] keys = registered.keys;
            Object[] values = registered.values;
            long[] metadata = registered.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                String key = (String) keys[index];
                                List suppliers = (List) values[index];
                                // A single supplier takes a shortcut: a null result leaves the key
                                // out of the map entirely, while a valid value becomes a
                                // one-element list.
                                if (suppliers.size() == 1) {
                                    Object value = ((ValueSupplier) suppliers.get(0)).invoke();
                                    if (value != null) {
                                        // A rejected value aborts the whole toMap with an
                                        // IllegalStateException that carries the value's
                                        // description.
                                        if (!isValid(value)) {
                                            String message = CompatUtils.describeValue(value);
                                            throw new IllegalStateException(message.toString());
                                        }
                                        hashMap.put(key, ListUtils.listOf(value));
                                    }
                                } else {
                                    // With several suppliers, or none, every result is kept in
                                    // order, nulls included. A key with zero suppliers maps to an
                                    // empty list.
                                    int size = suppliers.size();
                                    ArrayList savedValues = new ArrayList<>(size);
                                    for (int k = 0; k < size; k++) {
                                        Object value = ((ValueSupplier) suppliers.get(k)).invoke();
                                        if (value != null && !isValid(value)) {
                                            String message = CompatUtils.describeValue(value);
                                            throw new IllegalStateException(message.toString());
                                        }
                                        savedValues.add(value);
                                    }
                                    hashMap.put(key, savedValues);
                                }
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        return hashMap;
    }

    @Override
    public final Object get(String str) {
        OpenHashMap scatterMap = this.staticEntries;
        List list;
        if (scatterMap != null) {
            // The key is removed first; when its list holds more than one value, the tail is
            // written back below, so each call consumes one value.
            list = (List) scatterMap.remove(str);
        } else {
            list = null;
        }
        // A missing key or an empty list returns null, and an empty list stays removed.
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1 && scatterMap != null) {
                // subList is a view over the original list, so the stored tail still depends on
                // that list.
                List subList = list.subList(1, list.size());
                int f = scatterMap.findInsertIndex(str);
                if (f < 0) {
                    // A negative index is complemented into a slot index; for example, -4 becomes
                    // 3.
                    f = f ^ (-1);
                }
                Object[] objArr = scatterMap.values;
                scatterMap.keys[f] = str;
                objArr[f] = subList;
            }
            // For a list [a, b, c], this returns a and leaves [b, c] under the key, so the next
            // call returns b.
            return list.get(0);
        }
        return null;
    }

    @Override
    public final RegistryEntry register(String str, ValueSupplier supplier) {
        int length = str.length();
        // Looks for any character that is not whitespace; an empty or all-whitespace key falls out
        // of the loop and reaches the exception.
        for (int i = 0; i < length; i++) {
            if (!CoroutineRunner.isWhitespace(str.charAt(i))) {
                OpenHashMap scatterMap = this.dynamicEntries;
                if (scatterMap == null) {
                    long[] jArr = TableSizing.emptyControl;
                    scatterMap = new OpenHashMap();
                    this.dynamicEntries = scatterMap;
                }
                // Suppliers for one key accumulate in call order, and registering the same
                // supplier twice adds it twice.
                Object list = scatterMap.get(str);
                if (list == null) {
                    list = new ArrayList();
                    scatterMap.set(str, list);
                }
                ((List) list).add(supplier);
                return new TaggedHolder(15, scatterMap, str, supplier);
            }
        }
        throw new IllegalArgumentException("Registered key is empty or blank");
    }
}
