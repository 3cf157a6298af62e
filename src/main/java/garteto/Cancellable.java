/*
 * Declares an operation that can be cancelled and later asked whether it was.
 */
package garteto;

public interface Cancellable {
    void cancel();
    boolean isCancelled();
}
