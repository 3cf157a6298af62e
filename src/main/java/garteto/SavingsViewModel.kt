package garteto

import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.savings.models.network.request.HeaderDrug
import com.ixrilix.modules.savings.models.network.request.PrescriptionDrug
import com.ixrilix.modules.savings.models.network.request.SearchCriteriaDrug

// The savings screens' view model is PharmacyInfoViewModel (savings requests, settings, totals);
// Kotlin callers name it SavingsViewModel and its request builders by these names.
typealias SavingsViewModel = PharmacyInfoViewModel

fun PharmacyInfoViewModel.buildHeaderDrugs(): ArrayList<HeaderDrug>? = fetchNdc()

fun PharmacyInfoViewModel.buildPrescriptionDrugs(response: DrugPriceResponse?, pharmacyCode: String): ArrayList<PrescriptionDrug>? =
    getData(response, pharmacyCode)

fun PharmacyInfoViewModel.Companion.buildSearchCriteria(criteria: String): ArrayList<SearchCriteriaDrug>? = builder(criteria)

/** The savings of the drug priced last (the app's drugPrice), as the savings tab loads them. */
suspend fun PharmacyInfoViewModel.loadSavings(): Any? = execute(AppContext.getInstance().drugPrice)
