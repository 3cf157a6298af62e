/*
 * Callback receiving an item count and the index of the current item.
 */
package garteto;

public interface PositionListener {
    void onPositionChanged(int itemCount, int itemIndex);
}
