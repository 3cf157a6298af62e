/*
 * Holds the prescription detail screen's views, each looked up once in the constructor, and two
 * variables that can be redrawn. Setting the prescription or the detail sets a dirty bit and asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and redraws only the
 * text each bit covers. The prescriber's name follows the detail, and the refill status words
 * follow the prescription. RefillBar and SwitchItem group the views found inside the included
 * banner and switch row.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse;

/**
 * Binds R.layout.activity_prescription_detail. Each view is found by its id; the activity sets
 * the variables (prescription, detail, auto refill and specialty flags, expanded state).
 */
public class PrescriptionDetailBinding extends ActivityPrescriptionDetailBinding {
    /** The screen's view model (a PrescriptionDetailViewModel). */
    public ViewModelBase viewModel;
    public final View shimmerLayout;
    public final View drugImagesView;
    public final View drugImagesLoader;
    public final TextView priceView;
    public final View loadingView;
    public final TextView rxNumberLabel;
    public final TextView prescriberLabel;
    public final TextView refillAuthLabel;
    public Boolean isAutoRefill;
    public String specialty;
    public final View prescriberRow;
    public final View autoRefillContainer;
    public final View detailsGroup;
    public final View refillInfoGroup;
    public final View refillSection;
    public final TextView prescriberAddressView;
    public final TextView prescriberCityView;
    public final TextView drugNameView;
    public final TextView rxNumberView;
    public final View quantityRow;
    public final TextView drugPriceView;
    /** The shown prescription, whose refill status the status words tell. */
    private Prescription2 prescription;
    public final TextView fillDateLabel;
    public final TextView fillDateView;
    public final TextView lastFillDateView;
    public final ConstraintLayout constraintRoot;
    public final RefillBar refillBar;
    public final SwitchItem switchItem;
    public final RecyclerView prescriptionList;
    public final View emptyMedsView;
    /** The prescription's detail, whose prescriber's name the prescriber view shows. */
    private PrescriptionDetailResponse.PrescriptionDetail prescriptionDetail;
    public final View pricingContainer;
    public Boolean expandedFlag;
    public final View ctaButton;
    public final TextView refillButton;
    public final TextView refillsRemainingView;
    public final TextView quantityView;
    public final TextView prescriberView;
    public final TextView refillStatusView;
    /**
     * Pending work as bits, guarded by this object's lock: 1 means everything (set by
     * invalidateAll), 2 means the detail and 4 means the prescription.
     */
    public long dirtyFlags;

    /**
     * Every view is looked up once here, and an id that is not in the layout leaves its field
     * null.
     */
    public PrescriptionDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.shimmerLayout = root.findViewById(R.id.shimmer_layout);
        this.drugImagesView = root.findViewById(R.id.drug_images_view);
        this.drugImagesLoader = root.findViewById(R.id.drug_images_loader);
        this.priceView = root.findViewById(R.id.price_view);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.rxNumberLabel = root.findViewById(R.id.rx_number_label);
        this.prescriberLabel = root.findViewById(R.id.prescriber_label);
        this.refillAuthLabel = root.findViewById(R.id.refill_auth_label);
        this.prescriberRow = root.findViewById(R.id.prescriber_row);
        this.autoRefillContainer = root.findViewById(R.id.auto_refill_container);
        this.detailsGroup = root.findViewById(R.id.details_group);
        this.refillInfoGroup = root.findViewById(R.id.refill_info_group);
        this.refillSection = root.findViewById(R.id.refill_section);
        this.prescriberAddressView = root.findViewById(R.id.prescriber_address_view);
        this.prescriberCityView = root.findViewById(R.id.prescriber_city_view);
        this.drugNameView = root.findViewById(R.id.drug_name_view);
        this.rxNumberView = root.findViewById(R.id.rx_number_view);
        this.quantityRow = root.findViewById(R.id.quantity_row);
        this.drugPriceView = root.findViewById(R.id.drug_price_view);
        this.fillDateLabel = root.findViewById(R.id.fill_date_label);
        this.fillDateView = root.findViewById(R.id.fill_date_view);
        this.lastFillDateView = root.findViewById(R.id.last_fill_date_view);
        this.constraintRoot = root.findViewById(R.id.constraint_root);
        // The banner and the switch row must exist, since their holders call findViewById on them
        // at once. Their children's ids are searched only inside that sub-view.
        this.refillBar = new RefillBar(root.findViewById(R.id.refill_bar));
        this.switchItem = new SwitchItem(root.findViewById(R.id.switch_item));
        this.prescriptionList = root.findViewById(R.id.prescription_list);
        this.emptyMedsView = root.findViewById(R.id.empty_meds_view);
        this.pricingContainer = root.findViewById(R.id.pricing_container);
        this.ctaButton = root.findViewById(R.id.cta_button);
        this.refillButton = root.findViewById(R.id.refill_button);
        this.refillsRemainingView = root.findViewById(R.id.refills_remaining_view);
        this.quantityView = root.findViewById(R.id.quantity_view);
        this.prescriberView = root.findViewById(R.id.prescriber);
        this.refillStatusView = root.findViewById(R.id.refill_status_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Bit 1 matches both redraw masks, so the first pass draws the name and the status even
        // before any setter runs.
        invalidateAll();
    }

    public final Prescription2 getPrescription() {
        return prescription;
    }

    /**
     * The field is written before the bit is set, so a pass that takes bit 4 reads the new
     * prescription. Bit 4 covers only the refill status text.
     */
    public final void setPrescription(Prescription2 prescription) {
        this.prescription = prescription;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    public final PrescriptionDetailResponse.PrescriptionDetail getPrescriptionDetail() {
        return prescriptionDetail;
    }

    /**
     * Bit 2 covers only the prescriber name. A null detail is accepted and later shows N/A.
     */
    public final void setPrescriptionDetail(PrescriptionDetailResponse.PrescriptionDetail prescriptionDetail) {
        this.prescriptionDetail = prescriptionDetail;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        // This replaces any pending bits instead of adding to them; bit 1 alone is enough, since
        // both masks below include it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The bits are copied and zeroed in one locked step, so a setter that runs during the
            // redraw sets fresh bits for the next pass instead of losing them.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The prescriber's name, or N/A when the detail names none.
        if ((dirty & 3L) != 0) {
            // This runs when dirty & 3 is nonzero, that is, on a full pass or a new detail. For
            // example, after setPrescriptionDetail alone dirty is 2 and 2 & 3 = 2, so the name is
            // redrawn. After setPrescription alone dirty is 4 and 4 & 3 = 0, so it is not. A null
            // detail also ends in N/A.
            String name = prescriptionDetail != null ? prescriptionDetail.getPrescribingMdName() : null;
            prescriberView.setText(name != null ? name : prescriberView.getResources().getString(R.string.na_only));
        }
        // The refill status words: only status codes 2, 4 and 5 have any.
        if ((dirty & 5L) != 0 && prescription != null) {
            // Mask 5 is bit 1 or bit 4. A status missing from the code table gives null and an
            // empty text. With code 4, the text is Controlled medication if isControlledSubstance
            // holds, else Refill processing, and code 3 clears it. A null prescription skips this
            // step and leaves the earlier text in place.
            Integer code = (Integer) RefillStatusUtils.getStatusCodes().get(prescription.status);
            refillStatusView.setText(code != null && (code == 2 || code == 4 || code == 5)
                    ? RefillStatusUtils.isControlledSubstance(prescription) ? "Controlled medication" : "Refill processing" : "");
        }
    }

    /** The refill banner: its refill label and the action the screen listens to. */
    public static final class RefillBar {
        public final View refillButton;
        public final View actionView;

        /**
         * The outer constructor builds it, and a missing bar view throws here.
         */
        RefillBar(View bar) {
            refillButton = bar.findViewById(R.id.refill_bar_button);
            actionView = bar.findViewById(R.id.action_view);
        }
    }

    /**
     * The active/inactive switch row: the tagged content the click reads, the label and status
     * texts, the active row with its track and thumb, and the inactive group.
     */
    public static final class SwitchItem {
        public final View contentLayout;
        public final TextView switchView;
        public final TextView statusText;
        public final View rowLayout;
        public final View inactiveGroup;
        public final View activeTrack;
        public final View activeThumb;

        /**
         * As in RefillBar, each id is searched only inside the row, so status_text here is the
         * row's own view.
         */
        SwitchItem(View row) {
            contentLayout = row.findViewById(R.id.content_layout);
            switchView = row.findViewById(R.id.switch_view);
            statusText = row.findViewById(R.id.status_text);
            rowLayout = row.findViewById(R.id.row_layout);
            inactiveGroup = row.findViewById(R.id.inactive_group);
            activeTrack = row.findViewById(R.id.active_track);
            activeThumb = row.findViewById(R.id.active_thumb);
        }
    }
}
