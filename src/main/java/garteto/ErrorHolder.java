/*
 * Single-method contract for anything that can report a Throwable.
 */
package garteto;

public interface ErrorHolder {
    Throwable getError();
}
