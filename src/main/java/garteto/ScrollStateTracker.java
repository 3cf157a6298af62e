/*
 * Tracks whether a RecyclerView moved between state changes through the shared scrolled flag. b
 * sets the flag on any nonzero delta, and a clears it when the state returns to idle (0).
 */
package garteto;

import androidx.recyclerview.widget.RecyclerView;

// Notifies the callback once scrolling stops after the list has moved
public final class ScrollStateTracker extends oj5 {
    public final ir3 callback;
    public boolean scrolled;

    public ScrollStateTracker(ir3 callback) {
        this.callback = callback;
        scrolled = false;
    }

    @Override
    public final void a(RecyclerView recyclerView, int newState) {
        // Clearing the flag before l() keeps a later idle event with no movement since from firing
        // the callback again.
        if (newState == 0 && scrolled) {
            scrolled = false;
            callback.l();
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        scrolled = true;
    }
}
