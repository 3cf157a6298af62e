/*
 * Holds the views of the prescription transfer layout for the transfer screen. The constructor
 * stores the form binding the subclass passes in, then builds three holders, Content,
 * PharmacyLayout and PricingSection, which each look up their views by id under the same root.
 * Content and PharmacyLayout both look up patient_phone_input, so their two fields refer to one
 * EditText, and text or listeners set through either field show through the other.
 */
package garteto;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilix.cpp.R;

/**
 * Binding base of activity_nonmid_transfer_prescription (ContentTransferBinding is its generated
 * class). The transfer screen reads the included content's views under three names: content,
 * pharmacyLayout (the patient phone input) and pricingSection; each is a plain view holder over
 * the same root, found by id.
 */
public abstract class TransferLayoutBinding extends ViewDataBinding3 {

    public final ProfileFormBinding transferAPrescription;
    public final Content content;
    public final PharmacyLayout pharmacyLayout;
    public final PricingSection pricingSection;

    /**
     * Each holder does its lookups only here, so every view is found once. A view the inflated
     * layout lacks leaves its field null, and a view added later is never picked up.
     */
    protected TransferLayoutBinding(Object bindingComponent, View root, ProfileFormBinding transferAPrescription) {
        super(bindingComponent, root, 1);
        this.transferAPrescription = transferAPrescription;
        this.content = new Content(root);
        this.pharmacyLayout = new PharmacyLayout(root);
        // The three holders share only the root. They keep no link to each other or to
        // transferAPrescription.
        this.pricingSection = new PricingSection(root);
    }

    /** The transfer form: acknowledge box, current and new pharmacy, drug, quantity, patient phone, submit. */
    public static final class Content {
        public final CheckBox acknowledgeCheckBox;
        public final TextView currentPharmacyAddressText;
        public final View currentPharmacyContainer;
        public final TextView currentPharmacyCopayText;
        public final View currentPharmacyDivider;
        public final View currentPharmacyHeader;
        public final TextView currentPharmacyNameText;
        public final TextView currentPharmacyPhoneText;
        public final View currentPharmacyPricingInfoButton;
        public final TextView daysSupplyText;
        public final TextView drugNameText;
        public final TextView newPharmacyAddressText;
        public final TextView newPharmacyCopayText;
        public final TextView newPharmacyNameText;
        public final TextView newPharmacyPhoneText;
        public final View newPharmacyPricingInfoButton;
        public final EditText patientPhoneInput;
        public final TextView quantityText;
        public final View transferButton;

        Content(View root) {
            // The acknowledge box is looked up by the check_box id, not by an id named after the
            // field. If the layout id is renamed without changing this line, the field becomes
            // null.
            acknowledgeCheckBox = root.findViewById(R.id.check_box);
            currentPharmacyAddressText = root.findViewById(R.id.current_pharmacy_address_text);
            currentPharmacyContainer = root.findViewById(R.id.current_pharmacy_container);
            currentPharmacyCopayText = root.findViewById(R.id.current_pharmacy_copay_text);
            currentPharmacyDivider = root.findViewById(R.id.current_pharmacy_divider);
            currentPharmacyHeader = root.findViewById(R.id.current_pharmacy_header);
            currentPharmacyNameText = root.findViewById(R.id.current_pharmacy_name_text);
            currentPharmacyPhoneText = root.findViewById(R.id.current_pharmacy_phone_text);
            currentPharmacyPricingInfoButton = root.findViewById(R.id.current_pharmacy_pricing_info_button);
            daysSupplyText = root.findViewById(R.id.days_supply_text);
            drugNameText = root.findViewById(R.id.drug_name_text);
            newPharmacyAddressText = root.findViewById(R.id.new_pharmacy_address_text);
            newPharmacyCopayText = root.findViewById(R.id.new_pharmacy_copay_text);
            newPharmacyNameText = root.findViewById(R.id.new_pharmacy_name_text);
            newPharmacyPhoneText = root.findViewById(R.id.new_pharmacy_phone_text);
            newPharmacyPricingInfoButton = root.findViewById(R.id.new_pharmacy_pricing_info_button);
            // PharmacyLayout.phoneInput is looked up by this same id, so both fields hold the same
            // EditText instance.
            patientPhoneInput = root.findViewById(R.id.patient_phone_input);
            quantityText = root.findViewById(R.id.quantity_text);
            transferButton = root.findViewById(R.id.transfer_button);
        }
    }

    /** The patient phone input, as the phone-format watcher reads it. */
    public static final class PharmacyLayout {
        public final EditText phoneInput;

        PharmacyLayout(View root) {
            // This is the same view as Content.patientPhoneInput. A watcher added here also reacts
            // to text typed or set through Content's field.
            phoneInput = root.findViewById(R.id.patient_phone_input);
        }
    }

    /** The mail-order price line and its unavailable marker. */
    public static final class PricingSection {
        public final TextView priceText;
        public final View unavailableView;

        PricingSection(View root) {
            // These fields are null if the inflated layout has no price_text or unavailable_view.
            // Callers must allow for that before changing text or visibility.
            priceText = root.findViewById(R.id.price_text);
            unavailableView = root.findViewById(R.id.unavailable_view);
        }
    }
}
