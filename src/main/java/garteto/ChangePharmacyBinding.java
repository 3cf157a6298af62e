/*
 * Finds the six views of the search layout by their ids and keeps a single dirty bit that marks a
 * pending binding pass. The pass only clears that bit, because the layout binds no variables and
 * no view is ever changed by it.
 */
package garteto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.cp_seach_fragment. Each view is found by its id; the layout binds no variables.
 */
public class ChangePharmacyBinding extends ViewDataBinding {
    public final TextView searchField;
    public final EditText edtZipcode;
    public final TextView edtDrugName;
    public final View progressBarMapView;
    public final TextView pharmacyName;
    public final View IVDrugSearchCancel;
    public long dirtyFlags;

    public ChangePharmacyBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields. With none, onFieldChange has nothing to rebind
        // and returns false.
        super(0, root, bindingComponent);
        this.searchField = root.findViewById(R.id.search_field);
        this.edtZipcode = root.findViewById(R.id.edt_zipcode);
        this.edtDrugName = root.findViewById(R.id.edt_drug_name);
        this.progressBarMapView = root.findViewById(R.id.progress_bar_map_view);
        this.pharmacyName = root.findViewById(R.id.pharmacy_name);
        this.IVDrugSearchCancel = root.findViewById(R.id.iv_drug_search_cancel);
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
        // The bit is set under the lock before requestRebind, so hasPendingBindings reports true
        // until executeBindings clears it: 1 right after the constructor, 0 after the first pass.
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
