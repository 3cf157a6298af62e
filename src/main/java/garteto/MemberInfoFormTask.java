/*
 * Coroutine body tied to a MemberInfoFragment, with two behaviours chosen by kind. Kind 0 checks
 * the claim form fields one after another, puts an error on the first failing field or shows a
 * toast, and returns Boolean true only when every check passes. Any other kind calls submitForm
 * and returns Unit. invoke builds a fresh copy through create and runs it at once. create keeps
 * kind 0 or turns any other kind into 1, which behaves the same way.
 */
package garteto;

import kotlin.jvm.functions.Function2;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.ixrilix.cpp.R;
import kotlinx.coroutines.CoroutineScope;

public final class MemberInfoFormTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MemberInfoFragment fragment;
    /**
     * 0 selects validation; every other value selects submission.
     */
    public final int kind;

    public MemberInfoFormTask(MemberInfoFragment memberinfofragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        fragment = memberinfofragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
        case 0:
            // Kind 0 returns whatever invokeSuspend produced, which is the Boolean from
            // validation.
            return ((MemberInfoFormTask)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);

        default:
            ((MemberInfoFormTask)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
            // Other kinds discard invokeSuspend's result and always return Unit.
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
        case 0:
            return new MemberInfoFormTask(fragment, continuation, 0);

        default:
            // Any nonzero kind becomes 1, and both run the submission branch.
            return new MemberInfoFormTask(fragment, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean flag2;
        CoroutineSingletons coroutinesingletons;
        // flag2 stays false unless the final reason check passes, so any earlier failure returns
        // false.
        flag2 = false;
        coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
        case 0:
            break;

        default:
            // This path runs submitForm with no checks of its own; validation lives only in kind
            // 0.
            ResultUtils.throwOnFailure(obj);
            fragment.submitForm();
            return Unit.INSTANCE;
        }
        // Validation path: the resumed value goes through throwOnFailure first, and then every
        // field is read from the fragment's binding.
        ResultUtils.throwOnFailure(obj);
        obj = fragment;
        // Validates the form fields in order and reports the first problem found
        if (((MemberInfoFragment) (obj)).getBinding().memberIdInput.getText() != null)
        {
            // The outer check has already ruled out null, so this only rejects blank text, with
            // the same "please enter" message that a null ID gets.
            if (((MemberInfoFragment) (obj)).getBinding().memberIdInput.getText() == null || !StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().memberIdInput.getText())) {
                // Length is counted on the text appended to a StringBuilder. IDs of 8 to 15
                // characters pass, so both 7 and 16 fail.
                int i = (new StringBuilder()).append(((MemberInfoFragment) (obj)).getBinding().memberIdInput.getText()).length();
                // A failing ID stops here. Otherwise the group number is checked next and is
                // optional: null or blank passes, while any other value needs 5 to 15 characters,
                // so 4 fails and 5 passes.
                if (i < 8 || i >= 16) {
                    ((MemberInfoFragment) (obj)).getBinding().memberIdInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_valid_primary_member_or_card_holder_member));
                } else
                if (((MemberInfoFragment) (obj)).getBinding().groupNumberInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().groupNumberInput.getText()) || (new StringBuilder()).append(((MemberInfoFragment) (obj)).getBinding().groupNumberInput.getText()).length() >= 5 && (new StringBuilder()).append(((MemberInfoFragment) (obj)).getBinding().groupNumberInput.getText()).length() < 16)
                {
                    // Inside the group branch the checks run in this order: subscriber first and
                    // last name, relationship (a null tag means nothing is chosen), patient first
                    // and last name, subscriber and patient date of birth, phone, signature, then
                    // date. Blank counts as missing. Phone alone is optional: empty passes, but
                    // otherwise it must be exactly 14 characters. Only the first failing field
                    // gets setError.
                    if (((MemberInfoFragment) (obj)).getBinding().subscriberFirstNameInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().subscriberFirstNameInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().subscriberFirstNameInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_primary_subscriber_name));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().subscriberLastNameInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().subscriberLastNameInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().subscriberLastNameInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_primary_subscriber_name));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().relationshipInput.getTag() == null) {
                        ((MemberInfoFragment) (obj)).getBinding().relationshipInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_select_relationship_to_primary_member));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().patientFirstNameInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().patientFirstNameInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().patientFirstNameInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_patient_first_name));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().patientLastNameInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().patientLastNameInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().patientLastNameInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_patient_last_name));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().subscriberDobInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().subscriberDobInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().subscriberDobInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_primary_subscriber_dob));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().patientDobInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().patientDobInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().patientDobInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_patient_dob));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().phoneInput.getText() != null && !StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().phoneInput.getText()) && (new StringBuilder()).append(((MemberInfoFragment) (obj)).getBinding().phoneInput.getText()).length() != 14) {
                        ((MemberInfoFragment) (obj)).getBinding().phoneInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_valid_telephone_number));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().signatureInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().signatureInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().signatureInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_member_signature));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().dateInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().dateInput.getText())) {
                        ((MemberInfoFragment) (obj)).getBinding().dateInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_date));
                    } else
                    if (((MemberInfoFragment) (obj)).getBinding().primaryAddress.zipCodeInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().primaryAddress.zipCodeInput.getText()) || ((MemberInfoFragment) (obj)).getBinding().primaryAddress.zipCodeInput.getText().length() == 5) {
                        // Both zip codes are optional: null or blank passes, and otherwise exactly
                        // 5 characters are needed. The primary zip is checked first, and the
                        // secondary one's error text is a literal rather than a string resource.
                        if (((MemberInfoFragment) (obj)).getBinding().secondaryAddress.zipCodeInput.getText() == null || StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().secondaryAddress.zipCodeInput.getText()) || ((MemberInfoFragment) (obj)).getBinding().secondaryAddress.zipCodeInput.getText().length() == 5)
                        {
                            boolean flag1;
                            // Reason index 5 needs a description. Text that is non-null but blank
                            // shows a toast and marks the box with the error background, selection
                            // and focus instead of setError.
                            if (((MemberInfoFragment) (obj)).selectedReasonIndex == 5 && ((MemberInfoFragment) (obj)).getBinding().descriptionInput.getText() != null && StringUtilsKt.isBlank(((MemberInfoFragment) (obj)).getBinding().descriptionInput.getText()))
                            {
                                CommonUtils.showToast(0, ((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_valid_emergency_description));
                                ((MemberInfoFragment) (obj)).getBinding().descriptionInput.setBackground(((MemberInfoFragment) (obj)).hostContext().getDrawable(R.drawable.text_input_edittext_error_bg));
                                ((MemberInfoFragment) (obj)).getBinding().descriptionInput.setSelected(true);
                                ((MemberInfoFragment) (obj)).getBinding().descriptionInput.requestFocus();
                            } else
                            {
                                // flag1 records whether the description length limit passed; it
                                // starts true, and only reason index 5 can clear it.
                                flag1 = true;
                                if (((MemberInfoFragment) (obj)).selectedReasonIndex == 5)
                                {
                                    CharSequence charsequence = ((MemberInfoFragment) (obj)).getBinding().descriptionInput.getText();
                                    flag1 = true;
                                    // More than 240 characters fails, so 241 fails and 240 passes;
                                    // the box then gets the same error styling.
                                    if (charsequence.length() > 240)
                                    {
                                        flag1 = false;
                                        CommonUtils.showToast(0, "Entered text does not exceed 240 characters");
                                        ((MemberInfoFragment) (obj)).getBinding().descriptionInput.setBackground(((MemberInfoFragment) (obj)).hostContext().getDrawable(R.drawable.text_input_edittext_error_bg));
                                        ((MemberInfoFragment) (obj)).getBinding().descriptionInput.setSelected(true);
                                        ((MemberInfoFragment) (obj)).getBinding().descriptionInput.requestFocus();
                                    }
                                }
                                if (flag1)
                                {
                                    // A value of -1 means no reason button is checked. This is the
                                    // last check before success.
                                    if (((MemberInfoFragment) (obj)).getBinding().reasonGroup.getCheckedRadioButtonId() == -1) {
                                        CommonUtils.showToast(0, "Please choose any one reason for filing these claims");
                                    } else
                                    {
                                        flag2 = true;
                                    }
                                }
                            }
                        } else
                        {
                            ((MemberInfoFragment) (obj)).getBinding().secondaryAddress.zipCodeInput.setError("Please enter valid zip code");
                        }
                    } else
                    {
                        ((MemberInfoFragment) (obj)).getBinding().primaryAddress.zipCodeInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_valid_zip_code));
                    }
                } else
                {
                    ((MemberInfoFragment) (obj)).getBinding().groupNumberInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_valid_group_number));
                }
            } else
            {
                ((MemberInfoFragment) (obj)).getBinding().memberIdInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_primary_member_or_cardholder_id_member));
            }
        } else
        {
            ((MemberInfoFragment) (obj)).getBinding().memberIdInput.setError(((MemberInfoFragment) (obj)).getStringRes(R.string.please_enter_primary_member_or_cardholder_id_member));
        }
        // true only when every check above passed.
        return Boolean.valueOf(flag2);
    }
}
