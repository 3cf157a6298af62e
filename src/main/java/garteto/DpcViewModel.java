/*
 * View model that holds the inputs and derived streams for prescription, refill, cart and
 * drug-price screens. Most inputs are ValueHolder5 instances. Each one that feeds a screen is
 * paired in the constructor with a MediatorLiveData, built by CoroutineLauncher.transformLive with
 * a DpcTransform whose integer picks the transform, so writing a holder drives its LiveData. Two
 * shared flows carry one-off refill and submit events. updateRefillButton is a static helper that
 * turns a Prescription2 into a button label and two flags, passed to a callback supplied by the
 * caller.
 */
package garteto;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;

import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse;

public final class DpcViewModel extends ViewModelBase
{
    /**
     * One holder shared by every instance, unlike the per-instance holders below.
     */
    public static final ValueHolder5 EMPTY_HOLDER = new ValueHolder5();
    public final Application application;
    public final Marker11 marker;
    public final PrescriptionRepository prescriptionRepository;
    public final Clock timeSource;
    public final CartRepository cartRepository;
    /**
     * Assigned from the sharedState constructor argument and returned by getConfig.
     */
    public final StateHolder2 config;
    public final Sentinel sentinel;
    public final ValueHolder5 fillHolder;
    public final ValueHolder5 pendingHolder;
    public final ValueHolder5 refillHolder;
    public final ValueHolder5 autoRefillHolder;
    public final ValueHolder5 cartHolder;
    public final ValueHolder5 drugHolder;
    public final ValueHolder5 dialogHolder;
    public final ValueHolder5 stateHolder;
    public final ValueHolder5 statusHolder;
    public final ValueHolder5 requestHolder;
    public final ValueHolder5 submitHolder;
    public final MutableSharedFlow refillChannel;
    public final DelegatingFlow refillFlow;
    public final MutableSharedFlow submitChannel;
    public final DelegatingFlow submitFlow;
    public final androidx.lifecycle.MediatorLiveData pendingLive;
    public final androidx.lifecycle.MediatorLiveData refillLive;
    public final androidx.lifecycle.MediatorLiveData autoRefillLive;
    public final androidx.lifecycle.MediatorLiveData cartLive;
    public final androidx.lifecycle.MediatorLiveData drugLive;
    public final androidx.lifecycle.MediatorLiveData stateLive;
    public final androidx.lifecycle.MediatorLiveData dialogLive;
    public final androidx.lifecycle.MediatorLiveData statusLive;
    public final androidx.lifecycle.MediatorLiveData requestLive;
    public final LoggingExceptionHandler loggingHandler;
    public final androidx.lifecycle.MediatorLiveData submitLive;
    public final androidx.lifecycle.MediatorLiveData eventLive;
    public final androidx.lifecycle.MediatorLiveData fillLive;
    // The drug price CTA of the pharmacy's drug search (ConfigManager.updateDrugCta), read from the class by that screen.
    public static final MutableLiveData<com.ixrilix.modules.dpc.api.DrugPriceCTA> pendingFlow = new MutableLiveData<>();
    /**
     * These three holders get no derived LiveData in the constructor.
     */
    public final ValueHolder5 selectedPharmacyId;
    public final ValueHolder5 drugPricesFlow;
    public final ValueHolder5 ndcLive;
    /** The right-fax transfer details request the drug search screen posts before a transfer. */
    public final ValueHolder5 transferDetailsRequest = new ValueHolder5();
    /** The Rx number the refill screen looks up (its order details come next). */
    public final androidx.lifecycle.MutableLiveData<String> rxNumber = new androidx.lifecycle.MutableLiveData<>();
    /** The dispensed NDC of the refill screen's order details (its drug detail comes next). */
    public final androidx.lifecycle.MutableLiveData<String> ndcNumber = new androidx.lifecycle.MutableLiveData<>();
    /** The refill screen's price request and the screen name it is priced for. */
    public final androidx.lifecycle.MutableLiveData<kotlin.Pair<DrugRequestModel, String>> drugPriceRequest = new androidx.lifecycle.MutableLiveData<>();
    /**
     * The pill identifier's search fields (colour, shape, imprint) as PillIdentifierClickListener
     * posts them; PillIdentifierFragment runs the search for each.
     */
    public final ValueHolder5 searchState = new ValueHolder5();
    
    public DpcViewModel(final Application application, final Marker11 marker, final PrescriptionRepository prescriptionRepository, final Clock timeSource, final CartRepository cartRepository, final StateHolder2 sharedState, final Sentinel sentinel) {
        super(application);
        this.application = application;
        this.marker = marker;
        this.prescriptionRepository = prescriptionRepository;
        this.timeSource = timeSource;
        this.cartRepository = cartRepository;
        this.config = sharedState;
        this.sentinel = sentinel;
        this.fillHolder = new ValueHolder5();
        this.pendingHolder = new ValueHolder5();
        this.refillHolder = new ValueHolder5();
        this.autoRefillHolder = new ValueHolder5();
        new ValueHolder5();
        new ValueHolder5();
        this.cartHolder = new ValueHolder5();
        this.drugHolder = new ValueHolder5();
        this.dialogHolder = new ValueHolder5();
        this.stateHolder = new ValueHolder5();
        this.statusHolder = new ValueHolder5();
        this.requestHolder = new ValueHolder5();
        new ValueHolder5();
        this.submitHolder = new ValueHolder5();
        final ValueHolder5 eventHolder = new ValueHolder5();
        // No replay and one extra buffer slot with SUSPEND: a collector that subscribes late
        // misses earlier events, and an emitter suspends only while a value is still buffered for
        // a slow collector. refillFlow and submitFlow wrap these two channels.
        this.refillChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.refillFlow = new DelegatingFlow(this.refillChannel);
        this.submitChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.submitFlow = new DelegatingFlow(this.submitChannel);
        // The DpcTransform index is what ties each holder to its derivation; indices 0 to 11 are
        // each used once, and swapping two would feed a holder's values through the wrong
        // transform.
        this.pendingLive = CoroutineLauncher.transformLive(this.pendingHolder, new DpcTransform(this, 0));
        this.refillLive = CoroutineLauncher.transformLive(this.refillHolder, new DpcTransform(this, 5));
        this.autoRefillLive = CoroutineLauncher.transformLive(this.autoRefillHolder, new DpcTransform(this, 6));
        this.cartLive = CoroutineLauncher.transformLive(this.cartHolder, new DpcTransform(this, 7));
        this.drugLive = CoroutineLauncher.transformLive(this.drugHolder, new DpcTransform(this, 8));
        this.stateLive = CoroutineLauncher.transformLive(this.stateHolder, new DpcTransform(this, 9));
        this.dialogLive = CoroutineLauncher.transformLive(this.dialogHolder, new DpcTransform(this, 10));
        this.statusLive = CoroutineLauncher.transformLive(this.statusHolder, new DpcTransform(this, 11));
        this.requestLive = CoroutineLauncher.transformLive(this.requestHolder, new DpcTransform(this, 1));
        this.loggingHandler = new LoggingExceptionHandler(LetterFileHelper.KIND_5, 8);
        this.submitLive = CoroutineLauncher.transformLive(this.submitHolder, new DpcTransform(this, 2));
        // No field keeps eventHolder, so it is reachable only through whatever transformLive
        // retains.
        this.eventLive = CoroutineLauncher.transformLive(eventHolder, new DpcTransform(this, 3));
        this.fillLive = CoroutineLauncher.transformLive(this.fillHolder, new DpcTransform(this, 4));
        this.selectedPharmacyId = new ValueHolder5();
        this.drugPricesFlow = new ValueHolder5();
        this.ndcLive = new ValueHolder5();
    }
    
    /** The settings (SettingsRepository, bound as StateHolder2) the DPC screens read. */
    public final StateHolder2 getConfig() {
        return this.config;
    }

    /**
     * Static entry point that validates the request and publishes it on requestHolder, from which
     * requestLive is derived through transform 1. getClass() forces a NullPointerException for a
     * null view model; the response is not checked. The event's flag is always false from here.
     */
    public static void postDrugRequest(final DpcViewModel viewModel, final DrugRequestModel model, final QtyDaysResponse response) {
        viewModel.getClass();
        Checks.checkParameter("request", model);
        viewModel.requestHolder.setValue(new DrugRequestEvent(model, response, false));
    }
    
    /**
     * Decides a refill button's label and two flags and hands them to composableContent2, which is
     * invoked exactly once per call. Specialty medication wins over everything, then an enabled
     * auto refill, then the status code; a null pickupDetail or a null status leaves the label
     * null.
     */
    public static void updateRefillButton(final Prescription2 pickupDetail, final kotlin.jvm.functions.Function3 composableContent2) {
        String s = null;
        // areEqual on a null pickupDetail compares null with "SPECIALTY" and is false, so the
        // phone read below only runs on a non-null detail; both flags are TRUE on this path.
        if (Checks.areEqual(pickupDetail != null ? pickupDetail.medType : null, "SPECIALTY")) {
            final String callText = CommonUtils2.concat("CALL ", pickupDetail.pharmacyPhone);
            final Boolean b = Boolean.TRUE;
            composableContent2.invoke(callText, b, b);
            return;
        }
        // controlled starts at 1 and is cleared by status codes 1, 2, 5 and any other listed code;
        // only codes 4, 6, 7 and 8 keep it. Only in those cases can the controlled-medication
        // label replace the status label.
        int controlled = 1;
        if (pickupDetail != null) {
            final ManageAutoRefill2 autoRefill = pickupDetail.manageAutoRefill;
            if (autoRefill != null && autoRefill.enabled) {
                final Boolean b = Boolean.FALSE;
                composableContent2.invoke("AUTO REFILL ON", b, b);
                return;
            }
        }
        if (pickupDetail != null) {
            String status = pickupDetail.status;
            if (status != null) {
                int showControlled = 0;
                // Any status containing this text is collapsed to exactly that text, so such
                // statuses share one entry in the status-code table.
                if (StringUtils.containsText(status, "NOT_ELIGIBLE - RECOMMENDED REFILL DATE", false)) {
                    status = "NOT_ELIGIBLE - RECOMMENDED REFILL DATE";
                }
                // A status absent from the table leaves s null and showControlled 0, so the result
                // is valueOrNotAvailable(null).
                if ((Integer) RefillStatusUtils.getStatusCodes().get(status) != null) {
                    final Integer n = (Integer) RefillStatusUtils.getStatusCodes().get(status);
                    if (n == null || n.intValue() != 1) {
                        // Codes 6, 7 and 8 give the same cart labels as code 1 but, unlike it,
                        // keep controlled set.
                        if (n != null && n.intValue() == 6 || n != null && n.intValue() == 7
                                || n != null && n.intValue() == 8) {
                            if (pickupDetail.isInCart) {
                                s = "IN CART";
                            }
                            else {
                                s = "ADD TO CART";
                            }
                        }
                        else if (n == null || n.intValue() != 2) {
                            if (n != null && n.intValue() == 4) {
                                s = "Refill too soon";
                            }
                            else {
                                if (n != null && n.intValue() == 5) {
                                    s = "Plan not started";
                                }
                                controlled = 0;
                            }
                        }
                        else {
                            s = "Refill processing";
                            controlled = 0;
                        }
                    }
                    else {
                        if (pickupDetail.isInCart) {
                            s = "IN CART";
                        }
                        else {
                            s = "ADD TO CART";
                        }
                        controlled = 0;
                    }
                    showControlled = controlled;
                }
                final Integer statusCode = pickupDetail.controlledSubstance;
                // The controlled label needs controlledSubstance equal to 2 and showControlled
                // nonzero. For example, code 7, not in cart, with controlledSubstance 2 gives
                // "Controlled medication"; with controlledSubstance 1 it gives
                // valueOrNotAvailable("ADD TO CART").
                s = statusCode == null || statusCode.intValue() != 2 || showControlled == 0 ? CommonUtils.valueOrNotAvailable(s) : "Controlled medication";
            }
        }
        // The first flag is true only when the final label is exactly "ADD TO CART", and the
        // second is always FALSE here; a null detail ends here with (null, false, false).
        composableContent2.invoke(s, Checks.areEqual(s, "ADD TO CART"), Boolean.FALSE);
    }
}
