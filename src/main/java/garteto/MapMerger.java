/*
 * Returns destination unchanged when source is empty. Otherwise it swaps an immutable destination
 * for its mutable copy and puts all source entries into the result.
 */
package garteto;

import java.util.AbstractMap;

public final class MapMerger {
    public static FieldMap merge(Object destination, Object source) {
        FieldMap target = (FieldMap) destination;
        AbstractMap other = (FieldMap) source;
        if (!other.isEmpty()) {
            if (!target.isMutable) {
                target = target.mutableCopy();
            }
            target.ensureMutable();
            if (!other.isEmpty()) {
                target.putAll(other);
            }
        }
        return target;
    }
}
