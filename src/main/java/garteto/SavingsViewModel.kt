package garteto

import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.savings.models.network.request.HeaderDrug
import com.ixrilix.modules.savings.models.network.request.PrescriptionDrug
import com.ixrilix.modules.savings.models.network.request.SearchCriteriaDrug
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import org.koin.core.context.GlobalContext

// The savings screens' view model is PharmacyInfoViewModel (savings requests, settings, totals);
// Kotlin callers name it SavingsViewModel and its request builders by these names.
typealias SavingsViewModel = PharmacyInfoViewModel

fun PharmacyInfoViewModel.buildHeaderDrugs(): ArrayList<HeaderDrug>? = fetchNdc()

fun PharmacyInfoViewModel.buildPrescriptionDrugs(response: DrugPriceResponse?, pharmacyCode: String): ArrayList<PrescriptionDrug>? =
    getData(response, pharmacyCode)

fun PharmacyInfoViewModel.Companion.buildSearchCriteria(criteria: String): ArrayList<SearchCriteriaDrug>? = builder(criteria)

/**
 * The member's savings opportunities, as the savings screens load them: the member's claims of the
 * past year (the claim history the claims tab asks for) priced against cheaper options in the six
 * searches (SavingsOpportunityLoader); the groups found are kept in historyList and returned.
 */
suspend fun PharmacyInfoViewModel.loadSavings(): Any? = coroutineScope {
    val fetcher = GlobalContext.get().get<DrugPriceFetcher>(DrugPriceFetcher::class)
    val profile = fetcher.client.attributes
    val format = SimpleDateFormat("yyyyMMdd", Locale.US)
    val from = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
    val result = fetcher.fetchClaimHistory(
        ClaimHistoryRequestData(
            format.format(from.time), format.format(Date()), ClaimMemberDetails(
                profile.getOrNull(ProfileFields.clientAccountCode), profile.getOrNull(ProfileFields.memberNo),
                profile.getOrNull(ProfileFields.personCode)
            )
        )
    )
    val claims = (result.response as? ClaimHistoryResponseData)?.data?.claimInformations.orEmpty()
    val holder = ValueHolder2()
    if (claims.isNotEmpty()) SavingsOpportunityLoader(this@loadSavings, claims, holder, false).load(this)
    historyList = holder.value as List<*>?
    historyList
}
