/*
 * Callback that receives an int index through onIndexChanged.
 */
package garteto;

public interface IndexListener {
    void onIndexChanged(int index);
}
