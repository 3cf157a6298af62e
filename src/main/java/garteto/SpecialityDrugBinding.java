/*
 * Data binding for the specialty drug notice. The view constructor maps seven slots, keeps the
 * scroll view and three text views, and marks everything pending. Pending work lives in
 * mDirtyFlags under synchronized(this): setViewModel ORs in 1 and invalidateAll sets 2.
 * executeBindings snapshots and clears the flags, and when either low bit was set it fills the
 * three texts. If the view model's isSpecialtyPopupEnabled is true, the texts come from
 * CommonUtils.getPipeSeparatedValue at indexes 0, 1 and 2. Otherwise they come from string
 * resources.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class SpecialityDrugBinding extends CoreBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    /**
     * Binds an inflated R.layout.dpc_speciality_drug: the scroll view root (slot 0), the warning,
     * description and toll-free texts (tagged slots 1 to 3) and the views of sViewsWithIds.
     */
    public SpecialityDrugBinding(View view) {
        this(view, mapBindings(view, 7, null, sViewsWithIds));
    }

    private SpecialityDrugBinding(View view, Object[] bindings) {
        // Text slots are passed in the order 2, 3, 1, and CoreBinding's parameter order decides
        // which field each slot fills.
        this(null, view, (ScrollView) bindings[0], (IxriLixTextView) bindings[2], (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[1]);
        this.container.setTag(null);
        this.warningText.setTag(null);
        this.descriptionText.setTag(null);
        this.tollFreeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public SpecialityDrugBinding(DataBindingComponent bindingComponent, View view, ScrollView scrollView, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3) {
        super(bindingComponent, view, scrollView, ixriLixTextView, ixriLixTextView2, ixriLixTextView3);
    }

    @Override
    public final void executeBindings() {
        boolean z;
        long j;
        String string;
        String string2;
        String string3;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StateHolder2 md = this.viewModel;
        // (j & 3) is nonzero after setViewModel (1) or invalidateAll (2). With neither, all three
        // texts stay null and no view is touched.
        if ((j & 3) != 0) {
            if (md != null) {
                // The view model is cast to SettingsRepository, so any other StateHolder2
                // implementation throws ClassCastException here.
                z = ((SettingsRepository) md).isSpecialtyPopupEnabled();
            } else {
                // A null view model counts as disabled and falls back to the resource texts.
                z = false;
            }
            if ((j & 3) != 0) {
                // 168 and 84 have no bits in common with 3, so ORing them in never changes the (j
                // & 3) tests that follow.
                j = z ? j | 168 : j | 84;
            }
            if (z) {
                string = CommonUtils.getPipeSeparatedValue(0);
            } else {
                string = this.warningText.getResources().getString(R.string.speciality_drug_warning);
            }
            if (z) {
                string2 = CommonUtils.getPipeSeparatedValue(1);
            } else {
                // The description format string receives the toll-free number as its only
                // argument, so both fallback texts show the same number.
                string2 = String.format(this.descriptionText.getResources().getString(R.string.speciality_drug_description), this.descriptionText.getResources().getString(R.string.speciality_drug_tollfree_number));
            }
            if (z) {
                string3 = CommonUtils.getPipeSeparatedValue(2);
            } else {
                string3 = this.tollFreeText.getResources().getString(R.string.speciality_drug_tollfree_number);
            }
        } else {
            string3 = null;
            string2 = null;
            string = null;
        }
        // All three texts are applied together, and only when a low bit was set.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.tollFreeText, string3);
            TextViewBindingAdapter.setText(this.descriptionText, string2);
            TextViewBindingAdapter.setText(this.warningText, string);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's flags count, because it has no included bindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setViewModel(StateHolder2 md) {
        this.viewModel = md;
        synchronized (this) {
            // The OR keeps any pending invalidateAll bit, so after both calls the flags are 3.
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        notifyPropertyChanged(11);
        m();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 4 to 6 are mapped by id but are not kept as fields in this class.
        sparseIntArray.put(R.id.divider_top, 4);
        sViewsWithIds.put(R.id.iv_speciality_aid, 5);
        sViewsWithIds.put(R.id.divider_bottom, 6);
    }
}
