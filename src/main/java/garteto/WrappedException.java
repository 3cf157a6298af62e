/*
 * Checked exception that only carries another throwable as its cause.
 */
package garteto;

public final class WrappedException extends Exception {
    public WrappedException(Throwable th) {
        super(th);
    }
}
