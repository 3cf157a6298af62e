/*
 * Accessor pair for reading and replacing a stored HeldCallback value.
 */
package garteto;

public interface CallbackHolder {
    HeldCallback getValue();

    void setValue(HeldCallback value);
}
