/*
 * Holds two shared v23 instances, built from MinIntFunction.MIN_INT and MaxFunction.INSTANCE.
 */
package garteto;

public abstract class ConverterHolder {
    public static final v23 primarySerializer = new v23(MinIntFunction.MIN_INT);
    public static final v23 secondarySerializer = new v23(MaxFunction.INSTANCE);
}
