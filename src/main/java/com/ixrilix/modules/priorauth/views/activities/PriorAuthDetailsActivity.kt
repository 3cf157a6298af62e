/*
 * Shows one prior authorization's details, read from the PA_INFO_MODEL intent extra, and drives a
 * single call-to-action button whose tag decides what a click does. initViews fills the label,
 * status text and colour, a sub-state message and the date rows from summaryInfo. updateCtaState
 * turns the status and prescription fields into the button's text, tag, enabled flag and
 * visibility, and OnCtaClick dispatches on that tag to a price search, an add-to-cart check, a
 * confirmation dialog or a phone dial. Price search states arrive in onPriceEvent, which may open
 * the pricing screen under request 2000. A result under request 1001 clears the in-cart flag and
 * redraws the button, and leaving the screen hands deleted rx ids and summaryInfo back to the
 * caller.
 */
package com.ixrilix.modules.priorauth.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpcnew.ui.activities.GetPricingActivity
import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel
import java.util.Locale
import kotlinx.coroutines.launch
import garteto.ActivityPriorAuthDetailsBinding
import garteto.AddressErrorEvent
import garteto.AddressSuccessEvent
import garteto.AutoRefillViewModel
import garteto.BaseActivity
import garteto.CartCallback
import garteto.CommonUtils
import garteto.DialogClickListener
import garteto.DialogUtils
import garteto.DrugPriceViewModel
import garteto.LoadingEvent
import garteto.PharmacyAnalytics
import garteto.PrescriptionFetcher
import garteto.PrescriptionState
import garteto.PriorAuthDetailsViewModel
import garteto.PriorAuthViewModel2
import garteto.PriorAuthLoadJob
import garteto.RequestType
import garteto.ResultHandler
import garteto.SettingsRepository
import garteto.SortOptions
import garteto.StateHolder2
import garteto.UiActionDispatcher
import garteto.UserAccountStore
import garteto.UserAccountStoreImpl
import garteto.ValueHolder5
import garteto.CheckoutValidationHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriorAuthDetailsActivity : BaseActivity() {

    /**
     * Casts the base class's binding on every access, so it throws ClassCastException if
     * BaseActivity inflated any other binding type.
     */
    private val viewBinding get() = binding as ActivityPriorAuthDetailsBinding

    /**
     * Runs the view price search started from OnCtaClick, and onPriceEvent later reads its request
     * model back for analytics and the pricing screen extras.
     */
    val cartManager: DrugPriceViewModel by viewModel()
    /**
     * Its validateCheckout is the add-to-cart path used by addRxToCart.
     */
    val cartStore: CheckoutValidationHelper by inject()
    /**
     * Passed to validateCheckout together with the cart callbacks; this class never reads it
     * directly.
     */
    val addToCartProvider: SortOptions by viewModel()
    /**
     * Asked by isAutoRefillEnabled whether this prescription's rxId is eligible, which lets an
     * auto refill label replace other disabled button texts.
     */
    val refillEligibility: AutoRefillViewModel by viewModel()

    /**
     * Cast to UserAccountStoreImpl in initViews to decide whether the CTA button is shown at all.
     */
    val featureFlags: UserAccountStore by inject()

    val pharmacyConfig: PrescriptionFetcher by inject()
    /**
     * Holds the result LiveData observed in initData, and its settingsRepository gives the feature
     * suppression flag read by showGetPricingButton.
     */
    val drugPriceViewModel: PriorAuthDetailsViewModel by viewModel()
    /** The prior authorization list's view model; reloaded once a drug is added to the cart. */
    val viewModel: PriorAuthViewModel2 by viewModel()
    /**
     * Cast to SettingsRepository whenever a light status colour is needed, so it must be that type
     * or the cast throws.
     */
    val statusColorProvider: StateHolder2 by inject()

    /**
     * Null when the intent carries no PA_INFO_MODEL extra, so every read below is null-safe and
     * missing fields render as the not-available text. onActivityResult can change its inCart
     * flag, and onBackPressed returns it to the caller.
     */
    var summaryInfo: PriorAuthSummaryInfoModel? = null
    /**
     * Stays null until a request 1001 result arrives; each such result replaces the previous list
     * rather than adding to it.
     */
    var deletedRxIds: ArrayList<String>? = null

    override fun getLayoutResId(): Int = R.layout.activity_prior_auth_details

    override fun getToolbarTitle(): String = getString(R.string.prior_authorization)

    override fun initViews() {
        setAppLabel("PRIOR AUTHORIZATION DETAILS SCREEN")
        // A missing or differently typed extra leaves summaryInfo null, and the screen then shows
        // not-available values throughout.
        summaryInfo = intent.getParcelableExtra("PA_INFO_MODEL")

        // The cast requires the injected UserAccountStore to be a UserAccountStoreImpl, or it
        // throws ClassCastException. When the CTA is off, INVISIBLE keeps the button's layout
        // space, unlike GONE. The add-to-cart CTA is for mail delivery members, as elsewhere.
        if ((featureFlags as UserAccountStoreImpl).isMid()) {
            viewBinding.ctaButton.visibility = View.VISIBLE
            // Uses the raw status rather than the display mapping made below, so updateCtaState
            // sees "Overturned" and "Upheld" as they arrive.
            updateCtaState(summaryInfo?.getStatus())
        } else {
            viewBinding.ctaButton.visibility = View.INVISIBLE
        }

        /**
         *LABEL NAME
         * */
        viewBinding.labelNameView.text = CommonUtils.valueOrNotAvailable(summaryInfo?.labelName)

        /**
         *GENERIC NAME
         * */
        if (summaryInfo?.drugDetails != null) {
            // Wraps the generic name in parentheses, so "abc" shows as "(abc)". When drugDetails
            // exists but has no generic name, the not-available text appears inside the
            // parentheses.
            viewBinding.genericNameView.text = String.format("(%s)", CommonUtils.valueOrNotAvailable(summaryInfo?.drugDetails?.genericName))
        } else {
            viewBinding.genericNameView.text = IxriLix.getAppContext().resources.getString(R.string.na_only)
        }

        /**
         *STATUS
         * */
        val status = CommonUtils.valueOrNotAvailable(summaryInfo?.getStatus())
        // The status text and colour are set only when the status differs from the na_only string;
        // otherwise the view keeps its layout defaults.
        if (status != getString(R.string.na_only)) {
            var displayStatus = status
            // Appeal outcomes are shown in plain terms: "Overturned" reads as "Approved" and
            // "Upheld" as "Denied". Any other value is shown unchanged.
            displayStatus = if (displayStatus.equals("Overturned", ignoreCase = true)) {
                "Approved"
            } else if (displayStatus.equals("Upheld", ignoreCase = true)) {
                "Denied"
            } else {
                displayStatus
            }

            viewBinding.statusView.text = displayStatus
            // The colour is chosen from the raw status, so "Overturned" gets the approved light
            // colour and "Upheld" gets red, matching the text mapping above.
            if (status.equals("Approved", ignoreCase = true) || status.equals("Overturned", ignoreCase = true)) {
                viewBinding.statusView.setTextColor((statusColorProvider as SettingsRepository).getLightColor())
            } else if (status.equals("Denied", ignoreCase = true) || status.equals("Upheld", ignoreCase = true)) {
                viewBinding.statusView.setTextColor(resources.getColor(R.color.red))
            } else if (status.equals(resources.getString(R.string.in_progress), ignoreCase = true)) {
                viewBinding.statusView.setTextColor((statusColorProvider as SettingsRepository).getLightColor())
            } else {
                // Any status not matched above, such as "Expired" or "Closed", falls through to
                // secondary gray.
                viewBinding.statusView.setTextColor(resources.getColor(R.color.secondary_gray))
            }
        }
        /**
         *BRAND NAME
         * */
        if (summaryInfo?.drugDetails != null) {
            viewBinding.brandNameView.text = CommonUtils.valueOrNotAvailable(summaryInfo?.drugDetails?.brandName)
        } else {
            viewBinding.brandNameView.text = IxriLix.getAppContext().resources.getString(R.string.na_only)
        }
        // paNumber is converted with toString before the not-available check, so a null number, or
        // a null paIdentifier, shows the not-available text.
        viewBinding.paNumberView.text = CommonUtils.valueOrNotAvailable(summaryInfo?.paIdentifier?.paNumber?.toString())
        viewBinding.physicianView.text = CommonUtils.valueOrNotAvailable(summaryInfo?.physicianDetail)

        // WHEN THE STATUS IS EXPIRED
        if (CommonUtils.valueOrNotAvailable(summaryInfo?.getStatus()) != IxriLix.getAppContext().resources.getString(R.string.na_only)) {
            // Expired is tested before the sub-state, so an expired authorization always gets the
            // expiry message whatever its paSubState says.
            if (summaryInfo?.getStatus().equals(getString(R.string.expired), true)) {
                viewBinding.messageView.text = getString(R.string.your_prior_auth_has_expired)
            } else {
                // WHEN THE STATUS IS ANYTHING OTHER THAN EXPIRED
                val statusMsg = CommonUtils.valueOrNotAvailable(summaryInfo?.paSubState)
                var displayMessage = getString(R.string.na_only)
                // Matches paSubState exactly and case-sensitively against each listed code;
                // several messages accept more than one spelling of a code, for example with an
                // underscore or with a space.
                displayMessage = when (statusMsg) {
                    "NEW", "BASELEVEL_REVIEW" ->
                        "Your prior authorization has been received and is in process. Check back for additional information."
                    "ESCALATED_FOR_CLIENT_REVIEW", "ESCALATED_FOR_PHARM_REVIEW", "ESCALATED_FOR_SENIOR_REVIEW", "GUIDLINE_DENIAL", "GUIDLINE_ DENIAL" ->
                        "Your prior authorization has been escalated to the health plan for review."
                    "NO_RESPONSE_TO_LOI_LTR", "ADDITIONAL_INFO_REQD", "INFORMAL_OUTREACH_EXPIRED", "LOI_LETTER_SENT", "INFORMAL_OUTREACH_EVENT" ->
                        "We have reached out to your physician for additional information regarding your prior authorization request."
                    "DECISION_RENDERED" ->
                        "Your prior authorization has been escalated to a pharmacist for review."
                    "APPEAL_IN_PROCESS", "RECONSIDERATION" ->
                        "Your request for appeal is under review."
                    "APPROVED_AFTER_APPEAL", "APPROVED", "PA_FINALIZED", "APPEAL_OVERTURNED" ->
                        "Your request for appeal has been approved."
                    "PARTIALLY_DENIED", "PARTIALLY DENIED" ->
                        "Your prior authorization has been approved with some modifications"
                    "APPEAL_UPHELD", "APPEAL_CLOSED" ->
                        "Your request for appeal has not been approved. For details, please refer to the notification letter that you will receive in the mail."
                    "MEMBER_NOT_ELIGIBLE", "DENIED", "DENIED_AFTER_APPEAL" ->
                        "Your prior authorization has not been approved.  For details, please refer to the notification letter that you will receive in the mail."
                    "WITHDRAWN" ->
                        "Your prior authorization has been withdrawn per request from your provider, yourself, or an Appointed Representative."
                    "DISMISSED" ->
                        "Your prior authorization has been dismissed."
                    "PA_NOT_REQUIRED" ->
                        "A prior authorization request is not necessary for this medication."
                    else -> {
                        // Both branches give the na_only text, because displayMessage still holds
                        // it from its initialisation. An unknown code such as "FOO" therefore
                        // shows the same text as a missing one.
                        if (statusMsg == IxriLix.getAppContext().resources.getString(R.string.na_only)) {
                            IxriLix.getAppContext().resources.getString(R.string.na_only)
                        } else {
                            displayMessage
                        }
                    }
                }
                viewBinding.messageView.text = displayMessage
            }
        } else {
            viewBinding.messageView.text = IxriLix.getAppContext().resources.getString(R.string.na_only)
        }
        // A missing receipt date still keeps the prefix, for example "Date Requested: " followed
        // by the not-available text.
        viewBinding.requestedDateView.text = String.format("Date Requested: %s", CommonUtils.valueOrNotAvailable(summaryInfo?.originalReceiptDate))

        val stateSubStateDate = CommonUtils.valueOrNotAvailable(summaryInfo?.paStateSubStateDate)

        val startDate = CommonUtils.valueOrNotAvailable(summaryInfo?.searchPAOverrideInfo?.startDate)

        val endDate = CommonUtils.valueOrNotAvailable(summaryInfo?.searchPAOverrideInfo?.endDate)

        val displayStatus = CommonUtils.valueOrNotAvailable(summaryInfo?.getStatus())
        val refillsRemaining = summaryInfo?.prescriptionDetails?.refillsRemaining

        // The refills row appears for any non-null count, including 0, which reads as "0" plus the
        // refills remaining string. The status branches below may hide it again.
        if (refillsRemaining != null) {
            viewBinding.refillsView.visibility = View.VISIBLE
            val refillsText = String.format("%s %s", refillsRemaining.toString(), resources.getString(R.string.refills_remaining))
            viewBinding.refillsView.text = refillsText
        } else {
            viewBinding.refillsView.visibility = View.GONE
        }

        // expireInDays goes through valueOrNotAvailable, so it is handled as text here and parsed
        // as a number only in the approved branch.
        val expiryDate = CommonUtils.valueOrNotAvailable(summaryInfo?.expireInDays)

        // The branches are tested in order and at most one runs. A status matching none of them,
        // such as an unknown value, leaves every date row at its layout default.
        when {
            displayStatus.equals("Approved", ignoreCase = true) || displayStatus.equals("Overturned", ignoreCase = true) -> {
                viewBinding.stateDateLabel.visibility = View.VISIBLE
                viewBinding.stateDateValue.visibility = View.VISIBLE
                viewBinding.stateDateValue.text = stateSubStateDate
                viewBinding.startDateValue.text = startDate
                viewBinding.endDateValue.text = endDate
                // refillsView was already made visible above when the count is non-null; this
                // check only repeats that for approved and overturned cases.
                val refillsRemainingForApproved = summaryInfo?.prescriptionDetails?.refillsRemaining
                if (refillsRemainingForApproved != null) {
                    viewBinding.refillsView.visibility = View.VISIBLE
                }
                viewBinding.expiresView.visibility = View.VISIBLE
                // Only a literal approved status can show the expiry line; an overturned one
                // always hides it, because this compares the raw status.
                if (status.equals(resources.getString(R.string.approved), ignoreCase = true)) {
                    if (!CommonUtils.isBlankOrNull(expiryDate)) {
                        // Text that is not a whole number parses as 9999 and so hides the line.
                        // For example "30" shows "Expires in 30 days", while "60" or "abc" hides
                        // it, since the threshold is 45 inclusive.
                        val parsedExpiry = expiryDate.toIntOrNull() ?: 9999
                        if (parsedExpiry <= 45) {
                            viewBinding.expiresView.text = String.format("Expires in %s days", expiryDate)
                        } else {
                            viewBinding.expiresView.visibility = View.GONE
                        }
                    } else {
                        viewBinding.expiresView.visibility = View.GONE
                    }
                } else {
                    viewBinding.expiresView.visibility = View.GONE
                }
            }

            displayStatus.equals(getString(R.string.in_progress), ignoreCase = true) -> {
                viewBinding.stateDateLabel.visibility = View.GONE
                viewBinding.stateDateValue.visibility = View.GONE
                viewBinding.startDateLabel.visibility = View.GONE
                viewBinding.startDateValue.visibility = View.GONE
                viewBinding.endDateValue.visibility = View.GONE
                viewBinding.endDateLabel.visibility = View.GONE
                viewBinding.refillsView.visibility = View.GONE
                viewBinding.expiresView.visibility = View.GONE
            }

            // A denial reuses the start date row: its label becomes the denied date and its value
            // becomes the state and sub-state date.
            displayStatus.equals("Denied", ignoreCase = true) || displayStatus.equals("Upheld", ignoreCase = true) -> {
                viewBinding.stateDateLabel.visibility = View.GONE
                viewBinding.stateDateValue.visibility = View.GONE
                viewBinding.startDateLabel.setText(R.string.denied_date)
                viewBinding.startDateValue.text = CommonUtils.valueOrNotAvailable(summaryInfo?.paStateSubStateDate)
                viewBinding.endDateValue.visibility = View.GONE
                viewBinding.endDateLabel.visibility = View.GONE
                viewBinding.refillsView.visibility = View.GONE
                viewBinding.expiresView.visibility = View.GONE
            }

            // getStatus() is compared directly, not through valueOrNotAvailable; a null status
            // simply fails this check. An expired or closed authorization keeps only the state
            // date and end date, and forces the refills row visible.
            summaryInfo?.getStatus().equals(getString(R.string.expired), true) || displayStatus.equals("Closed", ignoreCase = true) -> {
                viewBinding.stateDateLabel.visibility = View.VISIBLE
                viewBinding.stateDateValue.visibility = View.VISIBLE
                viewBinding.stateDateValue.text = stateSubStateDate
                viewBinding.startDateLabel.visibility = View.GONE
                viewBinding.startDateValue.visibility = View.GONE
                viewBinding.endDateValue.text = endDate
                viewBinding.refillsView.visibility = View.VISIBLE
                viewBinding.expiresView.visibility = View.GONE
            }
        }
    }

    fun OnCtaClick(view: View) {
        // Dispatches on the tag that updateCtaState or showGetPricingButton last put on the
        // button. IN_CART, AUTO_REFILL_ON and any other tag reach the no-op else branch.
        when (view.tag?.toString()) {
            "RX_INACTIVE_ADD_TO_CART" -> {
                // No refills left on the prescription, so the user must confirm in a dialog before
                // anything is added.
                showAddToCartDialog()
            }

            null -> { /* no-op */ }

            "CALL_TO_REFILL" -> {
                trackEvent("prior_auth_call_cta", screenName = "PRIOR AUTHORIZATION DETAILS SCREEN")
                // Dials the number stored in the pa_phone_number resource; the speciality path in
                // updateCtaState sets this tag.
                val phoneNumber = getString(R.string.pa_phone_number)
                CommonUtils.dialPhone(this, phoneNumber)
            }

            "VIEW_PRICE" -> {
                if (summaryInfo?.drugDetails != null) {
                    trackEvent("prior_auth_view_price_cta", screenName = "PRIOR AUTHORIZATION DETAILS SCREEN")
                    val gcn = summaryInfo?.drugDetails?.gcn
                    // Either a gcn or a brand name is enough to search. For example, a brand name
                    // with a null gcn still searches, and the gcn is passed as null.
                    if (gcn == null && (summaryInfo?.drugDetails?.brandName == null)) {
                        CommonUtils.showToast(Toast.LENGTH_SHORT, "Drug information is not available for this drug, Please try again after sometime!")
                        return
                    }
                    val dosageForm = summaryInfo?.drugDetails?.dosageForm
                    val strengthDescription = summaryInfo?.drugDetails?.strengthDescription
                    val brandName = summaryInfo?.drugDetails?.brandName
                    // The NDC code is sent as text; its toString gives null only when ndcCode
                    // itself is null.
                    val ndc = summaryInfo?.drugDetails?.ndcCode?.toString()
                    val drug = DrugRequestModel(
                        name = brandName,
                        gcn = gcn,
                        form = dosageForm,
                        strength = strengthDescription,
                        ndcCode = ndc
                    )
                    // Nothing comes back from this call directly; the search's loading, success
                    // and error states are handled in onPriceEvent.
                    cartManager.launchRefresh(drug)
                } else {
                    CommonUtils.showToast(Toast.LENGTH_SHORT, "Drug details not available")
                }
            }

            "RX_ACTIVE_ADD_TO_CART" -> {
                // This tag is set only when the prescription status allows refills and the drug is
                // not already in the cart.
                trackEvent("prior_auth_add_to_cart_cta", screenName = "PRIOR AUTHORIZATION DETAILS SCREEN")
                addRxToCart()
            }

            "RX_ACTIVE_ADD_TO_CART_RX_POPUP" -> {
                showAddToCartDialog()
            }

            else -> { /* no-op */ }
        }
    }

    override fun initData() {
        val model = drugPriceViewModel
        if (model.resultLiveData == null) {
            // Creates the holder lazily, so observe always has a target on the first call; an
            // existing holder is kept and observed again.
            model.resultLiveData = ValueHolder5()
        }
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        model.resultLiveData?.observe(this, ResultHandler(this, 2))

        // lifecycleScope cancels this job when the activity's lifecycle is destroyed.
        lifecycleScope.launch { PriorAuthLoadJob(this@PriorAuthDetailsActivity, 2).run() }
    }

    fun addRxToCart() {
        val rxId = summaryInfo?.prescriptionDetails?.rxId
        // A prescription rxId must be present for the checkout validation to run; the id is only
        // checked here, not passed to validateCheckout. Without it, the user sees a toast and
        // nothing else happens.
        if (rxId != null) {
            cartStore.validateCheckout(
                this,
                addToCartProvider,
                RequestType.ADD_TO_CART,
                false,
                CartCallback(this, 0),
                UiActionDispatcher(17),
                CartCallback(this, 1)
            )
        } else {
            CommonUtils.showToast(Toast.LENGTH_SHORT, "No Prescription Found")
        }
    }

    fun isAutoRefillEnabled(): Boolean {
        // The rxId may be null when prescription details are missing, and it is passed on as it
        // is.
        return refillEligibility.hasEligibleDrug(
            (summaryInfo?.prescriptionDetails?.rxId)
        )
    }

    /**
     * Matches the raw status exactly and case-sensitively. Each branch writes only some of the
     * button's text, tag, enabled flag and visibility, and the rest keep their earlier values;
     * this matters because onActivityResult calls this again on a button that was already set.
     */
    fun updateCtaState(status: String?) {
        when (status) {
            "Upheld" -> viewBinding.ctaButton.visibility = View.GONE
            "In Progress" -> {
                // Speciality medications that are still in progress get no CTA, but the button's
                // space is kept with INVISIBLE. Other in-progress ones get the get-pricing button.
                if (summaryInfo?.prescriptionDetails != null &&
                    summaryInfo?.prescriptionDetails?.medType.equals(getString(R.string.speciality), true)
                ) {
                    viewBinding.ctaButton.visibility = View.INVISIBLE
                } else {
                    showGetPricingButton()
                }
            }
            "Overturned", "Expired", "Approved" -> {
                val prescriptionStatus = summaryInfo?.prescriptionDetails?.status
                if (summaryInfo?.prescriptionDetails != null) {
                    // For a controlled substance with code 2, only a null status, "ELIGIBLE",
                    // refill processing or plan not started go on to the normal handling. Any
                    // other status, for example "AUTH_REQ - RX EXPIRED", leaves a disabled
                    // prescriber message and returns early.
                    if (summaryInfo?.prescriptionDetails?.controlledSubstance != null &&
                        summaryInfo?.prescriptionDetails?.controlledSubstance?.toInt() == 2
                    ) {
                        if (prescriptionStatus == null ||
                            prescriptionStatus.equals("ELIGIBLE", true) ||
                            prescriptionStatus.equals("NOT_ELIGIBLE - REFILL PROCESSING", true) ||
                            prescriptionStatus.equals("NOT_ELIGIBLE - PLAN NOT STARTED", true)
                        ) {
                            // fall-through to generic handling below
                        } else {
                            viewBinding.ctaButton.text = "Call your Prescriber to refill"
                            viewBinding.ctaButton.isEnabled = false
                            return
                        }
                    }
                    // Speciality medications switch to the phone call CTA before any prescription
                    // status is checked.
                    if (summaryInfo != null &&
                        summaryInfo?.prescriptionDetails != null &&
                        summaryInfo?.prescriptionDetails?.medType.equals(getString(R.string.speciality), true)
                    ) {
                        viewBinding.ctaButton.text = getString(R.string.call_to_refill)
                        viewBinding.ctaButton.tag = "CALL_TO_REFILL"
                    } else {
                        val localStatus = CommonUtils.valueOrNotAvailable(prescriptionStatus)
                        when {
                            // These comparisons are case-sensitive, unlike the controlled
                            // substance check above, so a status in another case falls through to
                            // the expired test or hides the button.
                            localStatus.equals("ELIGIBLE") ||
                                localStatus.equals("AUTH_REQ - NO REFILLS LEFT") ||
                                localStatus.equals("NOT_ELIGIBLE - REFILL PROCESSING") ||
                                localStatus.equals("NOT_ELIGIBLE - RECOMMENDED REFILL DATE:") ||
                                localStatus.equals("NOT_ELIGIBLE - RECOMMENDED REFILL DATE") ||
                                localStatus.equals("NOT_ELIGIBLE - REFILL CANCELED") ||
                                localStatus.equals("NOT_ELIGIBLE - PLAN NOT STARTED") -> {

                                // Each not-eligible status gives a disabled button with its own
                                // text. If the drug is eligible for auto refill, that text is
                                // replaced by the uppercased auto refill label with tag
                                // AUTO_REFILL_ON, which OnCtaClick ignores.
                                when (CommonUtils.valueOrNotAvailable(prescriptionStatus)) {
                                    "NOT_ELIGIBLE - REFILL CANCELED" -> {
                                        viewBinding.ctaButton.text = getString(R.string.refill_cancelled)
                                        viewBinding.ctaButton.isEnabled = false
                                        if (isAutoRefillEnabled()) {
                                            viewBinding.ctaButton.text = getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                                            viewBinding.ctaButton.isEnabled = false
                                            viewBinding.ctaButton.tag = "AUTO_REFILL_ON"
                                        }
                                    }
                                    "NOT_ELIGIBLE - REFILL PROCESSING" -> {
                                        viewBinding.ctaButton.text = getString(R.string.refill_processing)
                                        viewBinding.ctaButton.isEnabled = false
                                        if (isAutoRefillEnabled()) {
                                            viewBinding.ctaButton.text = getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                                            viewBinding.ctaButton.isEnabled = false
                                            viewBinding.ctaButton.tag = "AUTO_REFILL_ON"
                                        }
                                    }
                                    "NOT_ELIGIBLE - RECOMMENDED REFILL DATE:", "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" -> {
                                        viewBinding.ctaButton.text = getString(R.string.refill_too_soon)
                                        viewBinding.ctaButton.isEnabled = false
                                        if (isAutoRefillEnabled()) {
                                            viewBinding.ctaButton.text = getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                                            viewBinding.ctaButton.isEnabled = false
                                            viewBinding.ctaButton.tag = "AUTO_REFILL_ON"
                                        }
                                    }
                                    "NOT_ELIGIBLE - PLAN NOT STARTED" -> {
                                        viewBinding.ctaButton.text = "Plan not started"
                                        viewBinding.ctaButton.isEnabled = false
                                        if (isAutoRefillEnabled()) {
                                            viewBinding.ctaButton.text = getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                                            viewBinding.ctaButton.isEnabled = false
                                            viewBinding.ctaButton.tag = "AUTO_REFILL_ON"
                                        }
                                    }
                                    else -> {
                                        // Only "ELIGIBLE" and "AUTH_REQ - NO REFILLS LEFT" reach
                                        // this branch. A drug already in the cart shows a disabled
                                        // IN CART, unless auto refill takes over the label.
                                        if (summaryInfo?.prescriptionDetails?.inCart == true) {
                                            viewBinding.ctaButton.text = "IN CART"
                                            viewBinding.ctaButton.tag = "IN_CART"
                                            viewBinding.ctaButton.isEnabled = false
                                            if (isAutoRefillEnabled()) {
                                                viewBinding.ctaButton.text = getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                                                viewBinding.ctaButton.isEnabled = false
                                                viewBinding.ctaButton.tag = "AUTO_REFILL_ON"
                                            }
                                        } else {
                                            viewBinding.ctaButton.text = "Add to cart"
                                            // Despite its name, this is true for the
                                            // no-refills-left status, and that status gets the
                                            // inactive tag, so OnCtaClick asks for confirmation
                                            // first. "ELIGIBLE" gets the active tag and adds to
                                            // the cart directly.
                                            val isEligible = localStatus == "AUTH_REQ - NO REFILLS LEFT"
                                            viewBinding.ctaButton.tag = if (isEligible) "RX_INACTIVE_ADD_TO_CART" else "RX_ACTIVE_ADD_TO_CART"
                                            viewBinding.ctaButton.isEnabled = true
                                        }
                                    }
                                }
                            }
                            // An expired prescription can still be added, but always through the
                            // confirmation dialog, because of the inactive tag.
                            prescriptionStatus == "AUTH_REQ - RX EXPIRED" -> {
                                if (summaryInfo?.prescriptionDetails?.inCart == true) {
                                    viewBinding.ctaButton.text = "IN CART"
                                    viewBinding.ctaButton.tag = "IN_CART"
                                    viewBinding.ctaButton.isEnabled = false
                                    if (isAutoRefillEnabled()) {
                                        viewBinding.ctaButton.text = getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                                        viewBinding.ctaButton.isEnabled = false
                                        viewBinding.ctaButton.tag = "AUTO_REFILL_ON"
                                    }
                                } else {
                                    viewBinding.ctaButton.text = "Add to cart"
                                    viewBinding.ctaButton.tag = "RX_INACTIVE_ADD_TO_CART"
                                    viewBinding.ctaButton.isEnabled = true
                                }
                            }
                            else -> {
                                // Any other prescription status, including the not-available text
                                // for a null one, removes the CTA entirely.
                                viewBinding.ctaButton.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // Without prescription details there is nothing to refill, so the button falls
                    // back to a price search.
                    showGetPricingButton()
                }
            }
            "Closed", "Denied" -> viewBinding.ctaButton.visibility = View.GONE
            else -> viewBinding.ctaButton.visibility = View.GONE
        }
    }

    fun showAddToCartDialog() {
        // Reuses the shared DialogUtils instance, creating and storing it on first use, and sets
        // the theme before the dialog is shown.
        val instance = DialogUtils.instance ?: DialogUtils().also { DialogUtils.instance = it }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        instance.showAlertDialog(
            message = getString(R.string.prior_auth_cta_add_to_cart),
            positiveListener = DialogClickListener(19, this),
            negativeButton = getString(R.string.cancel)
        )
    }

    fun showGetPricingButton() {
        // A drugPriceCheck value of exactly 1 hides the button; any other value shows it. The text
        // and tag are set either way, so clicks route to the price search whenever it is visible.
        viewBinding.ctaButton.visibility = if (
            (drugPriceViewModel.settingsRepository as SettingsRepository).getFeatureSuppression().drugPriceCheck == 1
        ) View.GONE else View.VISIBLE
        viewBinding.ctaButton.text = resources.getString(R.string.get_pricing)
        viewBinding.ctaButton.tag = "VIEW_PRICE"
    }

    /**
     * The view price search's states (PriorAuthLoadJob collects them from cartManager): loading
     * shows the progress dialog; success opens the pricing screen for the searched address, whose
     * result comes back under request 2000; an error shows the drug-unavailable toast. As on the
     * prescription detail screen.
     */
    fun onPriceEvent(event: Any?) {
        // Ensures a shared instance exists before the cast below, which would otherwise throw on a
        // null value.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        when (event) {
            is LoadingEvent -> DialogUtils.showProgress(dialogUtils, "drug-search", null, null, false, 1015)
            is AddressSuccessEvent -> {
                // The "drug-search" key must match the one passed to showProgress, or the progress
                // dialog stays on screen.
                DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                val request = cartManager.getDrugRequestModel()
                // A null request model logs empty strings here, while the failure path below
                // passes the nulls through.
                PharmacyAnalytics.logSearchSuccess(request?.name ?: "", request?.address ?: "", this)
                val intent = Intent(this, GetPricingActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putBoolean("get_pricing", true)
                    putString("zip_code", request?.address)
                    // The geolocation extra is null when the request has no location; otherwise
                    // its coordinates are copied into a new GeoLocation.
                    putParcelable("geolocation", request?.geoLocation?.let { GeoLocation(it.latitude, it.longitude) })
                })
                startActivityForResult(intent, 2000)
            }
            is AddressErrorEvent -> {
                DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                val request = cartManager.getDrugRequestModel()
                PharmacyAnalytics.logSearchFailure(request?.name, request?.address, this)
                CommonUtils.showToast(Toast.LENGTH_SHORT, "Drug information is not available for this drug, Please try again after sometime!")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each deleted id equal to this prescription's rxId clears inCart and rebuilds the CTA, so
        // an "IN CART" button can become "Add to cart" again. A duplicate id in the list only
        // repeats the rebuild.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            deletedRxIds = data.getStringArrayListExtra("deleted_rxs")
            deletedRxIds?.forEach { deletedRxId ->
                val rxId = summaryInfo?.prescriptionDetails?.rxId
                if (deletedRxId == rxId) {
                    summaryInfo?.prescriptionDetails?.inCart = false
                    updateCtaState(summaryInfo?.getStatus())
                }
            }
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            // A pricing screen result asking to return to the prior authorization flow is passed
            // up unchanged and closes this screen. This result does not carry deleted_rxs or
            // summary_info, because onBackPressed is skipped.
            if (data.getBooleanExtra("navigate-pa", false)) {
                val result = Intent()
                result.putExtra("navigate-pa", true)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        toolbar?.setTitle(getString(R.string.prior_authorization))
        val intent = Intent()
        // Both extras may be null: deletedRxIds when no request 1001 result arrived, and
        // summaryInfo when the intent had no model.
        intent.putStringArrayListExtra("deleted_rxs", deletedRxIds)
        intent.putExtra("summary_info", summaryInfo)
        // The result is set before super.onBackPressed, so the caller receives these extras when
        // the activity finishes.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes through onBackPressed first so the up arrow returns the same result extras as the
        // back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
