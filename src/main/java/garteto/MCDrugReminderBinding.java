/*
 * Data binding for a drug reminder screen. It fills three text views from an MCDrugInfoData and a
 * display string, and drives two included bindings: a toolbar and a drug-info panel. setText
 * raises a bit in mDirtyFlags and schedules a rebind. executeBindings takes and clears the bits,
 * rebuilds only the texts whose bits are set, then runs the pending bindings of both includes. A
 * change reported by the drug-info include also marks this binding dirty. hasPendingBindings
 * checks both includes as well as its own flags.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

public final class MCDrugReminderBinding extends DrugInfoBinding3 {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    /**
     * Starting at -1 sets every bit, so the first executeBindings call refreshes all three texts.
     */
    public long mDirtyFlags = -1;
    public final ToolbarBinding toolbarBinding;

    static {
        // Nineteen view slots in total. The toolbar include is registered under view 1 and fills
        // slot 6, and the drug-info include is registered under view 2 and fills slot 7.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        includes.setIncludes(2, new String[]{"include_mc_manage_drug_info"}, new int[]{7}, new int[]{R.layout.include_mc_manage_drug_info});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The ids listed here fill slots 8 through 18; the remaining low slots are filled without
        // an id entry.
        sparseIntArray.put(R.id.nsvScrollView, 8);
        sparseIntArray.put(R.id.mcfi_drug_information, 9);
        sparseIntArray.put(R.id.mcfi_drug_inferaction, 10);
        sparseIntArray.put(R.id.cv_frequency, 11);
        sparseIntArray.put(R.id.cv_reminder, 12);
        sparseIntArray.put(R.id.tv_pill_reminder_label, 13);
        sparseIntArray.put(R.id.tv_refill_reminder_label, 14);
        sparseIntArray.put(R.id.time_option_menu, 15);
        sparseIntArray.put(R.id.mcof_edit_time, 16);
        sparseIntArray.put(R.id.mcfi_make_drug_active_inactive, 17);
        sparseIntArray.put(R.id.bn_mc_delete_drug, 18);
    }

    public MCDrugReminderBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 19, includes, viewIdMap));
    }

    private MCDrugReminderBinding(View view, Object[] objArr) {
        super(null, view, (ThemeButton) objArr[18], (MCActiveDrugInfo) objArr[11], (CardView) objArr[12], (ManageDrugInfoBinding) objArr[7], (MCFieldItem) objArr[10], (MCFieldItem) objArr[9], (MCFieldItem) objArr[17], (MCOptionField) objArr[16], (NestedScrollView) objArr[8], (IxriLixTextView) objArr[5], (IxriLixTextView) objArr[13], (IxriLixTextView) objArr[3], (IxriLixTextView) objArr[14], (IxriLixTextView) objArr[4]);
        // Each include records this binding as its container before the first rebind is requested
        // at the end of the constructor.
        ViewDataBinding included = this.container;
        if (included != null) {
            included.containingBinding = this;
        }
        ((RelativeLayout) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) objArr[6];
        if (this.toolbarBinding != null) {
            this.toolbarBinding.containingBinding = this;
        }
        ((ConstraintLayout) objArr[2]).setTag(null);
        this.labelText.setTag(null);
        this.subtitleText.setTag(null);
        this.warningText.setTag(null);
        setRootTag(view);
        // mDirtyFlags is still -1 at this point, so the first pass binds everything.
        requestRebind();
    }

    /**
     * Only property id 0 of the drug-info include counts: it sets bit 1 and returns true to report
     * the change as handled, while any other id returns false.
     */
    private boolean onChangeInnerBinding(ManageDrugInfoBinding manageDrugInfoBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        String pillsLeft = null;
        Double d = null;
        double d2;
        double d3;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MCDrugInfoData mCDrugInfoData = this.drugInfo;
        String str2 = this.displayText;
        // Mask 18 covers bits 2 and 16, and 16 is the bit invalidateAll sets. When either bit is
        // set, both drug texts are rebuilt.
        long j2 = j & 18;
        if (j2 != 0) {
            if (mCDrugInfoData != null) {
                d = mCDrugInfoData.getRefillLeft();
                d3 = mCDrugInfoData.getRefillReminderCount();
            } else {
                d3 = 0.0d;
            }
            if (d != null) {
                d2 = d.doubleValue();
            } else {
                d2 = 0.0d;
            }
            String countText = "When I have " + d3;
            // Singular wording applies only when exactly 1.0 remains: 1.0 gives "1.0 Pill Left",
            // while 2.5 gives "2.5 Pills Left".
            boolean z = d2 != 1.0d;
            str = countText + " left";
            if (j2 != 0) {
                j = z ? j | 64 : j | 32;
            }
            String suffix = z ? " Pills Left" : " Pill Left";
            pillsLeft = d2 + suffix;
        } else {
            str = null;
        }
        // Mask 24 covers bit 8 from setText and bit 16 from invalidateAll, and decides whether the
        // subtitle is rebound.
        long j3 = j & 24;
        if ((j & 18) != 0) {
            // labelText gets the pills-left text and warningText the reminder threshold sentence.
            BindingAdapters.bindText(this.labelText, pillsLeft);
            BindingAdapters.bindText(this.warningText, str);
        }
        if (j3 != 0) {
            BindingAdapters.bindText(this.subtitleText, str2);
        }
        // The includes run on every pass, even when none of this binding's own bits were set.
        this.toolbarBinding.executePendingBindings();
        this.container.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here even when the own flags are clear.
        return this.toolbarBinding.hasPendingBindings() || this.container.hasPendingBindings();
    }

    // The binding's invalidateAll: its includes' rebind requests come back through requestRebind,
    // which therefore only schedules.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies in both masks 18 and 24, so every text refreshes on the next pass.
            this.mDirtyFlags = 16;
        }
        this.toolbarBinding.requestRebind();
        this.container.requestRebind();
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Field id 0 is the drug-info include; changes on any other field id are not tracked.
        if (i != 0) {
            return false;
        }
        return onChangeInnerBinding((ManageDrugInfoBinding) obj, i2);
    }

    @Override
    public final void setText(String str) {
        // The stored string reaches subtitleText through bit 8.
        this.displayText = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(88);
        scheduleRebind();
    }
}
