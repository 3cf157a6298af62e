/*
 * Shows side-by-side drug options for one savings category, picked by the "SavingOption" intent
 * extra, which sets the toolbar title, subtitle, analytics screen name and whether row buttons
 * price a drug or request a prescription (showPricing). initViews builds SavingsPharmacyView rows
 * either from a DPC savings pair or from a "SavingsData" list. A row's button leaves its drug in
 * savingsDrugInfo, then calls startPricingOrRequest. In pricing mode the request goes to
 * DrugPriceViewModel, whose event flow, collected from initData, drives collectState: loading
 * shows progress, success opens pharmacy details, error shows a dialog. In request mode it opens
 * RequestPrescriptionActivity directly.
 */
package com.ixrilix.modules.savings.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.LocatedDrug
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.dpcnew.ui.savings.SavingsMoreInfoActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import kotlinx.coroutines.launch
import garteto.ActivitySavingsComparisonBinding
import garteto.AppConfig
import garteto.AppConfigImpl
import garteto.AddressErrorEvent
import garteto.AddressSuccessEvent
import garteto.BaseActivity
import garteto.DialogState
import garteto.LoadingEvent
import garteto.DrugPriceViewModel
import garteto.PrescriptionViewModel
import garteto.SavingsPharmacyView
import garteto.SettingsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavingComparisonActivity : BaseActivity() {
    companion object {
        /**
         * Used whenever the "SavingOption" extra is missing, so a missing extra is treated as the
         * Brand/Generic option.
         */
        const val DEFAULT_SAVING_OPTION = 0
    }

    /**
     * Set in initViews when the "from" extra is "FromDpcSavings", ignoring case; it selects the
     * DPC layout path and the "DPC(MY SAVINGS)-DETAILS" event screen name.
     */
    private var fromDpcSavings: Boolean = false
    /**
     * True by default; initViews turns it off for options 3, 4 and 5, so those screens' buttons
     * open the prescription request flow instead of pricing.
     */
    private var showPricing: Boolean = true
    /**
     * The drug that startPricingOrRequest and collectState read; it comes from the
     * "SavingsDrugInfo" extra or from the last tapped row, so it must be set before a request
     * starts.
     */
    var savingsDrugInfo: DrugDetails? = null
    /**
     * Stays empty until initViews picks a screen name, and stays empty for an unknown option
     * outside the DPC path.
     */
    private var analyticsScreenName: String = ""

    private val pharmacyPrefs: AppConfig by inject()
    private val prescriptionViewModel: PrescriptionViewModel by viewModel()
    private val pricingViewModel: DrugPriceViewModel by viewModel()


    override fun getLayoutResId(): Int = R.layout.activity_savings_comparison

    override fun getToolbarTitle(): String {
        // Relies on the injected AppConfig being a SettingsRepository; an empty supportText falls
        // back to "Preferred Pharmacy", which only option 4 uses.
        val pharmacyName = if ((pharmacyPrefs as SettingsRepository).supportText.isEmpty()) "Preferred Pharmacy"
        else (pharmacyPrefs as SettingsRepository).supportText
        // Any option other than 0–5 gives an empty title.
        return when (intent.getIntExtra("SavingOption", DEFAULT_SAVING_OPTION)) {
            0 -> "Brand/Generic Savings"
            1 -> "Similar Drugs Savings"
            2 -> "Alternate Dosage Savings"
            3 -> "Days Supply Savings"
            4 -> "$pharmacyName Savings"
            5 -> "Your Pharmacy Savings"
            else -> ""
        }
    }

    override fun initViews() {
        // Besides choosing the subtitle text, each branch sets the analytics screen name, and
        // options 3–5 also switch off pricing; an unknown option yields an empty message and
        // changes nothing.
        val msg: String = when (intent.getIntExtra("SavingOption", DEFAULT_SAVING_OPTION)) {
            0 -> {
                analyticsScreenName = "BRAND/GENERIC SAVINGS SCREEN"
                getString(R.string.a_brand_or_generic_description)
            }
            1 -> {
                analyticsScreenName = "SIMILAR DRUGS SAVINGS SCREEN"
                getString(R.string.a_similar_drug)
            }
            2 -> {
                analyticsScreenName = "ALTERNATE DOSAGE SAVINGS SCREEN"
                getString(R.string.an_alternate_dosage)
            }
            3 -> {
                showPricing = false
                analyticsScreenName = "DAYS SUPPLY SAVINGS SCREEN"
                getString(R.string.days_supply_savings_screen)
            }
            4 -> {
                showPricing = false
                analyticsScreenName = "PREFERRED PHARMACY SAVINGS SCREEN"
                getString(R.string.a_preferred_pharmacy)
            }
            5 -> {
                analyticsScreenName = "CHANGE PHARMACY SAVINGS SCREEN"
                showPricing = false
                getString(R.string.a_new_pharmacy)
            }
            else -> ""
        }

        // When the extra is absent or null the comparison is false, so the activity falls through
        // to the "SavingsData" path.
        fromDpcSavings = intent.hasExtra("from") && intent.getStringExtra("from")
            .equals("FromDpcSavings", true)

        // The DPC path overrides the screen name chosen above but keeps the showPricing value it
        // set.
        if (fromDpcSavings) {
            analyticsScreenName = "DRUG PRICE CHECK(MY SAVINGS)"
            // May be null; the first card is bound with whatever is found, titled "Brand Name",
            // not highlighted and without a button.
            val inputDrugInfo: DrugDetails? = intent.getParcelableExtra(
                "CurrentDrugInfo"
            )

            // Stored in the field so the second card's button, which calls startPricingOrRequest
            // without arguments, prices this drug.
            savingsDrugInfo = intent.getParcelableExtra(
                "SavingsDrugInfo"
            )

            val currentSavingsPharmacyView = SavingsPharmacyView(this).apply {
                bindDetails(
                    totalState = showPricing,
                    highlighted = false,
                    title = "Brand Name",
                    details = inputDrugInfo
                )
            }
            (binding as ActivitySavingsComparisonBinding).container.addView(currentSavingsPharmacyView)

            // The highlighted "Generic Name" card is added only when the savings drug extra is
            // present.
            savingsDrugInfo?.let { drugInfo ->
                val savingsPharmacyView = SavingsPharmacyView(this).apply {
                    setButton(
                        text = resources.getString(R.string.get_pricing),
                        clickListener = { startPricingOrRequest() }
                    )

                    bindDetails(
                        totalState = showPricing,
                        highlighted = true,
                        title = "Generic Name",
                        details = drugInfo
                    )
                }
                (binding as ActivitySavingsComparisonBinding).container.addView(savingsPharmacyView)
            }
        }
        else if (intent.hasExtra("SavingsData")) {
            (binding as ActivitySavingsComparisonBinding).rootLayout.visibility = View.GONE
            // Read again here so each card can be told which savings category it shows.
            val savingsOption = intent.getIntExtra("SavingOption", DEFAULT_SAVING_OPTION)
            // Only reached after hasExtra("SavingsData") succeeded.
            val savingsData =
                intent.getParcelableArrayListExtra<DrugDetails>("SavingsData") as ArrayList<DrugDetails>

            // Button text follows the mode: request-prescription text when pricing is off,
            // get-pricing text otherwise.
            val buttonText = if (!showPricing) {
                resources.getString(R.string.request_rx_btn)
            } else
                resources.getString(R.string.get_pricing)

            // Index 0 is the unhighlighted "Brand Name" card and every later item a highlighted
            // "Generic Name" card; for a list of three that is one brand and two generics. Each
            // click first stores its own drug in savingsDrugInfo, so the request and its later
            // response use the tapped row.
            savingsData.forEachIndexed { index, drugDetails ->
                val savingsPharmacyView = SavingsPharmacyView(this).apply {
                    setButton(
                        text = buttonText,
                        clickListener = {
                            savingsDrugInfo = drugDetails
                            startPricingOrRequest()
                        }
                    )
                    setSavingsOption(savingsOption)
                    bindDetails(
                        totalState = showPricing,
                        highlighted = index != 0,
                        title = if (index == 0) "Brand Name" else "Generic Name",
                        details = drugDetails
                    )
                }
                (binding as ActivitySavingsComparisonBinding).container.addView(savingsPharmacyView)
            }
        }

        // Matches only when option 3 produced the days-supply text; that screen gets a fixed
        // subtitle, and every other message, even an empty one, is formatted into the dosage
        // header.
        if (msg == getString(R.string.days_supply_savings_screen)) {
            (binding as ActivitySavingsComparisonBinding).subTitle.text =
                getString(R.string.save_by_changing_days_supply_or_pharmacy_type)
        }
        else {
            (binding as ActivitySavingsComparisonBinding).subTitle.text =
                String.format(resources.getString(R.string.dosage_saving_header_txt), msg)
        }
        (binding as ActivitySavingsComparisonBinding).tvLabel.text =
            intent.extras?.getString("DrugName", null)
                ?: resources.getString(R.string.na_only)

        // Runs last so the screen name reflects both the option and the DPC override.
        trackScreen(analyticsScreenName)
    }

    override fun initData() {
        // Collected in the activity's lifecycle scope; each event is cast to DialogState? and
        // passed to collectState.
        lifecycleScope.launch {
            pricingViewModel.requestEventsFlow.collect { collectState(it as DialogState?) }
        }
    }

    /**
     * Ignores the View and acts on whatever savingsDrugInfo currently holds.
     */
    fun getPricing(v: View) {
        startPricingOrRequest()
    }

    /**
     * Branches on showPricing: pricing sends a request whose outcome arrives through collectState;
     * otherwise it navigates straight to the request screen.
     */
    fun startPricingOrRequest() {
        if (showPricing) {
            trackEvent("get_pricing", screenName = if (fromDpcSavings) "DPC(MY SAVINGS)-DETAILS" else analyticsScreenName)
            // gcn is always sent as null; the long dosage form is preferred over the short one,
            // and the mail-order quantity and days supply come from the selected drug.
            pricingViewModel.launchPriceCalculation(DrugRequestModel().apply {
                gcn = null
                form = savingsDrugInfo?.longDosageForm ?: savingsDrugInfo?.dosageForm
                strength = savingsDrugInfo?.strengthDescription
                name = savingsDrugInfo?.brandName
                ndcCode = savingsDrugInfo?.ndcCode
                mailOrderDaysSupply = savingsDrugInfo?.daysSupply
                mailOrderQuantity = savingsDrugInfo?.quantityDispensed
                // Takes the NPI of the first prescription item whose type is not "RX-CLAIM"; it is
                // null when items is null or every item is a claim.
                npi = prescriptionViewModel.items?.firstOrNull { it.type != "RX-CLAIM" }?.npi?.toString()
                // Falls back to the configured NPI, then to a default one
                configuredNpis = if (npi.isNullOrBlank().not()) npi.toString()
                else if ((pharmacyPrefs as AppConfigImpl).configuredNpi.isNotBlank()) (pharmacyPrefs as AppConfigImpl).configuredNpi
                else "1831520006"
                // Read as a string extra under "ADDRESS", unlike the serializable
                // BundleKey.ADDRESS extra forwarded in collectState.
                address = intent.getStringExtra("ADDRESS")
            })
        }
        else {
            // Request mode: no price call is made, so the drug is handed over as built from the
            // selected item.
            trackEvent("request_rx_cta", screenName = analyticsScreenName)
            // LocatedDrug's own fields: the long dosage form is the form the request screen shows.
            val locatedDrug = LocatedDrug(
                brandName = savingsDrugInfo?.brandName,
                dosageForm = savingsDrugInfo?.longDosageForm ?: savingsDrugInfo?.dosageForm,
                strengthDesc = savingsDrugInfo?.strengthDescription,
                gcn = null,
                brandGenericIndicator = savingsDrugInfo?.brandGenericIndicator,
                quantity = savingsDrugInfo?.quantityDispensed,
                daysSupply = savingsDrugInfo?.daysSupply,
                reqMailOrderQuantity = savingsDrugInfo?.quantityDispensed,
                reqMailOrderDaysSupply = savingsDrugInfo?.daysSupply,
            )
            // This local intent shadows the activity's own intent within this branch.
            val intent = Intent(this@SavingComparisonActivity, RequestPrescriptionActivity::class.java)
            intent.putExtra("LOCATED_DRUG", locatedDrug)
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Lets the base class fill the menu first, then hides share, cart and notification;
        // returning true keeps the menu shown.
        super.onCreateOptionsMenu(menu)
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }

    /**
     * Passes the option (0 when missing) and whether the screen came from the savings calculator
     * to the info screen.
     */
    fun showMoreInfo(v: View) {
        trackEvent("more_info", screenName = if (fromDpcSavings) "DPC(MY SAVINGS)-DETAILS" else analyticsScreenName)
        val intent = Intent(this, SavingsMoreInfoActivity::class.java)
        intent.putExtra("SavingOption", getIntent().getIntExtra("SavingOption", 0))
        intent.putExtra("IsFromSavingsCalculator", fromDpcSavings)
        startActivity(intent)
    }

    /**
     * Maps view model events to UI; a null state is ignored.
     */
    private fun collectState(currentState: DialogState?) {
        when (currentState) {
            is LoadingEvent -> {
                showGlobalProgressBar()
            }
            is AddressSuccessEvent -> {
                hideGlobalProgressBar()
                trackEvent("success save_prescription from SAVINGS SCREEN($analyticsScreenName) Pricing", screenName = analyticsScreenName)
                // Logs the priced drug's name before navigating.
                trackPrice(currentState.data)
                // The name, gcn and form come from the priced drug of the response, while
                // quantities and days supply come from the selected item. Retail and mail order get
                // the same values.
                val pricedDrug = (currentState.data as DrugPriceResponse?)?.data?.locatedDrug
                // The dosage form prefers the selected item's long form and only falls back to the
                // priced form; strength and brand/generic indicator come from the selected item.
                val locatedDrug = LocatedDrug(
                    brandName = pricedDrug?.brandName,
                    dosageForm = savingsDrugInfo?.longDosageForm ?: pricedDrug?.dosageForm,
                    strengthDesc = savingsDrugInfo?.strengthDescription,
                    gcn = pricedDrug?.gcn,
                    brandGenericIndicator = savingsDrugInfo?.brandGenericIndicator,
                    quantity = savingsDrugInfo?.quantityDispensed,
                    daysSupply = savingsDrugInfo?.daysSupply,
                    reqMailOrderQuantity = savingsDrugInfo?.quantityDispensed,
                    reqMailOrderDaysSupply = savingsDrugInfo?.daysSupply,
                    reqQuantity = savingsDrugInfo?.quantityDispensed,
                    reqDaysSupply = savingsDrugInfo?.daysSupply
                )
                // Forwards the accounts, member and address extras this activity received, marks
                // V2 mode and sets the source flow to "RequestPrescription".
                val i = Intent(this@SavingComparisonActivity, LocatedPharmacyDetailsActivity::class.java)
                i.putExtra(BundleKey.V2MODE, true)
                i.putExtra(BundleKey.SUBMIT_PRESCRIPTION, locatedDrug)
                i.putExtra(BundleKey.ACTIVE_ACCOUNTS, intent.getSerializableExtra(BundleKey.ACTIVE_ACCOUNTS))
                i.putExtra(BundleKey.ACTIVE_MEMBER, intent.getSerializableExtra(BundleKey.ACTIVE_MEMBER))
                i.putExtra(BundleKey.ADDRESS, intent.getSerializableExtra(BundleKey.ADDRESS))
                i.putExtra(BundleKey.SOURCE_FLOW, "RequestPrescription")
                startActivity(i)
            }
            is AddressErrorEvent -> {
                hideGlobalProgressBar()
                // The event name embeds the error state's string form.
                trackEvent("error $currentState from SAVINGS SCREEN($analyticsScreenName) Pricing")
                // The OK button has no listener, so tapping it only dismisses the dialog.
                AlertDialog.Builder(this).apply{
                    setMessage(R.string.error_pricing)
                    setPositiveButton(android.R.string.ok, null)
                }.create().show()
            }
            null -> Unit
        }
    }

    /** Logs the priced drug's name, as the drug price screens log theirs ("drug_name"). */
    private fun trackPrice(response: Any?) {
        val extras = Bundle()
        // The logged value is null if any step of the response chain is null.
        extras.putString("drug_name", (response as DrugPriceResponse?)?.data?.locatedDrug?.brandName)
        trackEvent("drug_price", extras, analyticsScreenName)
    }

}
