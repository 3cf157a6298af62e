/*
 * Callback told each scroll offset dx and, separately, when scrolling finishes.
 */
package garteto;

public interface ScrollListener {
    void onScrolled(int dx);

    void onScrollFinished();
}
