/*
 * Single-method callback that takes one boolean, so a lambda can implement it.
 */
package garteto;

public interface BooleanListener {
    void onValueChanged(boolean b);
}
