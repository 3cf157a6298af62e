/*
 * Holds one map whose iteration keeps insertion order.
 */
package garteto;

import java.util.LinkedHashMap;

public final class OrderedStore {
    public final LinkedHashMap map = new LinkedHashMap();
}
