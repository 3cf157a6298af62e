/*
 * Declares a callback that takes two arbitrary objects and returns nothing.
 */
package garteto;

public interface BiConsumerCallback {
    void accept(Object obj, Object obj2);
}
