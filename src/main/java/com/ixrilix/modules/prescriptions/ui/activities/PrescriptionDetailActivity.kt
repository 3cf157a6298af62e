/*
 * Shows one prescription's detail screen: it reads the selected list entry from the launching
 * intent, binds it to the data-bound layout, and fills prescriber address, quantity, refill
 * authorization and price. Detail data is either built locally from the list entry or requested
 * from the network, depending on stored preferences and the user session. The CTA button's text
 * picks the action on tap: a pharmacy lookup by NPI for a refill, or adding to the cart. Results
 * from child screens update the cart state of the shared app-level prescription list. The
 * pressed-back result hands the rx id, cart flag and deleted rx ids back to the caller.
 */
package com.ixrilix.modules.prescriptions.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListResponse
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import garteto.ActivityPrescriptionDetailBinding
import garteto.ActivityPrescriptionDetailBindingImpl
import garteto.AmountFormatter
import garteto.ApiClient
import garteto.AppPreferences
import garteto.BaseBindingActivity
import garteto.BaseViewModel
import garteto.Call
import garteto.ConstraintSet
import garteto.DetailClickListener
import garteto.DetailEventListener
import garteto.DetailObserverCallbacks
import garteto.DetailResponseListener
import garteto.FeatureToggles
import garteto.FormatUtils
import garteto.FragmentCallback
import garteto.ImageListAdapter
import garteto.ItemClickListener
import garteto.LambdaObserver
import garteto.LiveDataPoster
import garteto.IxriLixApp
import garteto.NetworkProvider
import garteto.PreferenceStore
import garteto.PrescriptionAdapterModel
import garteto.PrescriptionDetailCallback
import garteto.PrescriptionDetailFragment
import garteto.PrescriptionDetailViewModel
import garteto.PrescriptionRules
import garteto.UserSession
import garteto.ViewModelInitializer
import garteto.ViewModelLoader
import garteto.ViewUtils

/**
 * The `prescription` field must be assigned in setupViews before any bind, refresh or back handler
 * reads it. Reading it earlier throws because it is lateinit.
 */
class PrescriptionDetailActivity :
    BaseBindingActivity<ActivityPrescriptionDetailBinding, PrescriptionDetailViewModel>() {

    /**
     * Created only when the prescription has at least one drug image URL; otherwise it stays null
     * and the image list is hidden.
     */
    @JvmField
    var relatedAdapter: ImageListAdapter? = null

    /**
     * Holds the ids from the latest cart result for request 1001, and onBackPressed returns them
     * to the caller unchanged.
     */
    @JvmField
    var deletedRxIds: ArrayList<String>? = null

    /**
     * Assigned once in setupViews, falling back to an empty Prescription when the intent carries
     * no adapter model or the model has no prescription.
     */
    lateinit var prescription: PrescriptionListResponse.Prescription

    /**
     * Set only when details are built locally; a null value makes the 1001 result's rx match never
     * succeed.
     */
    @JvmField
    var prescriptionDetail: PrescriptionDetailResponse.PrescriptionDetail? = null

    /**
     * Non-null only when the adapter model asked for the embedded detail fragment;
     * updatePrescription skips fragment rebinding while it is null.
     */
    @JvmField
    var detailFragment: PrescriptionDetailFragment? = null

    /**
     * Chooses which app-level list getPrescriptionList reads: the dashboard list when true, the
     * general list otherwise.
     */
    @JvmField
    var fromDashboard: Boolean = false

    /**
     * Read from the "sort_by" extra and returned as-is in the back result so the caller can keep
     * its sort.
     */
    @JvmField
    var sortBy: String? = null

    /**
     * Read from the "show" extra and echoed back in onBackPressed alongside sortBy.
     */
    @JvmField
    var show: String? = null

    /**
     * Sent back in the "isActiveActionPerformed" result extra when the user leaves the screen.
     */
    @JvmField
    var isActiveActionPerformed: Boolean = false

    /**
     * Passed to the detail fragment's constructor in setupViews.
     */
    @JvmField
    val fragmentCallback = FragmentCallback(12, this)

    /**
     * Clears the app's pending prescription, then updates the shared list in place. The cart flag
     * is changed only when isAdded is non-null, and deleted rx ids are handled before the rx is
     * looked up and rebound.
     */
    fun refreshPrescription(rxId: String?, isAdded: Boolean? = null, deletedRxs: ArrayList<String>? = null) {
        IxriLixApp.getInstance().pendingPrescription = null
        val prescriptions = getPrescriptionList()
        if (isAdded != null) {
            // Skipping this call for a null isAdded keeps the cart state untouched on a plain
            // refresh, such as after a cancelled cart screen.
            PrescriptionRules.updateCartState(rxId, isAdded, prescriptions)
        }
        PrescriptionRules.removeDeletedRxs(deletedRxs, prescriptions)
        // Runs last so the lookup and rebinding see the list after the cart and deletion changes.
        updatePrescription(rxId, prescriptions)
    }

    override fun setupCtaListener() {
        // Tapping the active toggle image goes to a DetailClickListener built with this activity
        // and its own index, separate from the info and options buttons set in setupViews.
        binding.activeToggleLayout.toggleImage.setOnClickListener(DetailClickListener(this, 2))
    }

    /**
     * Builds the screen's view model through ViewModelLoader and casts the result to
     * PrescriptionDetailViewModel.
     */
    override fun getViewModel_(): BaseViewModel {
        val initializer = ViewModelInitializer(29, this)
        return ViewModelLoader(initializer).load() as PrescriptionDetailViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_prescription_detail
    }

    /**
     * Returns the shared list object itself, not a copy, so callers that change it change the
     * app-level data.
     */
    fun getPrescriptionList(): ArrayList<PrescriptionListResponse.Prescription> {
        val data: ArrayList<PrescriptionListResponse.Prescription>
        if (fromDashboard) {
            // Both the response and its data are force-unwrapped, so a missing dashboard list
            // throws instead of returning an empty list.
            val response = IxriLixApp.getInstance().dashboardPrescriptions!!
            data = response.data!!
        } else {
            val response = IxriLixApp.getInstance().prescriptions!!
            data = response.data!!
        }
        return data
    }

    fun bindPrescriberAddress(detail: PrescriptionDetailResponse.PrescriptionDetail?) {
        var stateZip: String? = null
        val address = detail?.prescribingMdAddress
        val addressLine2 = detail?.prescribingMdAddrLine2
        val city = detail?.prescribingMdCity
        val state = detail?.prescribingMdState
        val zipcode = detail?.prescribingMdZipcode
        // With the address and city both blank, street stays null and the address view shows the
        // N/A string.
        val street: String?
        if (!address.isNullOrBlank() && !addressLine2.isNullOrBlank() && !city.isNullOrBlank()) {
            street = address.trim() + ", " + addressLine2.trim() + ", " + city.trim()
        } else if (!address.isNullOrBlank() && !city.isNullOrBlank()) {
            street = address.trim() + ", " + city.trim()
        } else if (!address.isNullOrBlank()) {
            street = address.trim()
        } else if (!city.isNullOrBlank()) {
            street = city.trim()
        } else {
            street = null
        }
        // State and zip are joined by one space when both exist; otherwise whichever is present is
        // used alone, and both blank leaves stateZip null.
        if (!state.isNullOrBlank() && !zipcode.isNullOrBlank()) {
            stateZip = state.trim() + " " + zipcode.trim()
        } else if (!state.isNullOrBlank()) {
            stateZip = state.trim()
        } else if (!zipcode.isNullOrBlank()) {
            stateZip = zipcode.trim()
        }
        binding.txtPrescriberAddress.text =
            street ?: IxriLixApp.getInstance().resources.getString(R.string.na_only)
        // The check reads the text back and compares it with the N/A string, so an address that is
        // literally that string also hides the state/zip line.
        val text = binding.txtPrescriberAddress.text
        // Without an address the state/zip line is hidden
        if (text == IxriLixApp.getInstance().resources.getString(R.string.na_only)) {
            binding.txtPrescriberStateZip.visibility = View.GONE
        } else {
            binding.txtPrescriberStateZip.text = stateZip
        }
    }

    /**
     * Retail prescriptions take their refill counts from the list entry; other prescriptions take
     * them from the detail. The retail path also turns the CTA into the refill button, so it must
     * run after bindQuantity, which sets the CTA from the view model.
     */
    fun bindFillingStatus(detail: PrescriptionDetailResponse.PrescriptionDetail?) {
        var text: String? = null
        if (PrescriptionRules.isRetailPrescription(prescription)) {
            // A null count hides both refill rows and leaves the CTA as bindQuantity set it.
            val remainingRefills = PrescriptionRules.getRemainingRefills(prescription)
            if (remainingRefills == null) {
                binding.txtRefillAuthorizationLabel.visibility = View.GONE
                binding.txtRefillAuthorization.visibility = View.GONE
            } else {
                binding.txtRefillAuthorizationLabel.visibility = View.VISIBLE
                binding.txtRefillAuthorization.visibility = View.VISIBLE
                binding.btnCta.visibility = View.VISIBLE
                binding.btnCta.text = getString(R.string.refill_here_capital)
                binding.btnCta.isEnabled = true
                // The template gets four arguments in order: authorized count, its noun, remaining
                // count, its noun. For example, fillsAuthorized 3 and remaining 1 give "3",
                // "Refills", "1", "Refill". A null fillsAuthorized is passed as "null" with
                // "Refills".
                val remaining: Int = remainingRefills
                val template = IxriLixApp.getInstance().resources.getString(R.string.pres_refill_authorization)
                val fillsAuthorized = prescription.fillsAuthorized
                binding.txtRefillAuthorization.text = String.format(
                    template,
                    fillsAuthorized.toString(),
                    if (fillsAuthorized == null || fillsAuthorized != 1) "Refills" else "Refill",
                    remaining.toString(),
                    if (remaining != 1) "Refills" else "Refill"
                )
            }
        } else {
            binding.txtRefillAuthorizationLabel.visibility = View.VISIBLE
            binding.txtRefillAuthorization.visibility = View.VISIBLE
            // For non-retail prescriptions the refill rows are always shown; without
            // totalAllowedRefills they show the N/A string.
            val totalAllowedRefills = detail?.totalAllowedRefills
            if (totalAllowedRefills != null) {
                // A missing refillsRemaining counts as 0. Here 0 and 1 both use "Refill", so total
                // 1 with no remaining gives "1", "Refill", "0", "Refill".
                val remaining = detail?.refillsRemaining ?: 0
                val template = IxriLixApp.getInstance().resources.getString(R.string.pres_refill_authorization)
                text = String.format(
                    template,
                    totalAllowedRefills.toString(),
                    if (totalAllowedRefills <= 1) "Refill" else "Refills",
                    remaining.toString(),
                    if (remaining > 1) "Refills" else "Refill"
                )
            }
            if (text == null) {
                text = IxriLixApp.getInstance().resources.getString(R.string.na_only)
            }
            binding.txtRefillAuthorization.text = text
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.prescription_detail)
    }

    /**
     * Formats the detail quantity to at most two decimals and drops the fraction when the rounded
     * value is whole. It then sets the CTA from the view model and rules.
     */
    fun bindQuantity(detail: PrescriptionDetailResponse.PrescriptionDetail?) {
        val quantityText: String
        if (detail != null) {
            val quantity = detail.quantity
            if (quantity != null) {
                // The quantity is turned into a Double string first, so 30 becomes "30.0" before
                // parsing.
                val rawQuantity = quantity.toDouble().toString()
                var number: Number = 0
                val parsed = (if (rawQuantity.startsWith("$")) rawQuantity.replace("$", "") else rawQuantity).toDouble()
                // Zero or negative quantities skip formatting, and the Int 0 default is shown as
                // "0".
                if (!(parsed <= 0.0)) {
                    val formatted = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(parsed)
                    // toInt truncates. For 0.333 the whole part is 0, so the rounded 0.33 is
                    // shown.
                    val whole = parsed.toInt()
                    // Whole quantities are shown without decimals
                    if (whole > 0) {
                        // The remainder uses the rounded value. 30.0 gives remainder 0 and shows
                        // 30; 2.5 gives 0.5 and shows 2.5; 7.001 rounds to 7 and shows 7.
                        if (BigDecimal.ZERO.compareTo(BigDecimal.valueOf(formatted.toDouble() % whole)) == 0) {
                            number = whole
                        } else {
                            number = formatted.toDouble()
                        }
                    } else {
                        number = formatted.toDouble()
                    }
                }
                // A null detail or a null quantity shows the pricing-unavailable string instead.
                quantityText = number.toString()
            } else {
                quantityText = getString(R.string.pricing_unavailable)
            }
        } else {
            quantityText = getString(R.string.pricing_unavailable)
        }
        binding.txtQuantity.text = quantityText
        ViewUtils.applyContentDescription(binding.txtQuantity)
        // This CTA state is replaced by the refill button when bindFillingStatus runs next for a
        // retail prescription with a refill count.
        binding.btnCta.visibility = viewModel.getCtaVisibility(prescription)
        binding.btnCta.isEnabled = viewModel.isCtaEnabled(prescription)
        binding.btnCta.text = PrescriptionRules.getCtaText(prescription, PrescriptionRules.getCtaState(prescription), true)
    }

    /**
     * Rebinds the embedded fragment and the CTA from the list entry matching rxId. A null rxId
     * does nothing.
     */
    fun updatePrescription(rxId: String?, prescriptions: ArrayList<PrescriptionListResponse.Prescription>) {
        if (rxId != null) {
            // single throws unless exactly one entry has this rxId, so the list must hold the rx
            // exactly once at this point.
            val prescription: PrescriptionListResponse.Prescription? = prescriptions.single { it.rxId == rxId }
            if (prescription != null) {
                val fragment = detailFragment
                if (fragment != null) {
                    fragment.selectedPrescription = prescription
                    val fragmentBinding = fragment.getBinding()
                    if (prescription.medType == null) {
                        fragment.p().getString(R.string.na_only)
                    }
                    // The fragment keeps its current state while it redraws with the new entry.
                    fragment.bindPrescription(prescription, fragment.currentState, fragmentBinding)
                }
                // The CTA text, visibility and enabled flag all come from the same refreshed
                // entry, so cart changes made in refreshPrescription show up on the button.
                binding.btnCta.text =
                    PrescriptionRules.getCtaText(prescription, PrescriptionRules.getCtaState(prescription), true)
                binding.btnCta.visibility = viewModel.getCtaVisibility(prescription)
                binding.btnCta.isEnabled = viewModel.isCtaEnabled(prescription)
            }
        }
    }

    /**
     * Reads the intent extras, fills the static parts of the layout, optionally adds the detail
     * fragment, and then fills the details. Details are bound at once when built locally, or
     * fetched asynchronously. Pricing and the active toggle are set last.
     */
    override fun setupViews() {
        // Hands the view model to the generated binding
        val detailBinding = binding as ActivityPrescriptionDetailBindingImpl
        detailBinding.mViewModel = viewModel
        // The flag change is made while holding the binding's lock; then the property change is
        // announced and a rebind is requested, so the layout picks up the view model.
        synchronized(detailBinding) {
            detailBinding.mDirtyFlags = detailBinding.mDirtyFlags or 0x200L
        }
        detailBinding.notifyPropertyChanged(147)
        detailBinding.requestRebind()
        ViewUtils.applyContentDescription(binding.txtPrice)
        trackScreen("PRESCRIPTION DETAILS SCREEN")
        // A missing extras bundle leaves sortBy and show null, fromDashboard false and the adapter
        // model all-null.
        val extras = intent.extras
        sortBy = extras?.getString("sort_by")
        show = extras?.getString("show")
        binding.loadingView.visibility = View.VISIBLE
        binding.txtRxNumberLabel.text = getString(R.string.rx_number_camelcase)
        binding.txtPrescriberHeader.text =
            getString(R.string.prescriber_information).lowercase(Locale.getDefault())
        binding.txtRefillAuthorizationLabel.text = getString(R.string.refill_authorization)
        // The fallback model has every field null and showDetailFragment false, so no fragment is
        // added and the options button stays hidden.
        val model = extras?.getParcelable<PrescriptionAdapterModel>("selected_adapter_prescription_model")
            ?: PrescriptionAdapterModel(
                null, null, null, null, null, null, null, null, null, null, null, null, false, null, null
            )
        // fromDashboard must be set before the fragment bundle is built and before any refresh
        // reads the shared list.
        fromDashboard = extras != null && extras.getBoolean("fromDashboard")
        prescription = model.prescription ?: PrescriptionListResponse.Prescription()
        // The source comparison ignores case, so "mid_hub" also counts as MID_HUB.
        binding.setIsMidHub(prescription.source.equals("MID_HUB", ignoreCase = true))
        binding.setMedType(prescription.medType ?: resources.getString(R.string.na_only))
        // A missing options visibility hides the button; its click listener is attached further
        // down only when the value is exactly VISIBLE.
        binding.optionsButton.visibility = model.optionsVisibility ?: View.GONE
        binding.fragmentContainer.visibility = if (model.showDetailFragment) View.VISIBLE else View.GONE
        // Defaults to -1 when absent; the same position goes to the fragment arguments and to the
        // quick action listener.
        val selectedPosition = intent.getIntExtra("selected_position", -1)
        if (model.showDetailFragment) {
            val containerId = binding.fragmentContainer.id
            val callback = fragmentCallback
            val fragmentManager = supportFragmentManager
            val isFromDashboard = fromDashboard
            val fragment = PrescriptionDetailFragment(callback)
            val bundle = Bundle()
            bundle.putParcelable("selected_prescription", model.prescription)
            bundle.putInt("selected_position", selectedPosition)
            bundle.putBoolean("fromPrescriptionDetail", true)
            bundle.putBoolean("fromDashboard", isFromDashboard)
            fragment.arguments = bundle
            // The fragment is added into the container from this layout, and the reference is kept
            // so later results and refreshes can reach it.
            addFragment(fragment, containerId, false, false, fragmentManager)
            detailFragment = fragment
        }
        binding.btnInfo.setOnClickListener(DetailClickListener(this, 1))
        val optionsVisibility = model.optionsVisibility
        if (optionsVisibility != null && optionsVisibility == View.VISIBLE) {
            binding.optionsButton.setOnClickListener(DetailClickListener(this, 0))
        }
        binding.extraLabel.visibility = View.GONE
        binding.extraValue.visibility = View.GONE
        binding.addressLabel.visibility = View.VISIBLE
        binding.txtPrescriberAddress.visibility = View.VISIBLE
        binding.txtPrescriberStateZip.visibility = View.VISIBLE
        binding.txtPrimary.visibility = View.VISIBLE
        binding.txtSecondary.visibility = View.VISIBLE
        binding.separator.visibility = View.VISIBLE
        // Whether the quick action shows is decided by the rules from the model; its listener gets
        // the model and the selected position.
        binding.quickActionLayout.actionContainer.visibility = PrescriptionRules.getActionVisibility(model)
        binding.quickActionLayout.actionButton.setOnClickListener(
            ItemClickListener(this, model, selectedPosition, 15)
        )
        binding.txtPlanShare.visibility = View.VISIBLE
        // A null planShare shows the N/A string; otherwise the value is formatted as a Float
        // amount.
        binding.txtPlanShare.text = prescription.planShare?.let { AmountFormatter.format(it.toFloat()) }
            ?: getString(R.string.na_only)
        binding.txtPrimary.text = model.primaryText
        binding.txtSecondary.text = model.secondaryText
        binding.setPrescription(prescription)
        // Both branches convert lastFillDate from the ISO-like timestamp form to month/day/year,
        // falling back to N/A on a null result. Only retail also sets the label and the previous
        // pharmacy.
        if (PrescriptionRules.isRetailPrescription(prescription)) {
            binding.txtLastFillDateLabel.text = getString(R.string.last_fill_date)
            binding.txtLastFillDate.text =
                FormatUtils.formatDate(prescription.lastFillDate, "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy")
                    ?: resources.getString(R.string.na_only)
            binding.txtPreviousPharmacy.text = prescription.previousPharmacy
        } else {
            binding.txtLastFillDate.text =
                FormatUtils.formatDate(prescription.lastFillDate, "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy")
                    ?: resources.getString(R.string.na_only)
        }
        // This flag also decides below whether the network request sends the prescription number
        // or an empty string.
        viewModel.usePrescriptionNumber = PrescriptionRules.usesPrescriptionNumber(prescription)
        if (viewModel.usePrescriptionNumber) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.detailConstraintLayout)
            constraintSet.connect(R.id.prescriber, 7, R.id.txt_type, 6)
            constraintSet.applyTo(binding.detailConstraintLayout)
        }
        viewModel.rxId = prescription.rxId
        viewModel.medName = prescription.dispensedMedName
        viewModel.pharmacyPhone = prescription.pharmacyPhone
        viewModel.drugImageUrls = prescription.drugImageRefUrls
        viewModel.prescriptionNumber = prescription.prescriptionNum
        // A null patientPay turns into the text "null", so the view model gets null and the price
        // shows as unavailable.
        val patientPay = prescription.patientPay.toString()
        viewModel.patientPay = if (patientPay.equals("null", ignoreCase = true)) null else prescription.patientPay
        prescription.rxExpirationDate
        val imageUrls = viewModel.drugImageUrls
        if ((imageUrls?.size ?: 0) > 0) {
            binding.rvDrugImages.visibility = View.VISIBLE
            binding.txtNoImages.visibility = View.GONE
            // The adapter is built from the same URL list just checked and uses a vertical
            // LinearLayoutManager.
            relatedAdapter = ImageListAdapter(this, viewModel.drugImageUrls, 3)
            binding.rvDrugImages.layoutManager = LinearLayoutManager(this)
            binding.rvDrugImages.adapter = relatedAdapter
        } else {
            binding.rvDrugImages.visibility = View.GONE
            binding.txtNoImages.visibility = View.VISIBLE
        }
        PrescriptionRules.isRetailPrescription(prescription)
        // Both conditions must hold for the local path: the "mid_user" preference false,
        // defaulting to false, and not an API user.
        if (!AppPreferences.getBoolean("mid_user", false) && !UserSession.isApiUser()) {
            // Details are built from the list entry instead of being requested
            val detail = PrescriptionDetailResponse.PrescriptionDetail()
            // Only these fields are copied from the list entry; everything else in the detail
            // stays at its default.
            detail.quantity = prescription.quantity
            detail.daysSupply = prescription.daysSupply
            detail.rxId = prescription.rxId
            // The match is case-sensitive, so "generic" in lower case sets isGenericOk false.
            detail.isGenericOk = prescription.brandGenericIndicator.equals("GENERIC", ignoreCase = false)
            detail.prescribedMedName = prescription.dispensedMedName
            detail.prescribingMdName = getPrescriberName(prescription)
            prescriptionDetail = detail
            binding.setPrescriptionDetail(detail)
            // These binds run in this order because bindFillingStatus may overwrite the CTA that
            // bindQuantity sets.
            bindPrescriberAddress(detail)
            bindQuantity(detail)
            bindFillingStatus(detail)
            // Only the local path hides the loading view here, since its data is already bound.
            binding.loadingView.visibility = View.GONE
        } else {
            val detailViewModel = viewModel
            val rxId = detailViewModel.rxId
            // With a null or empty rxId no request is sent.
            if (rxId != null && !TextUtils.isEmpty(rxId)) {
                val requestRxId = detailViewModel.rxId
                val prescriptionNumber = if (detailViewModel.usePrescriptionNumber) detailViewModel.prescriptionNumber else ""
                // The response arrives through this handler, whose listener observeViewModel
                // registers.
                val responseHandler = detailViewModel.detailResponseHandler()
                val networkManager = NetworkProvider.manager
                val callback = PrescriptionDetailCallback(responseHandler)
                val service = ApiClient.instance.getService("https://api.rxbenefits.example")
                PreferenceStore.getInstance()
                // The call sends the rx id, the optional prescription number and the stored
                // "master_person_id", which defaults to an empty string.
                val call = service.getPrescriptionDetail(
                    requestRxId,
                    prescriptionNumber,
                    PreferenceStore.getPreferences().getString("master_person_id", "")
                )
                // The typed call is cast to Call<Any> to fit the network manager's generic execute
                // signature.
                @Suppress("UNCHECKED_CAST")
                networkManager.execute(call as Call<Any>, "PRESCRIPTION_DETAILS", callback, true, false)
            }
        }
        // With the SUPPRESS_PRICING toggle on, both price views are hidden whatever patientPay
        // holds.
        if (FeatureToggles.isEnabled("SUPPRESS_PRICING")) {
            binding.txtPrice.visibility = View.GONE
            binding.priceLabel.visibility = View.GONE
        } else {
            binding.txtPrice.visibility = View.VISIBLE
            binding.priceLabel.visibility = View.VISIBLE
            // Without a patient pay, the price field shows the unavailable string and its label is
            // hidden.
            if (viewModel.patientPay == null) {
                binding.txtPrice.text = getString(R.string.pricing_unavailable)
                binding.priceLabel.visibility = View.GONE
            } else {
                val template = getString(R.string.value_with_doller)
                binding.txtPrice.text = String.format(template, FormatUtils.formatAmount(viewModel.patientPay))
                binding.priceLabel.visibility = View.VISIBLE
            }
            ViewUtils.applyContentDescription(binding.txtPrice)
        }
        // A null isActive sets the binding flag false and returns, so the toggle gets no tags or
        // icons.
        val isActive = model.isActive
        if (isActive != true && isActive != false) {
            binding.setIsActive(false)
            return
        }
        // The binding flag means an active state is known; the branches below pick the title,
        // subtitle and icon for it.
        binding.setIsActive(true)
        if (model.isActive!!) {
            // The tag records the current state on the image for whoever handles the toggle click.
            binding.activeToggleLayout.toggleImage.setTag(R.id.pres_detail_tag_name, "active_tag")
            binding.activeToggleLayout.toggleTitle.text = getString(R.string.active_rx)
            binding.activeToggleLayout.toggleSubtitle.text = getString(R.string.click_to_make_it_inactive)
            binding.activeToggleLayout.toggleImage.setImageDrawable(
                applicationContext.getDrawable(R.drawable.ic_active_toggle)
            )
        } else {
            binding.activeToggleLayout.toggleImage.setTag(R.id.pres_detail_tag_name, "inactive_tag")
            binding.activeToggleLayout.toggleTitle.text = getString(R.string.inactive_rx)
            binding.activeToggleLayout.toggleSubtitle.text = getString(R.string.click_to_make_it_active)
            binding.activeToggleLayout.toggleImage.setImageDrawable(
                applicationContext.getDrawable(R.drawable.ic_inactive_toggle)
            )
        }
        // The adapter model is stored on the image too, so a click handler can read it from the
        // view.
        binding.activeToggleLayout.toggleImage.setTag(R.id.pres_detail_model, model)
    }

    /**
     * Wires each view model stream to a callback built with this activity and a distinct index,
     * after the base class's observers.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadingLiveData.observe(this, LambdaObserver(DetailObserverCallbacks(this, 1), 5))
        viewModel.errorLiveData.observe(this, LambdaObserver(DetailObserverCallbacks(this, 0), 5))
        // This listener is what receives the network detail response requested in setupViews.
        viewModel.detailResponseHandler().setListener(DetailResponseListener(this))
        viewModel.primaryEvents.subscribe(DetailEventListener(this, 0))
        viewModel.secondaryEvents.subscribe(DetailEventListener(this, 1))
        viewModel.refillResult.observe(this, LambdaObserver(DetailObserverCallbacks(this, 2), 5))
        viewModel.cartResult.observe(this, LambdaObserver(DetailObserverCallbacks(this, 3), 5))
        viewModel.activeStateResult.observe(this, LambdaObserver(DetailObserverCallbacks(this, 4), 5))
        viewModel.statusLiveData().observe(this, LambdaObserver(DetailObserverCallbacks(this, 5), 5))
    }

    /**
     * Handles only two request codes: 103 hands the result to the fragment, and 1001 applies cart
     * changes. Other codes are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Any RESULT_OK code other than 103 or 1001 does nothing.
            if (requestCode != 103) {
                if (requestCode == 1001) {
                    // The deleted id list is stored even when it is null, replacing any earlier
                    // list sent back on exit.
                    val deletedRxs = data?.getStringArrayListExtra("deleted_rxs")
                    deletedRxIds = deletedRxs
                    if (deletedRxs != null) {
                        // At most one match is handled: on the first id equal to the shown rx, the
                        // detail and list entry leave the cart, the screen rebinds and the method
                        // returns.
                        for (rxId in deletedRxs) {
                            // Only the rx shown here matters among the removed cart entries
                            if (rxId == prescriptionDetail?.rxId) {
                                prescriptionDetail?.isInCart = false
                                prescription.isInCart = false
                                binding.setPrescriptionDetail(prescriptionDetail)
                                binding.btnCta.visibility = viewModel.getCtaVisibility(prescription)
                                binding.btnCta.isEnabled = viewModel.isCtaEnabled(prescription)
                                binding.btnCta.text = PrescriptionRules.getCtaText(
                                    prescription,
                                    PrescriptionRules.getCtaState(prescription),
                                    true
                                )
                                // The refill rows are rebound after the CTA is reset, so a retail
                                // refill button still wins.
                                bindFillingStatus(prescriptionDetail)
                                // The deleted ids go along so the shared list drops them before
                                // the rx is looked up.
                                refreshPrescription(rxId, deletedRxs = deletedRxIds)
                                return
                            }
                        }
                        // A deleted list that does not contain the shown rx returns without
                        // refreshing.
                        return
                    }
                    // With no deleted list in the result, the shown rx is refreshed without
                    // changing its cart flag.
                    refreshPrescription(prescription.rxId)
                }
            } else {
                // The quick action container is hidden before the fragment handles the same
                // result.
                binding.quickActionLayout.actionContainer.visibility = View.GONE
                detailFragment?.onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1001) {
            // A cancelled cart screen still refreshes the shown rx from the shared list.
            refreshPrescription(prescription.rxId)
        }
    }

    /**
     * Always finishes with RESULT_OK, returning the rx id, cart flag, sort and show values, the
     * active-action flag and the deleted rx ids.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("rx_id", prescription.rxId)
        intent.putExtra("is_added", prescription.isInCart)
        intent.putExtra("sort_by", sortBy)
        intent.putExtra("show", show)
        intent.putExtra("isActiveActionPerformed", isActiveActionPerformed)
        intent.putStringArrayListExtra("deleted_rxs", deletedRxIds)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Chooses the action from the button's current text: the refill text on a retail prescription
     * starts a pharmacy lookup; otherwise the literal "ADD TO CART" adds to the cart.
     */
    fun onCTAClick(view: View) {
        if (binding.btnCta.text.toString() == getString(R.string.refill_here_capital)) {
            if (PrescriptionRules.isRetailPrescription(prescription)) {
                // Looks up the dispensing pharmacy by its NPI
                val requestData = PharmacyByNpiRequestData()
                // The member identity comes from stored preferences, each defaulting to an empty
                // string.
                val member = Member()
                PreferenceStore.getInstance()
                val preferences = PreferenceStore.getPreferences()
                member.memberNumber = preferences.getString("member_number", "")
                PreferenceStore.getInstance()
                member.personCode = PreferenceStore.getPreferences().getString("person_code", "")
                PreferenceStore.getInstance()
                member.clientAccountCode = PreferenceStore.getPreferences().getString("hq_code", "")
                PreferenceStore.getInstance()
                member.clientAccountCode = PreferenceStore.getPreferences().getString("hq_code", "")
                requestData.memberIdent = member
                // The supply filter excludes every channel except plain retail.
                val supply = PharmacySupply()
                supply.excludeChoice90 = "Y"
                supply.excludeMailOrder = "Y"
                supply.excludeRetail = "N"
                supply.excludePreferredRetail90 = "Y"
                requestData.supply = supply
                val npi = prescription.npi
                // A null NPI is sent as an empty string.
                requestData.pharmacyNpi = (npi ?: "").toString()
                val dataObservable = viewModel.myDataObservable
                // The lookup result is posted to the view model's observable rather than handled
                // here.
                NetworkProvider.manager.fetchPharmacyByNpi(requestData, LiveDataPoster(29, dataObservable))
                return
            }
        }
        // A refill text on a non-retail prescription reaches this check and does nothing, because
        // the text does not match.
        if (binding.btnCta.text.toString() == "ADD TO CART") {
            viewModel.addToCart(this)
        }
    }

    /**
     * Goes through onBackPressed first, so the result extras are set before the base navigation
     * runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Returns true without inflating anything, so no menu items show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        /**
         * Joins the physician's first and last names, each trimmed, with one space. If only one is
         * non-blank it is used alone; both blank or missing details give null. For example, "F "
         * and " L" give "F L".
         */
        @JvmStatic
        fun getPrescriberName(prescription: PrescriptionListResponse.Prescription): String? {
            var name: String? = null
            val firstName = prescription.physicianDetails?.firstName
            val lastName = prescription.physicianDetails?.lastName
            if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
                name = firstName.trim() + " " + lastName.trim()
            } else if (!firstName.isNullOrBlank()) {
                name = firstName.trim()
            } else if (!lastName.isNullOrBlank()) {
                name = lastName.trim()
            }
            return name
        }
    }
}
