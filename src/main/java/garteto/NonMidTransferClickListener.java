/*
 * Handles clicks for three views of NonMIDTransferPrescriptionActivity, with the view chosen by
 * the id given at construction. Id 0 checks the form in order: phone number, acknowledgement
 * checkbox, then the two pharmacies' NPI values. It shows one toast and stops at the first
 * failure. Once all pass, it copies the selected and new pharmacy details plus the entered phone
 * into a TransferRequestPayload, launches the submission in the view model's scope and records an
 * analytics event. Other ids show a copay tooltip.
 */
package garteto;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.MemberInfoTransfer;
import com.ixrilix.modules.dpc.api.Pharmacy;
import com.ixrilix.modules.dpc.api.PharmacyInfoTransfer;
import com.ixrilix.modules.dpc.api.PrescriptionInfo;
import com.ixrilix.modules.dpc.api.TransferRequestPayload;
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity;

import java.util.Objects;

public final class NonMidTransferClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick; values other than 0 and 1 take the default tooltip branch.
     */
    public final int id;

    /**
     * Source of the form bindings, both pharmacy records, string resources and the view model.
     */
    public final NonMIDTransferPrescriptionActivity activity;

    public NonMidTransferClickListener(NonMIDTransferPrescriptionActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        NonMIDTransferPrescriptionActivity activity = this.activity;
        // 0 submits the transfer, 1 and 2 show the copay tooltip below or above its view.
        switch (id) {
            case 0:
                {
                    // Empty phone text skips every other check and shows the invalid phone toast
                    // below.
                    if (!TextUtils.isEmpty(String.valueOf(((TransferLayoutBinding) activity.getRootBinding()).content
                            .patientPhoneInput.getText()))) {
                        CharSequence text = ((TransferLayoutBinding) activity.getRootBinding()).content.patientPhoneInput
                                .getText();
                        // The length counts the text as typed, separators included, and must be at
                        // least 14; a shorter number also ends at the invalid phone toast.
                        if (text.length() >= 14) {
                            // The acknowledgement check comes after the phone check, so an
                            // unchecked box is only reported for a long enough number.
                            if (!((TransferLayoutBinding) activity.getRootBinding()).content.acknowledgeCheckBox
                                    .isChecked()) {
                                CommonUtils.showToast(0, activity.getString(R.string.please_acknowledge_before_submission));
                                return;
                            }
                            PharmacyDetails current = activity.selectedPharmacy;
                            String currentNpi;
                            Long currentNpiValue;
                            // NPIs are compared as parsed numbers, so "0123" and "123" count as
                            // the same pharmacy.
                            if (current != null && (currentNpi = current.npi) != null) {
                                currentNpiValue = Long.parseLong(currentNpi);
                            } else {
                                currentNpiValue = null;
                            }
                            PharmacyDetails target = activity.newPharmacy;
                            String targetNpi;
                            Long targetNpiValue;
                            if (target != null && (targetNpi = target.npi) != null) {
                                targetNpiValue = Long.parseLong(targetNpi);
                            } else {
                                targetNpiValue = null;
                            }
                            // A missing pharmacy or NPI on either side also blocks submission with
                            // this toast.
                            if (currentNpiValue == null || targetNpiValue == null
                                    || Objects.equals(currentNpiValue, targetNpiValue)) {
                                CommonUtils.showToast(0,
                                        activity.getString(R.string.sorry_current_new_pharmacy_cannot_be_same));
                                return;
                            }
                            // Past the checks, both pharmacy records and their NPIs are non-null,
                            // which the direct field reads below rely on.
                            TransferRequestPayload payload = new TransferRequestPayload();

                            // The current pharmacy part takes its pharmacy, member and
                            // prescription fields from selectedPharmacy.
                            Pharmacy currentPharmacy = new Pharmacy();
                            PharmacyInfoTransfer currentPharmacyInfo = new PharmacyInfoTransfer();
                            currentPharmacyInfo.setAddress(activity.selectedPharmacy.address);
                            currentPharmacyInfo.setFaxNumber(activity.selectedPharmacy.faxNumber);
                            currentPharmacyInfo.setName(activity.selectedPharmacy.pharmacyName);
                            currentPharmacyInfo.setNpi(Long.parseLong(activity.selectedPharmacy.npi));
                            currentPharmacyInfo.setPhoneNumber(activity.selectedPharmacy.phoneNumber);
                            currentPharmacy.setPharmacyInfo(currentPharmacyInfo);
                            MemberInfoTransfer currentMemberInfo = new MemberInfoTransfer();
                            PharmacyDetails currentDetails = activity.selectedPharmacy;
                            currentMemberInfo.setDob(currentDetails != null ? currentDetails.birthDate : null);
                            currentMemberInfo.setMemberNumber(activity.selectedPharmacy.memberId);
                            currentMemberInfo.setName(activity.selectedPharmacy.patientName);
                            // The member phone is the typed input with separators removed by
                            // PhoneNumberUtils.stripSeparators, not a value from the pharmacy
                            // record.
                            currentMemberInfo.setPhoneNumber(PhoneNumberUtils.stripSeparators(String.valueOf(
                                    ((TransferLayoutBinding) activity.getRootBinding()).content.patientPhoneInput
                                            .getText())));
                            currentPharmacy.setMemberInfo(currentMemberInfo);
                            PrescriptionInfo currentPrescription = new PrescriptionInfo();
                            currentPrescription.setName(activity.selectedPharmacy.drugName);
                            currentPrescription.setDayssupply(activity.selectedPharmacy.daysSupply);
                            currentPrescription.setQuantity(activity.selectedPharmacy.quantity);
                            currentPharmacy.setPrescriptionInfo(currentPrescription);
                            payload.setCurrentPharmacy(currentPharmacy);

                            // The new pharmacy part repeats the same fields from newPharmacy.
                            Pharmacy newPharmacy = new Pharmacy();
                            PharmacyInfoTransfer newPharmacyInfo = new PharmacyInfoTransfer();
                            newPharmacyInfo.setAddress(activity.newPharmacy.address);
                            newPharmacyInfo.setFaxNumber(activity.newPharmacy.faxNumber);
                            newPharmacyInfo.setName(activity.newPharmacy.pharmacyName);
                            newPharmacyInfo.setNpi(Long.parseLong(activity.newPharmacy.npi));
                            newPharmacyInfo.setPhoneNumber(activity.newPharmacy.phoneNumber);
                            newPharmacy.setPharmacyInfo(newPharmacyInfo);
                            MemberInfoTransfer newMemberInfo = new MemberInfoTransfer();
                            newMemberInfo.setDob(activity.newPharmacy.birthDate);
                            newMemberInfo.setMemberNumber(activity.newPharmacy.memberId);
                            newMemberInfo.setName(activity.newPharmacy.patientName);
                            // Both parts carry the same stripped phone number.
                            newMemberInfo.setPhoneNumber(PhoneNumberUtils.stripSeparators(String.valueOf(
                                    ((TransferLayoutBinding) activity.getRootBinding()).content.patientPhoneInput
                                            .getText())));
                            newPharmacy.setMemberInfo(newMemberInfo);
                            PrescriptionInfo newPrescription = new PrescriptionInfo();
                            newPrescription.setName(activity.newPharmacy.drugName);
                            newPrescription.setDayssupply(activity.newPharmacy.daysSupply);
                            newPrescription.setQuantity(activity.newPharmacy.quantity);
                            newPharmacy.setPrescriptionInfo(newPrescription);
                            payload.setNewPharmacy(newPharmacy);

                            // The payload goes to a ViewModelSuspendBlock launched in the view
                            // model's scope.
                            NonMidTransferViewModel viewModel = activity.getViewModel();
                            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                                    new ViewModelSuspendBlock(viewModel, payload, null, 4), 3);
                            // The analytics event is recorded once the launch call returns.
                            AnalyticsTracker.trackEvent(activity, "nonmidtransfer_rx_submit_cta", null,
                                    "NON MID TRANSFER PRESCRIPTION PAGE", 2);
                            return;
                        }
                    }
                    // Reached when the phone text is empty or shorter than 14 characters.
                    CommonUtils.showToast(0, activity.getString(R.string.please_enter_valid_phone_number));
                    return;
                }
            case 1:
                {
                    // Id 1 places the copay-unavailable message below the new pharmacy's pricing
                    // info button.
                    CommonUtils.showShortTooltip(activity,
                            ((TransferLayoutBinding) activity.getRootBinding()).content.newPharmacyPricingInfoButton,
                            TooltipPosition.BOTTOM,
                            activity.getString(R.string.non_mid_transfer_copay_amount_not_available_msg));
                    return;
                }
            default:
                {
                    // Any other id places the same message above the current pharmacy's pricing
                    // info button.
                    CommonUtils.showShortTooltip(activity,
                            ((TransferLayoutBinding) activity.getRootBinding()).content.currentPharmacyPricingInfoButton,
                            TooltipPosition.TOP,
                            activity.getString(R.string.non_mid_transfer_copay_amount_not_available_msg));
                    return;
                }
        }
    }
}
