/*
 * Abstract scroll listener whose callbacks default to doing nothing, so subclasses override only
 * the events they need.
 */
package garteto;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
