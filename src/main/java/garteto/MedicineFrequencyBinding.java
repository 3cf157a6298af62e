/*
 * Binds the medicine frequency layout, which has no variables and no includes, so binding work is
 * only flag bookkeeping. The constructor maps 16 view slots, hands eight typed views to
 * MedicineChestBinding and keeps five more as plain views. invalidateAll then marks the binding
 * dirty and requests a rebind, and executeBindings just clears the flag.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField;

public final class MedicineFrequencyBinding
extends MedicineChestBinding {
    /**
     * Each layout id maps to the slot number the constructor reads, so changing a number here
     * means changing the matching cast there.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits start set, so hasPendingBindings is true from construction until executeBindings
     * runs.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; only bit 1 is ever written.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        // No observable fields are bound, so changes never mark this binding dirty.
        return false;
    }

    public MedicineFrequencyBinding(View view) {
        // Maps 16 slots with no included layouts. Slot 0 is the root and slots 1 to 15 come from
        // viewIdMap.
        this(view, BaseViewHolder2.mapBindings(view, 16, null, viewIdMap));
    }

    private MedicineFrequencyBinding(View view, Object[] objectArray) {
        // Each cast throws ClassCastException if the layout's view type at that slot changes.
        // Slots: 8 the time card, 10 the dose rows, 5 the specific days, 6 the birth date, 4 the
        // cycle, 3 how often, 7 the per-day count, 9 the time title (1 and 2, the frequency card
        // and title, are mapped but not kept).
        super(null, view, (CardView)objectArray[8], (LinearLayout)objectArray[10], (MCSpecificDayField)objectArray[5], (MCFieldItem)objectArray[6], (MCFieldItem)objectArray[4], (MCFieldItem)objectArray[3], (MCFieldItem)objectArray[7], (MCFieldItem)objectArray[9]);
        // Slots 11 to 15 are kept only as View, so these views may be of any view type.
        this.dosageLayout = (View)objectArray[11];
        this.durationLayout = (View)objectArray[12];
        this.unitsTitle = (View)objectArray[13];
        this.unitsSeparator = (View)objectArray[14];
        this.unitsField = (View)objectArray[15];
        ((ConstraintLayout)objectArray[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    static {
        viewIdMap.put(R.id.cv_frequency, 1);
        MedicineFrequencyBinding.viewIdMap.put(R.id.tv_set_the_frequency_title, 2);
        MedicineFrequencyBinding.viewIdMap.put(R.id.mcfi_how_often, 3);
        MedicineFrequencyBinding.viewIdMap.put(R.id.mcfi_cycle, 4);
        MedicineFrequencyBinding.viewIdMap.put(R.id.mc_specific_day, 5);
        MedicineFrequencyBinding.viewIdMap.put(R.id.mcfi_birth_date, 6);
        MedicineFrequencyBinding.viewIdMap.put(R.id.mcfi_per_day_count, 7);
        MedicineFrequencyBinding.viewIdMap.put(R.id.cv_time, 8);
        MedicineFrequencyBinding.viewIdMap.put(R.id.tv_set_the_time_title, 9);
        MedicineFrequencyBinding.viewIdMap.put(R.id.ll_time_container, 10);
        MedicineFrequencyBinding.viewIdMap.put(R.id.dosage_layout, 11);
        MedicineFrequencyBinding.viewIdMap.put(R.id.duration_layout, 12);
        MedicineFrequencyBinding.viewIdMap.put(R.id.tv_units_title, 13);
        MedicineFrequencyBinding.viewIdMap.put(R.id.units_separator, 14);
        MedicineFrequencyBinding.viewIdMap.put(R.id.mcfi_units, 15);
    }
}
