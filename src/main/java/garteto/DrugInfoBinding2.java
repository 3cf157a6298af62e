/*
 * Binds an MCDrugInfoData to two text views, the drug name and a pill-count line, using a
 * dirty-flag scheme. The constructor locates nine child views through VIEW_INDEX_MAP, hands five
 * of them to the superclass and then calls requestRebind, which sets the flags and invalidates.
 * executeBindings later snapshots and clears the flags under the lock and writes both texts when
 * either of the two low bits is set.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

public final class DrugInfoBinding2 extends MedicineChestBinding2 {

    public static final SparseIntArray VIEW_INDEX_MAP;
    public long pendingFlags;

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        // Ids listed here land at fixed slots in the children array that the private constructor
        // reads by index.
        VIEW_INDEX_MAP.put(R.id.pillLeftGroup, 3);
        VIEW_INDEX_MAP.put(R.id.iv_pill_left_icon, 4);
        VIEW_INDEX_MAP.put(R.id.option_menu, 5);
        VIEW_INDEX_MAP.put(R.id.mcof_make_drug_active, 6);
        VIEW_INDEX_MAP.put(R.id.view_reschedule_separator, 7);
        VIEW_INDEX_MAP.put(R.id.mcof_manage, 8);
    }

    public DrugInfoBinding2(View root) {
        this(root, BaseViewHolder2.mapBindings(root, 9, null, VIEW_INDEX_MAP));
    }

    private DrugInfoBinding2(View root, Object[] children) {
        super(null, root,
                (MCOptionField) children[6],
                (MCOptionField) children[8],
                (Group) children[3],
                (IxriLixTextView) children[1],
                (IxriLixTextView) children[2]);
        pendingFlags = -1L;

        ConstraintLayout layout = (ConstraintLayout) children[0];
        // Tags on the root layout and on the two text views are cleared after lookup.
        layout.setTag(null);

        medicineChestTitle.setTag(null);
        medicineChestInfo.setTag(null);

        setRootTag(root);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        Double refillLeft = null;
        String drugName = null;
        String pillsInfo = null;
        MCDrugInfoData drugInfo = this.drugInfo;

        // Only bits 0 and 1 trigger the text work; requestRebind sets 2, so a rebind always
        // rewrites both views.
        long condition = flags & 3L;
        if (condition != 0L) {
            if (drugInfo != null) {
                drugName = drugInfo.getDrugName();
                refillLeft = drugInfo.getRefillLeft();
            }

            // A null drugInfo or a null refill count shows as 0.0, which counts as plural.
            double value = refillLeft == null ? 0.0D : refillLeft.doubleValue();
            boolean isPlural = value != 1.0D;

            // Bits 8 and 4 record which plural form was chosen
            if (condition != 0L) {
                if (isPlural) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            String pills = isPlural ? " Pills Left" : " Pill Left";
            // The double is printed as is: 3.0 gives "3.0 Pills Left" and 1.0 gives "1.0 Pill
            // Left".
            pillsInfo = value + pills;
        }

        if ((flags & 3L) != 0L) {
            BindingAdapters.setText(this.medicineChestTitle, drugName);
            BindingAdapters.setText(this.medicineChestInfo, pillsInfo);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, int field, Object data) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }
}
