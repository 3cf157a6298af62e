/*
 * Looks up the member-info form page's views once, in the constructor, and keeps them in final
 * fields. A second group of fields is copied from the first, so names such as memberIdInput and
 * etInsuredMemberNo hold the same view object. The two included address blocks each get their own
 * IncludeAddressBinding. With nothing bound, the only state is dirtyFlags: invalidateAll sets it
 * to 1 and asks for a rebind, executeBindings sets it back to 0, and hasPendingBindings reports
 * which of the two ran last.
 */
package garteto;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_self_form_member_info. Each view is found by its id; the layout binds
 * no variables.
 */
public class CoordinationOfBenefitsBinding extends ViewDataBinding {
    /**
     * A separate view from spinnerRelation, under its own id. relationshipInput is copied from
     * spinnerRelation, so it does not refer to this one.
     */
    public final IxriLixTextInputEditText spRelationshipToSubscriber;
    public final TextView firstInput;
    public final TextView firstSubscriberInput;
    public final TextView secondInput;
    public final TextView secondSubscriberInput;
    public final View stateView;
    /**
     * Not looked up by id: it is assigned from etSignatureDate, so both fields hold one view.
     */
    public final IxriLixTextInputEditText dateInput;
    public final View messageView;
    public final View inputField;
    public final IxriLixTextInputEditText spinnerRelation;
    public final IxriLixTextInputEditText etInsuredMemberNo;
    public final IxriLixTextInputEditText etGroupNumber;
    public final IxriLixTextInputEditText etHealthPlan;
    public final IxriLixTextInputEditText etSubscriberFirstName;
    public final IxriLixTextInputEditText etSubscriberLastName;
    public final IxriLixTextInputEditText etSubscriberDob;
    public final IxriLixTextInputEditText etMemberFirstName;
    public final IxriLixTextInputEditText etMemberLastName;
    public final IxriLixTextInputEditText etMemberDob;
    public final IxriLixTextInputEditText etMemberSignature;
    public final IxriLixTextInputEditText etMemberPhone;
    public final IxriLixTextInputEditText etSignatureDate;
    public final EditText etDescribeEmergency;
    public final RadioGroup rbGroup;
    public final View stateField;
    public final View stateDropdown;
    public final TextView stateInput;
    public final NestedScrollView scrollView;
    /**
     * Built as its own binding over the included block's root, so the block's views are reached
     * through this object, not through fields of this class.
     */
    public final IncludeAddressBinding apiav;
    public final TextView tvSelectAlternateAddressLabel;
    public final LinearLayout llaa;
    public final IncludeAddressBinding apsc;
    /** The member page's continue button (SuspendTaskLambda 13). */
    public final android.widget.Button btnContinue;
    // The page's fields as the page's check (MemberInfoFormTask) names them.
    public final IxriLixTextInputEditText memberIdInput;
    /**
     * Like memberIdInput, each alias from here to secondaryAddress is the same object as its
     * looked-up field, so a change made through either name shows in the other.
     */
    public final IxriLixTextInputEditText groupNumberInput;
    public final IxriLixTextInputEditText subscriberFirstNameInput;
    public final IxriLixTextInputEditText subscriberLastNameInput;
    public final IxriLixTextInputEditText relationshipInput;
    public final IxriLixTextInputEditText patientFirstNameInput;
    public final IxriLixTextInputEditText patientLastNameInput;
    public final IxriLixTextInputEditText subscriberDobInput;
    public final IxriLixTextInputEditText patientDobInput;
    public final IxriLixTextInputEditText phoneInput;
    public final IxriLixTextInputEditText signatureInput;
    public final EditText descriptionInput;
    public final RadioGroup reasonGroup;
    public final IncludeAddressBinding primaryAddress;
    public final IncludeAddressBinding secondaryAddress;
    /**
     * Holds 1 while a rebind is pending and 0 once executeBindings has run; it is read and written
     * only inside synchronized (this).
     */
    public long dirtyFlags;

    public CoordinationOfBenefitsBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // The lookups use R.id values only. A missing id leaves its field null, since findViewById
        // returns null when no view matches.
        this.spRelationshipToSubscriber = root.findViewById(R.id.sp_relationship_to_subscriber);
        this.firstInput = root.findViewById(R.id.first_input);
        this.firstSubscriberInput = root.findViewById(R.id.first_subscriber_input);
        this.secondInput = root.findViewById(R.id.second_input);
        this.secondSubscriberInput = root.findViewById(R.id.second_subscriber_input);
        this.stateView = root.findViewById(R.id.state_view);
        this.messageView = root.findViewById(R.id.message_view);
        this.inputField = root.findViewById(R.id.input_field);
        this.spinnerRelation = root.findViewById(R.id.spinner_relation);
        this.etInsuredMemberNo = root.findViewById(R.id.et_insured_member_no);
        this.etGroupNumber = root.findViewById(R.id.et_group_number);
        this.etHealthPlan = root.findViewById(R.id.et_health_plan);
        this.etSubscriberFirstName = root.findViewById(R.id.et_subscriber_first_name);
        this.etSubscriberLastName = root.findViewById(R.id.et_subscriber_last_name);
        this.etSubscriberDob = root.findViewById(R.id.et_subscriber_dob);
        this.etMemberFirstName = root.findViewById(R.id.et_member_first_name);
        this.etMemberLastName = root.findViewById(R.id.et_member_last_name);
        this.etMemberDob = root.findViewById(R.id.et_member_dob);
        this.etMemberSignature = root.findViewById(R.id.et_member_signature);
        this.etMemberPhone = root.findViewById(R.id.et_member_phone);
        this.etSignatureDate = root.findViewById(R.id.et_signature_date);
        this.etDescribeEmergency = root.findViewById(R.id.et_describe_emergency);
        this.rbGroup = root.findViewById(R.id.rb_group);
        this.stateField = root.findViewById(R.id.state_field);
        this.stateDropdown = root.findViewById(R.id.state_dropdown);
        this.stateInput = root.findViewById(R.id.state_input);
        this.scrollView = root.findViewById(R.id.scroll_view);
        // The two included address blocks: the primary address and the alternate one inside llaa.
        this.apiav = new IncludeAddressBinding(bindingComponent, root.findViewById(R.id.apiav));
        this.tvSelectAlternateAddressLabel = root.findViewById(R.id.tv_select_alternate_address_label);
        this.llaa = root.findViewById(R.id.llaa);
        // Wrapped like apiav. secondaryAddress later takes this same object, and both fields are
        // final, so the two names never diverge.
        this.apsc = new IncludeAddressBinding(bindingComponent, root.findViewById(R.id.apsc));
        this.btnContinue = root.findViewById(R.id.btn_continue);
        // The check's date is the signature date.
        this.dateInput = this.etSignatureDate;
        // These copies read fields assigned above, so they have to come after the lookups; Java
        // rejects reading a final field before it is assigned.
        this.memberIdInput = this.etInsuredMemberNo;
        this.groupNumberInput = this.etGroupNumber;
        this.subscriberFirstNameInput = this.etSubscriberFirstName;
        this.subscriberLastNameInput = this.etSubscriberLastName;
        this.relationshipInput = this.spinnerRelation;
        this.patientFirstNameInput = this.etMemberFirstName;
        this.patientLastNameInput = this.etMemberLastName;
        this.subscriberDobInput = this.etSubscriberDob;
        this.patientDobInput = this.etMemberDob;
        this.phoneInput = this.etMemberPhone;
        this.signatureInput = this.etMemberSignature;
        this.descriptionInput = this.etDescribeEmergency;
        this.reasonGroup = this.rbGroup;
        this.primaryAddress = this.apiav;
        this.secondaryAddress = this.apsc;
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        // invalidateAll comes last, after the view fields are set, leaving dirtyFlags at 1 and a
        // rebind requested as soon as the binding exists.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    /**
     * The flag is set under the lock, but requestRebind is called after leaving it, so the monitor
     * is not held during that call.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reading under the same lock as the writers keeps the long from being seen half-written. It
     * also orders the read after any finished invalidateAll or executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Only the flag changes and no view is touched, so a second call in a row has no further
     * effect.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
