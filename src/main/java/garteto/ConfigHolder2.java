/*
 * Mutable holder with a single CallbackRegistry field, config, which starts as null.
 */
package garteto;

public final class ConfigHolder2 {

    public CallbackRegistry config;
}
