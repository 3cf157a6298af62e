/*
 * A data binding for a pharmacy filter screen with radius, availability, retail and
 * plan-preference groups. The static tables number 26 view slots: an included toolbar at slot 2
 * and named views at slots 3 to 25. The constructor collects the views into an array, casts them
 * into the parent's constructor, links the toolbar binding and runs an initial binding pass.
 * dirtyFlags records pending work. No variables or observed fields are bound, so a binding pass
 * only clears the flags and forwards to the toolbar.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.cpp.R;

public final class PharmacyFilterBinding extends ThemeSettingsBinding {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;

    static {
        // Sized to match the 26 slots that mapBindings fills.
        INCLUDES = new IncludedLayouts(26);

        // The toolbar layout is included inside the view at slot 1, and its binding is placed at
        // slot 2.
        INCLUDES
                .setIncludes(1, new String[]{
                                "toolbar"},
                        new int[]{2},
                        new int[]{R.layout.toolbar});

        // These indices must match the casts in the private constructor. For example,
        // R.id.apply_filter maps to 3, and objArr[3] is cast to ThemeButton.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.apply_filter, 3);
        VIEW_IDS.put(R.id.radius_filter_head, 4);
        VIEW_IDS.put(R.id.radius_toggle_icon, 5);
        VIEW_IDS.put(R.id.radius_selection_group, 6);
        VIEW_IDS.put(R.id.radius_opt_one, 7);
        VIEW_IDS.put(R.id.radius_opt_two, 8);
        VIEW_IDS.put(R.id.radius_opt_three, 9);
        VIEW_IDS.put(R.id.radius_opt_four, 10);
        VIEW_IDS.put(R.id.radius_opt_five, 11);
        VIEW_IDS.put(R.id.radius_opt_six, 12);
        VIEW_IDS.put(R.id.availability_filter_head, 13);
        VIEW_IDS.put(R.id.availability_toggle_icon, 14);
        VIEW_IDS.put(R.id.availability_selection_group, 15);
        VIEW_IDS.put(R.id.availability_all, 16);
        VIEW_IDS.put(R.id.availability_open_24, 17);
        VIEW_IDS.put(R.id.retail_selection_group, 18);
        VIEW_IDS.put(R.id.sup_retail, 19);
        VIEW_IDS.put(R.id.sup_choice_90, 20);
        VIEW_IDS.put(R.id.plan_preferred_filter_head, 21);
        VIEW_IDS.put(R.id.plan_preferred_toggle_icon, 22);
        VIEW_IDS.put(R.id.plan_preferred_selection_group, 23);
        VIEW_IDS.put(R.id.plan_preferred, 24);
        VIEW_IDS.put(R.id.all_plan, 25);
    }

    public PharmacyFilterBinding(View view) {
        // mapBindings returns an array indexed by the slot numbers above.
        this(view, BaseViewHolder2.mapBindings(view, 26, INCLUDES, VIEW_IDS));
    }


    private PharmacyFilterBinding(View view, Object[] objArr) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, objArr[25] (all_plan) comes first and objArr[3] comes second.
        super(null, view, (ThemeRadioButton) objArr[25],
                (ThemeButton) objArr[3],
                (ThemeRadioButton) objArr[16],
                (RelativeLayout) objArr[13],
                (ThemeRadioButton) objArr[17],
                (RadioGroup) objArr[15],
                (ImageView) objArr[14],
                (ThemeRadioButton) objArr[24],
                (RelativeLayout) objArr[21],
                (RadioGroup) objArr[23],
                (ImageView) objArr[22],
                (RelativeLayout) objArr[4],
                (ThemeRadioButton) objArr[11],
                (ThemeRadioButton) objArr[10],
                (ThemeRadioButton) objArr[7],
                (ThemeRadioButton) objArr[12],
                (ThemeRadioButton) objArr[9],
                (ThemeRadioButton) objArr[8],
                (RadioGroup) objArr[6],
                (ImageView) objArr[5],
                (RadioGroup) objArr[18],
                (ThemeRadioButton) objArr[20],
                (ThemeRadioButton) objArr[19]);
        // -1 sets every bit, so the binding counts as dirty until executeBindings clears it.
        this.dirtyFlags = -1L;

        ((RelativeLayout) objArr[0]).setTag(null);

        ((RelativeLayout) objArr[1]).setTag(null);

        // Slot 2 holds the included toolbar's binding.
        toolbarBinding = (ToolbarBinding) objArr[2];

        if (toolbarBinding != null) {
            // Links the toolbar binding back to this binding as its container.
            toolbarBinding.containingBinding = this;
        }

        // The root tag is set before the first binding pass, which then runs at once.
        setRootTag(view);
        executeBindings();
    }

    @Override
    public final void executeBindings() {
        // Flag writes are synchronized on this binding, the same lock that hasPendingBindings and
        // invalidateAll use.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding's flags are nonzero or when the toolbar reports pending
            // work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        // No observed fields are bound here, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks this binding dirty, invalidates the toolbar, then schedules a rebind.
            this.dirtyFlags = 1;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }
}
