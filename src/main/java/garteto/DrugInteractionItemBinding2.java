/*
 * Data binding for a drug-interaction row that puts the interaction's description and its two
 * medicine names into text views. executeBindings reads and clears the dirty flags under the lock,
 * and it sets the texts only when bit 0x1 or 0x2 was set. requestRebind sets flag 2 and schedules
 * that pass. The names text joins the dispensed name, a comma and newline, and the interacting
 * name; a missing description is shown as the R.string.na_only string.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;

public final class DrugInteractionItemBinding2 extends DrugInteractionItemBinding
{
    /**
     * Pairs each view id in the row layout with its slot number, 3 to 6, for the base binding's id
     * lookup.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    static {
        sViewsWithIds.put(R.id.view_drug_status, 3);
        sViewsWithIds.put(R.id.tv_drug_status, 4);
        sViewsWithIds.put(R.id.iv_info, 5);
        sViewsWithIds.put(R.id.tv_potential, 6);
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the same lock that requestRebind uses, so a
            // request made while this pass runs sets them again and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DrugInteractionItem drugInteraction = this.drugInteraction;
        // Only bits 0x1 and 0x2 decide whether the item's texts are recomputed.
        final long changed = dirtyFlags & 0x3L;
        boolean missingDescription = false;
        String descriptionText = null;
        String description;
        String medNames;
        if (changed != 0L) {
            String interactionDispensedMedName;
            String dispensedMedName;
            // With no item bound, all three strings stay null and the description is treated as
            // missing.
            if (drugInteraction != null) {
                interactionDispensedMedName = drugInteraction.getInteractionDispensedMedName();
                description = drugInteraction.getDescription();
                dispensedMedName = drugInteraction.getDispensedMedName();
            }
            else {
                dispensedMedName = null;
                interactionDispensedMedName = null;
                description = null;
            }
            if (description == null) {
                missingDescription = true;
            }
            final String prefix = StringFormatter.concat(dispensedMedName, ",\n");
            if (changed != 0L) {
                // Bit 8 or 4 records which description branch applies; it lies outside the 0x3
                // mask, so it never triggers a pass by itself.
                dirtyFlags |= missingDescription ? 8L : 4L;
            }
            medNames = StringFormatter.concat(prefix, interactionDispensedMedName);
        }
        else {
            medNames = null;
            description = null;
        }
        final long mask = dirtyFlags & 0x3L;
        if (mask != 0L) {
            // a missing description is shown as "not available"
            descriptionText = missingDescription ? this.descriptionView.getResources().getString(R.string.na_only) : description;
        }
        if (mask != 0L) {
            // Both texts are written together, so a stale name never stays next to a new
            // description.
            BindingAdapters.setText(this.descriptionView, descriptionText);
            BindingAdapters.setText(this.drugNamesView, medNames);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // 2 falls inside the 0x3 mask, so the scheduled pass rebinds every text.
            this.mDirtyFlags = 2L;
        }
        this.scheduleRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No bound value is observed here, so field changes never force a rebind.
        return false;
    }
    
    public DrugInteractionItemBinding2(final BindingComponent bindingComponent, final View view, final AppCompatTextView textView1, final AppCompatTextView textView2, final AppCompatTextView textView3, final AppCompatTextView textView4, final View view2) {
        super(bindingComponent, view, textView1, textView2, textView3, textView4, view2);
    }

    /** Binds drug_interaction_detail_fragment: the base finds its views by id; the four row texts are not in it. */
    public DrugInteractionItemBinding2(final BindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, null, null, null, null, null);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
