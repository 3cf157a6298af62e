/*
 * One shared AbstractMarker5 instance, exposed as INSTANCE, adding no members.
 */
package garteto;

public final class DefaultLayerSpec extends AbstractMarker5 {
    public static final DefaultLayerSpec INSTANCE = new DefaultLayerSpec();
}
