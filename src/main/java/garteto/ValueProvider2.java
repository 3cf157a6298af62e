/*
 * Declares one method that takes no arguments and returns an Object.
 */
package garteto;

public interface ValueProvider2 {
    Object get();
}
