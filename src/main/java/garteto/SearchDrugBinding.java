/*
 * Binding for a drug search bar: a text input layout, an autocomplete field, a clear icon, a voice
 * icon and a progress bar. It binds no variables. A single dirty bit is set by invalidateAll and
 * cleared by the next pass.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.cpp.R;

public final class SearchDrugBinding extends MedicalInfoBinding {
    /**
     * Slots 1 to 5 for the search bar's views.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending until invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.til_search, 1);
        viewIdToIndex.put(R.id.ac_drug_name, 2);
        viewIdToIndex.put(R.id.iv_clear, 3);
        viewIdToIndex.put(R.id.iv_drug_voice_search, 4);
        viewIdToIndex.put(R.id.progressBar, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only state this binding keeps.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int localFieldId, Object obj) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    public SearchDrugBinding(DataBindingComponent component, View view, IxriLixAutoCompleteTextView acDrugName, ConstraintLayout containerLayout, AppCompatImageView ivClear, ThemeCircleProgressBar progressBar, TextInputLayout tilSearch) {
        // The views go straight to MedicalInfoBinding; this class adds only the flag.
        super(component, view, acDrugName, containerLayout, ivClear, progressBar, tilSearch);
    }
}
