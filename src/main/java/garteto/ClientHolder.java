/*
 * Shared static LazyHolder4 built from Initializers.CLIENT when the class first initializes.
 */
package garteto;

public abstract class ClientHolder {
    public static final LazyHolder4 client = new LazyHolder4(Initializers.CLIENT);
}
