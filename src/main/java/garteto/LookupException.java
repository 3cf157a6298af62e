/*
 * Checked exception that carries only a message string and adds no fields.
 */
package garteto;

public final class LookupException extends Exception {
    public LookupException(String str) {
        super(str);
    }
}
