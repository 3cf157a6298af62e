package garteto

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceCTA
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Detail screen for one pharmacy passed in the fragment arguments. It binds the detail panel from
 * that pharmacy and then drives a drug price search for it.
 */
class PharmacyLocatorFragment2 : BaseFragment<PharmacyResultsBinding>() {

    val config: SettingsRepository by inject()
    val drugPriceViewModel: DrugPriceViewModel by viewModel()
    // The drug price result the price screens share lives on the application.
    val drugPriceState: IxriLix
        get() = app
    /**
     * Unlike the view models above, this one is scoped to the activity, so other fragments in the
     * same activity share its state.
     */
    val pharmacyLocatorViewModel: DpcViewModel by activityViewModel()
    private val pharmacyRepo: PharmacyRepository by inject()
    private val map: GeoLocationStore by inject()
    private val mapConfig: StateHolder2 by inject()
    // The checkout validation the price card's transfer and new Rx actions run first.
    val flowStateLazy = inject<CheckoutValidationHelper>()
    // The member's data: with the mail-order cart enabled, the price card's transfer and new Rx
    // actions go through the checkout validation.
    val formStateLazy = inject<UserData>()
    val requestHandlerLazy = viewModel<SortOptions>()
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    var cta: DrugPriceCTA? = null
    // The CTA under the name its observer (TransferPrescriptionHandler 0) writes.
    var drugPriceCTA: DrugPriceCTA? by ::cta
    var suggestionAdapter: DrugNameAdapter? = null
    var voiceSearchManager: VoiceSearchManager = VoiceSearchManager(4)
    @JvmField var refreshTimer: Timer? = null

    var selectedDrugPriceRow: DrugPriceRow? = null
    var selectedPharmacy: PharmacyLocateResult? = null

    override fun getLayoutId() = R.layout.fragment_pharmacy_dpc

    override fun setupViews() {
        // selectedPharmacy is null when the argument is missing. Every binder below takes the
        // nullable value.
        selectedPharmacy = arguments?.getParcelable("pharmacy_selected")
        PharmacyViewBinder.setPharmacyIcon(binding.detailPanel.ivMyPharmacy, selectedPharmacy, mapConfig)

        PharmacyViewBinder.bindClickListener(
            binding.detailPanel.ivMyPharmacy,
            selectedPharmacy,
            "PHARMACY LOCATOR",
            "pl_dpc_light_setasmypharmacy",
            lifecycleScope, pharmacyRepo, null
        )

        PharmacyViewBinder.setFavoriteStar(binding.detailPanel.tvPreferredPharmacy, selectedPharmacy?.preferred)
        PharmacyViewBinder.setDistance(binding.detailPanel.tvPharmacyDistance, selectedPharmacy)
        PharmacyViewBinder.setStreetAddress(binding.detailPanel.tvAddressLine1, selectedPharmacy)
        PharmacyViewBinder.setCityStateZip(binding.detailPanel.tvAddressLine2, selectedPharmacy)

        // Each listener gets the pharmacy value as it is at this point, so reassigning
        // selectedPharmacy later does not change what the listener uses.
        binding.detailPanel.tvPharmacyPhone.setOnClickListener(ActionClickListener2(1, selectedPharmacy, binding.detailPanel.tvPharmacyPhone, "PHARMACY LOCATOR"))
        PharmacyViewBinder.setPhone(binding.detailPanel.tvPharmacyPhone, selectedPharmacy)
        binding.detailPanel.tvPharmacyWebsite.setOnClickListener(
            ActionClickListener4(
                7,
                selectedPharmacy,
                "PHARMACY LOCATOR"
            )
        )
        PharmacyViewBinder.setWebsite(binding.detailPanel.tvPharmacyWebsite, selectedPharmacy)

        PharmacyViewBinder.setHoursText(binding.detailPanel.tvTodayHours, selectedPharmacy)
        binding.detailPanel.tvDirections.setOnClickListener(
            PharmacyClickListener(
                selectedPharmacy,
                binding.detailPanel.tvDirections,
                "PHARMACY LOCATOR",
                "pl_dpc_light_directions",
                0
            )
        )

        PharmacyViewBinder.setCounty(binding.detailPanel.tvCounty, selectedPharmacy)

        // Starting state: map, price, suggestions, the clear button and the empty view are all
        // off. Only the pharmacy and drug cards are switched on, after hidePanels.
        binding.pharmacy = selectedPharmacy
        binding.showMap = false
        binding.showPrice = false
        binding.showSuggestions = false
        binding.showClear = false
        binding.showEmpty = false

        binding.hidePanels()

        binding.showPharmacyCard = true
        binding.showDrugCard = true
        binding.hideLoading()
        binding.hideResults()
        binding.hideDetails()

        voiceSearchManager = VoiceSearchManager(4)
        voiceSearchManager.primary = MultiTypeDelegate(4, this)

        // The adapter starts with an empty list and is filled as suggestions arrive.
        suggestionAdapter = DrugNameAdapter(activity, ArrayList<Any?>())
        binding.drugSearchCard.medDropdown.setAdapter(suggestionAdapter)
        // learn more card is shown only when drug price check is enabled in settings, as on the
        // pharmacy locator
        binding.pharmacyFutureBenefits.setVisibility(
            if (pharmacyLocatorViewModel.getConfig().isDrugPriceCheckEnabled()) View.VISIBLE else View.GONE
        )

        // wire up drug lookup learn more card
        val openInfo = LinkClickSpan(4, this)
        binding.pharmacyFutureBenefits.setOnClickCurrentDetailShowing(openInfo)
        binding.pharmacyFutureBenefits.setOnClickFutureDetailShowing(openInfo)
    }

    override fun observeViewModel() {

        // This runs in the view lifecycle scope, so it is cancelled when the view is destroyed,
        // not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            updateOnMain()
        }

        // hook the LiveData to the UI
        pharmacyLocatorViewModel.selectedPharmacyId.observe(
            viewLifecycleOwner,
            LiveDataObserver(PharmacyDpcObserver(this, 9), 22)
        )

        // pendingFlow is read from DpcViewModel itself, not from an instance. If it or
        // drugPricesFlow is null here, no observer is added and nothing observes it later.
        DpcViewModel.pendingFlow?.observe(
            viewLifecycleOwner,
            LiveDataObserver(PharmacyDpcObserver(this, 0), 22)
        )

        pharmacyLocatorViewModel.drugPricesFlow?.observe(
            viewLifecycleOwner,
            LiveDataObserver(PharmacyDpcObserver(this, 10), 22)
        )

        // The price card's transfer (TransferPrescriptionHandler 8) asks which drugs the member
        // transferred by fax; the answer goes to drugPricesFlow, whose observer above (kind 10) is
        // the handler's last case (already transferred: a dialog, else the fax transfer screen).
        pharmacyLocatorViewModel.transferDetailsRequest.observe(viewLifecycleOwner) { request ->
            viewLifecycleOwner.lifecycleScope.launch {
                SavingsCoroutine(pharmacyLocatorViewModel.drugPricesFlow, drugPriceViewModel, request, null, 16).invoke(this)
            }
        }

        // The margins are cleared only if the card is already visible when observing starts. The
        // params are assigned back so the new margins take effect.
        if (binding.insurancePanel.dpcInsuranceCard.visibility == View.VISIBLE) {
            val layoutParams = binding.insurancePanel.dpcInsuranceCard.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)

            binding.insurancePanel.dpcInsuranceCard.layoutParams = layoutParams
        }

    }

    suspend fun updateOnMain() {
        withContext(Dispatchers.Main) {
            // The price search's answer (DrugPriceSearch): the row at this pharmacy shows, and its CTA is computed.
            drugPriceViewModel.requestEventsFlow.collect { event ->
                val response = (event as? AddressSuccessEvent)?.data as DrugPriceResponse? ?: return@collect
                // The rows at the pharmacies near the place came in the search's location answer.
                val rows = drugPriceState.drugLocationResponse?.data?.drugPriceTable?.drugPriceRows
                selectedDrugPriceRow = rows?.firstOrNull { it?.npi?.toString() == selectedPharmacy?.pharmacyIdentity?.npi }
                binding.drugPriceRow = selectedDrugPriceRow
                binding.showPrice = selectedDrugPriceRow != null
                binding.showEmpty = selectedDrugPriceRow == null
                // The quantity and days supply the drug was priced for, where the quantity and days
                // pickers start from and write to, and under the price card's labels.
                val drug = response.data?.locatedDrug
                binding.filterLayout.quantityFilter.valueText.text = CommonUtils.formatTwoDecimals(drug?.reqQuantity)
                binding.filterLayout.daysSupplyFilter.valueText.text = drug?.reqDaysSupply?.toString()
                binding.include2.quantityHolder.subtitleView.text = binding.filterLayout.quantityFilter.valueText.text
                binding.include2.daySupplyHolder.subtitleView.text = binding.filterLayout.daysSupplyFilter.valueText.text
                binding.bindAll()
                ConfigManager.updateDrugCta(true, DpcViewModel.pendingFlow, response, !rows.isNullOrEmpty(),
                    selectedDrugPriceRow, drugPriceViewModel.getDrugRequestModel())
            }
        }
    }

    /** Where the drug picked from the suggestions is priced: the main thread, as the view model's search runs from there. */
    val searchContext: CoroutineContext = Dispatchers.Main

    /**
     * Prices the drug picked from the suggestions (the view model holds it) through the drug price search, around this
     * pharmacy's postal code (as PharmacyDpcClickListener 0 and DrugPriceCheckCoroutine set it on the request).
     */
    fun searchSelectedDrug() {
        drugPriceViewModel.getDrugRequestModel()?.let {
            it.address = selectedPharmacy?.pharmacyContact?.pharmacyAddress?.postalCode
            drugPriceViewModel.launchPriceRequest(it)
        }
    }

    suspend fun searchOnIo(query: String) {
        withContext(Dispatchers.IO) {
            // The drug names matching the typed text go to the suggestions' observer (TransferPrescriptionHandler 9).
            pharmacyLocatorViewModel.selectedPharmacyId.postValue(drugPriceViewModel.repository.api.fetchSuggestions(query, false).response)
        }
    }

    override fun setupListeners() {
        binding.drugSearchCard.medDropdown.addTextChangedListener(SearchTextWatcher(1, binding.drugSearchCard.medDropdown, this))
        // PharmacyDpcClickListener codes used here: 0 clear, 1 the call to action, 3 next, 4 go back, 5 search,
        // 6 voice, 7 filter.
        binding.detailPanel.toolbar.clearSearchButton.setOnClickListener(PharmacyDpcClickListener(this, 0))
        binding.drugSearchCard.medDropdown.setOnItemClickListener(DrugSearchItemClickListener(1, binding.drugSearchCard.medDropdown, this))
        binding.ctaLayout.ctaRow.ctaButton.setOnClickListener(PharmacyDpcClickListener(this, 1))
        binding.bottomBar.medNextButton.closeButton.setOnClickListener(PharmacyDpcClickListener(this, 3))
        binding.bottomBar.goBackButton.closeButton.setOnClickListener(PharmacyDpcClickListener(this, 4))
        binding.drugSearchCard.searchButton.setOnClickListener(PharmacyDpcClickListener(this, 5))
        binding.drugSearchCard.voiceButton.setOnClickListener(PharmacyDpcClickListener(this, 6))
        binding.filterButton.setOnClickListener(PharmacyDpcClickListener(this, 7))
    }

    fun resetSearch() {
        binding.showMap = false
        binding.showClear = false
        binding.showPrice = false
        binding.showSuggestions = false
        // setText("") also fires the SearchTextWatcher added in setupListeners.
        binding.drugSearchCard.medDropdown.setText("")
        binding.filterButton.visibility = View.GONE
    }

    fun openRequestPrescription() {
        val intent = Intent(activity, RequestPrescriptionActivity::class.java)
        // The extra is still added when there is no price response or no located drug. In that
        // case it holds null.
        intent.putExtra("LOCATED_DRUG", drugPriceState.drugPriceResponse?.data?.locatedDrug)
        startActivity(intent)
    }
}
