/*
 * Static holders for two ktor client items created when the class loads. One is an attribute key
 * named ValidateMark with Unit type info, and the other is the plugin looked up under the default
 * response validation name.
 */
package garteto;

import io.ktor.util.AttributeKey;

public abstract class ResponseValidationPlugins {
    public static final AttributeKey validateMarkPlugin;
    public static final RetryLogger validationKey;

    static {
        ReflectedClass type = Reflection.getOrCreateKotlinClass(kotlin.Unit.class);
        ReflectedType kotlinType = null;
        try {
            kotlinType = Reflection.typeOf(kotlin.Unit.class);
        } catch (Throwable ignored) {
            // the full type stays null when it cannot be resolved
        }
        validateMarkPlugin = new AttributeKey("ValidateMark", new ReflectedTypeInfo(type, kotlinType));
        validationKey = PluginRegistry.getInstance().getPlugins().getPlugin("io.ktor.client.plugins.DefaultResponseValidation");
    }
}
