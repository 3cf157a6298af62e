/*
 * Data binding for a drug info row that has a calendar view and a title text view, driven by one
 * MCDrugInfoData. Changes are tracked as bits in pendingFlags under a lock. invalidateAll marks
 * the data dirty, and executeBindings reads and clears the flags, then sets the title text and
 * chooses which of the two views is visible.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo;

public final class MCDrugInfoBinding extends BaseViewHolder2 {
    public long pendingFlags;
    public final MCCalendarDrugInfo calendarView;
    public MCDrugInfoData drugInfo;
    public final IxriLixTextView titleView;

    public MCDrugInfoBinding(View view) {
        super(0, view, null);
        // Three views are mapped from the root: index 0 is the root layout, 1 is the calendar and
        // 2 is the title.
        Object[] bindings = BaseViewHolder2.mapBindings(view, 3, null, null);
        // The -1 is overwritten by invalidateAll() below, which leaves only flag 2 pending for the first bind.
        this.pendingFlags = -1;
        this.calendarView = (MCCalendarDrugInfo) bindings[1];
        this.titleView = (IxriLixTextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.calendarView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int calendarVisibility = 0;
        synchronized (this) {
            // Flags are copied and cleared inside the lock, so a change marked during binding is
            // kept for the next pass.
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        MCDrugInfoData mCDrugInfo = this.drugInfo;
        long dirty = flags & 3;
        String str = null;
        int titleVisibility;
        // Null data counts as not showing the title, so the title is hidden with null text and the
        // calendar is shown.
        if (dirty != 0) {
            boolean showTitle;
            if (mCDrugInfo != null) {
                showTitle = mCDrugInfo.getTitleView();
                str = mCDrugInfo.getTitleName();
            } else {
                showTitle = false;
            }
            if (dirty != 0) {
                flags |= showTitle ? 40L : 20L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the title and the calendar
            // is visible after a dirty bind.
            titleVisibility = showTitle ? 0 : 8;
            // the calendar is hidden while the title row is shown
            if (showTitle) {
                calendarVisibility = 8;
            }
        } else {
            titleVisibility = 0;
        }
        if ((flags & 3) != 0) {
            this.calendarView.setVisibility(calendarVisibility);
            BindingAdapters.setText(this.titleView, str);
            this.titleView.setVisibility(titleVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the one left by invalidateAll, means a bind is still due.
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
