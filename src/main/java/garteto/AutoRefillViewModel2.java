/*
 * Turns a list of prescriptions into a filtered, sectioned and sorted list, then into card models
 * and list rows for an auto refill screen, and sends a row's auto refill switch change.
 * sortPrescriptions reads the mutable sortOption field, which the list rows also read through
 * getSortBy, so it must hold the wanted option before sorting. buildPrescriptionModels and
 * buildDashboardItems both go through buildPrescriptionModel for each prescription, which mixes
 * the prescription's flags with the profile and settings held by the view model. The refill date
 * label is worked out once, lazily, and reused by every card. getConsentStatus is static and
 * depends only on its model, the current time and the org configuration.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;
import android.view.View;
import androidx.lifecycle.ViewModelKt;
import android.text.TextUtils;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.bean.OrgConfiguration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * View model that sorts prescriptions and maps them to display models.
 */
public final class AutoRefillViewModel2 extends ViewModelBase {

    public final PrescriptionRepository repository;
    public final CartRepository preferences;

    public final StateHolder2 config;

    /**
     * Read only in buildPrescriptionModel, where it is cast to UserAccountStore for the mid,
     * pricing and specialty checks.
     */
    public final Sentinel profileData;

    /**
     * Must equal one of the case strings in sortPrescriptions exactly, including case and spaces,
     * or no named sort applies.
     */
    public String sortOption = "Refill Date";

    /** The sort option under the name the list's row taps read it (ClickHandler3 12). */
    public String getSortBy() {
        return sortOption;
    }

    public final kotlin.Lazy dateFormatter = LazyKt.lazy(new PrescriptionDataSupplier(12));

    public final DelegatingFlow refreshFlow;
    public final MutableSharedFlow refreshSignal;

    /**
     * Computed on the first getRefillDateLabel call and cached by the Lazy, so every card built
     * afterwards uses the same label.
     */
    public final kotlin.Lazy refillDateLabel = LazyKt.lazy(new DispatchingFunction0(1, this));

    public AutoRefillViewModel2(Application app,
                                PrescriptionRepository repository,
                                CartRepository preferences,
                                StateHolder2 config,
                                Sentinel profileData) {
        super(app);

        StateFlowFactory.create(null);
        AppContext.newChannel(0, 1, null, 4);
        // refreshSignal and refreshFlow are both built on this one channel object.
        final MutableSharedFlow channel = AppContext.newChannel(0, 1, null, 4);

        this.refreshSignal = channel;
        this.refreshFlow = new DelegatingFlow(channel);

        this.repository = repository;
        this.preferences = preferences;
        this.config = config;
        this.profileData = profileData;
    }

    /**
     * Returns whether the prescription feature is turned off.
     *
     * @return <code>true</code> if the "PRESCRIPTION" feature is not enabled, <code>false</code> otherwise.
     */
    public static boolean isPrescriptionDisabled() {
        return !FeatureFlagsProvider.getInstance().isEnabled("PRESCRIPTION");
    }

    /**
     * Sorts list of prescriptions and assigns section to them.
     *
     * @param prescriptions list of prescriptions.
     * @param withShipHeader selects which set of sort orders is used.
     * @return Sorted list with sections or null if collection passed is empty or null.
     */
    public final List sortPrescriptions(List prescriptions, boolean withShipHeader) {

        // Null or empty input gives null rather than an empty list, so callers must handle null.
        if (prescriptions == null || prescriptions.isEmpty()) {
            return null;
        } else {

            // Keep prescriptions that have a pharmacy or a known refill status.
            List<Prescription2> filteredPrescriptions = new ArrayList<>();
            // A prescription with any non-empty previous pharmacy is kept whatever its status; one
            // with a null or empty pharmacy is kept only if its status has an entry in the status
            // code map. Each element must be a Prescription2 or the cast throws
            // ClassCastException.
            for (Object item : prescriptions) {
                Prescription2 prescription = (Prescription2) item;
                String pharmacy = prescription.previousPharmacy;
                if (pharmacy != null && pharmacy.length() != 0
                        || RefillStatusUtils.getStatusCodes().get(prescription.status) != null) {
                    filteredPrescriptions.add(prescription);
                }
            }

            // Add section details to prescriptions.
            List<Prescription2> prescriptionsWithSections = new ArrayList<>(
                    CollectionUtils.sizeOrDefault(filteredPrescriptions, 10));
            for (Prescription2 prescription : filteredPrescriptions) {
                Prescription2 sectioned;
                // Section comes from pharmacy and med type: no previous pharmacy and med type
                // SPECIALTY gives 2, no previous pharmacy otherwise gives 1 with the direct
                // pharmacy string resource, and any previous pharmacy, even an empty one kept for
                // its status, gives 3. Every copy also records RefillStatusUtils.isExpired for the
                // prescription.
                if (prescription.previousPharmacy == null) {
                    if (Intrinsics.areEqual(prescription.medType, "SPECIALTY")) {
                        sectioned = Prescription2.copy(prescription, 2, "ZZZ", false, null, RefillStatusUtils.isExpired(prescription), null, false, false, false, -131074, 2097147);
                    } else {
                        Integer section = 1;
                        IxriLix ixriLix = IxriLix.instance;
                        sectioned = Prescription2.copy(prescription, section, AppContext.getApplication().getResources().getString(R.string.ixrilix_direct), false, null, RefillStatusUtils.isExpired(prescription), null, false, false, false, -131074, 2097147);
                    }
                } else {
                    sectioned = Prescription2.copy(prescription, 3, null, false, null, RefillStatusUtils.isExpired(prescription), null, false, false, false, -2, 2097147);
                }
                prescriptionsWithSections.add(sectioned);
            }

            // Sorting works on this mutable copy, and the switches below reorder it in place.
            List<Prescription2> prescriptionList = ListUtils.toMutableList(prescriptionsWithSections);

            // Return prescriptions sorted by user selected option.
            if (withShipHeader) {
                switch (sortOption) {
                    case "Refill Date":
                        ListSorter.sortWith(
                                prescriptionList,
                                new ComparatorAdapter(
                                        new ComparatorWrapper2(8,
                                                new RefillDateSortKey(this, 0),
                                                this),
                                        2)
                        );
                        break;
                    case "Drug Name":

                        ListSorter.sortWith(
                                prescriptionList, new WidgetOrderComparator(29)
                        );
                        break;

                    case "Pharmacy":

                        ListSorter.sortWith(
                                prescriptionList, new SortComparator(0)
                        );
                        break;
                    case "Refill Status":

                        ListSorter.sortWith(
                                prescriptionList,
                                new OrderedComparator(0,
                                        new ComparatorAdapter(
                                                new WidgetOrderComparator(28),
                                                1))
                        );
                        break;
                    case "Drug Price":
                        ListSorter.sortWith(
                                prescriptionList,
                                new ComparatorAdapter(
                                        new SortComparator(1),
                                        3)
                        );
                        break;
                    case "Physician":
                        // Prescriptions with a physician name are sorted and placed first, those
                        // without follow sorted by their own comparator, so a null name never
                        // reaches the first comparator.
                        List prescriptionListWithPhysician = new ArrayList<>();

                        for (Prescription2 p : prescriptionList) {
                            if (p.physicianName != null) prescriptionListWithPhysician.add(p);
                        }
                        List sortedPrescriptionListWithPhysician = ListUtils.sortedWith(prescriptionListWithPhysician,
                                new ComparatorAdapter(new SortComparator(6), 7));

                        List prescriptionListWithoutPhysician = new ArrayList<>();
                        for (Prescription2 p : prescriptionList) {
                            if (p.physicianName == null) prescriptionListWithoutPhysician.add(p);
                        }
                        List sortedPrescriptionListWithoutPhysician = ListUtils.sortedWith(prescriptionListWithoutPhysician,
                                new SortComparator(7));
                        // Clearing and refilling keeps the same list object that is converted and
                        // returned below.
                        prescriptionList.clear();
                        prescriptionList.addAll(sortedPrescriptionListWithPhysician);
                        prescriptionList.addAll(sortedPrescriptionListWithoutPhysician);
                        break;
                }
            } else {
                switch (sortOption) {
                    case "Refill Date":
                        ListSorter.sortWith(
                                prescriptionList,
                                new ComparatorAdapter(
                                        new RefillDateSortKey(this, 1), 5)
                        );
                        break;
                    case "Drug Name":
                        ListSorter.sortWith(
                                prescriptionList,
                                new SortComparator(3)
                        );
                        break;
                    case "Pharmacy":
                        ListSorter.sortWith(
                                prescriptionList,
                                new SortComparator(4)
                        );
                        break;
                    case "Refill Status":
                        ListSorter.sortWith(
                                prescriptionList,
                                new OrderedComparator(0, new ComparatorAdapter(new SortComparator(2), 4))
                        );
                        break;
                    case "Drug Price":
                        ListSorter.sortWith(
                                prescriptionList,
                                new ComparatorAdapter(new SortComparator(5), 6)
                        );
                        break;
                    case "Physician":

                        List prescriptionListWithPhysician = new ArrayList<>();
                        for (Prescription2 p : prescriptionList) {
                            if (p.physicianName != null) prescriptionListWithPhysician.add(p);
                        }
                        List sortedPrescriptionListWithPhysician = ListUtils.sortedWith(prescriptionListWithPhysician,
                                new ComparatorAdapter(new SortComparator(8), 8));
                        List prescriptionListWithoutPhysician = new ArrayList<>();
                        for (Prescription2 p : prescriptionList) {
                            if (p.physicianName == null) prescriptionListWithoutPhysician.add(p);
                        }
                        List sortedPrescriptionListWithoutPhysician = ListUtils.sortedWith(prescriptionListWithoutPhysician,
                                new SortComparator(9));
                        prescriptionList.clear();
                        prescriptionList.addAll(sortedPrescriptionListWithPhysician);
                        prescriptionList.addAll(sortedPrescriptionListWithoutPhysician);
                        break;
                    // Without the header, any option that matches no case reverses the sectioned
                    // order instead of sorting it.
                    default:
                        Collections.reverse(prescriptionList);
                        break;
                }
            }
            prescriptions = ListUtils.toList(prescriptionList);
            return prescriptions;
        }
    }

    /**
     * Builds one card model. profileData must be a UserAccountStore and config a
     * SettingsRepository, or the casts below throw ClassCastException.
     */
    public final PrescriptionCardModel buildPrescriptionModel(Prescription2 prescription, AutoRefillViewModel autoRefillViewModel) {
        Intrinsics.checkNotNullParameter(prescription, "prescription");
        Intrinsics.checkNotNullParameter(autoRefillViewModel, "autoRefillViewModel");

        // Reading the label here means the first card build triggers its one-time computation.
        String refillDateLabel = getRefillDateLabel();
        kotlin.Lazy statusCodes = RefillStatusUtils.statusCodesLazy;
        Sentinel profileData = this.profileData;
        // These checks throw if the view model was built with a null profileData or config, before
        // either cast below.
        Intrinsics.checkNotNullParameter(profileData, "profileData");
        StateHolder2 config = this.config;
        Intrinsics.checkNotNullParameter(config, "config");

        // A card is actionable unless the refill action label is exactly "NA"; the same label call
        // is made again for actionLabel.
        boolean isActionable = !RefillStatusUtils.getRefillActionLabel(prescription, false).equals("NA");

        UserAccountStore profile = (UserAccountStore) profileData;

        boolean showAddToCart = false;
        // Add to cart needs all three: a mid profile, an eligible prescription and auto refill
        // off, so an auto refill prescription never shows it.
        if (profile.isMid() && RefillStatusUtils.isAddToCartEligible(prescription) && !RefillStatusUtils.isAutoRefillEnabled(prescription)) {
            showAddToCart = true;
        }

        String actionLabel = RefillStatusUtils.getRefillActionLabel(prescription, false);

        // Auto refill takes precedence over Rx claim, so a prescription that is both gets "Next
        // Auto Fill Date"; one that is neither keeps the recommended title.
        String refillDateTitle = "Recommended Refill Date";
        if (RefillStatusUtils.isAutoRefillEnabled(prescription)) {
            refillDateTitle = "Next Auto Fill Date";
        } else if (RefillStatusUtils.isRxClaim(prescription)) {
            refillDateTitle = "Next Fill Date";
        }

        String displayRxDate = RefillStatusUtils.formatRxDate(prescription, refillDateLabel);

        String remainingFillText = RefillStatusUtils.getRefillsRemainingLabel(prescription, false);
        // Null, empty or whitespace-only remaining-fill text hides the remaining-fill line.
        boolean showRemainingFill = !(remainingFillText == null || StringUtils.isBlank(remainingFillText));

        String remainingFillLabel = RefillStatusUtils.getRefillsRemainingLabel(prescription, false);

        boolean showSelection = RefillStatusUtils.shouldShowAddToCart(prescription);
        boolean useMailOrder = !RefillStatusUtils.isSpecialtyMedication(prescription);

        String pharmacy;
        // Rx claim prescriptions show their previous pharmacy, all others the direct pharmacy
        // string resource.
        if (RefillStatusUtils.isRxClaim(prescription)) {
            pharmacy = prescription.previousPharmacy;
        } else {
            IxriLix ixriLix = IxriLix.instance;
            pharmacy = AppContext.getApplication().getResources().getString(R.string.ixrilix_direct);
        }

        SettingsRepository stateHolder = (SettingsRepository) config;

        boolean showPharmacyCta = false;
        // The pharmacy call to action needs drug price check off, pricing on for the profile, an
        // Rx claim and a non-specialty medication, all at once.
        if (!stateHolder.isDrugPriceCheckEnabled() && profile.isPricingEnabled()
                && RefillStatusUtils.isRxClaim(prescription) && !RefillStatusUtils.isSpecialtyMedication(prescription)) {
            showPharmacyCta = true;
        }

        // Drug price shows only for a non-specialty profile, a status other than exactly "AUTH_REQ
        // - RX EXPIRED", and at least one drug price entry.
        boolean showDrugPrice = !profile.isSpecialty() && !Intrinsics.areEqual(prescription.status, "AUTH_REQ - RX EXPIRED") && DrugPriceUtils.count(prescription.drugPrices) > 0;
        boolean showDeliveryDate = prescription.deliveryDateAvailable;

        boolean isSpecialty = profile.isSpecialty();
        // Partner savings are hidden if the medication is specialty or if either the settings
        // repository or CommonUtils2 reports the savings module suppressed.
        boolean showPartnerSavings = !RefillStatusUtils.isSpecialtyMedication(prescription) && !stateHolder.isSavingsModuleSuppressed() && !CommonUtils2.isSavingsModuleSuppressed(config);

        // Mail order cart needs a non-specialty profile, a non-specialty medication and a
        // prescription that is not an Rx claim.
        boolean showMailOrderCart = !profile.isSpecialty() && !RefillStatusUtils.isSpecialtyMedication(prescription) && !RefillStatusUtils.isRxClaim(prescription);

        String mPrice = CommonUtils.formatAmount(prescription.patientPay);
        // A formatted amount of exactly "0.00" becomes null, so no price is carried to the card in
        // that case.
        if (Intrinsics.areEqual(mPrice, "0.00")) {
            mPrice = null;
        }

        String rxName = prescription.dispensedMedName;

        AutoRefillDisplayState autoRefillStatus = RefillStatusUtils.getAutoRefillStatus(prescription, autoRefillViewModel);

        // Argument order must match the PrescriptionCardModel constructor; many neighbours are
        // booleans, so a swapped pair would still compile.
        return new PrescriptionCardModel(
                showRemainingFill,
                remainingFillLabel, showAddToCart, showSelection, isActionable, actionLabel, refillDateTitle, displayRxDate, useMailOrder,
                pharmacy, showPharmacyCta, showDrugPrice, prescription, showDeliveryDate, isSpecialty, showPartnerSavings, showMailOrderCart,
                mPrice, rxName, autoRefillStatus
        );
    }

    /**
     * Maps each prescription, in iteration order, to its buildPrescriptionModel card, giving one
     * model per element. Unlike sortPrescriptions, a null list fails the not-null check and an
     * empty list gives an empty result; a non-Prescription2 element throws ClassCastException.
     */
    public final ArrayList buildPrescriptionModels(List prescriptions, AutoRefillViewModel autoRefillViewModel) {
        Intrinsics.checkNotNullParameter(prescriptions, "prescriptions");
        Intrinsics.checkNotNullParameter(autoRefillViewModel, "autoRefillViewModel");

        ArrayList<PrescriptionCardModel> models = new ArrayList<>(CollectionUtils.sizeOrDefault(prescriptions, 10));
        Iterator iterator = prescriptions.iterator();

        while (iterator.hasNext()) {
            Prescription2 prescription = (Prescription2) iterator.next();
            models.add(this.buildPrescriptionModel(prescription, autoRefillViewModel));
        }
        return models;
    }

    /**
     * The prescription list's rows, in list order: one row per prescription, worked out as its
     * card model (buildPrescriptionModel), with the prescription's list entry as the row's drug.
     * Every row but the last shows its divider. A null list gives no rows.
     */
    public final ArrayList<PrescriptionItem> buildDashboardItems(List<?> prescriptions, AutoRefillViewModel autoRefillViewModel) {
        ArrayList<PrescriptionItem> rows = new ArrayList<>();
        if (prescriptions == null) {
            return rows;
        }
        // For three prescriptions last is 2, so the divider flags run true, true, false; an empty
        // list gives last -1 and the loop never runs.
        int last = prescriptions.size() - 1;
        for (int i = 0; i <= last; i++) {
            Prescription2 prescription = (Prescription2) prescriptions.get(i);
            PrescriptionCardModel card = buildPrescriptionModel(prescription, autoRefillViewModel);
            // The row's drug is the first element converted from a one-item list, so toDtoList
            // must return at least one entry here.
            CartItem drug = (CartItem) RefillStatusUtils.toDtoList(Collections.singletonList(prescription)).get(0);
            AutoRefillDisplayState autoRefillStatus = card.autoRefillStatus;
            // The auto refill switch flag is true only for a non-null status other than
            // NOT_DISPLAY_AUTO_REFILL_SWITCH, and the date flag is true when the formatted date is
            // non-empty.
            rows.add(new PrescriptionItem(
                    i < last,
                    drug,
                    card.showPharmacyCta,
                    card.showRemainingFill,
                    !TextUtils.isEmpty(card.displayRxDate),
                    card.price,
                    prescription.activeRxState,
                    card.rxName,
                    card.isActionable,
                    card.remainingFillLabel,
                    card.showSelection,
                    card.showPharmacyCta,
                    card.actionLabel,
                    card.displayRxDate,
                    RefillStatusUtils.isAutoRefillEnabled(prescription),
                    card.showAddToCart,
                    !TextUtils.isEmpty(prescription.physicianName),
                    card.pharmacy,
                    card.refillDateTitle,
                    prescription,
                    autoRefillStatus != null && autoRefillStatus != AutoRefillDisplayState.NOT_DISPLAY_AUTO_REFILL_SWITCH,
                    autoRefillStatus,
                    prescription.prescriptionNum,
                    prescription.rxId));
        }
        return rows;
    }

    /**
     * Returns 0 only when consent was not updated locally, autoFillStatus is "Y", the auto refill
     * consent's end date (kept in the refill info's refillPharmacy slot) is present, and that date
     * falls within the day window. Every other case returns 8.
     */
    public static int getConsentStatus(PrescriptionCardModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        Prescription2 it = model.prescription;
        if (it != null && it.isAutoRefillConsentUpdatedInLocal) return 8;

        if (it == null) return 8;
        ManageAutoRefill2 mar = it.manageAutoRefill;
        if (mar == null) return 8;
        if (!Intrinsics.areEqual(it.autoFillStatus, "Y")) return 8;

        PrescriptionRefillInfo refillInfo = mar.refillInfo;
        if (refillInfo == null) return 8;
        String autoRefillLastFillDate = refillInfo.refillPharmacy;
        if (autoRefillLastFillDate == null) return 8;
        // Parsed in the default locale without a time zone part; DateFormat.parse reads from the
        // start of the text, and an unparseable value rethrows ParseException through sneakyThrow
        // although the method declares no exception.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date lastFillDate;
        try {
            lastFillDate = formatter.parse(autoRefillLastFillDate);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }

        DrugPriceLogic logic = DrugPriceLogic.instance;
        // Day window from org configuration: a missing configuration or description keeps the
        // default 45; a digits-only description such as "30" gives 30; any other description, an
        // empty one, or a digit string too large for an int gives 0.
        OrgConfiguration displayOrgConfig = DrugPriceLogic.findOrgConfiguration("AUTOREFILL_CONSENT_DISPLAY_DAYS");
        Boolean var4;
        Integer noOfDays = null;
        if (displayOrgConfig != null) {
            String configurationDescription = displayOrgConfig.getConfigurationDescription();
            if (configurationDescription != null) {
                var4 = TextUtils.isDigitsOnly(configurationDescription);
            } else {
                var4 = null;
            }

            if (var4 != null) {
                noOfDays = 0;
                // A numeric description holds the number of days.
                if (var4 && !configurationDescription.isEmpty()) {
                    try {
                        noOfDays = Integer.parseInt(configurationDescription);
                    } catch (NumberFormatException e) {
                        noOfDays = 0;
                    }
                }
            }
        }

        Intrinsics.checkNotNull(lastFillDate);
        // diff is end date minus now, so a future date is positive and a past one negative.
        // DAYS.convert truncates, so 45 days and 23 hours counts as 45 and passes the default
        // window. Example: an end date 50 days ahead with no configuration gives 50 > 45 and
        // returns 8, and any past date passes a window of 0 or more.
        long diff = lastFillDate.getTime() - (new Date()).getTime();
        if (
                TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) <= (noOfDays != null ? (int) noOfDays : 45)
        ) {
            // The results 0 and 8 equal the platform's View.VISIBLE and View.GONE values.
            return 0;
        } else {
            return 8;
        }
    }

    public final String getRefillDateLabel() {
        // The cast assumes the lazy supplier yields a String.
        return (String) refillDateLabel.getValue();
    }

    /** The list row's included auto refill row shows only for a prescription that may take auto refill. */
    public final int rowVisibility(PrescriptionItem item) {
        return item.isAutoRefillEligible() ? View.VISIBLE : View.GONE;
    }

    /** Whether the list row's auto refill switch applies: the row's prescription may take auto refill. */
    public final boolean isEnabled(PrescriptionItem item) {
        return item.isAutoRefillEligible();
    }

    /**
     * The list row's auto refill switch was turned: the drug's new setting is sent in this view
     * model's scope (AutoRefillToggleTask). The position is the row's; the switch already shows
     * the new state.
     */
    public final void onAutoRefillChanged(CartItem drug, int position, boolean isChecked) {
        // The task carries only the drug's rxId and the new checked state. Launched in
        // viewModelScope with default start, it is scheduled at once and is cancelled if the view
        // model is cleared.
        final AutoRefillToggleTask task = new AutoRefillToggleTask(this, drug.rxId, isChecked);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> task.invoke(scope, continuation));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e) so
        // the compiler sees the path end, yet the method never returns.
        throw (T) thrown;
    }
}
