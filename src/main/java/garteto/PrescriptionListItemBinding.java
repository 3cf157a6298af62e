/*
 * Holds the views of one prescription list row. The constructor looks up each child view by its id
 * once. It wraps the included row and the auto refill switch in their own holders, moves the
 * root's tag to this binding, and marks the binding dirty. The drug and flag variables are plain
 * fields that the adapter assigns directly. executeBindings only clears the dirty flag, so
 * assigning a variable never changes any view by itself.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.prescription_list_item. Each view is found by its id; the list adapter sets the
 * variables (the row's drug, expiring and auto refill flags).
 */
public class PrescriptionListItemBinding extends ViewDataBinding {
    /** The row's list entry. */
    public Object drug;
    public Boolean isExpiring;
    public Boolean autoRefill;
    /** The row itself, as the RecyclerView holds it. */
    public final View recycler;
    public final TextView drugName;
    public final TextView subText;
    public final TextView dateText;
    public final TextView priceLabel;
    public final TextView price;
    public final TextView txtCheckprice;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final ThemeTextViewWithDrawable statusNew;
    public final TextView refillsRemaining;
    public final ThemeTextViewWithDrawable refillDate;
    public final TextView refillLabel;
    public final View actionButton;
    public final TextView actionLabel;
    public final IncludeRow includeRow;
    public final View switchContainer;
    public final ItemAutoRefillSwitchBinding switchBinding;
    public final View dividerView;
    /**
     * 1 means a rebind is pending and 0 means none; it is only read or written while holding the
     * binding's lock.
     */
    public long dirtyFlags;

    public PrescriptionListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.recycler = root;
        this.drugName = root.findViewById(R.id.drug_name);
        this.subText = root.findViewById(R.id.sub_text);
        this.dateText = root.findViewById(R.id.date_text);
        this.priceLabel = root.findViewById(R.id.price_label);
        this.price = root.findViewById(R.id.price);
        this.txtCheckprice = root.findViewById(R.id.txt_checkprice);
        this.statusIcon = root.findViewById(R.id.status_icon);
        this.statusText = root.findViewById(R.id.status_text);
        this.statusNew = root.findViewById(R.id.status_new);
        this.refillsRemaining = root.findViewById(R.id.refills_remaining);
        this.refillDate = root.findViewById(R.id.refill_date);
        this.refillLabel = root.findViewById(R.id.refill_label);
        this.actionButton = root.findViewById(R.id.action_button);
        this.actionLabel = root.findViewById(R.id.action_label);
        // IncludeRow searches inside the view found as include_row, so if that id is missing from
        // the layout the constructor throws a NullPointerException.
        this.includeRow = new IncludeRow(root.findViewById(R.id.include_row));
        this.switchContainer = root.findViewById(R.id.switch_container);
        // The switch binding is built on switch_container, so its views are looked up under that
        // container rather than the whole row.
        this.switchBinding = new ItemAutoRefillSwitchBinding(this.switchContainer);
        this.dividerView = root.findViewById(R.id.divider_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never triggers a rebind.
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
            // Clearing the flag is the whole rebind; no view is written here.
            this.dirtyFlags = 0L;
        }
    }

    public final void setAutoRefill(Boolean autoRefill) {
        // Only stores the value; it neither marks the binding dirty nor requests a rebind.
        this.autoRefill = autoRefill;
    }

    /** The included row: its content and the action the adapter listens to. */
    public static final class IncludeRow {
        public final View rowContent;
        public final View rowAction;

        IncludeRow(View row) {
            rowContent = row.findViewById(R.id.row_content);
            rowAction = row.findViewById(R.id.row_action);
        }
    }
}
