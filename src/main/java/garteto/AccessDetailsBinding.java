/*
 * Binds a layout of text views and a content layout to one nullable Boolean, accessAllowed, and
 * hides the content layout when access is allowed. Setting the value or requesting a rebind marks
 * bits in dirtyFlags under the object's lock and then schedules a rebind. executeBindings later
 * takes those bits and clears them in one step, and it sets visibility only when bit 1 (value
 * changed) or bit 2 (full rebind) is set.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class AccessDetailsBinding extends BindingBase {
    /**
     * Maps view ids to slots in the six-element array from mapBindings. Slots 0 and 1 have no id
     * here and are read as the root LinearLayout and the content LinearLayout.
     */
    public static final SparseIntArray idIndexMap;
    /**
     * Bit 1 means accessAllowed changed and bit 2 means a full rebind. Starting at -1 reports
     * pending bindings until the constructor's requestRebind replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.first_name, 2);
        sparseIntArray.put(R.id.last_name, 3);
        sparseIntArray.put(R.id.email_address, 4);
        sparseIntArray.put(R.id.access_ends_on, 5);
    }

    public AccessDetailsBinding(View view) {
        this(view, ViewDataBinding3.mapBindings(view, 6, null, idIndexMap));
    }

    // the bound views are mapped once and handed to the base constructor
    private AccessDetailsBinding(View view, Object[] o) {
        super(null, view, (IxriLixTextView) o[5], (LinearLayout) o[1], (IxriLixTextView) o[4],
                (IxriLixTextView) o[2], (IxriLixTextView) o[3]);
        this.contentLayout.setTag(null);
        ((LinearLayout) o[0]).setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void executeBindings() {

        long l;
        Boolean boolean_1;
        int i;

        // The bits are taken and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and is applied on the next pass.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean_1 = this.accessAllowed;
        i = 0;
        if ((l & 3L) != 0L) {
            boolean z2 = ViewDataBinding3.safeUnbox(boolean_1);

            if ((l & 3L) != 0L) {
                if (z2) {
                    l |= 8L;
                } else {
                    l |= 4L;
                }
            }

            // 8 is View.GONE, so the content layout is hidden when accessAllowed is true;
            // otherwise i stays 0 (VISIBLE). For example, after setAccessAllowed(true), l is 1, so
            // i becomes 8.
            if (z2) {
                i = 8;
            }
        }

        if ((l & 3L) != 0L)
            this.contentLayout.setVisibility(i);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L)
                return false;
        }

        return true;
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object object) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // This assigns instead of ORing, so any earlier bits are replaced by the full-rebind
            // bit.
            this.dirtyFlags = 2L;
        }

        scheduleRebind();
    }

    @Override
    public final void setAccessAllowed(Boolean bool) {
        // The value is stored before the dirty bit is set, so a pass that sees bit 1 reads the new
        // value.
        this.accessAllowed = bool;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(37);
        scheduleRebind();
    }
}
