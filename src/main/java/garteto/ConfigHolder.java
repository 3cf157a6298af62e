/*
 * Exposes a shared config constant built once from DefaultConfig.VALUES, alongside an abstract
 * getConfig map accessor.
 */
package garteto;

import java.util.Map;

public interface ConfigHolder
{
    ConfigSnapshot config = createConfig();
    
    static ConfigSnapshot createConfig() {
        final Object defaults = DefaultConfig.VALUES;
        final Map values = DefaultConfig.VALUES;
        return new ConfigSnapshot(values);
    }
    
    Map getConfig();
}
