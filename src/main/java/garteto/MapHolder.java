/*
 * Wraps a single HashMap and exposes a static MapDefaults built with 1.
 */
package garteto;

import java.util.HashMap;

public final class MapHolder {
    public static final MapDefaults DEFAULT = new MapDefaults(1);
    public final HashMap map;

    /**
     * Every branch ends with map as a new empty HashMap, so the argument does not change what the
     * holder contains.
     */
    public MapHolder(int i) {
        int i2 = i;
        switch (i2) {
            case 1:
                this.map = new HashMap();
                return;
            case 2:
                this.map = new HashMap();
                new HashMap();
                return;
            case 3:
                this.map = new HashMap();
                return;
            default:
                this.map = new HashMap();
                return;
        }
    }
}
