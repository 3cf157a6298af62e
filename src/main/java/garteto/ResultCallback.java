/*
 * Callback that receives a DrawableUtils value as its result.
 */
package garteto;

public interface ResultCallback {
    void onResult(DrawableUtils drawableUtils);
}
