/*
 * Binds one text value into an item layout and shows or hides its divider by comparing that text
 * with the caps_speciality string. bindText stores the text and sets dirty bit 1. invalidateAll
 * sets bit 2. Both request a rebind. executeBindings later takes and clears the bits and applies
 * the divider's visibility. The static table maps seven layout view ids to slots 2 to 8.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import androidx.databinding.DataBindingComponent;

public final class ActiveInactiveBinding extends ItemViewBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Guarded by this object's lock in every method; starts at 0, so hasPendingBindings reports
     * false until bindText or invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.active_inactive_title, 2);
        viewIdToIndex.put(R.id.active_inactive_subtitle, 3);
        viewIdToIndex.put(R.id.btn_activerx_inactiverx, 4);
        viewIdToIndex.put(R.id.active_view, 5);
        viewIdToIndex.put(R.id.ic_active_toggle_bg, 6);
        viewIdToIndex.put(R.id.ic_active_toggle_tick, 7);
        viewIdToIndex.put(R.id.in_active_view, 8);
    }

    @Override
    public final void executeBindings() {
        // Flags are read and cleared under the lock, so a bindText during this pass leaves its bit
        // for the next one.
        long availableNet;
        synchronized (this) {
            availableNet = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read outside the lock; bindText writes the text before it takes the lock to set bit 1,
        // so a pass that takes that bit also sees the new text.
        String item = this.text;
        // Example: a text equal to the string keeps 0 (VISIBLE); null or any other text turns it
        // into 8 (GONE).
        int visible = 0;
        // Bit 1 comes from bindText and bit 2 from invalidateAll; either one refreshes the divider.
        long j = 3 & availableNet;
        if (j != 0) {
            // The divider is only shown for the speciality tab.
            boolean equals;
            // A null text counts as no match and hides the divider.
            if (item != null) {
                equals = item.equals(this.dividerView.getResources().getString(R.string.caps_speciality));
            } else {
                equals = false;
            }
            if (j != 0) {
                availableNet |= equals ? 8 : 4;
            }
            if (!equals) {
                visible = 8;
            }
        }
        if ((availableNet & 3) != 0) {
            this.dividerView.setVisibility(visible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 1 is dropped; bit 2 alone still makes the
            // next pass recheck the divider.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int localFieldId, Object obj) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void bindText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    public ActiveInactiveBinding(BindingComponent component, View view, IxriLixTextView activeInactiveSubtitle, IxriLixTextView activeInactiveTitle, RelativeLayout activeView, LinearLayout btnActiverxInactiverx, View icActiveToggleBg, View icActiveToggleTick, View inActiveView, RelativeLayout inActive) {
        super(component, view, activeInactiveSubtitle, activeInactiveTitle, activeView, btnActiverxInactiverx, icActiveToggleBg, icActiveToggleTick, inActiveView, inActive);
    }
}
