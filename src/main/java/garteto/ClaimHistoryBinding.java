/*
 * Gives the claim history fragment typed handles to its layout's views, each looked up once in the
 * constructor. With no observed fields and no variables, the binding's whole state is dirtyFlags.
 * The constructor marks it dirty through invalidateAll, requestRebind schedules a pass, and
 * executeBindings then only clears the flag, since it writes nothing to any view.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.claim_history_fragment. Each view is found by its id; the layout binds no
 * variables.
 */
public class ClaimHistoryBinding extends ViewDataBinding {
    public final View dropDown;
    public final View timeFrameTxt;
    public final RecyclerView claimList;
    public final View fromDateTxt;
    public final View toDateTxt;
    public final View clearFilter;
    public final View filterIcon;
    public final View filterInfoMessage;
    public final TextView noRecordFound;
    public final View emptyStateView;
    public final NestedScrollView scrollView;
    /**
     * The value 1 means a rebind is pending and 0 means bound; it is read and written only while
     * holding this object's lock.
     */
    public long dirtyFlags;

    public ClaimHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields are observed, which is why onFieldChange below never reports a change.
        super(0, root, bindingComponent);
        // findViewById returns null when the inflated layout has no view with that id, so any of
        // these final fields can still hold null.
        this.dropDown = root.findViewById(R.id.drop_down);
        this.timeFrameTxt = root.findViewById(R.id.time_frame_txt);
        this.claimList = root.findViewById(R.id.claim_list);
        this.fromDateTxt = root.findViewById(R.id.from_date_txt);
        this.toDateTxt = root.findViewById(R.id.to_date_txt);
        this.clearFilter = root.findViewById(R.id.clear_filter);
        this.filterIcon = root.findViewById(R.id.filter_icon);
        this.filterInfoMessage = root.findViewById(R.id.filter_info_message);
        this.noRecordFound = root.findViewById(R.id.no_record_found);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        this.scrollView = root.findViewById(R.id.scroll_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
