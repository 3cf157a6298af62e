/*
 * Result callbacks for the non-MID prescription transfer screen, with kind choosing the response
 * type handled. Kind 0 treats a fax-details update response as success: it records an analytics
 * event with the current pharmacy classed as mid or non-mid, opens the confirmation screen and
 * closes this one. Kind 1 checks the transfer submit response. On a 200 status with a payload and
 * a new pharmacy in the intent extras, it builds a fax-details update request and launches it in
 * the view model's scope; every other outcome logs a failure event and shows a toast. Any other
 * kind shows the mail-order patient price or a pricing-unavailable state.
 */
package garteto;

import android.view.View;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.content.Intent;
import android.os.Bundle;

import com.ixrilix.common.activities.ConfirmationActivity;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Benefit;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.dpc.api.MailOrderDetails;
import com.ixrilix.modules.dpc.api.NpiPriceResponsePayload;
import com.ixrilix.modules.dpc.api.PharmacyContact;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.Phone;
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsUpdateResponse;
import com.ixrilix.modules.dpc.api.RightFaxTransferUpdateRequest;
import com.ixrilix.modules.dpc.api.TransferResponsePayload;
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NonMidTransferResultHandler implements Function1 {
    public final int kind;
    public final NonMIDTransferPrescriptionActivity activity;

    public NonMidTransferResultHandler(NonMIDTransferPrescriptionActivity nonMIDTransferPrescriptionActivity, int i) {
        this.kind = i;
        this.activity = nonMIDTransferPrescriptionActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        NonMIDTransferPrescriptionActivity activity = this.activity;
        // Each case returns Unit. The argument is cast to the response type that case expects, so
        // a non-null argument of another type fails with a ClassCastException.
        switch (i) {
            case 0: {
                RightFaxTransferDetailsUpdateResponse rightFaxTransferDetailsUpdateResponse = (RightFaxTransferDetailsUpdateResponse) obj;
                int defaultValue = NonMIDTransferPrescriptionActivity.DEFAULT_VALUE;
                Bundle bundle = new Bundle();
                DrugPriceLogic drugPriceLogic = DrugPriceLogic.instance;
                // Classification: no current pharmacy is non-mid, one with hasPrescription is mid,
                // and otherwise the claim benefit decides.
                CurrentPharmacyInfo currentPharmacy = activity.currentPharmacy;
                String originalPharmacyType;
                if (currentPharmacy == null) {
                    originalPharmacyType = "non-mid";
                } else if (currentPharmacy.hasPrescription) {
                    originalPharmacyType = "mid";
                } else {
                    Benefit benefit = currentPharmacy.claimBenefit;
                    // A missing benefit, or a carrier type other than M, gives non-mid.
                    if (!Intrinsics.areEqual(benefit != null ? benefit.getCarrierType() : null, "M")) {
                        originalPharmacyType = "non-mid";
                    } else {
                        // Stays null when the claim pharmacy or its identity is missing, which
                        // fails the NPI comparison below and gives non-mid.
                        String pharmacyNpi = null;
                        PharmacyLocateResult pharmacy = currentPharmacy.claimPharmacy;
                        if (pharmacy != null) {
                            PharmacyIdentity identity = pharmacy.getPharmacyIdentity();
                            if (identity != null) {
                                pharmacyNpi = identity.getNpi();
                            }
                        }
                        // Only the pharmacy with this NPI counts as MID for carrier type "M"
                        originalPharmacyType = Intrinsics.areEqual(pharmacyNpi, "1831520006") ? "mid" : "non-mid";
                    }
                }
                bundle.putString("current_pharmacy", originalPharmacyType);
                // The event goes out before navigation, with the classification under
                // current_pharmacy.
                activity.trackEvent("nonmidtransfer_rx_submit_success", bundle, "NON MID TRANSFER PRESCRIPTION PAGE");
                Intent intent = new Intent(activity, (Class<?>) ConfirmationActivity.class);
                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the
                // confirmation screen, so a result it sets returns to whoever started the transfer
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                Bundle bundle2 = new Bundle();
                // The heading and description for the confirmation come from this screen's
                // resources and travel as extras.
                bundle2.putString("confirmation_heading", activity.getString(R.string.nonmid_transfer_request_submitted_title));
                bundle2.putString("confirmation_desc", activity.getString(R.string.nonmid_transfer_request_submitted_desc));
                bundle2.putString("from", "NonMidTransfer");
                intent.putExtras(bundle2);
                activity.startActivity(intent);
                // Finishing right after starting the confirmation removes the transfer form from
                // the back stack.
                activity.finish();
                return unit;
            }
            case 1: {
                TransferResponsePayload transferResponsePayload = (TransferResponsePayload) obj;
                int defaultValue = NonMIDTransferPrescriptionActivity.DEFAULT_VALUE;
                // Status and code are read null-safely so the branches below can test them even
                // for a null payload.
                Status status2 = transferResponsePayload != null ? transferResponsePayload.getStatus2() : null;
                Integer code = status2 != null ? status2.getCode() : null;
                // Four failure paths (null payload, bad status, no payload body, no new pharmacy
                // extra) all log the same failure event with no extra bundle and show the same
                // toast.
                if (transferResponsePayload == null) {
                    BaseActivity.trackEventDefault(activity, "nonmidtransfer_rx_submit_failure", null, "NON MID TRANSFER PRESCRIPTION PAGE", 2);
                    CommonUtils.showToast(0, activity.getString(R.string.nonmid_transfer_request_failure));
                } else if (status2 == null || code == null || code.intValue() != 200) {
                    BaseActivity.trackEventDefault(activity, "nonmidtransfer_rx_submit_failure", null, "NON MID TRANSFER PRESCRIPTION PAGE", 2);
                    CommonUtils.showToast(0, activity.getString(R.string.nonmid_transfer_request_failure));
                } else if (transferResponsePayload.getResponsePayLoad() != null) {
                    Bundle extras = activity.getIntent().getExtras();
                    // The new pharmacy comes from the NewPharmacyInfo extra of the intent that
                    // opened the screen, not from the response.
                    PharmacyLocateResult pharmacyLocateResult = extras != null ? (PharmacyLocateResult) extras.getParcelable("NewPharmacyInfo") : null;
                    if (pharmacyLocateResult != null) {
                        RightFaxTransferUpdateRequest rightFaxTransferUpdateRequest = new RightFaxTransferUpdateRequest();
                        Bundle extras2 = activity.getIntent().getExtras();
                        LocatedDrug locatedDrug = extras2 != null ? (LocatedDrug) extras2.getParcelable("DrugName") : null;
                        // component1 and component2 split the result into its identity and contact
                        // parts.
                        PharmacyIdentity pharmacyIdentity = pharmacyLocateResult.component1();
                        PharmacyContact pharmacyContact = pharmacyLocateResult.component2();
                        // CreatedBy and status are fixed values; only NPI, drug name, contact
                        // number and GCN vary with the input.
                        rightFaxTransferUpdateRequest.setCreatedBy("USER");
                        // A missing identity, NPI or DrugName extra stops here with an exception
                        // instead of reaching the failure toast.
                        Intrinsics.checkNotNull(pharmacyIdentity);
                        String npi = pharmacyIdentity.getNpi();
                        Intrinsics.checkNotNull(npi);
                        // parseLong throws NumberFormatException for a non-numeric NPI.
                        rightFaxTransferUpdateRequest.setNpi(Long.parseLong(npi));
                        rightFaxTransferUpdateRequest.setStatus("1");
                        Intrinsics.checkNotNull(locatedDrug);
                        // The drug name sent is the brand name of the DrugName extra.
                        rightFaxTransferUpdateRequest.setDrugName(locatedDrug.getBrandName());
                        Phone phone;
                        // Contact number is null when the contact or its phone is absent.
                        rightFaxTransferUpdateRequest.setContactNumber((pharmacyContact == null || (phone = pharmacyContact.getPhone()) == null) ? null : phone.getPhoneNumber());
                        Long gcn = locatedDrug.getGcn();
                        // GCN is sent as its decimal text, so 12345 becomes "12345"; a null GCN
                        // stays null.
                        rightFaxTransferUpdateRequest.setGcn(gcn != null ? String.valueOf(gcn.longValue()) : null);
                        NonMidTransferViewModel viewModel = activity.getViewModel();
                        viewModel.getClass();
                        // The update request runs in a coroutine in the view model's scope, so
                        // this handler returns without waiting for it.
                        BuildersKt.launch$default(ViewModelScope.getViewModelScope(viewModel), null, null, new ApiCoroutine(viewModel, rightFaxTransferUpdateRequest, null, 3), 3);
                    } else {
                        BaseActivity.trackEventDefault(activity, "nonmidtransfer_rx_submit_failure", null, "NON MID TRANSFER PRESCRIPTION PAGE", 2);
                        CommonUtils.showToast(0, activity.getString(R.string.nonmid_transfer_request_failure));
                    }
                } else {
                    BaseActivity.trackEventDefault(activity, "nonmidtransfer_rx_submit_failure", null, "NON MID TRANSFER PRESCRIPTION PAGE", 2);
                    CommonUtils.showToast(0, activity.getString(R.string.nonmid_transfer_request_failure));
                }
                return unit;
            }
            default: {
                // Price handler: the amount is the patient pay amount of the first mail-order
                // detail's member cost.
                NpiPriceResponsePayload npiPriceResponsePayload = (NpiPriceResponsePayload) obj;
                int defaultValue = NonMIDTransferPrescriptionActivity.DEFAULT_VALUE;
                Number patientPayAmount;
                // Any null link in the chain (payload, NPI response, mail-order list, first entry,
                // pricing, member cost) yields a null amount.
                if (npiPriceResponsePayload == null || npiPriceResponsePayload.getNpiResponse() == null || npiPriceResponsePayload.getNpiResponse().getMailorderDetails() == null || ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails()) == null || ((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation() == null || ((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation().getMemberCost() == null) {
                    patientPayAmount = null;
                } else {
                    patientPayAmount = ((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation().getMemberCost().getPatientPayAmount();
                }
                // A non-null amount hides the unavailable view; a null one shows the
                // pricing-unavailable text and makes that view visible.
                if (patientPayAmount != null) {
                    // The chain is checked again before formatting; the amount is shown as
                    // currency from its double value.
                    if (npiPriceResponsePayload.getNpiResponse() != null && npiPriceResponsePayload.getNpiResponse().getMailorderDetails() != null && ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails()) != null && ((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation() != null && ((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation().getMemberCost() != null && ((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation().getMemberCost().getPatientPayAmount() != null) {
                        ((TransferLayoutBinding) activity.getRootBinding()).pricingSection.priceText.setText(NumberExtensionsKt.formatCurrency(((MailOrderDetails) ListUtils.first(npiPriceResponsePayload.getNpiResponse().getMailorderDetails())).getPricingInformation().getMemberCost().getPatientPayAmount().doubleValue()));
                    }
                    ((TransferLayoutBinding) activity.getRootBinding()).pricingSection.unavailableView.setVisibility(View.GONE);
                } else {
                    ((TransferLayoutBinding) activity.getRootBinding()).pricingSection.priceText.setText(activity.getString(R.string.pricing_unavailable));
                    ResultUtils.markUnavailable(((TransferLayoutBinding) activity.getRootBinding()).pricingSection.priceText);
                    ((TransferLayoutBinding) activity.getRootBinding()).pricingSection.unavailableView.setVisibility(View.VISIBLE);
                }
                return unit;
            }
        }
    }
}
