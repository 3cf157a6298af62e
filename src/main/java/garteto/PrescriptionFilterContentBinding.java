/*
 * Looks up each filter section's title and option list by id in the constructor, and wraps the
 * included price range row in its own binding. The constructor then marks the binding dirty, so a
 * pending pass is reported until executeBindings clears the flag; the overrides share that one
 * flag under the binding's lock.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds the sections of the prescription filter screen: one title and one option list per
 * category, and the custom price range row. Each view is found by its id; the layout binds no
 * variables.
 */
public class PrescriptionFilterContentBinding extends ViewDataBinding {
    public final TextView refillStatusTitle;
    public final TextView lastFillTitle;
    public final TextView prescriptionStatusTitle;
    public final TextView drugNameTitle;
    public final TextView pharmacyTitle;
    public final TextView priceTitle;
    public final TextView physiciansTitle;
    public final RecyclerView refillStatusList;
    public final RecyclerView lastFillList;
    public final RecyclerView prescriptionStatusList;
    public final RecyclerView drugNameList;
    public final RecyclerView pharmacyList;
    public final RecyclerView physiciansList;
    public final RecyclerView priceList;
    public final PriceRangeLayoutBinding priceRangeLayout;
    /**
     * Only bit 1 is used: invalidateAll sets it, executeBindings clears it, and each access holds
     * the lock on this binding.
     */
    public long dirtyFlags;

    public PrescriptionFilterContentBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.refillStatusTitle = root.findViewById(R.id.refill_status_title);
        this.lastFillTitle = root.findViewById(R.id.last_fill_title);
        this.prescriptionStatusTitle = root.findViewById(R.id.prescription_status_title);
        this.drugNameTitle = root.findViewById(R.id.drug_name_title);
        this.pharmacyTitle = root.findViewById(R.id.pharmacy_title);
        this.priceTitle = root.findViewById(R.id.price_title);
        this.physiciansTitle = root.findViewById(R.id.physicians_title);
        this.refillStatusList = root.findViewById(R.id.refill_status_list);
        this.lastFillList = root.findViewById(R.id.last_fill_list);
        this.prescriptionStatusList = root.findViewById(R.id.prescription_status_list);
        this.drugNameList = root.findViewById(R.id.drug_name_list);
        this.pharmacyList = root.findViewById(R.id.pharmacy_list);
        this.physiciansList = root.findViewById(R.id.physicians_list);
        this.priceList = root.findViewById(R.id.price_list);
        // The price range row is an included layout, so it gets a child binding over the view with
        // that id rather than a plain view field.
        this.priceRangeLayout = new PriceRangeLayoutBinding(bindingComponent, root.findViewById(R.id.price_range_layout));
        // The root is tagged before invalidateAll, so the rebind that invalidateAll requests finds
        // the binding tag already in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Nothing observable is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the single bit is enough to make hasPendingBindings true until the next
            // pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag completes the pass.
            this.dirtyFlags = 0L;
        }
    }
}
