/*
 * Shows savings for a chosen drug and pharmacy, and opens drug suggestion and change pharmacy
 * screens through one result launcher. A successful result is fed back into onActivityResult as
 * request 1013. That request compares the chosen pharmacy's NPI with the best-price row, stores
 * the mail-order flag and pharmacy id in pharmacyViewModel, and starts a load. Only one load runs
 * at a time, tracked in app.savingsJob: it computes on the IO dispatcher, hides the progress
 * overlay, replaces the one-item list on the main thread and updates the widget and adapter. The
 * shared DialogUtils instance is created on first use wherever progress is shown or hidden.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpcnew.api.SavingCalListData_Alternate
import com.ixrilix.modules.dpcnew.ui.savings.changepharmacy.CPSearchActivity
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavingsFragment : BaseFragment<DpcSavingsBinding>() {

    /**
     * Fragment-scoped view models from Koin, plus an injected StateHolder2 that later code casts
     * to SettingsRepository.
     */
    private val priceViewModel: DrugPriceViewModel by viewModel()
    private val colors: StateHolder2 by inject()
    private val pharmacyViewModel: PharmacyInfoViewModel by viewModel()
    private val filterViewModel: FilterViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.dpc_savings_fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The session is set on every result, before the result code is checked; the cast throws
        // if the host activity is not an AppActivity.
        AppContainer.instance().session = activity as AppActivity?
        if (resultCode == Activity.RESULT_OK) {
            // 1013 returns a chosen pharmacy, 206 resets the prescription pager
            when (requestCode) {
                1013 -> {
                    // Missing data or a missing extra ends handling with no widget or view model
                    // change.
                    val pharmacyLocateResult =
                        data?.getParcelableExtra<PharmacyLocateResult>("pharmacy_locator_details")
                            ?: return
                    // Exact, case-sensitive match, so only that literal source counts as mail
                    // order.
                    val fromPart =
                        data.getStringExtra("from") == "MAIL ORDER PHARMACIES"
                    binding.savingsWidget.setMailOrder(fromPart)
                    val row = ConfigManager.pickBestRow(app.drugPrice)
                    // String.equals is case-sensitive here. A best-price NPI of "123" and a
                    // chosen NPI of "123" gives true. A missing best-price row or NPI gives
                    // false.
                    val b: Boolean = row?.pharmacyLocateResult?.pharmacyIdentity?.npi
                        ?.equals(pharmacyLocateResult.pharmacyIdentity?.npi, false) == true
                    binding.savingsWidget.setBestPrice(b)
                    binding.savingsWidget.setItem(pharmacyLocateResult)
                    // Worked cases: a best-price match takes the row's pharmacyType; otherwise
                    // "MAIL ORDER PHARMACIES" as the source gives "MAIL ORDER PRICE", and any
                    // other source gives "LOCAL PRICE".
                    val specialPricingType = if (b) {
                        row?.pharmacyType
                    } else {
                        if (fromPart) "MAIL ORDER PRICE" else "LOCAL PRICE"
                    }
                    pharmacyViewModel.let {
                        // Ignores case, so a row type of "mail order price" also sets mailOrder.
                        it.mailOrder =
                            specialPricingType?.equals("MAIL ORDER PRICE", true) == true
                        it.pharmacyId = pharmacyLocateResult.pharmacyIdentity?.npi
                        // The view model fields are updated even when an active job makes
                        // startSavingsLoad return without loading.
                        startSavingsLoad(b, pharmacyLocateResult, specialPricingType)
                    }
                }

                206 -> {
                    // If the parent is not a DrugRequestHandler, every call below is skipped;
                    // otherwise the pager goes back to page 0 and all three pages refresh.
                    with(parentFragment as? DrugRequestHandler) {
                        this?.binding?.viewPager?.setCurrentItem(0)
                        this?.pagerAdapter?.mailOrderPrice()?.refresh()
                        this?.pagerAdapter?.localPrice()?.refresh()
                        this?.pagerAdapter?.mySavings()?.refresh()
                    }
                }
            }
        }
    }

    /**
     * Set in setupViews; while null, adapter notification is skipped.
     */
    private var adapter: SavingsAdapter? = null
    /**
     * Filled from resources in setupViews.
     */
    private var emptyMessage: String = ""

    /**
     * Holds the "from" argument read in readArguments.
     */
    private var sourceScreen: String? = null

    private val savingsOpportunities = arrayListOf<SavingCalListData_Alternate>()

    /**
     * Registered at field initialisation, as the Activity Result API needs registration before the
     * fragment starts. Cancelled results are ignored.
     */
    private val startActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Clears the widget first, and the replayed request 1013 sets the chosen pharmacy
            // again.
            refreshPharmacyWidget()
            // A pharmacy chosen in change pharmacy (pharmacy_locator_details) is taken as request 1013.
            onActivityResult(1013, result.resultCode, result.data)
        }
    }

    override fun setupViews() {
        emptyMessage = resources.getString(R.string.no_savings_at_this_time)

        // mutate keeps the tint from reaching other users of the same drawable.
        val d = requireContext().getDrawable(R.drawable.ic_check_circle_green)
        d?.mutate()
        // Throws if the injected StateHolder2 is not a SettingsRepository.
        d?.setTint((colors as SettingsRepository).lightColor)
        binding.searchField.checkIcon.setImageDrawable(d)
        refreshPharmacyWidget()

        binding.searchCard.bindDrugModel(filterViewModel.getDrugRequestModel())
        binding.searchCard.setFilterIconVisibility(false)
        binding.searchCard.setMapIconVisibility(false)

        // Suppression only hides the list; the adapter is still attached below.
        val shouldSuppress = (colors as SettingsRepository).isSavingsModuleSuppressed()
        binding.expandableList.visibility = if (shouldSuppress) View.GONE else View.VISIBLE
        binding.expandableList.setAdapter(SavingsAdapter(requireContext(), savingsOpportunities).also { adapter = it })
        // The "savings_opportunities" progress tag shown here is hidden in onStart and again in
        // fetchSavings.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).showProgress(
            tag = "savings_opportunities",
            view = binding.rootLayout
        )

    }

    /**
     * Only the "from" argument is kept.
     */
    override fun readArguments() {
        arguments?.getString("ADDRESS")
        arguments?.getParcelable<GeoLocation>("geolocation")

        sourceScreen = arguments?.getString("from")
    }


    override fun observeViewModel() {
        // Each emission rebinds the search card; the collector below sets the widget's pharmacy
        // the same way.
        AppContainer.scopeOf(viewLifecycleOwner).launch {
            filterViewModel.drugRequestFlow.collect {
                binding.searchCard.bindDrugModel(it)
            }
        }

        AppContainer.scopeOf(viewLifecycleOwner).launch {
            pharmacyViewModel.selectedPharmacyFlow.collect {
                binding.savingsWidget.setItem(it)
            }
        }

        // Every event from the price view model clears the pharmacy widget.
        priceViewModel.getEventSource().observe(viewLifecycleOwner) {
            refreshPharmacyWidget()
        }
    }

    override fun setupListeners() {
        binding.searchCard.setRootClickListener {
            startActivityForResult.launch(Intent(requireActivity(), DrugSuggestionActivity::class.java))
        }

        binding.savingsWidget.setChangePharmacyListener {
            startActivityForResult.launch(
                Intent(requireActivity(), CPSearchActivity::class.java)
            )
        }

        // Returning true consumes the group click, so the list's default expand or collapse does
        // not run.
        binding.expandableList.setOnGroupClickListener { _, _, _, _ ->
            startActivityForResult.launch(
                Intent(requireActivity(), CPSearchActivity::class.java)
                    .putExtra("from", "MAIL ORDER PHARMACIES")
            )
            true
        }

        binding.searchButton.setOnClickListener {
            startActivityForResult.launch(Intent(requireActivity(), DrugSuggestionActivity::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideProgress("savings_opportunities")
    }

    override fun onResume() {
        super.onResume()
        // Progress is shown again on resume, with background 80, only while a savings job is still
        // active.
        if (app.savingsJob != null && app.savingsJob?.isActive == true) {
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            (DialogUtils.instance as DialogUtils).showProgress(
                tag = "savings_opportunities",
                view = binding.rootLayout, background = 80
            )
        }
    }

    fun startSavingsLoad(
        b: Boolean?,
        pharmacyLocateResult: PharmacyLocateResult?,
        special: String?
    ) {
        // An active job blocks a new load and its arguments are dropped. With no parent fragment,
        // savingsJob becomes null and nothing runs.
        if (app.savingsJob != null && app.savingsJob?.isActive == true) {
            return
        }
        app.savingsJob = parentFragment?.let {
            // The job runs in the parent fragment's view-lifecycle scope on the IO dispatcher.
            AppContainer.scopeOf(it.viewLifecycleOwner).launch(Dispatchers.IO) {
                fetchSavings(special, b, pharmacyLocateResult)
            }
        }
    }

    private suspend fun fetchSavings(
        special: String?,
        bestPrice: Boolean?,
        pharmacyLocateResult: PharmacyLocateResult?
    ) {
        // A null result leaves the list empty after the clear below.
        val alternate = pharmacyViewModel.execute(app.drugPrice) as SavingCalListData_Alternate?
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideProgress("savings_opportunities")
        withContext(Dispatchers.Main) {
            // The list is cleared on every load and holds at most one entry; it changes in the
            // same main-thread step that notifies the adapter.
            savingsOpportunities.clear()
            if (alternate != null) {
                savingsOpportunities.add(alternate)
            }
            showSavings(
                special.equals("MAIL ORDER PRICE", true),
                bestPrice,
                pharmacyLocateResult
            )
        }
    }

    /**
     * A null bestPrice is shown as not the best price.
     */
    private suspend fun showSavings(
        mailOrder: Boolean,
        bestPrice: Boolean?,
        pharmacyLocateResult: PharmacyLocateResult?
    ) {
        withContext(Dispatchers.Main) {
            binding.savingsWidget.setMailOrder(mailOrder)
            binding.savingsWidget.setBestPrice(bestPrice == true)
            binding.savingsWidget.setItem(pharmacyLocateResult)
            adapter?.notifyDataSetChanged()
            // The widget is shown with its pharmacy (visible once it holds one) and redrawn.
            PharmacyLocateCoroutine(this@SavingsFragment, mailOrder, bestPrice, pharmacyLocateResult, null).invokeSuspend(Unit)
        }
    }

    // The pager's filter result: the search card shows the current drug again and the pharmacy
    // widget is cleared until a pharmacy is chosen.
    fun refresh() {
        binding.searchCard.bindDrugModel(filterViewModel.getDrugRequestModel())
        refreshPharmacyWidget()
    }

    /**
     * The item is cleared first, and visibility is then taken from whatever the widget reports as
     * its item.
     */
    fun refreshPharmacyWidget() {
        binding.savingsWidget.setItem(null)
        val widget = binding.savingsWidget
        widget.binding.root.visibility =
            if (widget.item == null) View.GONE else View.VISIBLE
    }
}
