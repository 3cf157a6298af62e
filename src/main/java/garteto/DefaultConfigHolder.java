/*
 * Holds one shared ConfigSpec built from EmptyFrameHandler.INSTANCE, false and a fixed integer.
 */
package garteto;

public abstract class DefaultConfigHolder
{
    public static final ConfigSpec DEFAULT_CONFIG = new ConfigSpec(EmptyFrameHandler.INSTANCE, false, 127448943);
}
