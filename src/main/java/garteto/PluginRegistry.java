/*
 * Keeps insertion-ordered maps of plugin listeners, handlers and cached entries, keyed by a
 * plugin's AttributeKey, with both flags on by default.
 */
package garteto;

import io.ktor.util.AttributeKey;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginRegistry {
    public boolean enabled;
    public final LinkedHashMap pluginListeners;
    public final LinkedHashMap pluginHandlers;
    public final LinkedHashMap pluginCache;
    public SingleArgFunction cache;
    public boolean debugEnabled;

    public PluginRegistry() {
        this.pluginListeners = new LinkedHashMap();
        this.pluginHandlers = new LinkedHashMap();
        this.pluginCache = new LinkedHashMap();
        this.cache = new CallbackDispatcher2LibraryCopies(20);
        this.enabled = true;
        this.debugEnabled = true;
        int i = InitFlags.VALUE;
    }

    public final void registerPlugin(KeyedSerializer plugin, SingleArgFunction callback) {
        Checks.requireNotNull("plugin", plugin);
        AttributeKey key = plugin.getKey();
        Map map = this.pluginHandlers;
        // Each registration wraps the handler already stored for this key together with the new
        // callback, so repeated registrations build a chain. On the first registration, map.get
        // yields null as the previous link.
        map.put(plugin.getKey(), new ChainedConsumer((SingleArgFunction) map.get(key), callback, 0));
        AttributeKey key2 = plugin.getKey();
        Map map2 = this.pluginListeners;
        // The listener is created only on the first registration of a key; later registrations
        // keep it.
        if (!map2.containsKey(key2)) {
            map2.put(plugin.getKey(), new ResumeTask(27, plugin));
        }
    }
}
