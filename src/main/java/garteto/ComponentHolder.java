/*
 * Pairs a ComponentConfig with a BufferedStreamHandler built from that same config, the expiry
 * time, the dispatcher and the group id.
 */
package garteto;

public final class ComponentHolder {
    public final ComponentConfig config;
    public final BufferedStreamHandler engine;

    public ComponentHolder(long expiresAt, CoroutineDispatcherBase dispatcher, ComponentConfig config, ZipPath groupId) {
        this.config = config;
        this.engine = new BufferedStreamHandler(expiresAt, dispatcher, config, groupId);
    }
}
