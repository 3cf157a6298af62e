/*
 * Binds the next-dose dashboard widget: a static slot table maps the layout's views into 31
 * binding slots, with a nested header binding in slot 6 and a shimmer binding in slot 7. Setters
 * such as applyTitle, applySubtitle and applyEnabled store a value, set one bit in dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes only the
 * views whose bits are set, building count texts from a value plus a dose string. Bit 128 means a
 * full rebind and is part of every mask, so invalidateAll refreshes everything. The nested
 * bindings are invalidated, checked and executed together with this one.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.CircularProgressView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class NextDoseDashboardBinding extends ScreenBinding {

    /**
     * Include table sized for 31 slots; each setIncludes call names the parent slot and the slot
     * that the included layout's binding occupies.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids of plain, untagged views to their slot indexes 8 through 30.
     */
    public static final SparseIntArray viewIdsByKey;
    /**
     * Bits of pending changes: 4 remaining count, 8 enabled, 16 taken count, 32 skipped count and
     * 128 full rebind; bits 1 and 2 come from nested field changes.
     */
    public long dirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(31);
        // Slot 1 holds the header include, whose binding lands in slot 6.
        NextDoseDashboardBinding.includedLayouts.setIncludes(
                1,
                new String[]{"dashboard_widget_header"},
                new int[]{6},
                new int[]{R.layout.dashboard_widget_header});
        // Slot 2 holds the shimmer include, whose binding lands in slot 7.
        NextDoseDashboardBinding.includedLayouts.setIncludes(
                2,
                new String[]{"skeleton_shimmer_layout"},
                new int[]{7},
                new int[]{R.layout.skeleton_shimmer_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsByKey = sparseIntArray;
        sparseIntArray.put(R.id.mccontainer, 8);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.view12, 9);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_your_next_dose, 10);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.view16, 11);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.cl_next_drug, 12);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_drug_name, 13);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_take, 14);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_drug_scheduled_for, 15);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_drug_scheduled_value, 16);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.barrierTvTake, 17);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_no_record, 18);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.cl_pie_chart_no_record, 19);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.summary_circular_no_record, 20);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_summary_title_no_record, 21);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.line3, 22);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.cl_summary_pie_chart, 23);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.summary_progress_circular, 24);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.ic_tick_mark, 25);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.tv_summary_title, 26);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.count_label_group, 27);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.line2, 28);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.go_to_medicine_chest, 29);
        NextDoseDashboardBinding.viewIdsByKey.put(R.id.next_dose_group, 30);
    }

    public NextDoseDashboardBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout clNextDrug,
                                    final ConstraintLayout clSummaryPieChart, final Group countLabelGroup, final ThemeTextView drugScheduledFor,
                                    final AppCompatImageView icTickMark, final DashboardHeaderBinding headerBinding, final Group nextDoseGroup,
                                    final ShimmerItemBinding shimmerBinding, final CircularProgressView summaryProgressCircular,
                                    final ThemeTextView tvSummaryTitleNoRecord, final IxriLixTextView tvDrugName,
                                    final IxriLixTextView tvTake, final IxriLixTextView tvDrugScheduledFor,
                                    final IxriLixTextView tvDrugScheduledValue, final IxriLixTextView tvNoRecord,
                                    final ThemeTextView tvSummaryTitle, final ThemeButton goToMedicineChest) {
        super(
                bindingComponent,
                view,
                clNextDrug,
                clSummaryPieChart,
                countLabelGroup,
                drugScheduledFor,
                icTickMark,
                headerBinding,
                nextDoseGroup,
                shimmerBinding,
                summaryProgressCircular,
                tvSummaryTitleNoRecord,
                tvDrugName,
                tvTake,
                tvDrugScheduledFor,
                tvDrugScheduledValue,
                tvNoRecord,
                tvSummaryTitle,
                goToMedicineChest);
    }

    public NextDoseDashboardBinding(final View view) {
        // Scans the view tree once into a 31-slot array; the private constructor then casts each
        // slot to its view type.
        this(view, BaseViewHolder2.mapBindings(view, 31, includedLayouts, viewIdsByKey));
    }

    private NextDoseDashboardBinding(final View view, final Object[] bindings) {
        // Keys 3, 4 and 5 are the tagged counts executeBindings writes (remaining, skipped, taken).
        this(null, view, (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[23], (Group) bindings[27],
                (ThemeTextView) bindings[29], (AppCompatImageView) bindings[25], (DashboardHeaderBinding) bindings[6],
                (Group) bindings[30], (ShimmerItemBinding) bindings[7], (CircularProgressView) bindings[24],
                (ThemeTextView) bindings[13], (IxriLixTextView) bindings[16], (IxriLixTextView) bindings[18],
                (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[4], (IxriLixTextView) bindings[5],
                (ThemeTextView) bindings[26], (ThemeButton) bindings[14]);
        // All bits are set here until invalidateAll below replaces them with 128.
        this.dirtyFlags = -1L;
        // Attaches headerBinder and controller as contained bindings before invalidateAll, which
        // calls into both of them.
        setContainedBinding(this.headerBinder);
        setContainedBinding(this.controller);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        // Tags on the tagged slots and the root are cleared after mapping, then the root is tagged
        // with this binding.
        view.setTag(null);
        setRootTag(view);
        // Schedules the first full rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String buttonText = this.buttonText;
        final Boolean enabled = this.enabled;
        final String title = this.titleText;
        final String subtitle = this.subtitleText;
        // Mask 132 is bit 4 or the full-rebind bit 128. Example: applyTitle("3") sets bit 4, 4 &
        // 132 is non-zero, and tertiaryText receives StringFormatter.concat("3", " ") followed by
        // the dose_s_remaining string.
        final String textString = (localDirtyFlags & 132L) != 0L ?
                new StringBuilder(StringFormatter.concat(buttonText, " ")).append(this.tertiaryText.getResources().getString(R.string.dose_s_remaining)).toString() :
                null;
        // Despite its name this is a dirty check: 136 is bit 8, set by applyEnabled, or 128.
        final boolean enabledSafe = (localDirtyFlags & 136L) != 0L;
        final boolean titleNotNull = (localDirtyFlags & 144L) != 0L;
        // Mask 144 is bit 16 or 128; the taken count text goes to quinaryText.
        final String textString1 = titleNotNull ?
                new StringBuilder(StringFormatter.concat(title, " ")).append(this.quinaryText.getResources().getString(R.string.dose_s_taken)).toString() :
                null;
        final boolean subtitleNotNull = (localDirtyFlags & 160L) != 0L;
        // Mask 160 is bit 32, set by applySubtitle, or 128; the skipped count text goes to
        // quaternaryText.
        final String textString2 = subtitleNotNull ?
                new StringBuilder(StringFormatter.concat(subtitle, " ")).append(this.quaternaryText.getResources().getString(R.string.dose_s_skipped)).toString() :
                null;
        // Header icon and title are bound only on a full rebind.
        if ((localDirtyFlags & 128L) != 0L) {
            this.headerBinder.setIcon(DrawableUtils.getDrawable(
                    this.getRoot().getContext(), R.drawable.ic_mc_dashboard));
            this.headerBinder.setTitle(this.getRoot().getResources().getString(R.string.h_child_medicine_chest));
        }

        if (enabledSafe) {
            this.headerBinder.setEnabled(enabled);
        }
        if ((localDirtyFlags & 132L) != 0L) {
            BindingAdapters.setText(this.tertiaryText, textString);
        }
        if (subtitleNotNull) {
            BindingAdapters.setText(this.quaternaryText, textString2);
        }
        if (titleNotNull) {
            BindingAdapters.setText(this.quinaryText, textString1);
        }

        // Nested bindings run only after this binding's own views are set.
        this.headerBinder.executePendingBindings();
        this.controller.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use; then each nested binding is
        // asked in turn.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinder.hasPendingBindings()) {
            return true;
        }
        if (this.controller.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 128 is part of every mask that executeBindings tests, so a
            // full pass needs no other bit.
            this.dirtyFlags = 128L;
        }
        this.headerBinder.invalidateAll();
        this.controller.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Field id 0 is the shimmer binding and goes to onFieldChangeController; field id 1 is the
        // header binding, where only property 0 sets bit 2. Any other combination returns false,
        // meaning no rebind is needed.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                final DashboardHeaderBinding headerBinding = (DashboardHeaderBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            final ShimmerItemBinding shimmerBinding = (ShimmerItemBinding) object;
            final boolean onFieldChangeController = onFieldChangeController(fieldId);
            return onFieldChangeController;
        }
        return false;
    }

    @Override
    public final void applyEnabled(final Boolean enabled) {
        // The value is stored before its bit is set, so a pass that sees bit 8 reads the new
        // value.
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        // Property id 36 notifies observers of this binding; requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void applyTitle(final String buttonText) {
        // Kept in buttonText, which executeBindings turns into the remaining-doses text under bit
        // 4.
        this.buttonText = buttonText;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(102);
        requestRebind();
    }

    @Override
    public final void applySubtitle(final String subtitle) {
        // Drives the skipped-doses text under bit 32; observers are notified with property id 132.
        this.subtitleText = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(132);
        requestRebind();
    }

    /**
     * Only property 0 of the shimmer binding counts; it sets bit 1 and returns true.
     */
    public final boolean onFieldChangeController(final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }
}
