/*
 * Immutable holder that wraps a single Config value in an EmptyBase subtype.
 */
package garteto;

public final class ConfigHolder3 extends EmptyBase {
    public final Config config;

    public ConfigHolder3(Config config) {
        this.config = config;
    }
}
