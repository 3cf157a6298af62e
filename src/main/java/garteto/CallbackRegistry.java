/*
 * Keeps RegistryEntry values in a LinkedHashMap, and releaseAll releases each entry in insertion
 * order and then empties the map.
 */
package garteto;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class CallbackRegistry
{
    public final LinkedHashMap registry;
    
    public CallbackRegistry() {
        this.registry = new LinkedHashMap();
    }
    
    public final void releaseAll() {
        final LinkedHashMap registry = this.registry;
        for (final RegistryEntry entry : (Collection<RegistryEntry>)registry.values()) {
            entry.release();
        }
        registry.clear();
    }
}
