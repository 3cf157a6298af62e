/*
 * Holds one shared DefaultProvider instance, created once when the interface is initialized.
 */
package garteto;

public interface ConstantsHolder7 {
    public static final DefaultProvider defaults = new DefaultProvider();
}
