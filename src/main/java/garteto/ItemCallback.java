/*
 * Callback that receives the chosen wheel item and its position.
 */
package garteto;

public interface ItemCallback {
    void onItemSelected(WheelItem wheelItem, int position);
}
