/*
 * Each visibility setter stores its value and ORs one bit into dirtyFlags, then requestRebind
 * schedules executeBindings. That pass applies only the sub-forms whose own bit or the full-rebind
 * bit is set, then flushes each sub-form's pending bindings. invalidateAll sets the full-rebind
 * bit and invalidates every sub-form, so once the first rebind runs, each sub-form whose variable
 * is still unset is hidden. dirtyFlags is read and cleared under the object's lock, so a setter
 * racing with a rebind lands either in the current pass or the next one.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_self_form_prescription_info. Each view is found by its id; each
 * included sub-form (R.layout.self_form_prescription_fields) is bound as a PrescriptionFormBinding3
 * from its own views. A sub-form's visibility variable shows (true) or hides (false or null) it.
 */
public class PrescriptionViewModel3Impl extends PrescriptionViewModel3 {
    /** Bits 1 to 32: the visibility of sub-forms 1 to 6; bit 64: a full rebind. */
    public long dirtyFlags;

    /**
     * The views are looked up by id inside the super call's arguments, because they are
     * constructor parameters of the base class.
     */
    public PrescriptionViewModel3Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                bindFields(bindingComponent, root.findViewById(R.id.prescription1)),
                bindFields(bindingComponent, root.findViewById(R.id.prescription2)),
                bindFields(bindingComponent, root.findViewById(R.id.prescription3)),
                bindFields(bindingComponent, root.findViewById(R.id.prescription4)),
                bindFields(bindingComponent, root.findViewById(R.id.prescription5)),
                bindFields(bindingComponent, root.findViewById(R.id.prescription6)),
                root.findViewById(R.id.add_button),
                root.findViewById(R.id.action_button),
                root.findViewById(R.id.scroll_view));
        // The sub-forms schedule their rebinds through this binding.
        prescription1.z = this;
        prescription2.z = this;
        prescription3.z = this;
        prescription4.z = this;
        prescription5.z = this;
        prescription6.z = this;
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Runs last, after the sub-forms are linked and the root is tagged, so the first rebind
        // covers every sub-form and applies their initial null visibility.
        invalidateAll();
    }

    /** One sub-form's binding, from the views of its included layout. */
    private static PrescriptionFormBinding3 bindFields(DataBindingComponent bindingComponent, View fields) {
        // The casts assume the included layout declares these ids with these view types. A missing
        // id passes null, while a view of another type throws ClassCastException here.
        return new PrescriptionFormBinding3((BindingComponent) bindingComponent, fields,
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_co_pay),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_date_filled),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_day_supply),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_medication_name),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_medication_strength),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_national_drug_code),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_physician_name),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_physician_npi_number),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_quantity),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_rx_number),
                (IxriLixTextInputEditText) fields.findViewById(R.id.et_rx_price),
                (IxriLixTextInputEditText) fields.findViewById(R.id.sp_compound),
                (IxriLixTextInputEditText) fields.findViewById(R.id.sp_status),
                (ThemeTextView) fields.findViewById(R.id.tv_compound_medication_link),
                (IxriLixTextView) fields.findViewById(R.id.tv_prescription_note));
    }

    /**
     * The bit is raised under the lock and the rebind is requested outside it. For example,
     * setVisible(2L) and then setVisible(4L) before a rebind leave dirtyFlags at 6, so one pass
     * applies both sub-forms.
     */
    private void setVisible(long flag) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        requestRebind();
    }

    /**
     * The field is written before its bit is raised, so the rebind that sees the bit reads the new
     * value.
     */
    @Override
    public void setPrescription1Visible(Boolean visible) {
        mPrescription1Visible = visible;
        setVisible(1L);
    }

    @Override
    public void setPrescription2Visible(Boolean visible) {
        mPrescription2Visible = visible;
        setVisible(2L);
    }

    @Override
    public void setPrescription3Visible(Boolean visible) {
        mPrescription3Visible = visible;
        // Sub-form N uses bit 2 to the power N-1, here 4 for sub-form 3; the six bits must stay
        // distinct from each other and from 64.
        setVisible(4L);
    }

    @Override
    public void setPrescription4Visible(Boolean visible) {
        mPrescription4Visible = visible;
        setVisible(8L);
    }

    @Override
    public void setPrescription5Visible(Boolean visible) {
        mPrescription5Visible = visible;
        setVisible(16L);
    }

    @Override
    public void setPrescription6Visible(Boolean visible) {
        mPrescription6Visible = visible;
        setVisible(32L);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs, because 64 alone already makes executeBindings apply all six
        // sub-forms.
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        // The sub-forms are invalidated as well, so their own bindings rebind when executeBindings
        // flushes them.
        prescription1.invalidateAll();
        prescription2.invalidateAll();
        prescription3.invalidateAll();
        prescription4.invalidateAll();
        prescription5.invalidateAll();
        prescription6.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock first; otherwise any sub-form
            // with pending work counts, checked outside the lock.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return prescription1.hasPendingBindings() || prescription2.hasPendingBindings()
                || prescription3.hasPendingBindings() || prescription4.hasPendingBindings()
                || prescription5.hasPendingBindings() || prescription6.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are copied and cleared in one locked step, so a setter called during this pass
        // raises a bit for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each mask is the sub-form's bit plus the full-rebind bit 64: 65 = 64+1 for sub-form 1,
        // 66 = 64+2 for sub-form 2, up to 96 = 64+32 for sub-form 6. With flags 6 only sub-forms 2
        // and 3 are applied; with flags 64 all six are.
        if ((flags & 65L) != 0) {
            applyVisibility(prescription1, mPrescription1Visible);
        }
        if ((flags & 66L) != 0) {
            applyVisibility(prescription2, mPrescription2Visible);
        }
        if ((flags & 68L) != 0) {
            applyVisibility(prescription3, mPrescription3Visible);
        }
        if ((flags & 72L) != 0) {
            applyVisibility(prescription4, mPrescription4Visible);
        }
        if ((flags & 80L) != 0) {
            applyVisibility(prescription5, mPrescription5Visible);
        }
        if ((flags & 96L) != 0) {
            applyVisibility(prescription6, mPrescription6Visible);
        }
        // The sub-forms are flushed on every pass, even when no visibility bit was set, so their
        // own pending changes apply along with this binding's rebind.
        prescription1.executePendingBindings();
        prescription2.executePendingBindings();
        prescription3.executePendingBindings();
        prescription4.executePendingBindings();
        prescription5.executePendingBindings();
        prescription6.executePendingBindings();
    }

    /**
     * GONE takes a hidden sub-form out of the layout, so the sub-forms after it move up inside the
     * scroll view.
     */
    private static void applyVisibility(FormFieldsBinding fields, Boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE; null counts as hidden.
        fields.getRoot().setVisibility(ViewDataBinding.safeUnbox(visible) ? View.VISIBLE : View.GONE);
    }
}
