/*
 * Fills one drug row's three text views. Dosage and form are written at once through their
 * setters. The name is kept in drugName and is written only when pending bindings execute.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/** Binds R.layout.order_drug_name, one drug of an order history row: its name, dosage and form. */
public final class OrderDrugNameBinding extends ViewDataBinding3 {
    public final View root;
    public final TextView drugNameView;
    public final TextView dosageView;
    public final TextView formView;
    public String drugName;
    public long dirtyFlags;

    public OrderDrugNameBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.root = root;
        this.drugNameView = root.findViewById(R.id.drug_name);
        this.dosageView = root.findViewById(R.id.txt_dosage);
        this.formView = root.findViewById(R.id.txt_form);
        root.setTag(null);
        setRootTag(root);
        // The first rebind writes drugName while it is still null, so the name view starts empty.
        invalidateAll();
    }

    public void setDosageText(String text) {
        this.dosageView.setText(text);
    }

    public void setFormText(String text) {
        this.formView.setText(text);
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
            // Only the name view is written here, so text put in by the setters stays.
            this.dirtyFlags = 0L;
        }
        // drugName is read when the bindings execute, so the last value assigned before the rebind
        // is the one shown.
        this.drugNameView.setText(this.drugName);
    }
}
