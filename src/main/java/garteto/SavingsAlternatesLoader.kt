/*
 * Builds up to three alternate-pricing requests from the view model's header and prescription
 * lists, starts each allowed one on the IO dispatcher in the given scope, then awaits them in
 * order. Each successful, non-empty response becomes a labelled section that pairs the non-CURRENT
 * drugs with the single CURRENT drug. The three searches differ only in their criteria string, the
 * prescription priority value and the rule for building the request. Each section is written in
 * turn to the shared state holder, after its cost fields are cleared when the current prescription
 * is denied.
 */
package garteto

import android.util.Log
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpcnew.api.SavingCalListData_Alternate
import com.ixrilix.modules.dpcnew.api.SavingCalParentListData
import com.ixrilix.modules.savings.models.network.request.DrugAlternatePricingRequest
import com.ixrilix.modules.savings.models.network.response.DrugAlternatePricingResponse
import com.ixrilix.modules.savings.models.network.response.DrugAlternatePricingResponseUpdated
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation
import org.koin.core.context.GlobalContext

/**
 * Fetches brand/generic, similar drug and alternate dosage pricing in parallel and stores
 * each resulting [SavingCalListData_Alternate] in the [ValueHolder2].
 */
class SavingsAlternatesLoader(
    private val viewModel: SavingsViewModel,
    private val priceResponse: DrugPriceResponse?,
    private val state: ValueHolder2
) {
    /**
     * All three fetches are started before the first await, so they run concurrently while load
     * suspends on each in turn. A suppressed search, an unbuilt request or a failed result leaves
     * that section's data null, and the section is skipped.
     */
    suspend fun load(scope: CoroutineScope) {
        val settings: StateHolder2 = viewModel.settingsStore

        val brandGenericRequest = run {
            val header = viewModel.buildHeaderDrugs()
            val prescription = viewModel.buildPrescriptionDrugs(priceResponse, "1")
            val criteria = SavingsViewModel.buildSearchCriteria("BRAND_GENERIC")
            // A request is dropped only when a list is present but empty. A null list passes this
            // check and reaches the request constructor as null, so a null header with non-empty
            // prescription and criteria lists still builds a request.
            if ((prescription != null && prescription.isEmpty()) ||
                (criteria != null && criteria.isEmpty()) ||
                (header != null && header.isEmpty())
            ) {
                null
            } else {
                DrugAlternatePricingRequest(header, null, prescription, criteria)
            }
        }
        // When the settings suppress this search or no request was built, the deferred stays null
        // and so does drugData1.
        val brandGenericFetch = if (!MessageFormatter.isBrandGenericSuppressed(settings) && brandGenericRequest != null) {
            scope.async(Dispatchers.IO) {
                fetchDrugsCoroutine(viewModel, brandGenericRequest, null, 0)
            }
        } else null

        val similarDrugsRequest = run {
            val header = viewModel.buildHeaderDrugs()
            // Takes the settings priority value, where the other two searches pass "1".
            val prescription = viewModel.buildPrescriptionDrugs(priceResponse, settings.getPriorityValue())
            val criteria = SavingsViewModel.buildSearchCriteria("SIMILAR_DRUG")
            // Unlike the other two searches, every list must be present and non-empty here
            if (prescription != null && prescription.isNotEmpty() &&
                criteria != null && criteria.isNotEmpty() &&
                header != null && header.isNotEmpty()
            ) {
                DrugAlternatePricingRequest(header, null, prescription, criteria)
            } else {
                null
            }
        }
        val similarDrugsFetch = if (!MessageFormatter.isSimilarDrugsSuppressed(settings) && similarDrugsRequest != null) {
            scope.async(Dispatchers.IO) {
                fetchDrugsCoroutine(viewModel, similarDrugsRequest, null, 1)
            }
        } else null

        val alternateDosageRequest = run {
            val header = viewModel.buildHeaderDrugs()
            val prescription = viewModel.buildPrescriptionDrugs(priceResponse, "1")
            val criteria = SavingsViewModel.buildSearchCriteria("DRUG_DOSAGE")
            if ((prescription != null && prescription.isEmpty()) ||
                (criteria != null && criteria.isEmpty()) ||
                (header != null && header.isEmpty())
            ) {
                null
            } else {
                DrugAlternatePricingRequest(header, null, prescription, criteria)
            }
        }
        val alternateDosageFetch = if (!MessageFormatter.isAlternateDosageSuppressed(settings) && alternateDosageRequest != null) {
            scope.async(Dispatchers.IO) {
                fetchDrugsCoroutine(viewModel, alternateDosageRequest, null, 2)
            }
        } else null

        // Only results whose isSuccess is true are used; their response is cast to
        // DrugAlternatePricingResponseUpdated and mapped to the older response type.
        val drugData1: DrugAlternatePricingResponse? = brandGenericFetch?.await()?.takeIf { it.isSuccess }
            ?.let { SavingsViewModel.map(it.response as DrugAlternatePricingResponseUpdated) }

        val drugData2: DrugAlternatePricingResponse? = similarDrugsFetch?.await()?.takeIf { it.isSuccess }
            ?.let { SavingsViewModel.map(it.response as DrugAlternatePricingResponseUpdated) }

        val drugData3: DrugAlternatePricingResponse? = alternateDosageFetch?.await()?.takeIf { it.isSuccess }
            ?.let { SavingsViewModel.map(it.response as DrugAlternatePricingResponseUpdated) }

        val listAlternates = ArrayList<SavingCalListData_Alternate>()

        // details.single requires exactly one CURRENT entry among the details and throws if there
        // are none or several.
        drugData1?.drugDetails?.takeIf { it.isNotEmpty() }?.let { details ->
            val filtered = details.filterTo(ArrayList<DrugDetailsDrug>()) { it.rxType != "CURRENT" }
            if (filtered.isNotEmpty()) {
                // The title counts only the filtered drugs. For example, three details with one
                // CURRENT give "Brand / Generic (2)". The second argument matches the section
                // index 0. If every entry is CURRENT, no section is added.
                listAlternates += SavingCalListData_Alternate(
                    SavingCalParentListData("Brand / Generic (${filtered.size})", 0),
                    filtered,
                    details.single { it.rxType == "CURRENT" }
                )
            }
        }

        // Same handling as brand/generic, with the sizes before and after filtering written to the
        // log.
        drugData2?.drugDetails?.takeIf { it.isNotEmpty() }?.let { details ->
            Log.d("SimilarDrugCheck", "Drug detail size ${details.size}")
            val filtered = details.filterTo(ArrayList<DrugDetailsDrug>()) { it.rxType != "CURRENT" }
            if (filtered.isNotEmpty()) {
                Log.d("SimilarDrugCheck", "Drug detail size after filtered ${filtered.size}")
                listAlternates += SavingCalListData_Alternate(
                    SavingCalParentListData("Similar Drugs (${filtered.size})", 1),
                    filtered,
                    details.single { it.rxType == "CURRENT" }
                )
            }
        }

        drugData3?.drugDetails?.takeIf { it.isNotEmpty() }?.let { details ->
            val filtered = details.filterTo(ArrayList<DrugDetailsDrug>()) { it.rxType != "CURRENT" }
            if (filtered.isNotEmpty()) {
                listAlternates += SavingCalListData_Alternate(
                    SavingCalParentListData("Alternate Dosage (${filtered.size})", 2),
                    filtered,
                    details.single { it.rxType == "CURRENT" }
                )
            }
        }

        // Sections arrive in the order 0, 1, 2, limited to those that were added.
        for (alt in listAlternates) {
            // A denied prescription clears the current drug's cost and costPerDay and every
            // child's savings fields. The children's other fields are kept. These objects are
            // changed in place before they are published.
            val isDenied = alt.currentDrug.prescriptionStatus == "DENIED"
            if (isDenied) {
                alt.currentDrug.cost = null
                alt.currentDrug.costPerDay = null
            }
            for (child in alt.data) {
                if (isDenied) {
                    child.costPerDaySavings = null
                    child.costPerDaySavingsPercent = null
                }
            }
            // Each section replaces the previous value, so the holder ends on the last section
            // added. With no sections, the holder is never written.
            state.value = alt
        }
    }

    // One search through the drug price client; the section index (0, 1, 2) only tells the three
    // searches apart.
    @Suppress("UNUSED_PARAMETER")
    private suspend fun fetchDrugsCoroutine(
        viewModel: SavingsViewModel,
        request: DrugAlternatePricingRequest,
        completion: Continuation<*>?,
        section: Int
    ): ApiResult = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class).fetchDrugAlternatePricing(request)
}
