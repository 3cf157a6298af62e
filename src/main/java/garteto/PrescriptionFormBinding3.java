/*
 * Data binding for a prescription form whose only bound behaviour is the visibility of
 * messageView, driven by selectedIndex. A static table maps each field's resource id to a slot
 * number. mDirtyFlags holds pending bits, guarded by this object's lock. invalidateAll sets bit 4
 * and calls m(). executeBindings then takes and clears the flags, and updates visibility when bit
 * 2 or 4 was pending.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

public final class PrescriptionFormBinding3 extends FormFieldsBinding {
    /**
     * Maps each form field's resource id to a slot number, 2 through 16.
     */
    public static final SparseIntArray sIdsToViews = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_rx_number, 2);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_date_filled, 3);
        sIdsToViews.put(com.ixrilix.cpp.R.id.sp_status, 4);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_quantity, 5);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_day_supply, 6);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_national_drug_code, 7);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_medication_name, 8);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_medication_strength, 9);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_physician_name, 10);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_physician_npi_number, 11);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_rx_price, 12);
        sIdsToViews.put(com.ixrilix.cpp.R.id.et_co_pay, 13);
        sIdsToViews.put(com.ixrilix.cpp.R.id.sp_compound, 14);
        sIdsToViews.put(com.ixrilix.cpp.R.id.tv_compound_medication_link, 15);
        sIdsToViews.put(com.ixrilix.cpp.R.id.tv_prescription_note, 16);
    }

    // Hides the optional view (GONE) when the display mode is 1
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // rebind sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer displayMode = selectedIndex;
        long modeFlags = dirtyFlags & 6L;
        int visibility = 0;
        if (modeFlags != 0L) {
            // safeUnbox turns a null selectedIndex into 0. Mode 1 gives visibility 8 (GONE); 0, 2
            // or null give 0 (VISIBLE).
            int mode = ViewDataBinding.safeUnbox(displayMode);
            int hidden = 1;
            if (mode != 1) {
                hidden = 0;
            }
            if (modeFlags != 0L) {
                // Adds 16 (hidden) or 8 (shown) to the local copy only. The visibility test below
                // checks just bits 2 and 4.
                dirtyFlags |= hidden != 0 ? 16L : 8L;
            }
            if (hidden != 0) {
                visibility = 8;
            }
        }
        // Visibility is written only when bit 2 or 4 was pending, so passes for other changes
        // leave the view alone.
        if ((dirtyFlags & 6L) != 0L) {
            messageView.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning the value replaces any earlier bits with bit 4, which alone satisfies the
            // 6L test in executeBindings. m() is then called outside the lock.
            mDirtyFlags = 4L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    public PrescriptionFormBinding3(BindingComponent component, View view, IxriLixTextInputEditText etCoPay,
            IxriLixTextInputEditText etDateFilled, IxriLixTextInputEditText etDaySupply,
            IxriLixTextInputEditText etMedicationName, IxriLixTextInputEditText etMedicationStrength,
            IxriLixTextInputEditText etNationalDrugCode, IxriLixTextInputEditText etPhysicianName,
            IxriLixTextInputEditText etPhysicianNpiNumber, IxriLixTextInputEditText etQuantity,
            IxriLixTextInputEditText etRxNumber, IxriLixTextInputEditText etRxPrice,
            IxriLixTextInputEditText spCompound, IxriLixTextInputEditText spStatus,
            ThemeTextView tvCompoundMedicationLink, IxriLixTextView tvPrescriptionNote) {
        super(component, view, etCoPay, etDateFilled, etDaySupply, etMedicationName, etMedicationStrength,
                etNationalDrugCode, etPhysicianName, etPhysicianNpiNumber, etQuantity, etRxNumber, etRxPrice,
                spCompound, spStatus, tvCompoundMedicationLink, tvPrescriptionNote);
    }
}
