/*
 * Wraps one raw HashMap that starts empty at construction.
 */
package garteto;

import java.util.HashMap;

public final class RegistryMap {
    public final HashMap entries;

    public RegistryMap() {
        this.entries = new HashMap<>();
    }
}
