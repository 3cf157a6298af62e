/*
 * Holds the state of the drug savings and pharmacy screens and builds the request payloads they
 * send: search criteria, a dated header drug, and a single prescription drug chosen by mail order
 * or retail. It also reshapes savings responses, splitting each drug's details into current and
 * earlier prescriptions and counting or filtering drugs by those earlier ones. Network-bound work
 * goes to loader objects run on Dispatchers.IO; each loader receives the view model itself and a
 * result holder it fills, which the suspend method returns once withContext completes. Static
 * helpers sit in the companion object so Java callers can reach them.
 */
package garteto

import android.app.Application
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse
import com.ixrilix.modules.dpcnew.api.SavingsPerDrug
import com.ixrilix.modules.dpcnew.api.SearchCriteria
import com.ixrilix.modules.savings.models.network.request.HeaderDrug
import com.ixrilix.modules.savings.models.network.request.PrescriptionDrug
import com.ixrilix.modules.savings.models.network.request.SearchCriteriaDrug
import com.ixrilix.modules.savings.models.network.response.DrugAlternatePricingResponse
import com.ixrilix.modules.savings.models.network.response.DrugAlternatePricingResponseUpdated
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrug
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class PharmacyInfoViewModel(application: Application, val savingsRepository: LocationState, @JvmField val settingsStore: AppConfig, val config: PasswordChangeState) : ViewModelBase(application) {
    var drugItem: DrugItem? = null
    /**
     * Must parse as a Long for getData to build a prescription; a missing or non-numeric id makes
     * it return null.
     */
    var pharmacyId: String? = null
    /**
     * Chooses getData's branch: mail order uses the response's mail-order quantity and days
     * supply, and retail uses the retail ones with defaults.
     */
    var mailOrder: Boolean = false
    @JvmField var hasSavings: Boolean = false
    /** The prescription whose savings PrescriptionSavingsActivity shows (its intent's PRESCRIPTION_DRUG). */
    @JvmField var savingsState: Prescription2? = null
    // Set when the savings request is built for one chosen drug instead of the claim history.
    var isSelectedDrugFlow: Boolean = false
    var selectedDrug: SavingsSelectedDrug? = null
    // The signed-in user's display name, set by the savings dashboard.
    var username: String? = null
    // The savings groups of the member's last savings load (loadSavings), which the dashboard shows.
    var historyList: List<*>? = null
    // The pharmacy the savings screen shows; SavingsFragment collects it into its pharmacy widget.
    val selectedPharmacyFlow = MutableStateFlow<PharmacyLocateResult?>(null)

    companion object {
        @JvmStatic
        fun filterDrugsWithDetails(viewModel: PharmacyInfoViewModel, list: ArrayList<SavingsPerDrug>): ArrayList<SavingsPerDrug> {
            // Keeps drugs whose earlier-prescription list is set, even when that list is empty,
            // and preserves input order.
            val result = ArrayList<SavingsPerDrug>()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val drug = iterator.next()
                if (drug.drugDetailsOldStructureList != null) {
                    result.add(drug)
                }
            }
            return result
        }

        @JvmStatic
        fun countOldStructureDetails(viewModel: PharmacyInfoViewModel, list: ArrayList<SavingsPerDrug>): Int {
            // Sums the sizes of the non-empty earlier-prescription lists; for example, lists of 2,
            // null and 3 items give 5.
            var count = 0
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val drug = iterator.next()
                val oldStructureList = drug.drugDetailsOldStructureList
                if (oldStructureList != null && !oldStructureList.isEmpty()) {
                    count += drug.drugDetailsOldStructureList!!.size
                }
            }
            return count
        }

        @JvmStatic
        suspend fun fetchData(viewModel: PharmacyInfoViewModel, list: List<ClaimInformation>, query: String): Any? {
            // The coroutine stores its outcome in this reference; if it never assigns one, null is
            // returned.
            val result = Ref.ObjectRef<Any?>()
            // withContext suspends until the IO block finishes, so result.element is read only
            // after the coroutine has run.
            withContext(Dispatchers.IO) {
                SavingsCoroutine(query, viewModel, list, result, 21).invoke(this)
            }
            return result.element
        }

        // Splits each drug's mapped details into earlier prescriptions and the current one
        @JvmStatic
        fun splitDrugDetailsByRxType(viewModel: PharmacyInfoViewModel, response: SavingsOpportunityResponse?) {
            // A null response or null data leaves every drug unchanged.
            if (response == null) {
                return
            }
            val data = response.data ?: return
            for (drug in data) {
                val details = ArrayList<DrugDetails>()
                // Each updated detail is mapped twice, first to the screens' shape and then to
                // DrugDetails, before the split.
                val updated = SavingsMapper.mapDetailsList(drug.drugDetailsUpdated)
                for (item in updated) {
                    details.add(SavingsMapper.toDrugDetails(item))
                }
                val previous = ArrayList<DrugDetails>()
                for (detail in details) {
                    // Matching ignores case, so "current" and "Current" both count as current;
                    // every other rxType is an earlier prescription.
                    if (!detail.rxType.equals("CURRENT", true)) {
                        previous.add(detail)
                    }
                }
                // Lists are assigned only when non-empty, so a drug with no matches keeps whatever
                // it held before.
                if (!previous.isEmpty()) {
                    drug.drugDetailsOldStructureList = previous
                }
                val current = ArrayList<DrugDetails>()
                for (detail in details) {
                    if (detail.rxType.equals("CURRENT", true)) {
                        current.add(detail)
                    }
                }
                if (!current.isEmpty()) {
                    // Only the first current detail is kept; for example, rxTypes PRIOR, current,
                    // CURRENT give one earlier entry, and currentDrug is the second item.
                    drug.currentDrug = current[0]
                }
            }
        }

        // The alternates response in the screens' shape: each updated drug detail mapped to a
        // DrugDetailsDrug, errors kept as they came.
        @JvmStatic
        fun map(response: DrugAlternatePricingResponseUpdated): DrugAlternatePricingResponse =
            DrugAlternatePricingResponse(SavingsMapper.mapDetailsList(response.drugDetailsUpdated), response.errors)

        @JvmStatic
        fun builder(criteria: String): ArrayList<SearchCriteriaDrug>? {
            // Limits are 2 alternatives for DRUG_DOSAGE, 1 for BRAND_GENERIC, and otherwise 10,
            // which applies to SIMILAR_DRUG.
            val count = if (criteria == "DRUG_DOSAGE") 2 else if (criteria == "BRAND_GENERIC") 1 else 10
            when (criteria) {
                "BRAND_GENERIC" -> {
                    val list = ArrayList<SearchCriteriaDrug>()
                    list.add(SearchCriteriaDrug(count, "FDB", "BRAND_GENERIC"))
                    return list
                }
                "DRUG_DOSAGE" -> {
                    val list = ArrayList<SearchCriteriaDrug>()
                    list.add(SearchCriteriaDrug(count, "FDB", "DRUG_DOSAGE"))
                    return list
                }
                "SIMILAR_DRUG" -> {
                    val list = ArrayList<SearchCriteriaDrug>()
                    list.add(SearchCriteriaDrug(count, "FDB", "SIMILAR_DRUG"))
                    return list
                }
            }
            // Any other criterion, including one in a different letter case, gives null rather
            // than an empty list.
            return null
        }
    }

    // One search criterion for the rule type, asking for at most limit alternatives.
    fun loadSavingsOptions(ruleType: String, limit: Int): ArrayList<SearchCriteria>? {
        val list = ArrayList<SearchCriteria>()
        list.add(SearchCriteria(drugSearchType = ruleType, drugLanguageCode = "FDB", maximumAlternateDrugs = limit))
        return list
    }

    // Falls back to today's date when no date is stored
    fun getCurrentDate(): String? {
        // Throws ClassCastException if settingsStore is not a SettingsRepository.
        // The stored date is the future benefit start date (SettingsRepository.getRawText).
        var date = (settingsStore as SettingsRepository).getRawText()
        if (date == null) {
            // Formats today as eight digits: year, then month, then day.
            date = CommonUtils.formatDate("yyyyMMdd", Date())
        }
        return date
    }

    suspend fun execute(response: DrugPriceResponse?): Any? {
        // SavingsAlternatesLoader fills this holder, and its value is returned after the IO work
        // completes.
        val result = ValueHolder2()
        withContext(Dispatchers.IO) {
            SavingsAlternatesLoader(this@PharmacyInfoViewModel, response, result).load(this)
        }
        return result.value
    }

    fun fetchNdc(): ArrayList<HeaderDrug>? {
        val currentDate = getCurrentDate()
        // The header needs a date, so no list is built when none is available.
        if (currentDate != null) {
            val list = ArrayList<HeaderDrug>()
            list.add(HeaderDrug("Y", "N", "Y", currentDate, "DRUGPRCRCP", 20))
            return list
        }
        return null
    }

    fun getData(response: DrugPriceResponse?, pharmacyCode: String): ArrayList<PrescriptionDrug>? {
        if (mailOrder) {
            val id = pharmacyId?.toLongOrNull()
            val daysSupply = response?.data?.locatedDrug?.reqMailOrderDaysSupply
            // The NDC from the response must parse as a Long; otherwise no mail-order prescription
            // is built.
            val drugId = ConfigManager.getNdc(response)?.toLongOrNull()
            val quantity = response?.data?.locatedDrug?.reqMailOrderQuantity?.toInt()
            // All four values are required, and any missing one makes the method return null.
            if (id != null && daysSupply != null && drugId != null && quantity != null && "MAIL_ORDER".isNotBlank()) {
                val list = ArrayList<PrescriptionDrug>()
                list.add(PrescriptionDrug(id, "MAIL_ORDER", quantity, daysSupply, pharmacyCode, drugId))
                return list
            }
        } else {
            var quantity = 30
            val id = pharmacyId?.toLongOrNull()
            // Days supply prefers the requested value, then the located drug's own value, then 30.
            val daysSupply = response?.data?.locatedDrug?.reqDaysSupply
                ?: response?.data?.locatedDrug?.daysSupply
                ?: 30
            val drugId = ConfigManager.getNdc(response)?.toLongOrNull()
            val reqQuantity = response?.data?.locatedDrug?.reqQuantity
            // Quantity follows the same order; for example, no reqQuantity and a quantity of 60
            // give 60, and both missing give 30.
            if (reqQuantity != null) {
                quantity = reqQuantity.toInt()
            } else {
                val defaultQuantity = response?.data?.locatedDrug?.quantity
                if (defaultQuantity != null) {
                    quantity = defaultQuantity.toInt()
                }
            }
            // Retail needs only the pharmacy id and the NDC; the pharmacyCode argument is used
            // only by the mail-order branch, and retail sends "1".
            if (id != null && drugId != null && "RETAIL".isNotBlank() && "1".isNotBlank()) {
                val list = ArrayList<PrescriptionDrug>()
                list.add(PrescriptionDrug(id, "RETAIL", quantity, daysSupply, "1", drugId))
                return list
            }
        }
        return null
    }

    suspend fun getTotalSavings(response: SavingsOpportunityResponse?, response2: SavingsOpportunityResponse?, response3: SavingsOpportunityResponse?, response4: SavingsOpportunityResponse?, response5: SavingsOpportunityResponse?, response6: SavingsOpportunityResponse?, enabled: Boolean): Serializable {
        val result = ArrayList<Any?>()
        withContext(Dispatchers.IO) {
            // The loader receives all six responses and the enabled flag, and appends its entries
            // to result.
            SavingsOpportunityLoader2(this@PharmacyInfoViewModel, response, response2, response3, response4, response5, response6, enabled, result, null).invokeSuspend(Unit)
        }
        MessageFormatter.logDebug("Total savings data  size ", result.size, "SavingsCheck")
        // The filled ArrayList itself is returned as the Serializable.
        return result
    }
}
