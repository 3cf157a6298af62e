/*
 * Data binding for a member information form that embeds the address layout twice. Static tables
 * register the two includes at indexes 2 and 3 inside the view at index 1, and map 35 view ids to
 * indexes 4 through 38. Dirty state is a bit mask guarded by the binding's own lock: field 0 sets
 * bit 1, field 1 sets bit 2, and a full invalidation sets 4. The form binds no values of its own,
 * so executeBindings clears the mask and runs both address bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeButton;

public final class MemberInfoFormBinding extends MemberInfoFormBindingBase {
    public static final TaggedHolder sIncludes;
    /**
     * Each id maps to a fixed index between 4 and 38; no two entries share an index.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        TaggedHolder includes = new TaggedHolder(39);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"include_address", "include_address"}, new int[]{2, 3}, new int[]{com.ixrilix.cpp.R.layout.include_address, com.ixrilix.cpp.R.layout.include_address});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_member_title_label, 4);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_primary_member_label, 5);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_member_id, 6);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_group_number, 7);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_plan_name, 8);
        viewsWithIds.put(com.ixrilix.cpp.R.id.subscriber_container, 9);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_subscriber_fname, 10);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_subscriber_lname, 11);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_subscriber_dob, 12);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_patient_details_label, 13);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_patient_first_name, 14);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_patient_last_name, 15);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_patient_dob, 16);
        viewsWithIds.put(com.ixrilix.cpp.R.id.sp_relationship_to_subscriber, 17);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_address_label, 18);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_alter_address_label, 19);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_alter_address_note, 20);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_i_understand, 21);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_label_member_signature, 22);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_member_signature, 23);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_telephone_number, 24);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_signature_date, 25);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_note, 26);
        viewsWithIds.put(com.ixrilix.cpp.R.id.tv_reason, 27);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rg_reason, 28);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rb_coordination_of_benefits_radio_label, 29);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rb_discount_card_label, 30);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rb_health_plan_label, 31);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rb_not_participating_label, 32);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rb_unable_process_label, 33);
        viewsWithIds.put(com.ixrilix.cpp.R.id.rb_emergency_label, 34);
        viewsWithIds.put(com.ixrilix.cpp.R.id.et_describe_emergency, 35);
        viewsWithIds.put(com.ixrilix.cpp.R.id.bnContinue, 36);
        viewsWithIds.put(com.ixrilix.cpp.R.id.glStart, 37);
        viewsWithIds.put(com.ixrilix.cpp.R.id.glEnd, 38);
    }

    public MemberInfoFormBinding(BindingComponent bindingComponent, View view, ThemeButton themeButton, IxriLixEditText ixriLixEditText, IxriLixTextInputEditText ixriLixTextInputEditText, IxriLixTextInputEditText ixriLixTextInputEditText2, IxriLixTextInputEditText ixriLixTextInputEditText3, IxriLixTextInputEditText ixriLixTextInputEditText4, IxriLixTextInputEditText ixriLixTextInputEditText5, IxriLixTextInputEditText ixriLixTextInputEditText6, IxriLixTextInputEditText ixriLixTextInputEditText7, IxriLixTextInputEditText ixriLixTextInputEditText8, IxriLixTextInputEditText ixriLixTextInputEditText9, IxriLixTextInputEditText ixriLixTextInputEditText10, IxriLixTextInputEditText ixriLixTextInputEditText11, IxriLixTextInputEditText ixriLixTextInputEditText12, IncludeAddressFieldsBinding includeAddressFieldsBinding, IncludeAddressFieldsBinding includeAddressFieldsBinding2, NestedScrollView nestedScrollView, RadioGroup radioGroup, IxriLixTextInputEditText ixriLixTextInputEditText13) {
        super(bindingComponent, view, themeButton, ixriLixEditText, ixriLixTextInputEditText, ixriLixTextInputEditText2, ixriLixTextInputEditText3, ixriLixTextInputEditText4, ixriLixTextInputEditText5, ixriLixTextInputEditText6, ixriLixTextInputEditText7, ixriLixTextInputEditText8, ixriLixTextInputEditText9, ixriLixTextInputEditText10, ixriLixTextInputEditText11, ixriLixTextInputEditText12, includeAddressFieldsBinding, includeAddressFieldsBinding2, nestedScrollView, radioGroup, ixriLixTextInputEditText13);
        // Both address includes schedule their rebinds through this form, which then binds once.
        setContainedBinding(this.firstAddressBinding);
        setContainedBinding(this.secondAddressBinding);
        // Tags the root view with this binding.
        setRootTag(view);
        // Starts fully dirty so that the first pass binds everything.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The mask is cleared under the lock before the children run, so a change flagged
            // during their runs survives until the next pass.
            this.mDirtyFlags = 0;
        }
        // The second include is bound before the first.
        this.secondAddressBinding.executeBindingsInternal();
        this.firstAddressBinding.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The form's own flags are checked under the lock, and the children are queried
            // outside it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes the form report pending, even when its own mask is 0.
        if (this.secondAddressBinding.hasPendingBindings() || this.firstAddressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 1 and 2 are replaced by the full-invalidation bit
            // 4.
            this.mDirtyFlags = 4;
        }
        // Both children are invalidated as well, and then a single rebind is requested for the
        // form.
        this.secondAddressBinding.invalidateAll();
        this.firstAddressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Field 0 goes to onChangeIncludeAddress, field 1 is handled inline, and any other field
        // reports no change.
        if (i == 0) {
            IncludeAddressFieldsBinding includeAddressFieldsBinding = (IncludeAddressFieldsBinding) obj;
            return onChangeIncludeAddress(i2);
        }
        if (i != 1) {
            return false;
        }
        IncludeAddressFieldsBinding includeAddressFieldsBinding = (IncludeAddressFieldsBinding) obj;
        // Only property 0 counts; other property ids return false and leave the mask untouched.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 2; for example, a mask of 1 becomes 3.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Marks field 0 dirty: property 0 sets bit 1 and returns true, and any other property returns
     * false.
     */
    public final boolean onChangeIncludeAddress(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
