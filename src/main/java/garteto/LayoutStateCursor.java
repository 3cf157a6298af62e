/*
 * Mutable state for filling a list layout, holding the position, direction and spacing values and
 * an optional scrap list. findViewForPosition returns the view for currentPosition and then
 * advances the cursor. With a scrap list the view comes from that list and the cursor jumps to the
 * nearest remaining scrap position through updateNearestPosition. Without one the view comes from
 * the recycler and the cursor steps by itemDirection.
 */
package garteto;

import android.view.View;

import java.util.List;

public final class LayoutStateCursor {
    public boolean isPreLayout;
    public int offset;
    public int availableSpace;
    public int currentPosition;
    /**
     * Added to currentPosition for each item, and multiplied into distances so positions behind
     * the cursor come out negative.
     */
    public int itemDirection;
    public int itemsRemaining;
    public int scrollingOffset;
    public int extraSpace;
    public int pageOffset;
    public int lastScrollDelta;
    /**
     * When non-null, views are taken only from this list and the recycler is never asked.
     */
    public List scrapList;
    public boolean stopInFocusable;

    // Moves currentPosition to the nearest non-removed scrap view ahead in itemDirection, or -1 if none.
    public final void updateNearestPosition(View view) {
        int size = this.scrapList.size();
        View closestView = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View itemView = ((PagingSourceBase) this.scrapList.get(i)).itemView;
            RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) itemView.getLayoutParams();
            if (itemView != view && !recyclerLayoutParams.holder.isRemoved()) {
                // Example: with currentPosition 5 and direction -1, a view at position 3 gives
                // distance 2, while one at 7 gives -2 and is skipped.
                int distance = (recyclerLayoutParams.holder.getLayoutPosition() - this.currentPosition) * this.itemDirection;
                if (distance >= 0 && distance < closestDistance) {
                    closestView = itemView;
                    // An exact match at distance 0 ends the search at once, because nothing can be
                    // closer.
                    if (distance == 0) {
                        break;
                    }
                    closestDistance = distance;
                }
            }
        }
        if (closestView == null) {
            this.currentPosition = -1;
            return;
        }
        this.currentPosition = ((RecyclerLayoutParams) closestView.getLayoutParams()).holder.getLayoutPosition();
    }

    /**
     * Returns null when a scrap list is set but no non-removed view in it sits at currentPosition.
     */
    public final View findViewForPosition(ViewRecycler viewRecycler) {
        List list = this.scrapList;
        if (list != null) {
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                View view = ((PagingSourceBase) this.scrapList.get(i2)).itemView;
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                if (!recyclerLayoutParams.holder.isRemoved() && this.currentPosition == recyclerLayoutParams.holder.getLayoutPosition()) {
                    // Passing the returned view excludes it from the search, so the cursor moves
                    // to the next scrap candidate and not back to this one.
                    updateNearestPosition(view);
                    return view;
                }
            }
            return null;
        }
        View viewForPosition = viewRecycler.getViewForPosition(this.currentPosition);
        // The recycler path steps by exactly itemDirection and does not skip positions.
        this.currentPosition += this.itemDirection;
        return viewForPosition;
    }
}
