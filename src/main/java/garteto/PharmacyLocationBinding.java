/*
 * Data binding for the pharmacy location card. The view-only constructor maps the layout's views
 * through VIEW_IDS, passes them to the parent binding, tags the root and marks the binding dirty.
 * With no bound variables, invalidation only sets the dirty flag and schedules a rebind.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

public final class PharmacyLocationBinding extends DpcOverviewIconBinding {
    // Layout view ids mapped to their binding indexes
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        scheduleBindings();
    }

    public PharmacyLocationBinding(View root) {
        // Eight slots is one more than the highest index in VIEW_IDS, 7, so every listed id has a
        // slot.
        this(root, ViewDataBinding.mapBindings(root, 8, null, VIEW_IDS));
    }

    /**
     * The parent receives the two divider views first, then the directions, map, more-location and
     * pickup texts, in that order.
     */
    private PharmacyLocationBinding(View root, Object[] views) {
        // Slots follow VIEW_IDS: 1 map, 3 directions, 4/5 more locations, 6/7 in-store pickup.
        this(null, root, (View) views[6], (View) views[4], (ThemeTextViewWithDrawable) views[3], (ThemeTextViewWithDrawable) views[1], (ThemeTextViewWithDrawable) views[5], (ThemeTextViewWithDrawable) views[7]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass is scheduled.
        invalidateAll();
    }

    public PharmacyLocationBinding(BindingComponent bindingComponent, View root, View firstView, View secondView, ThemeTextViewWithDrawable firstText, ThemeTextViewWithDrawable secondText, ThemeTextViewWithDrawable thirdText, ThemeTextViewWithDrawable fourthText) {
        super(bindingComponent, root, firstView, secondView, firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returns false, so no observed field triggers a rebind.
        return false;
    }

    static {
        VIEW_IDS.put(R.id.tv_map_view, 1);
        VIEW_IDS.put(R.id.view17, 2);
        VIEW_IDS.put(R.id.tv_directions, 3);
        VIEW_IDS.put(R.id.divider_more_location, 4);
        VIEW_IDS.put(R.id.tv_more_location, 5);
        VIEW_IDS.put(R.id.divider_in_store_pick_up, 6);
        VIEW_IDS.put(R.id.tv_in_store_pick_up, 7);
    }
}
