/*
 * Single-method listener that receives a boolean each time a value changes.
 */
package garteto;

public interface BooleanCallback {
    void onValueChanged(boolean value);
}
