/*
 * Shows a screen for transferring a prescription: the drug with its quantity and days supply, the
 * new pharmacy with its copay, and the current pharmacy taken from either a prescription record or
 * a claim record, all read from the launching Intent's extras. initViews fills the labels and
 * builds PharmacyDetails records through populatePharmacyDetails, which always ends by calling
 * populateRequestDetails to add drug and member data from two lazily created objects. initData
 * attaches observers to three LiveData holders on the transfer view model. The current pharmacy
 * can be replaced: navigateToPharmacySearch starts a search screen with request code 1, and
 * onActivityResult turns the returned PharmacyLocateResult into a new selectedPharmacy, rewrites
 * the current-pharmacy labels and launches a drug price request for that pharmacy's NPI. The back
 * key and the toolbar home button both log a cancel event before leaving.
 */
package com.ixrilix.modules.dpc.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.dpc.api.DrugInput;
import com.ixrilix.modules.dpc.api.DrugPriceRequest;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.dpc.api.MemberCost;
import com.ixrilix.modules.dpc.api.PharmacyAddress;
import com.ixrilix.modules.dpc.api.PharmacyContact;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.dpc.api.Phone;
import com.ixrilix.modules.dpc.api.PricingInformation;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPharmacySearchActivity;
import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;

import java.util.List;
import java.util.Locale;

import garteto.ApiCoroutine;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.CurrentPharmacyInfo;
import garteto.DrugPriceViewModel;
import garteto.DrugPriceUtils;
import garteto.FieldTextWatcher;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.ListUtils;
import garteto.LiveData;
import garteto.LiveDataObserver;
import garteto.MessageFormatter;
import garteto.MutableLiveData;
import garteto.NonMidTransferClickListener;
import garteto.NonMidTransferLazyInitializer;
import garteto.NonMidTransferResultHandler;
import garteto.PharmacyDetails;
import garteto.NumberExtensionsKt;
import garteto.ResultUtils;
import garteto.StringFormatter;
import garteto.StringUtils;
import garteto.TextCase;
import garteto.TransferLayoutBinding;
import garteto.NonMidTransferViewModel;
import garteto.UserAccountStore;
import garteto.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;

/**
 * NonMIDTransferPrescriptionActivity
 * <p>
 * Screen used to transfer a prescription to a pharmacy.
 **/
public final class NonMIDTransferPrescriptionActivity extends BaseActivity {

    /**
     * Set in initViews from the "CurrentPharmacy" extra and stored even when that extra is
     * missing, in which case it is null; its hasPrescription and hasClaimInformation flags decide
     * which record fills the current-pharmacy section.
     */
    public CurrentPharmacyInfo currentPharmacy;

    /**
     * Created in initViews whenever the Intent carries extras, from the "NewPharmacyInfo"
     * parcelable, and completed with drug and member fields by populatePharmacyDetails.
     */
    public PharmacyDetails newPharmacy;

    /**
     * The same initializer class serves all three lazies and is given a different integer for
     * each; Kotlin's NONE mode does no locking, so the view model must first be read from a single
     * thread.
     */
    public final Object transferViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NonMidTransferLazyInitializer(this, 2));
    /**
     * Supplies the DrugPriceViewModel whose DrugRequestModel provides days supply, quantity, name
     * and GCN; SYNCHRONIZED mode locks the first access so only one instance is created even if
     * threads race.
     */
    public final Object drugRequestLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NonMidTransferLazyInitializer(this, 0));
    /**
     * Supplies the UserAccountStore that gives the stored user (member id, name, birth date) and
     * the specialty label sent as the user type in price requests.
     */
    public final Object memberDataLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NonMidTransferLazyInitializer(this, 1));
    /**
     * The pharmacy the screen currently points at: set from the prescription or claim pharmacy in
     * initViews, replaced in onActivityResult after a search, and null if neither flag is set and
     * no search has returned.
     */
    public PharmacyDetails selectedPharmacy;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_nonmid_transfer_prescription;
    }

    @Override
    public final String getToolbarTitle() {
        // The title comes from a string resource, so it follows the device's locale like other
        // resource strings.
        String string = getString(com.ixrilix.cpp.R.string.toolbar_transfer_a_prescription);
        return string;
    }

    /**
     * Fills every label from the launching Intent in three passes over the same extras bundle
     * (drug line and amounts, then new pharmacy, then current pharmacy) and ends by wiring a text
     * watcher on the phone input and three click listeners, the listeners told apart only by the
     * integer passed with this activity.
     */
    @Override
    public final void initViews() {
        IxriLix application = IxriLix.instance;
        // With a screen reader on, the format hint is removed and a content description is set so
        // the field is announced by its purpose; otherwise the phone number format hint is shown.
        if (CommonUtils.isAccessibilityEnabled(this)) {
            ((TransferLayoutBinding) getRootBinding()).content.patientPhoneInput.setHint(null);
            ((TransferLayoutBinding) getRootBinding()).content.patientPhoneInput.setContentDescription(getString(com.ixrilix.cpp.R.string.patient_phone_number));
        } else {
            ((TransferLayoutBinding) getRootBinding()).content.patientPhoneInput.setHint(getString(com.ixrilix.cpp.R.string.phone_number_format_hint));
        }
        // When the Intent has no extras, every section below is skipped, leaving layout text in
        // place and currentPharmacy null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The drug line is the brand name, then the strength in lower case with a space on
            // each side, then the dosage form, each part skipped when null; a strength of "10 MG"
            // becomes " 10 mg " in the middle.
            LocatedDrug locatedDrug = extras.getParcelable("DrugName");
            if (locatedDrug != null) {
                StringBuilder builder = new StringBuilder();
                if (locatedDrug.getBrandName() != null) {
                    builder.append(TextCase.capitalize(locatedDrug.getBrandName(), null));
                }
                if (locatedDrug.getStrengthDesc() != null) {
                    builder.append(" ");
                    String strengthDesc = locatedDrug.getStrengthDesc();
                    String lowerCase = null;
                    if (strengthDesc != null) {
                        // Lower-casing uses the device's default locale, so the result can vary
                        // with the language setting.
                        lowerCase = strengthDesc.toLowerCase(Locale.getDefault());
                    }
                    builder.append(lowerCase);
                    builder.append(" ");
                }
                if (locatedDrug.getDosageForm() != null) {
                    builder.append(TextCase.capitalize(locatedDrug.getDosageForm(), null));
                }
                ((TransferLayoutBinding)
                        getRootBinding()).content.drugNameText.setText(builder.toString());
            }
            String string = "";
            // A missing Quantity or DaysSupply extra falls back to the empty string, so the label
            // is cleared rather than keeping layout text.
            String string2 = extras.getString("Quantity", string);
            String string3 = extras.getString("DaysSupply", string);
            ((TransferLayoutBinding) getRootBinding()).content.quantityText.setText(string2);
            ((TransferLayoutBinding) getRootBinding()).content.daysSupplyText.setText(string3);
        }

        if (extras != null) {
            // A fresh record is made each time; if "NewPharmacyInfo" is missing,
            // populatePharmacyDetails leaves name, NPI, fax, phone and state null and street and
            // city empty, and still adds the drug and member fields.
            newPharmacy = new PharmacyDetails();
            Bundle newPharmacyExtras = getIntent().getExtras();
            populatePharmacyDetails(newPharmacy, newPharmacyExtras != null
                    ? (PharmacyLocateResult) newPharmacyExtras.getParcelable("NewPharmacyInfo") : null);
            String str1 = "";
            // The shown name and address come from their own string extras, defaulting to empty,
            // and not from the newPharmacy record built just above.
            String newPharmName = extras.getString("NewPharmacyName", str1);
            String newPharmAddress = extras.getString("NewPharmacyAddress", str1);
            ((TransferLayoutBinding) getRootBinding()).content.newPharmacyNameText.setText(newPharmName);
            ((TransferLayoutBinding) getRootBinding()).content.newPharmacyAddressText.setText(newPharmAddress);

            // The phone label is set only for a non-empty number; with an empty or missing extra
            // it keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(extras.getString("NewPharmacyPhoneNo"))) {
                ((TransferLayoutBinding) getRootBinding()).content.newPharmacyPhoneText.setText(
                        CommonUtils.formatPhoneNumber(extras.getString("NewPharmacyPhoneNo"))
                );
            }
            // -1.0 is both the default for a missing "NewPharmacyCopayAmount" and the signal for
            // no price, so either case shows the pricing-unavailable text with the info button
            // visible; any other value, 0.0 included, is shown as currency and the button is
            // hidden.
            if (extras.getDouble("NewPharmacyCopayAmount", -1.0) == -1.0) {
                ((TransferLayoutBinding) getRootBinding()).content.newPharmacyPricingInfoButton.setVisibility(View.VISIBLE);
                ((TransferLayoutBinding) getRootBinding()).content.newPharmacyCopayText.setText(
                        getString(com.ixrilix.cpp.R.string.pricing_unavailable)
                );
                ResultUtils.markUnavailable(((TransferLayoutBinding) getRootBinding()).content.newPharmacyCopayText);
            } else {
                ((TransferLayoutBinding) getRootBinding()).content.newPharmacyPricingInfoButton.setVisibility(View.GONE);
                ((TransferLayoutBinding) getRootBinding()).content.newPharmacyCopayText.setText(
                        NumberExtensionsKt.formatCurrency(extras.getDouble("NewPharmacyCopayAmount"))
                );
            }
        }

        CurrentPharmacyInfo currentPharm = null;
        if (extras != null) {
            currentPharm = extras.getParcelable("CurrentPharmacy");
        }
        // Stored before the branch checks, so the field reflects the extra even when neither flag
        // below is set.
        currentPharmacy = currentPharm;
        // A prescription record wins when both flags are set because the claim case is an else-if;
        // only this branch makes the container visible along with the header and divider.
        if (currentPharm != null && currentPharm.hasPrescription) {
            selectedPharmacy = new PharmacyDetails();
            populatePharmacyDetails(selectedPharmacy, currentPharm.prescriptionPharmacy);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyContainer.setVisibility(View.VISIBLE);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyHeader.setVisibility(View.VISIBLE);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyDivider.setVisibility(View.VISIBLE);
            // The name is read through identity with a null check at each step and shown as an
            // empty string when any step is missing.
            TextView textView = ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyNameText;
            PharmacyLocateResult locateResult = currentPharm.prescriptionPharmacy;
            String pharmacyName = null;
            if (locateResult != null) {
                PharmacyIdentity identity = locateResult.getPharmacyIdentity();
                if (identity != null) {
                    pharmacyName = identity.getPharmacyName();
                }
            }
            textView.setText(pharmacyName == null ? "" : pharmacyName);

            // contact is kept outside the address lookup because the phone section at the end of
            // this branch reuses it.
            PharmacyContact contact = null;
            PharmacyAddress address = null;
            if (locateResult != null) {
                contact = locateResult.getPharmacyContact();
                if (contact != null) {
                    address = contact.getPharmacyAddress();
                }
            }
            // Street and city become empty strings before capitalizing when missing, while state
            // and postal code are used as they come; the label is laid out as street, comma, city,
            // comma, state, then a space and the zip through MessageFormatter.appendTwo.
            String streetAddress = address != null ? address.getStreetAddress() : null;
            String street = TextCase.capitalize(streetAddress == null ? "" : streetAddress, null);
            String cityName = address != null ? address.getCity() : null;
            String city = TextCase.capitalize(cityName == null ? "" : cityName, null);
            String state = address != null ? address.getState() : null;
            String postalCode = address != null ? address.getPostalCode() : null;
            String zip = null;
            if (postalCode != null) {
                // Keeps the first piece of the postal code split on hyphens, so a ZIP+4 value such
                // as 12345-6789 shows as 12345.
                zip = StringUtils.split(postalCode, new String[]{"-"}).toArray(new String[0])[0];
            }
            String zipCode = TextCase.capitalize(zip, null);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyAddressText.setText(
                    MessageFormatter.appendTwo(
                            new StringBuilder()
                                    .append(street)
                                    .append(", ")
                                    .append(city)
                                    .append(", ")
                                    .append(state),
                            " ",
                            zipCode
                    )
            );

            // A copay is shown only when pricing information, member cost and patient pay amount
            // are all present; each missing level instead shows the pricing-unavailable text and
            // reveals the info button, so the button is visible exactly when no amount is shown.
            PricingInformation pricingInfo = currentPharm.prescriptionPricingInformation;
            if (pricingInfo != null && pricingInfo.getMemberCost() != null) {
                MemberCost memberCost = pricingInfo.getMemberCost();
                if (memberCost.getPatientPayAmount() != null) {
                    double patientPayAmount = memberCost.getPatientPayAmount();
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText.setText(
                            NumberExtensionsKt.formatCurrency(patientPayAmount)
                    );
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setVisibility(View.GONE);
                } else {
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText.setText(
                            getString(com.ixrilix.cpp.R.string.pricing_unavailable)
                    );
                    ResultUtils.markUnavailable(((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText);
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setVisibility(View.VISIBLE);
                }
            } else {
                ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText.setText(
                        getString(com.ixrilix.cpp.R.string.pricing_unavailable)
                );
                ResultUtils.markUnavailable(((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText);
                ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setVisibility(View.VISIBLE);
            }

            // The phone text is the formatted number, followed by "- Ext " and the extension only
            // when the formatted number is non-empty and an extension exists, so extension 12
            // gives the number then "- Ext 12"; with no number the label is set to empty.
            StringBuilder builder = new StringBuilder();
            if (locateResult != null) {
                Phone phone = contact != null ? contact.getPhone() : null;
                String phoneNumber = phone != null ? phone.getPhoneNumber() : null;
                if (!TextUtils.isEmpty(phoneNumber)) {
                    builder.append(CommonUtils.formatPhoneNumber(phoneNumber));
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    String extension = phone != null ? phone.getExtension() : null;
                    if (!TextUtils.isEmpty(extension)) {
                        builder.append("- Ext ");
                        builder.append(extension);
                    }
                }
            }
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPhoneText.setText(builder.toString());
        } else if (currentPharm != null && currentPharm.hasClaimInformation) {
            // Fills the same labels from claimPharmacy and claimPricingInformation, but hides the
            // header and divider and leaves the container's visibility as the layout sets it.
            selectedPharmacy = new PharmacyDetails();
            populatePharmacyDetails(selectedPharmacy, currentPharm.claimPharmacy);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyHeader.setVisibility(View.GONE);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyDivider.setVisibility(View.GONE);
            TextView textView2 = ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyNameText;
            PharmacyLocateResult result2 = currentPharm.claimPharmacy;
            String pharmacyName = null;
            if (result2 != null) {
                PharmacyIdentity ident = result2.getPharmacyIdentity();
                if (ident != null) {
                    pharmacyName = ident.getPharmacyName();
                }
            }
            // As in the prescription branch, a missing identity or name shows as an empty string.
            textView2.setText(pharmacyName != null ? pharmacyName : "");

            PharmacyContact contact = null;
            PharmacyAddress address = null;
            if (result2 != null) {
                contact = result2.getPharmacyContact();
                if (contact != null) {
                    address = contact.getPharmacyAddress();
                }
            }
            String streetAddress = address != null ? address.getStreetAddress() : null;
            String street = TextCase.capitalize(streetAddress == null ? "" : streetAddress, null);
            String cityName = address != null ? address.getCity() : null;
            String city = TextCase.capitalize(cityName == null ? "" : cityName, null);
            String state = address != null ? address.getState() : null;
            String postalCode = address != null ? address.getPostalCode() : null;
            String zip = null;
            if (postalCode != null) {
                // Same hyphen split as above: only the part before the first hyphen is kept as the
                // zip.
                zip = StringUtils.split(postalCode, new String[]{"-"}).toArray(new String[0])[0];
            }
            String zipCode = TextCase.capitalize(zip, null);
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyAddressText.setText(
                    MessageFormatter.appendTwo(
                            new StringBuilder()
                                    .append(street)
                                    .append(", ")
                                    .append(city)
                                    .append(", ")
                                    .append(state),
                            " ",
                            zipCode
                    )
            );

            // Same three-level rule as the prescription copay: the amount only when every level is
            // present, the unavailable text and a visible info button otherwise.
            PricingInformation pricingInfo = currentPharm.claimPricingInformation;
            if (pricingInfo != null && pricingInfo.getMemberCost() != null) {
                MemberCost memberCost = pricingInfo.getMemberCost();
                if (memberCost.getPatientPayAmount() != null) {
                    // Reads the amount again through null-guarded steps and uses 0.0 if any step
                    // is null before formatting it as currency.
                    PricingInformation pricingInfo2 = currentPharm.claimPricingInformation;
                    MemberCost memberCost2 = pricingInfo2 != null ? pricingInfo2.getMemberCost() : null;
                    Double temp = memberCost2 != null ? memberCost2.getPatientPayAmount() : null;
                    double safeValue = temp != null ? temp.doubleValue() : 0.0;
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText.setText(
                            NumberExtensionsKt.formatCurrency(safeValue)
                    );
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setVisibility(View.GONE);
                } else {
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText.setText(
                            getString(com.ixrilix.cpp.R.string.pricing_unavailable)
                    );
                    ResultUtils.markUnavailable(((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText);
                    ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setVisibility(View.VISIBLE);
                }
            } else {
                ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText.setText(
                        getString(com.ixrilix.cpp.R.string.pricing_unavailable)
                );
                ResultUtils.markUnavailable(((TransferLayoutBinding) getRootBinding()).content.currentPharmacyCopayText);
                ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setVisibility(View.VISIBLE);
            }

            // Same phone and extension rule as the prescription branch, built from the claim
            // pharmacy's contact.
            StringBuilder builder = new StringBuilder();
            if (result2 != null) {
                Phone phone = contact != null ? contact.getPhone() : null;
                String phoneNumber = phone != null ? phone.getPhoneNumber() : null;
                if (!TextUtils.isEmpty(phoneNumber)) {
                    builder.append(CommonUtils.formatPhoneNumber(phoneNumber));
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    String extension = phone != null ? phone.getExtension() : null;
                    if (!TextUtils.isEmpty(extension)) {
                        builder.append("- Ext ");
                        builder.append(extension);
                    }
                }
            }
            ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPhoneText.setText(builder.toString());
        }
        ((TransferLayoutBinding) getRootBinding()).content.patientPhoneInput.addTextChangedListener(
                new FieldTextWatcher(3, this)
        );

        ((TransferLayoutBinding) getRootBinding()).content.transferButton.setOnClickListener(
                new NonMidTransferClickListener(this, 0)
        );
        ((TransferLayoutBinding) getRootBinding()).content.newPharmacyPricingInfoButton.setOnClickListener(
                new NonMidTransferClickListener(this, 1)
        );
        ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPricingInfoButton.setOnClickListener(
                new NonMidTransferClickListener(this, 2)
        );
    }

    /**
     * Attaches three observers with this activity as lifecycle owner: the view model's drug price
     * result, then submitResult and submitState; each handler is told apart by the integer it
     * receives with this activity (1, 2 and 0 in that order).
     */
    @Override
    public final void initData() {
        LiveData liveData = getViewModel().getDrugPriceResult();
        liveData.observe(this, new LiveDataObserver(
                new NonMidTransferResultHandler(this, 1),
                17
        ));
        NonMidTransferViewModel viewModel = getViewModel();
        // The holder is created here when still null so there is an instance to observe; if the
        // view model later assigned a new instance to this field, the observer would stay attached
        // to the old one.
        if (viewModel.submitResult == null) {
            viewModel.submitResult = new MutableLiveData();
        }
        LiveData holder = viewModel.submitResult;
        if (holder != null) {
            holder.observe(this, new LiveDataObserver(
                    new NonMidTransferResultHandler(this, 2),
                    17
            ));
        }
        NonMidTransferViewModel viewModel2 = getViewModel();
        // Same create-if-null step for submitState, for the same reason.
        if (viewModel2.submitState == null) {
            viewModel2.submitState = new MutableLiveData();
        }
        LiveData holder2 = viewModel2.submitState;
        if (holder2 != null) {
            holder2.observe(this, new LiveDataObserver(
                    new NonMidTransferResultHandler(this, 0),
                    17
            ));
        }
    }

    /**
     * Returns the same instance after the first call, which creates it through the lazy
     * initializer; with NONE mode that first call must not race with another thread.
     */
    public final NonMidTransferViewModel getViewModel() {
        return (NonMidTransferViewModel) ((Lazy) this.transferViewModelLazy).getValue();
    }

    /**
     * Copies drug fields from the current DrugRequestModel and member fields from the stored user
     * into txnInfo, overwriting earlier values; it is called for every PharmacyDetails built on
     * this screen.
     */
    public final void populateRequestDetails(PharmacyDetails txnInfo) {
        DrugRequestModel currModel = ((DrugPriceViewModel) ((Lazy) this.drugRequestLazy).getValue()).getDrugRequestModel();
        String str = null;

        // If the drug model is null, days supply, quantity and drug name are all left null.
        if (currModel != null) {
            Integer daysSupply = currModel.getDaysSupply();
            if (daysSupply != null) {
                // Days supply goes through int, so 30 becomes "30", while quantity goes through
                // double, so 30 becomes "30.0".
                str = String.valueOf(daysSupply.intValue());
            }
        }
        txnInfo.daysSupply = str;

        String quantityText = null;
        if (currModel != null) {
            Double quantity = currModel.getQuantity();
            if (quantity != null) {
                quantityText = String.valueOf(quantity.doubleValue());
            }
        }
        txnInfo.quantity = quantityText;
        txnInfo.drugName = currModel != null ? currModel.getName() : null;

        Object userData = ((Lazy) this.memberDataLazy).getValue();
        UserAccountStore userStore = (UserAccountStore) userData;
        Datum user = userStore.getStoredUser();
        // The member id is derived by DrugPriceUtils from the stored user, which may be null when
        // nobody is stored.
        txnInfo.memberId = DrugPriceUtils.getMemberId(user);

        // Only the first consumer in the stored user's list is read; a missing user, list,
        // consumer or name gives an empty string, so name and birth date are never null, unlike
        // the drug fields.
        Datum userObj = ((UserAccountStore) ((Lazy) this.memberDataLazy).getValue()).getStoredUser();
        String firstName = null;
        String str1 = "";
        if (userObj != null) {
            List<Consumer> consumers = userObj.getConsumers();
            if (consumers != null) {
                Consumer consumer = (Consumer) ListUtils.getOrNull(0, consumers);
                if (consumer != null) {
                    firstName = consumer.getFirstName();
                }
            }
        }
        if (firstName == null) {
            firstName = str1;
        }

        String lastName = null;
        if (userObj != null) {
            List<Consumer> list = userObj.getConsumers();
            if (list != null) {
                Consumer consumer2 = (Consumer) ListUtils.getOrNull(0, list);
                if (consumer2 != null) {
                    lastName = consumer2.getLastName();
                }
            }
        }

        // The first name, a single space and the last name are passed to StringFormatter.concat;
        // with both names missing the pieces are two empty strings around the space.
        String full = StringFormatter.concat(firstName, " ", lastName == null ? str1 : lastName);
        txnInfo.patientName = full;

        Datum birthUser = ((UserAccountStore) ((Lazy) this.memberDataLazy).getValue()).getStoredUser();
        String birthDate = null;
        if (birthUser != null) {
            List<Consumer> list2 = birthUser.getConsumers();
            if (list2 != null) {
                Consumer consumer3 = (Consumer) ListUtils.getOrNull(0, list2);
                if (consumer3 != null) {
                    birthDate = consumer3.getBirthDate();
                }
            }
        }

        // A missing birth date is stored as an empty string.
        txnInfo.birthDate = birthDate != null ? birthDate : str1;
    }

    /**
     * Walks the PharmacyLocateResult chain again for each field, so a missing link leaves only
     * that field null (name, NPI, fax, phone, state, zip) or empty (street, city); a null result
     * is accepted. It always ends with populateRequestDetails, so every record built here also
     * carries drug and member data.
     */
    public final void populatePharmacyDetails(
            PharmacyDetails pharmacyDetails,
            PharmacyLocateResult result
    ) {
        String pharmacyName = null;
        if (result != null) {
            PharmacyIdentity identity = result.getPharmacyIdentity();
            if (identity != null) {
                pharmacyName = identity.getPharmacyName();
            }
        }
        pharmacyDetails.pharmacyName = pharmacyName;

        String npi = null;
        if (result != null) {
            PharmacyIdentity identity2 = result.getPharmacyIdentity();
            if (identity2 != null) {
                npi = identity2.getNpi();
            }
        }
        pharmacyDetails.npi = npi;

        String fax = null;
        if (result != null) {
            PharmacyContact contact = result.getPharmacyContact();
            if (contact != null) {
                fax = contact.getFaxNumber();
            }
        }
        pharmacyDetails.faxNumber = fax;

        String phone = null;
        if (result != null) {
            PharmacyContact contact2 = result.getPharmacyContact();
            if (contact2 != null) {
                Phone phoneObj = contact2.getPhone();
                if (phoneObj != null) {
                    phone = phoneObj.getPhoneNumber();
                }
            }
        }
        pharmacyDetails.phoneNumber = phone;

        // str2 starts empty and serves as the fallback for both street and city; city reuses the
        // variable only after street has been capitalized.
        String str2 = "";
        String streetAddress = str2;
        if (result != null) {
            PharmacyContact contact3 = result.getPharmacyContact();
            if (contact3 != null) {
                PharmacyAddress address3 = contact3.getPharmacyAddress();
                if (address3 != null) {
                    streetAddress = address3.getStreetAddress();
                    if (streetAddress == null) {
                        streetAddress = str2;
                    }
                }
            }
        }
        String street = TextCase.capitalize(streetAddress, null);

        if (result != null) {
            PharmacyContact contact4 = result.getPharmacyContact();
            if (contact4 != null) {
                PharmacyAddress address4 = contact4.getPharmacyAddress();
                if (address4 != null) {
                    String cityVal = address4.getCity();
                    if (cityVal != null) {
                        str2 = cityVal;
                    }
                }
            }
        }
        String city = TextCase.capitalize(str2, null);

        String state = null;
        if (result != null) {
            PharmacyContact contact5 = result.getPharmacyContact();
            if (contact5 != null) {
                PharmacyAddress address5 = contact5.getPharmacyAddress();
                if (address5 != null) {
                    state = address5.getState();
                }
            }
        }

        String zip = null;
        if (result != null) {
            PharmacyContact contactA = result.getPharmacyContact();
            if (contactA != null) {
                PharmacyAddress addressA = contactA.getPharmacyAddress();
                if (addressA != null) {
                    String postalCode = addressA.getPostalCode();
                    if (postalCode != null) {
                        // Only the first piece of the hyphen split is kept, so 12345-6789 gives
                        // 12345.
                        String[] parts = StringUtils.split(postalCode, new String[]{"-"})
                                .toArray(new String[0]);
                        zip = parts[0];
                    }
                }
            }
        }
        String zipCode = TextCase.capitalize(zip, null);

        // The address is laid out as street, comma, city, comma, state, and
        // MessageFormatter.appendTwo adds a space and the zip.
        StringBuilder sb = new StringBuilder().append(street).append(", ").append(city);
        sb.append(", ").append(state);
        pharmacyDetails.address = MessageFormatter.appendTwo(sb, " ", zipCode);

        populateRequestDetails(pharmacyDetails);
    }

    /**
     * Logs the update-pharmacy event, then opens the search screen for a result; request code 1 is
     * the value onActivityResult checks.
     */
    public final void navigateToPharmacySearch(View view) {
        BaseActivity.trackEvent(this, "updatepharmacy_cta", null, "NON MID TRANSFER PRESCRIPTION PAGE", 2);
        Intent intent = new Intent(
                this,
                TransferPharmacySearchActivity.class
        );
        this.startActivityForResult(intent, 1);
    }

    /**
     * Acts only on request code 1 with RESULT_OK and a non-null "pharmacy_locate_result" extra;
     * any other code, a cancelled search or a missing extra changes nothing beyond the superclass
     * handling.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PharmacyLocateResult result = null;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                result = (PharmacyLocateResult) data.getParcelableExtra("pharmacy_locate_result");
            }
            if (result != null) {
                // component1 and component2 are Kotlin data-class accessors, here giving the
                // identity and contact parts as the declared types show.
                PharmacyIdentity identity = result.component1();
                PharmacyContact contact = result.component2();
                PharmacyDetails details = new PharmacyDetails();
                details.pharmacyName = identity != null ? identity.getPharmacyName() : null;
                details.npi = identity != null ? identity.getNpi() : null;
                details.faxNumber = contact != null ? contact.getFaxNumber() : null;
                Phone phone = contact != null ? contact.getPhone() : null;
                details.phoneNumber = phone != null ? phone.getPhoneNumber() : null;

                // Builds the same street, city, state and zip layout as populatePharmacyDetails,
                // inline, from the returned contact.
                PharmacyAddress addressObj = contact != null ? contact.getPharmacyAddress() : null;
                String street = TextCase.capitalize(addressObj != null ? addressObj.getStreetAddress() : null, null);

                PharmacyAddress addressObj2 = contact != null ? contact.getPharmacyAddress() : null;
                String city = TextCase.capitalize(addressObj2 != null ? addressObj2.getCity() : null, null);

                PharmacyAddress addressObj3 = contact != null ? contact.getPharmacyAddress() : null;
                String state = addressObj3 != null ? addressObj3.getState() : null;

                PharmacyAddress addressObj4 = contact != null ? contact.getPharmacyAddress() : null;
                String postalCode = addressObj4 != null ? addressObj4.getPostalCode() : null;

                // A null postal code passes null to capitalize; otherwise the part before the
                // first hyphen is used.
                String zipCode = TextCase.capitalize(postalCode == null ? null :
                        StringUtils.split(postalCode, new String[]{"-"}).toArray(new String[0])[0], null);

                details.address = MessageFormatter.appendTwo(
                        new StringBuilder().append(street).append(", ").append(city).append(", ").append(state),
                        " ",
                        zipCode);

                // Replaces whichever pharmacy initViews chose, then adds drug and member fields to
                // it.
                selectedPharmacy = details;
                populateRequestDetails(details);

                // The current-pharmacy labels now show the chosen pharmacy; unlike initViews, no
                // phone extension is added here, and the copay label and info button are left as
                // they were.
                TextView streetLabel = ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyAddressText;
                PharmacyDetails detailsObj = selectedPharmacy;
                streetLabel.setText(detailsObj.address);

                TextView phoneLabel = ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyPhoneText;
                PharmacyDetails detailsObj2 = selectedPharmacy;
                String format = TextUtils.isEmpty(detailsObj2.phoneNumber) ? "" : CommonUtils.formatPhoneNumber(detailsObj2.phoneNumber);
                phoneLabel.setText(format);

                TextView nameLabel = ((TransferLayoutBinding) getRootBinding()).content.currentPharmacyNameText;
                PharmacyDetails detailsObj3 = selectedPharmacy;
                nameLabel.setText(detailsObj3.pharmacyName);

                // The price request combines the drug model's days supply, quantity, GCN and name,
                // the user's specialty label as user type, and the chosen pharmacy's NPI.
                NonMidTransferViewModel viewModel = getViewModel();
                String identityNpi = identity != null ? identity.getNpi() : null;

                DrugRequestModel currentModel =
                        ((DrugPriceViewModel) ((Lazy) drugRequestLazy).getValue()).getDrugRequestModel();

                DrugPriceRequest priceRequest = new DrugPriceRequest();

                DrugInput drugInput = new DrugInput();

                drugInput.setDaysSupply(currentModel != null ? currentModel.getDaysSupply() : null);
                drugInput.setQuantity(currentModel != null ? currentModel.getQuantity() : null);
                drugInput.setGcn(currentModel != null ? currentModel.getGcn() : null);
                drugInput.setName(currentModel != null ? currentModel.getName() : null);
                String specialtyLabel = ((UserAccountStore) ((Lazy) memberDataLazy).getValue()).getSpecialtyLabel();
                drugInput.setUserType(specialtyLabel);
                drugInput.setNpi(identityNpi);
                priceRequest.setDrugInput(drugInput);

                ApiCoroutine coro = new ApiCoroutine(viewModel, priceRequest, null, 2);
                // Launched in the view model's scope, so the request belongs to the view model and
                // is cancelled when that view model is cleared, not when the activity is.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, coro, 3);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The cancel event is logged before the default back handling leaves the screen.
        BaseActivity.trackEvent(this, "nonmidtransfer_rx_submit_cancel", null, "NON MID TRANSFER PRESCRIPTION PAGE", 2);
        super.onBackPressed();
    }

    /**
     * Returning true lets the options menu show, though nothing is inflated into it.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so the cancel event is logged on
        // both exit paths; other items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
