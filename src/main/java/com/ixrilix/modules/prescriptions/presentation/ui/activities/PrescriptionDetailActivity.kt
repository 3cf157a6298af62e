/*
 * Shows the detail screen for one prescription passed in through the intent and lets the member
 * act on it. initViews reads the PrescriptionAdapterModel extra and fills the layout from its
 * Prescription2. For members whose account store reports isMid, the view model fetches the full
 * detail. For all others, a PrescriptionDetail is built from the prescription and passed through
 * bindPrescriberAddress, bindQuantity and bindRefillInfo. initData wires LiveData observers and
 * lifecycle collectors, and onPostSetup attaches click handlers; the bind helpers and handlers
 * read the lateinit prescription that initViews sets. Results from the cart (1001) and auto refill
 * (103) screens update the cart state, and back navigation returns the rx id, cart flag, filters
 * and deleted rx ids to the caller.
 */
package com.ixrilix.modules.prescriptions.presentation.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrilix.IxriLix
import com.ixrilix.common.network.NetworkResult
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import com.ixrilix.utils.dialog.DialogUtils

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

import garteto.AlertState
import garteto.AppConfigImpl
import garteto.AutoRefillDisplayHelper
import garteto.AutoRefillFragment
import garteto.AutoRefillSharedViewModel
import garteto.AutoRefillViewModel
import garteto.BaseActivity
import garteto.CheckoutValidationHelper
import garteto.UiActionDispatcher as CartDismissCallback
import garteto.DashboardViewModel
import garteto.DialogClickListener3
import garteto.DpcViewModel
import garteto.DrugPriceViewModel
import garteto.ConfigManager
import garteto.FetchRxDetailTask
import garteto.CommonUtils
import garteto.SwitchItemBinding
import garteto.LambdaBridge
import garteto.LocationViewModel
import garteto.MultiLayoutAdapter
import garteto.CoroutineTask
import garteto.Prescription2
import garteto.PrescriptionAdapterModel
import garteto.PrescriptionDetailBinding
import garteto.PrescriptionDetailCallback
import garteto.PrescriptionClickListener4
import garteto.PrescriptionDetailCollector
import garteto.PrescriptionDetailEventHandler
import garteto.PrescriptionDetailLazyProvider
import garteto.PrescriptionDetailViewModel
import garteto.PrescriptionFilterViewModel
import garteto.PrescriptionRefreshCallback
import garteto.PriceFormatter
import garteto.RefillStatusUtils
import garteto.DialogClickListener2
import garteto.ResultUtils
import garteto.SortOptions
import garteto.SwitchLambda
import garteto.UserAccountStoreImpl
import garteto.orZero

class PrescriptionDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Because lastName is always null here, only the second branch or the else branch can
         * match. "  Jane Roe " returns "Jane Roe", and a null or blank physicianName returns null,
         * which becomes the detail's prescribingMdName.
         */
        @JvmStatic
        fun buildPrescriberName(prescription: Prescription2): String? {
            // The prescription carries the prescriber's whole name in physicianName; it is taken
            // as the first part, and there is no separate last name.
            val firstName = prescription.physicianName
            val lastName: String? = null
            return when {
                firstName != null && !firstName.isBlank() && lastName != null && !lastName.isBlank() ->
                    "${firstName.trim()} ${lastName.trim()}"
                firstName != null && !firstName.isBlank() -> firstName.trim()
                lastName != null && !lastName.isBlank() -> lastName.trim()
                else -> null
            }
        }
    }

    /**
     * Set from the adapter model in initViews. Every bind helper, click path and onBackPressed
     * reads it, so none of them may run before initViews.
     */
    lateinit var prescription: Prescription2
    /**
     * Non-null only when the adapter model is auto-refill eligible and the fragment was shown;
     * request code 103 results and selectPrescription are forwarded to it.
     */
    @JvmField var prescriptionFragment: AutoRefillFragment? = null
    /**
     * Assigned here only on the non-isMid path of initViews. onActivityResult compares deleted rx
     * ids against its rxId, so while it is null no deleted id can match.
     */
    var prescriptionDetail: PrescriptionDetailResponse.PrescriptionDetail? = null
    lateinit var adapterModel: PrescriptionAdapterModel
    var listAdapter: MultiLayoutAdapter? = null
    /**
     * Filled from the deleted_rxs extra of a 1001 result and handed back unchanged in
     * onBackPressed; it stays null until such a result arrives.
     */
    var deletedRxIds: ArrayList<String>? = null
    private var fromDashboard: Boolean = false
    /**
     * -1 when the launching intent has no selected_position; it is forwarded to the auto refill
     * fragment and to bindPrescription.
     */
    @JvmField var selectedPosition: Int = -1
    /**
     * This and sortBy are read from the launching intent's show and sort_by extras only so
     * onBackPressed can hand them back to the caller.
     */
    private var showFilter: String? = null
    private var sortBy: String? = null

    // Dependencies are resolved lazily by index through the provider
    private val cartSourceLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 3))
    /**
     * Indices 0, 1 and 2 use SYNCHRONIZED so a first access from any thread initializes once. The
     * NONE lazies have no locking and must first be read from a single thread.
     */
    private val cartDialogLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrescriptionDetailLazyProvider(this, 0))
    private val detailViewModelLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 4))
    private val userAccountStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrescriptionDetailLazyProvider(this, 1))
    @JvmField val refillViewModelLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 5))
    private val sharedViewModelLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 6))
    private val repositoryLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 7))
    val pharmacyViewModelLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 8))
    private val displayHelperLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 9))
    private val orderViewModelLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 10))
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, PrescriptionDetailLazyProvider(this, 11))
    @JvmField val themeProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrescriptionDetailLazyProvider(this, 2))
    /**
     * Passed to the AutoRefillFragment as its constructor callback.
     */
    private val onCallback = LambdaBridge(21, this)

    /** The drug search and price view model: the request model the price lookup was started with. */
    val preferenceStore: DrugPriceViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<DrugPriceViewModel>() }

    override fun getLayoutResId() = R.layout.activity_prescription_detail

    override fun getToolbarTitle(): String = getString(R.string.prescription_detail)

    /**
     * Reads the intent extras, fills static labels and visibility, hosts the auto refill fragment
     * when eligible, and then either starts the remote detail fetch or binds a locally built
     * detail. It finishes with pricing and the active/inactive switch.
     */
    override fun initViews() {
        (rootBinding as PrescriptionDetailBinding).viewModel = viewModel()
        ResultUtils.announceView((rootBinding as PrescriptionDetailBinding).priceView)
        setAppLabel("PRESCRIPTION DETAILS SCREEN")
        val bundle = intent.extras
        sortBy = bundle?.getString("sort_by")
        showFilter = bundle?.getString("show")
        (rootBinding as PrescriptionDetailBinding).loadingView.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).rxNumberLabel.text = getString(R.string.rx_number_camelcase)
        (rootBinding as PrescriptionDetailBinding).prescriberLabel.text =
            getString(R.string.prescriber_information).lowercase(Locale.getDefault())
        (rootBinding as PrescriptionDetailBinding).refillAuthLabel.text = getString(R.string.refill_authorization)
        adapterModel = bundle?.getParcelable<PrescriptionAdapterModel>("selected_adapter_prescription_model")
            ?: PrescriptionAdapterModel(
                false, null, false, false, false, null, null, null, false, null, false, false, null,
                null, false, false, false, null, null, null
            )
        // False when there are no extras or the flag is absent; the value is passed on to the auto
        // refill fragment.
        fromDashboard = bundle != null && bundle.getBoolean("fromDashboard")
        selectedPosition = bundle?.getInt("selected_position", -1) ?: -1
        prescription = adapterModel.prescription!!
        (rootBinding as PrescriptionDetailBinding).isAutoRefill = RefillStatusUtils.isAutoRefillEnabled(prescription)
        (rootBinding as PrescriptionDetailBinding).specialty = prescription.medType.orEmpty()
        (rootBinding as PrescriptionDetailBinding).prescriberRow.visibility =
            if (adapterModel.showPrescriber) View.VISIBLE else View.GONE
        (rootBinding as PrescriptionDetailBinding).autoRefillContainer.visibility =
            if (adapterModel.isAutoRefillEligible) View.VISIBLE else View.GONE
        // The fragment's arguments carry the same prescription and position plus
        // fromPrescriptionDetail=true. The instance is kept in prescriptionFragment so later
        // results and selections can reach it.
        if (adapterModel.isAutoRefillEligible) {
            val containerId = (rootBinding as PrescriptionDetailBinding).autoRefillContainer.id
            val autoRefillFragment = AutoRefillFragment(onCallback)
            val arguments = Bundle()
            arguments.putParcelable("selected_prescription", adapterModel.prescription)
            arguments.putInt("selected_position", selectedPosition)
            arguments.putBoolean("fromPrescriptionDetail", true)
            arguments.putBoolean("fromDashboard", fromDashboard)
            autoRefillFragment.arguments = arguments
            showFragmentInternal(autoRefillFragment, containerId, false, false, supportFragmentManager)
            prescriptionFragment = autoRefillFragment
        }
        (rootBinding as PrescriptionDetailBinding).detailsGroup.visibility = View.GONE
        (rootBinding as PrescriptionDetailBinding).refillInfoGroup.visibility = View.GONE
        (rootBinding as PrescriptionDetailBinding).refillSection.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).prescriberAddressView.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).prescriberCityView.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).drugNameView.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).rxNumberView.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).quantityRow.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).refillBar.refillButton.visibility =
            AutoRefillDisplayHelper.refillBannerVisibility(adapterModel)
        (rootBinding as PrescriptionDetailBinding).drugPriceView.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).drugPriceView.text =
            PriceFormatter.format(prescription.copay?.toDouble().orZero()).orEmpty()
        (rootBinding as PrescriptionDetailBinding).drugNameView.text = adapterModel.drugName
        (rootBinding as PrescriptionDetailBinding).rxNumberView.text = adapterModel.rxNumber
        (rootBinding as PrescriptionDetailBinding).prescription = prescription
        // Claims change the label to the last fill date and also show the raw lastFillDate. Both
        // branches reformat from yyyy-MM-dd'T'HH:mm:ss to MM/dd/yyyy, and orEmpty shows nothing
        // when reformatDate gives null.
        if (RefillStatusUtils.isRxClaim(prescription)) {
            (rootBinding as PrescriptionDetailBinding).fillDateLabel.text = getString(R.string.last_fill_date)
            (rootBinding as PrescriptionDetailBinding).fillDateView.text =
                CommonUtils.reformatDate(prescription.lastFillDate, "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy").orEmpty()
            (rootBinding as PrescriptionDetailBinding).lastFillDateView.text = prescription.lastFillDate
        } else {
            (rootBinding as PrescriptionDetailBinding).fillDateView.text =
                CommonUtils.reformatDate(prescription.lastFillDate, "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy").orEmpty()
        }
        // The PDR flag is stored on the view model before the layout tweak, and requestRefill
        // checks PDR again to choose the dialer path.
        viewModel().isPdr = RefillStatusUtils.isPdr(prescription)
        if (viewModel().isPdr) {
            val set = ConstraintSet()
            set.clone((rootBinding as PrescriptionDetailBinding).constraintRoot)
            // In ConstraintSet, 7 is END and 6 is START, so the prescriber view's end is pinned to
            // the start of txt_type.
            set.connect(R.id.prescriber, 7, R.id.txt_type, 6)
            set.applyTo((rootBinding as PrescriptionDetailBinding).constraintRoot)
        }
        // The view model keeps the rx id, names, image refs and price. The isMid fetch below reads
        // rxNumber, so this must be set before it.
        viewModel().rxNumber = prescription.rxId
        viewModel().drugName = prescription.dispensedMedName
        viewModel().prescriptionDrugs = prescription.drugImageRefUrls
        viewModel().patientName = prescription.drugName
        // In Kotlin, toString() of a null patientPay yields "null", so this maps a missing pay, or
        // one whose text is "null", to a null defaultPrice. A null defaultPrice later shows
        // pricing_unavailable.
        viewModel().defaultPrice =
            if (prescription.patientPay.toString().equals("null", ignoreCase = true)) null else prescription.patientPay
        val prescriptionDrugs = viewModel().prescriptionDrugs
        // With one or more drug image refs, the list is shown with a MultiLayoutAdapter; with
        // none, or a null list, the empty view is shown instead.
        if ((prescriptionDrugs?.size ?: 0) > 0) {
            (rootBinding as PrescriptionDetailBinding).prescriptionList.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).emptyMedsView.visibility = View.GONE
            listAdapter = MultiLayoutAdapter(this, viewModel().prescriptionDrugs)
            (rootBinding as PrescriptionDetailBinding).prescriptionList.layoutManager = LinearLayoutManager(this)
            (rootBinding as PrescriptionDetailBinding).prescriptionList.adapter = listAdapter
        } else {
            (rootBinding as PrescriptionDetailBinding).prescriptionList.visibility = View.GONE
            (rootBinding as PrescriptionDetailBinding).emptyMedsView.visibility = View.VISIBLE
        }
        // isMid members get their detail from the network: Loading is published before the task
        // starts. Nothing is fetched when rxNumber is null or empty, and the loading view set
        // visible above is not hidden here.
        if ((userAccountStoreLazy.value as UserAccountStoreImpl).isMid()) {
            val detailViewModel = viewModel()
            val rxNumber = detailViewModel.rxNumber
            if (rxNumber != null && rxNumber.length != 0) {
                detailViewModel.rxDetailState.value = NetworkResult.Loading()
                detailViewModel.viewModelScope.launch(block = FetchRxDetailTask(detailViewModel, null))
            }
        } else {
            // Other members get a detail built only from fields the prescription already has. It
            // is bound and the loading view is hidden at once, with no network call.
            val detail = PrescriptionDetailResponse.PrescriptionDetail()
            detail.quantity = prescription.quantity
            detail.daysSupply = prescription.daysSupply
            detail.rxId = prescription.rxId
            // The comparison is case-sensitive, so only the exact text GENERIC sets isGenericOk;
            // "generic" gives false.
            detail.isGenericOk = prescription.type.equals("GENERIC", ignoreCase = false)
            detail.prescribedMedName = prescription.dispensedMedName
            detail.prescribingMdName = buildPrescriberName(prescription)
            prescriptionDetail = detail
            (rootBinding as PrescriptionDetailBinding).prescriptionDetail = detail
            // Address, quantity and refill text are bound in this order. bindQuantity ends by
            // calling updateRefillButton, and bindRefillInfo may then override the button for
            // claims.
            bindPrescriberAddress(detail)
            bindQuantity(detail)
            bindRefillInfo(detail)
            (rootBinding as PrescriptionDetailBinding).loadingView.visibility = View.GONE
        }
        // When the SUPPRESS_PRICING feature is on, both price views stay hidden and the price text
        // is never set.
        if (ConfigManager.isFeatureEnabled("SUPPRESS_PRICING")) {
            (rootBinding as PrescriptionDetailBinding).priceView.visibility = View.GONE
            (rootBinding as PrescriptionDetailBinding).pricingContainer.visibility = View.GONE
        } else {
            (rootBinding as PrescriptionDetailBinding).priceView.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).pricingContainer.visibility = View.VISIBLE
            // A null defaultPrice shows the unavailable text and hides the pricing container.
            // Otherwise the price is formatted into the value_with_doller template.
            if (viewModel().defaultPrice == null) {
                (rootBinding as PrescriptionDetailBinding).priceView.text = getString(R.string.pricing_unavailable)
                (rootBinding as PrescriptionDetailBinding).pricingContainer.visibility = View.GONE
            } else {
                (rootBinding as PrescriptionDetailBinding).priceView.text =
                    String.format(getString(R.string.value_with_doller), CommonUtils.formatAmount(viewModel().defaultPrice))
                (rootBinding as PrescriptionDetailBinding).pricingContainer.visibility = View.VISIBLE
            }
            ResultUtils.announceView((rootBinding as PrescriptionDetailBinding).priceView)
        }
        // A null isActive collapses the switch section and ends initViews early. The switch tags
        // and the pres_detail_model tag are then never set.
        if (adapterModel.isActive == null) {
            (rootBinding as PrescriptionDetailBinding).expandedFlag = false
            return
        }
        (rootBinding as PrescriptionDetailBinding).expandedFlag = true
        // The active state tags the content layout active_tag and tints the toggle track and thumb
        // with the theme's lightColor. The inactive state shows the inactive group and tags the
        // layout inactive_tag.
        if (adapterModel.isActive!!) {
            (rootBinding as PrescriptionDetailBinding).switchItem.contentLayout.setTag(R.id.pres_detail_tag_name, "active_tag")
            (rootBinding as PrescriptionDetailBinding).switchItem.switchView.text = getString(R.string.active_rx)
            (rootBinding as PrescriptionDetailBinding).switchItem.statusText.text = getString(R.string.click_to_make_it_inactive)
            (rootBinding as PrescriptionDetailBinding).switchItem.rowLayout.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).switchItem.inactiveGroup.visibility = View.GONE
            val activeTrack = applicationContext.getDrawable(R.drawable.ic_active_toggle)
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same resource.
            activeTrack?.mutate()
            activeTrack?.setTint((themeProviderLazy.value as AppConfigImpl).lightColor)
            (rootBinding as PrescriptionDetailBinding).switchItem.activeTrack.background = activeTrack
            val activeThumb = applicationContext.getDrawable(R.drawable.ic_active_toggle_tick)
            activeThumb?.mutate()
            activeThumb?.setTint((themeProviderLazy.value as AppConfigImpl).lightColor)
            (rootBinding as PrescriptionDetailBinding).switchItem.activeThumb.background = activeThumb
        } else {
            (rootBinding as PrescriptionDetailBinding).switchItem.inactiveGroup.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).switchItem.rowLayout.visibility = View.GONE
            (rootBinding as PrescriptionDetailBinding).switchItem.contentLayout.setTag(R.id.pres_detail_tag_name, "inactive_tag")
            (rootBinding as PrescriptionDetailBinding).switchItem.switchView.text = getString(R.string.inactive_rx)
            (rootBinding as PrescriptionDetailBinding).switchItem.statusText.text = getString(R.string.click_to_make_it_active)
        }
        (rootBinding as PrescriptionDetailBinding).switchItem.contentLayout
            .setTag(R.id.pres_detail_model, adapterModel)
    }

    /**
     * Registers the coroutine collectors by index together with the observers on the refill,
     * detail and shared auto refill view models. All are bound to this activity's lifecycle, so
     * they stop when it is destroyed.
     */
    override fun initData() {
        lifecycleScope.launch(block = PrescriptionDetailCollector(this, null, 5))
        lifecycleScope.launch(block = PrescriptionDetailCollector(this, null, 7))
        // Each drug request published through drugRequestModel is priced by requestDrugPrice on
        // the auto refill view model, which detailViewModel returns.
        drugRequestModel.observe(this, Observer { detailViewModel.requestDrugPrice(it) })
        (refillViewModelLazy.value as AutoRefillViewModel).rxResponseLiveData.observe(
            this,
            Observer(PrescriptionDetailCallback(this, 0))
        )
        (refillViewModelLazy.value as AutoRefillViewModel).rxErrorLiveData.observe(
            this,
            Observer(PrescriptionDetailCallback(this, 1))
        )
        viewModel().successEvent.observe(this, Observer(PrescriptionDetailEventHandler(this, 0)))
        viewModel().errorEvent.observe(this, Observer(PrescriptionDetailEventHandler(this, 1)))
        viewModel().refillStatusLiveData.observe(
            this,
            Observer(PrescriptionDetailCallback(this, 2))
        )
        lifecycleScope.launch(block = PrescriptionDetailCollector(this, null, 9))
        lifecycleScope.launch(block = PrescriptionDetailCollector(this, null, 10))
        lifecycleScope.launch(block = PrescriptionDetailCollector(this, null, 2))
        val sharedViewModel = sharedViewModelLazy.value as AutoRefillSharedViewModel
        // The shared result LiveData is created here if absent, so the observer below always has a
        // target. An existing instance is kept, which keeps the values that other users of the
        // shared view model already post.
        if (sharedViewModel.autoRefillResult == null) {
            sharedViewModel.autoRefillResult = MutableLiveData()
        }
        // The !! cannot fail here because the field was either non-null or assigned on the line
        // above, on the same thread.
        val autoRefillResult = sharedViewModel.autoRefillResult!!
        autoRefillResult.observe(
            this,
            Observer(PrescriptionDetailCallback(this, 3))
        )
        lifecycleScope.launch(block = PrescriptionDetailCollector(this, null, 4))
    }

    /**
     * Attaches the click handlers: index 2 to the CTA, 3 to the active/inactive switch, 0 to the
     * refill bar action and 1 to the prescriber row.
     */
    override fun onPostSetup() {
        (rootBinding as PrescriptionDetailBinding).ctaButton.setOnClickListener(PrescriptionClickListener4(this, 2))
        (rootBinding as PrescriptionDetailBinding).switchItem.contentLayout.setOnClickListener(
            PrescriptionClickListener4(this, 3)
        )
        (rootBinding as PrescriptionDetailBinding).refillBar.actionView.setOnClickListener(PrescriptionClickListener4(this, 0))
        (rootBinding as PrescriptionDetailBinding).prescriberRow.setOnClickListener(PrescriptionClickListener4(this, 1))
    }

    /**
     * These accessors cast the matching lazy each time they are called; a provider index that
     * yields another type fails with ClassCastException at first use.
     */
    fun cartSource(): SortOptions = cartSourceLazy.value as SortOptions

    fun viewModel(): PrescriptionDetailViewModel = viewModelLazy.value as PrescriptionDetailViewModel

    fun displayHelper(): AutoRefillDisplayHelper = displayHelperLazy.value as AutoRefillDisplayHelper

    fun dashboardViewModel(): DashboardViewModel = repositoryLazy.value as DashboardViewModel

    fun refillViewModel(): AutoRefillViewModel = refillViewModelLazy.value as AutoRefillViewModel

    /** The drug request the prescriber row and the CTA publish (PrescriptionClickListener4 1 and 2). */
    private val drugRequestModel = MutableLiveData<DrugRequestModel>()

    /**
     * Exposes the same MutableLiveData that initData observes, so anything posting to it triggers
     * a price request.
     */
    fun getDrugRequestModel(): MutableLiveData<DrugRequestModel> = drugRequestModel

    /** The view model that prices the published drug request (requestState, submitRequest). */
    val detailViewModel: AutoRefillViewModel get() = refillViewModel()

    /** The member's account store, the session the drug requests take their address from. */
    val sessionState: Lazy<Any> get() = userAccountStoreLazy

    /**
     * The button is visible only while the fill is blocked. It is enabled only when add-to-cart is
     * allowed and auto refill is off, and its label comes from getRefillActionLabel for the
     * current prescription field.
     */
    fun updateRefillButton() {
        (rootBinding as PrescriptionDetailBinding).refillButton.visibility =
            if (RefillStatusUtils.isFillBlocked(prescription, true)) View.VISIBLE else View.GONE
        (rootBinding as PrescriptionDetailBinding).refillButton.isEnabled =
            RefillStatusUtils.isAddToCartEligible(prescription) && !RefillStatusUtils.isAutoRefillEnabled(prescription)
        (rootBinding as PrescriptionDetailBinding).refillButton.text = RefillStatusUtils.getRefillActionLabel(prescription, true)
    }

    /**
     * Handles only RESULT_OK and RESULT_CANCELED. Code 103 goes to the auto refill fragment, and
     * code 1001 updates the cart state from the deleted rx list. Any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A 1001 result may carry a deleted_rxs list. Without one, the dashboard is asked to
            // highlight this prescription and nothing else changes.
            if (requestCode != 103) {
                if (requestCode == 1001) {
                    val deletedRxs = data?.getStringArrayListExtra("deleted_rxs")
                    deletedRxIds = deletedRxs
                    if (deletedRxs == null) {
                        val rxId = prescription.rxId
                        dashboardViewModel().highlightMatching(rxId, PrescriptionRefreshCallback(22, this, null, rxId))
                        return
                    }
                    // Only the first deleted id equal to the shown detail's rxId clears the
                    // in-cart flags, rebinds the detail, refill button and refill text, and
                    // highlights that id, then stops. With no match, nothing on screen changes.
                    val iterator = deletedRxs.iterator()
                    while (iterator.hasNext()) {
                        val deletedRxId = iterator.next()
                        if (deletedRxId == prescriptionDetail?.rxId) {
                            prescriptionDetail?.isInCart = false
                            prescription.isInCart = false
                            (rootBinding as PrescriptionDetailBinding).prescriptionDetail = prescriptionDetail
                            updateRefillButton()
                            bindRefillInfo(prescriptionDetail)
                            dashboardViewModel().highlightMatching(
                                deletedRxId,
                                PrescriptionRefreshCallback(22, this, deletedRxIds, deletedRxId)
                            )
                            return
                        }
                    }
                }
            } else {
                (rootBinding as PrescriptionDetailBinding).refillBar.refillButton.visibility = View.GONE
                // The refill bar button is hidden before the fragment sees the result. Nothing is
                // forwarded when no fragment was hosted.
                prescriptionFragment?.onActivityResult(requestCode, resultCode, data)
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1001) {
            // A cancelled cart screen still asks the dashboard to highlight this prescription,
            // with no deleted ids.
            val rxId = prescription.rxId
            dashboardViewModel().highlightMatching(rxId, PrescriptionRefreshCallback(22, this, null, rxId))
        }
    }

    /**
     * Always finishes with RESULT_OK, returning the rx id, whether it is in the cart, the sort and
     * filter values it was opened with, and any deleted rx ids, which may be null.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("rx_id", prescription.rxId)
        intent.putExtra("is_added", prescription.isInCart)
        intent.putExtra("sort_by", sortBy)
        intent.putExtra("show", showFilter)
        intent.putStringArrayListExtra("deleted_rxs", deletedRxIds)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Chooses the action from the button's current text. refill_here_capital on a claim starts a
     * pharmacy lookup by the prescription's NPI, and the literal text ADD TO CART starts
     * requestRefill. Any other label does nothing.
     */
    fun onCTAClick(view: View) {
        if ((rootBinding as PrescriptionDetailBinding).refillButton.text.toString() == getString(R.string.refill_here_capital)
            && RefillStatusUtils.isRxClaim(prescription)) {
            val request = PharmacyByNpiRequestData()
            request.supply = PharmacySupply().copy("N", "Y", "Y", "Y")
            // A null NPI becomes an empty string before the lookup task is launched in the
            // location view model's scope.
            request.pharmacyNpi = (prescription.npi ?: "").toString()
            val pharmacyViewModel = pharmacyViewModelLazy.value as LocationViewModel
            pharmacyViewModel.viewModelScope.launch(block = CoroutineTask(pharmacyViewModel, request, null, 4))
            return
        }
        if ((rootBinding as PrescriptionDetailBinding).refillButton.text.toString() == "ADD TO CART") {
            requestRefill(this)
        }
    }

    /**
     * Returns true without inflating a menu, so the options menu has no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean = true

    /**
     * Tries three paths in order. An ELIGIBLE fetched detail goes straight to add-to-cart. A PDR
     * prescription opens the dialer with the pharmacy number. Anything else shows a confirmation
     * dialog.
     */
    fun requestRefill(context: Context) {
        // Only a Success value in rxDetailFlow gives data. A loading or error state, or members
        // who never fetched, leave drugData null and fall through to the later paths.
        val drugData: PrescriptionDetailResponse.PrescriptionDetail? =
            if (viewModel().rxDetailFlow.value is NetworkResult.Success<*>) {
                (viewModel().rxDetailFlow.value as NetworkResult.Success<PrescriptionDetailResponse.PrescriptionDetail>).data
            } else {
                null
            }
        if (drugData?.status == "ELIGIBLE") {
            launchAddToCart(drugData)
            return
        }
        // The event carries the drug name only when dispensedMedName is non-empty. ACTION_DIAL
        // opens the dialer with the number filled in but does not place the call.
        if (RefillStatusUtils.isPdr(prescription)) {
            val bundle: Bundle?
            if (!TextUtils.isEmpty(prescription.dispensedMedName)) {
                bundle = Bundle()
                bundle.putString("drug_name", prescription.dispensedMedName)
            } else {
                bundle = null
            }
            IxriLix.logEvent(IxriLix.appContext(), "call_to_refill_cta", bundle, null, 4)
            val phoneUri = Uri.fromParts("tel", prescription.pharmacyPhone, null)
            context.startActivity(Intent("android.intent.action.DIAL", phoneUri))
            return
        }
        // The shared DialogUtils instance is created on first use, and the style is set before the
        // dialog is built. The add button's listener receives the possibly null drugData.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showAlertDialog(
            "Request New Prescription",
            context.getString(R.string.mid_will_request_description),
            context.getString(R.string.add_to_cart),
            DialogClickListener2(this, context, drugData),
            context.getString(R.string.dialog_cancel),
            DialogClickListener3(10)
        )
    }

    /**
     * Stores the new list in the dashboard view model before refreshing the filter and dashboard
     * view models, so both refreshes see the stored list.
     */
    fun refreshPrescriptions(allPrescriptions: List<Prescription2>) {
        dashboardViewModel().storeItems(allPrescriptions)
        (orderViewModelLazy.value as PrescriptionFilterViewModel).refresh()
        dashboardViewModel().refresh()
    }

    /**
     * Builds two lines from the detail, trimming each part and skipping blank ones. A null detail
     * shows na_only and hides the city line.
     */
    fun bindPrescriberAddress(data: PrescriptionDetailResponse.PrescriptionDetail?) {
        val address = data?.prescribingMdAddress
        val address2 = data?.prescribingMdAddrLine2
        val city = data?.prescribingMdCity
        val state = data?.prescribingMdState
        val postalCode = data?.prescribingMdZipcode

        // address2 is used only when both address and city are present. For example, "1 Main St",
        // "Apt 2" and "Springfield" give "1 Main St, Apt 2, Springfield", and address with a blank
        // city gives just "1 Main St".
        val prescriberAddress = when {
            address != null && !address.isBlank() && address2 != null && !address2.isBlank()
                && city != null && !city.isBlank() ->
                "${address.trim()}, ${address2.trim()}, ${city.trim()}"
            address != null && !address.isBlank() && city != null && !city.isBlank() ->
                "${address.trim()}, ${city.trim()}"
            address != null && !address.isBlank() -> address.trim()
            city != null && !city.isBlank() -> city.trim()
            else -> null
        }

        // State and zip are joined with a space, for example "OH 44101". Either one alone is shown
        // by itself, and when both are blank the result is null.
        val prescriberState = when {
            state != null && !state.isBlank() && postalCode != null && !postalCode.isBlank() ->
                "${state.trim()} ${postalCode.trim()}"
            state != null && !state.isBlank() -> state.trim()
            postalCode != null && !postalCode.isBlank() -> postalCode.trim()
            else -> null
        }

        (rootBinding as PrescriptionDetailBinding).prescriberAddressView.text =
            prescriberAddress ?: IxriLix.appContext().resources.getString(R.string.na_only)

        // The city line is hidden only when the address fell back to na_only. Otherwise it gets
        // the state text, which may be null, even when the address came from the city alone.
        if ((rootBinding as PrescriptionDetailBinding).prescriberAddressView.text == IxriLix.appContext().resources.getString(R.string.na_only)) {
            (rootBinding as PrescriptionDetailBinding).prescriberCityView.visibility = View.GONE
        } else {
            (rootBinding as PrescriptionDetailBinding).prescriberCityView.text = prescriberState
        }
    }

    /**
     * Claims compute the remaining refills from the prescription and also turn the refill button
     * into an enabled Refill Here action. Other prescriptions format the detail's refill counts,
     * or show na_only.
     */
    fun bindRefillInfo(data: PrescriptionDetailResponse.PrescriptionDetail?) {
        if (RefillStatusUtils.isRxClaim(prescription)) {
            // A null or zero fillsAuthorized gives no count, so both refill views are hidden and
            // the button is left as it was.
            val numberOfRefills = prescription.fillsAuthorized?.takeIf { it != 0 }
            val remaining: Int? = if (numberOfRefills != null) {
                // For example, 3 authorized with refillNumber 1 leaves 2; refillNumber 5 would
                // give -2, which is clamped to 0.
                val left = numberOfRefills - prescription.refillNumber.orZero()
                if (left > 0) left else 0
            } else {
                null
            }
            if (remaining == null) {
                (rootBinding as PrescriptionDetailBinding).refillAuthLabel.visibility = View.GONE
                (rootBinding as PrescriptionDetailBinding).refillsRemainingView.visibility = View.GONE
                return
            }
            (rootBinding as PrescriptionDetailBinding).refillAuthLabel.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).refillsRemainingView.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).refillButton.visibility = View.VISIBLE
            (rootBinding as PrescriptionDetailBinding).refillButton.text =
                getString(R.string.refill_here_capital)
            (rootBinding as PrescriptionDetailBinding).refillButton.isEnabled = true
            // Each count picks its own word: 1 gives Refill, and any other number, including 0,
            // gives Refills. With 3 and 2, both read Refills.
            val refillsAllowed = prescription.fillsAuthorized
            (rootBinding as PrescriptionDetailBinding).refillsRemainingView.text =
                String.format(
                    IxriLix.appContext().resources.getString(R.string.pres_refill_authorization),
                    refillsAllowed.toString(),
                    if (refillsAllowed != 1) "Refills" else "Refill",
                    remaining.toString(),
                    if (remaining != 1) "Refills" else "Refill"
                )
            return
        }
        (rootBinding as PrescriptionDetailBinding).refillAuthLabel.visibility = View.VISIBLE
        (rootBinding as PrescriptionDetailBinding).refillsRemainingView.visibility = View.VISIBLE
        var refillText: String? = null
        val totalAllowedRefills = data?.totalAllowedRefills
        if (data != null && totalAllowedRefills != null) {
            // A missing refillsRemaining counts as 0.0. These values are Doubles, so they print as
            // 2.0, and the word is Refill for values up to 1.0, including 0.0.
            val refillsRemaining = data.refillsRemaining ?: 0.0
            refillText = String.format(
                IxriLix.appContext().resources.getString(R.string.pres_refill_authorization),
                totalAllowedRefills.toString(),
                if (totalAllowedRefills <= 1.0) "Refill" else "Refills",
                refillsRemaining.toString(),
                if (refillsRemaining <= 1.0) "Refill" else "Refills"
            )
        }
        (rootBinding as PrescriptionDetailBinding).refillsRemainingView.text =
            refillText ?: IxriLix.appContext().resources.getString(R.string.na_only)
    }

    /**
     * Shows the quantity without decimals when it is whole and with the two-decimal value
     * otherwise. A null quantity shows the pricing_unavailable text. The method ends by refreshing
     * the refill button.
     */
    fun bindQuantity(data: PrescriptionDetailResponse.PrescriptionDetail?) {
        val quantity = data?.quantity
        val quantityText: String
        if (quantity != null) {
            // The quantity is printed as a Double first, so 30 becomes "30.0". A leading $ is
            // stripped before it is parsed back.
            val rawQuantity = quantity.toDouble().toString()
            var formattedQuantity: Number = 0
            val parsed = (if (rawQuantity.startsWith("$")) rawQuantity.replace("$", "") else rawQuantity).toDouble()
            // Zero or negative quantities skip the formatting and show 0.
            if (!(parsed <= 0.0)) {
                val rounded = CommonUtils.formatTwoDecimals(parsed)
                val wholeQuantity = parsed.toInt()
                // Whole quantities are shown without decimals
                formattedQuantity = if (wholeQuantity > 0) {
                    // A worked case: 30.0 has whole part 30, and 30.0 % 30 = 0, so 30 is shown.
                    // For 2.5 the whole part is 2 and 2.5 % 2 = 0.5, so the rounded Double is
                    // shown. Values under 1 have whole part 0 and always use the rounded value.
                    if (BigDecimal.ZERO.compareTo(BigDecimal.valueOf(rounded.toDouble() % wholeQuantity)) == 0) {
                        wholeQuantity
                    } else {
                        rounded.toDouble()
                    }
                } else {
                    rounded.toDouble()
                }
            }
            quantityText = formattedQuantity.toString()
        } else {
            quantityText = getString(R.string.pricing_unavailable)
        }
        (rootBinding as PrescriptionDetailBinding).quantityView.text = quantityText
        // The quantity view is announced, as the price view is in initViews.
        ResultUtils.announceView((rootBinding as PrescriptionDetailBinding).quantityView)
        updateRefillButton()
    }

    /**
     * Finds the prescription with this rx id in the list and pushes it to the hosted fragment. It
     * then applies the same button rules as updateRefillButton to the found prescription. A null
     * id, a null list or no single match does nothing.
     */
    fun selectPrescription(instance: String?, allPrescriptions: ArrayList<Prescription2>?) {
        if (instance == null) {
            return
        }
        // This local shadows the prescription field, so the field itself stays unchanged and later
        // calls to updateRefillButton still use the old one.
        var prescription: Prescription2? = null
        if (allPrescriptions != null) {
            // singleOrNull() gives null when no prescription, or more than one, has this Rx id.
            prescription = allPrescriptions.singleOrNull { it.rxId == instance }
        }
        if (prescription != null) {
            val fragment = prescriptionFragment
            if (fragment != null) {
                fragment.selectedPrescription = prescription
                fragment.bindPrescription(prescription, selectedPosition, fragment.binding as SwitchItemBinding)
            }
            (rootBinding as PrescriptionDetailBinding).refillButton.text =
                RefillStatusUtils.getRefillActionLabel(prescription, true)
            (rootBinding as PrescriptionDetailBinding).refillButton.visibility =
                if (RefillStatusUtils.isFillBlocked(prescription, true)) View.VISIBLE else View.GONE
            (rootBinding as PrescriptionDetailBinding).refillButton.isEnabled =
                RefillStatusUtils.isAddToCartEligible(prescription) && !RefillStatusUtils.isAutoRefillEnabled(prescription)
        }
    }

    /**
     * Hands the add-to-cart flow to the checkout helper with the ADD_TO_CART alert state. The
     * detail, which may be null, travels in the SwitchLambda; the helper's callbacks are
     * CartDismissCallback index 3 and PrescriptionDetailCallback index 5.
     */
    fun launchAddToCart(data: PrescriptionDetailResponse.PrescriptionDetail?) {
        (cartDialogLazy.value as CheckoutValidationHelper).validateCheckout(
            this,
            detailViewModelLazy.value as SortOptions,
            AlertState.ADD_TO_CART,
            false,
            SwitchLambda(29, data, this),
            CartDismissCallback(3),
            PrescriptionDetailCallback(this, 5)
        )
    }

    /**
     * Up navigation reuses onBackPressed, so the same result intent is set and the activity
     * finishes before super runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}
