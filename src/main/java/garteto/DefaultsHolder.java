/*
 * Holds a shared PrimitiveBufferPool built with arguments 128 and 0.
 */
package garteto;

public abstract class DefaultsHolder {
    public static final PrimitiveBufferPool defaultConfig = new PrimitiveBufferPool(128, 0);
}
