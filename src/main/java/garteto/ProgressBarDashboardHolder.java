/*
 * Data-binding holder for the dashboard progress bar inside a FrameLayout. It tracks its state in
 * a long that is read and written under the instance lock: reset clears it, bind sets it to 1 and
 * asks for a rebind, and isBound reports whether it is non-zero. It ignores change events.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrilix.cpp.R;

public final class ProgressBarDashboardHolder extends DashboardDependentSectionBinding
{
    /**
     * Maps the progress bar's view id to 1; it is filled once when the class loads.
     */
    public static final SparseIntArray progressBarIds;
    /**
     * 0 means not yet bound and 1 means bind has run; all access is synchronized on this.
     */
    public long state;
    
    static {
        (progressBarIds = new SparseIntArray()).put(R.id.progress_bar_dashboard, 1);
    }
    
    public ProgressBarDashboardHolder(final BindingComponent bindingComponent, final View view, final FrameLayout frameLayout) {
        super(bindingComponent, view, frameLayout);
    }
    
    @Override
    public final void reset() {
        synchronized (this) {
            this.state = 0L;
        }
    }
    
    @Override
    public final boolean isBound() {
        synchronized (this) {
            return this.state != 0L;
        }
    }
    
    @Override
    public final void bind() {
        synchronized (this) {
            this.state = 1L;
        }
        // Called after the lock is released, so the rebind does not run while this holder's lock
        // is held.
        requestRebind();
    }
    
    @Override
    public final boolean onEvent(final int localId, final int fieldId, final Object value) {
        // Returns false for every event, so no field change triggers a rebind.
        return false;
    }
}
