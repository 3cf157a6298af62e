/*
 * Declares three no-argument callbacks, none of which returns a value.
 */
package garteto;

public interface ScrollCallbacks {
    void onEnd();

    void onStart();

    void onUpdate();
}
