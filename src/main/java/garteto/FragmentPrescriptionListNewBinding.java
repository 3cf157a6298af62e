/*
 * Holds the fragment_prescription_list_new views, two included sub-layouts wrapped in small
 * holders, and the bound notification variable. Setting that variable, or invalidateAll, raises
 * bit 1 of dirtyFlags and requests a rebind; hasPendingBindings is true while any bit is set, and
 * executeBindings clears them all without touching the views.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_prescription_list_new. Each view is found by its id; the layout binds
 * one variable, notification, which the fragment sets to its view model.
 */
public class FragmentPrescriptionListNewBinding extends ViewDataBinding {
    public final View requestPrescriptionLayout;
    public final TextView statusLabel;
    /**
     * Not final: it starts null and changes only through setNotification, which also marks the
     * binding dirty.
     */
    public PrescriptionListViewModel notification;
    public final View sortButton;
    public final View addButton;
    public final View noPrescriptionsText;
    public final RecyclerView presList;
    public final View emptyContainer;
    /**
     * Views inside the included empty state are reached through this holder rather than through
     * fields of their own.
     */
    public final EmptyState emptyStateBinding;
    public final TextView emptyMessage;
    public final TextView sortLabel;
    public final ImageView sortArrow;
    public final FilterBar filterBar;
    /**
     * Bit 1 covers both a changed notification and a full invalidation; reads and writes are
     * synchronized on this binding.
     */
    public long dirtyFlags;

    public FragmentPrescriptionListNewBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.requestPrescriptionLayout = root.findViewById(R.id.request_prescription_layout);
        this.statusLabel = root.findViewById(R.id.status_label);
        this.sortButton = root.findViewById(R.id.sort_button);
        this.addButton = root.findViewById(R.id.add_button);
        this.noPrescriptionsText = root.findViewById(R.id.no_prescriptions_text);
        this.presList = root.findViewById(R.id.pres_list);
        this.emptyContainer = root.findViewById(R.id.empty_container);
        // The holder searches only inside the included view, so its child ids resolve within that
        // sub-layout; if R.id.empty_state is absent, the nested lookup throws
        // NullPointerException.
        this.emptyStateBinding = new EmptyState(root.findViewById(R.id.empty_state));
        this.emptyMessage = root.findViewById(R.id.empty_message);
        this.sortLabel = root.findViewById(R.id.sort_label);
        this.sortArrow = root.findViewById(R.id.sort_arrow);
        // Same nested lookup as the empty state, scoped to the filter bar's included view.
        this.filterBar = new FilterBar(root.findViewById(R.id.filter_bar));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field is assigned before the flag is raised, so the pass triggered by requestRebind sees
     * the new value.
     */
    public final void setNotification(PrescriptionListViewModel notification) {
        this.notification = notification;
        synchronized (this) {
            // OR keeps any bit already pending instead of replacing it.
            this.dirtyFlags |= 1L;
        }
        requestRebind();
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
            // Every pending bit is dropped at once, so after a pass hasPendingBindings returns
            // false until the next setNotification or invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    /** The empty state shown in the empty container: its action the fragment listens to. */
    public static final class EmptyState {
        /**
         * Found under the empty-state view, not the root, so the fragment can attach its listener
         * to it.
         */
        public final View emptyStateAction;

        EmptyState(View emptyState) {
            emptyStateAction = emptyState.findViewById(R.id.empty_state_action);
        }
    }

    /** The filter bar: its button and the badge shown while filters are applied. */
    public static final class FilterBar {
        /**
         * Both views come from the filter bar's own subtree; the badge can be shown or hidden
         * apart from the button.
         */
        public final View filterButton;
        public final View filterBadge;

        FilterBar(View bar) {
            filterButton = bar.findViewById(R.id.filter_button);
            filterBadge = bar.findViewById(R.id.filter_badge);
        }
    }
}
