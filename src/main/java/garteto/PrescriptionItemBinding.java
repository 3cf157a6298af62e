/*
 * Data-binding implementation for a prescription list item. setTitle and invalidateAll set dirty
 * bits, and executeBindings copies and clears those bits under the object lock before pushing
 * values into the text views. Bit 1 marks the title and bit 4 a full invalidation. The title is
 * bound under mask 5 and the prescription fields under mask 6, that is, when bit 2 or bit 4 is
 * set. A missing dosage or form is shown as the na_only string, while days supply and quantity are
 * unboxed and shown as numbers.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.orders.network.response.Prescription;

public final class PrescriptionItemBinding extends BasePrescriptionItemBinding
{
    /**
     * Maps layout view ids to fixed indexes 7 through 14, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes; every read and write happens inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.invisible_view,
                7);
        PrescriptionItemBinding.sViewsWithIds.put(R.id.txt_dosage, 8);
        PrescriptionItemBinding.sViewsWithIds.put(R.id.txt_form, 9);
        PrescriptionItemBinding.sViewsWithIds.put(R.id.txt_quantity,
                10);
        PrescriptionItemBinding.sViewsWithIds.put(
                R.id.txt_days_supply, 11);
        PrescriptionItemBinding.sViewsWithIds.put(R.id.txt_copay,
                12);
        PrescriptionItemBinding.sViewsWithIds.put(R.id.group_copay,
                13);
        PrescriptionItemBinding.sViewsWithIds.put(R.id.divider, 14);
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock means a setter that runs while binding is in
        // progress sets its bit in the cleared field, so the change is not lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String r = this.title;
        final Prescription q = this.prescription;
        final long n = 6L & mDirtyFlags;
        int dosageMissing = 0;
        String dosageValue = null;
        String form;
        String drugName;
        String dosage;
        int formMissing;
        String daysSupplyValue;
        String quantityValue;
        if (n != 0L) {
            Integer daysSupply;
            Integer quantity;
            // With no prescription, every field is null, so dosage and form both take the na_only
            // path.
            if (q != null) {
                form = q.getForm();
                daysSupply = q.getDaysSupply();
                quantity = q.getQuantity();
                drugName = q.getDrugName();
                dosage = q.getDosage();
            }
            else {
                dosage = null;
                form = null;
                daysSupply = null;
                quantity = null;
                drugName = null;
            }
            if (form == null) {
                formMissing = 1;
            }
            else {
                formMissing = 0;
            }
            final int n6 = ViewDataBinding.safeUnbox(daysSupply);
            final int n5 = ViewDataBinding.safeUnbox(quantity);
            if (dosage == null) {
                dosageMissing = 1;
            }
            if (n != 0L) {
                // Marks in the local copy whether form was missing (64) or present (32), and
                // likewise dosage (16 or 8).
                mDirtyFlags |= formMissing != 0 ? 64L : 32L;
            }
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                mDirtyFlags |= dosageMissing != 0 ? 16L : 8L;
            }
            daysSupplyValue = String.valueOf(n6);
            // The unboxed counts become plain digit strings; for example, a quantity of 30 is
            // shown as "30".
            quantityValue = String.valueOf(n5);
        }
        else {
            formMissing = 0;
            dosage = null;
            daysSupplyValue = null;
            form = null;
            quantityValue = null;
            drugName = null;
        }
        final long n2 = 6L & mDirtyFlags;
        String formValue;
        if (n2 != 0L) {
            // The na_only text is read from the resources of the view it will fill, and only when
            // the prescription bits are set.
            dosageValue = dosageMissing != 0 ? this.dosageText.getResources().getString(R.string.na_only) : dosage;
            formValue = formMissing != 0 ? this.formText.getResources().getString(R.string.na_only) : form;
        }
        else {
            formValue = null;
        }
        // Rebinds the title when setTitle (bit 1) or invalidateAll (bit 4) has run.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            BindingAdapters.setText(this.titleText, r);
        }
        // All five prescription views are updated together; drugName is passed through even when
        // it is null.
        if (n2 != 0L) {
            BindingAdapters.setText(this.daysSupplyText, daysSupplyValue);
            BindingAdapters.setText(this.dosageText, dosageValue);
            BindingAdapters.setText(this.drugNameText, drugName);
            BindingAdapters.setText(this.formText, formValue);
            BindingAdapters.setText(this.quantityText, quantityValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns only bit 4, which both masks 5 and 6 include, so the next pass rebinds every
            // view.
            this.mDirtyFlags = 4L;
        }
        this.m();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked here, so this never reports a change.
        return false;
    }

    @Override
    public final void setTitle(final String r) {
        this.title = r;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Reports the title property by its numeric id 12, then calls m() as invalidateAll does.
        this.notifyPropertyChanged(12);
        this.m();
    }

    public PrescriptionItemBinding(final BindingComponent dataBindingComponent, final View root, final IxriLixTextView view1, final IxriLixTextView view2, final View view3,
                                   final IxriLixTextView view4, final IxriLixTextView view5, final IxriLixTextView view6, final Group group, final IxriLixTextView view7) {
        super(dataBindingComponent, root, view1, view2, view3, view4, view5, view6, group, view7);
    }
}
