/*
 * Checked exception carrying a message and, in its second form, an underlying cause.
 */
package garteto;

public final class DataLoadException extends Exception {
    public DataLoadException(String str) {
        super(str);
    }

    public DataLoadException(String str, Throwable th) {
        super(str, th);
    }
}
