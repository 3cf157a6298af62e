/*
 * Single-method callback that is handed a PluginContext each time it is invoked.
 */
package garteto;

public interface ChangeListener {
    void onChanged(PluginContext pluginContext);
}
