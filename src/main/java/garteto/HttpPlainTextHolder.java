/*
 * Builds, once at class load, the attribute key and the plugin definition for Ktor's HttpPlainText
 * client plugin, and shares both as static fields.
 */
package garteto;

public abstract class HttpPlainTextHolder {
    public static final RetryLogger pluginKey;
    public static final nx0 plugin;

    static {
        pluginKey = iv6.c("io.ktor.client.plugins.HttpPlainText");
        plugin = BoxContainer.createPlugin("HttpPlainText", PlainTextDefaults.DEFAULT, new CallbackDispatcher2LibraryCopies(22));
    }

}
