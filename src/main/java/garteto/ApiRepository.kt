package garteto

import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight
import com.ixrilix.modules.dashboard.network.response.GetBenefitHighlightsResponse
import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration

/**
 * The repository Koin builds with FactoryDispatcher kind 22 and binds as Dispatcher: the dashboard
 * reads the member's benefit
 * highlight through the drug price client (primarySource), the benefit progress its other-pharmacy
 * benefit consideration for the date the settings give (as the highlights screen asks), and the
 * header the balance due and health account through its two clients.
 */
class ApiRepository(
    val primarySource: DrugPriceFetcher,
    val suggestionSource: MedicalInfoSuggestionFetcher,
    val authTokenApi: AuthTokenApi,
    val settings: StateHolder2,
) : Dispatcher {

    override suspend fun fetchUserBenefitHighlight(body: BenefitHighlightsReqBody): BenefitHighlight? {
        val result = primarySource.fetchBenefitHighlights2(body)
        return if (result.isSuccess) (result.response as GetBenefitHighlightsResponse).data else null
    }

    override suspend fun fetchDashboardSettings(organisationIds: List<String>): ApiResult =
        primarySource.fetchDashboardSettings(organisationIds)

    override suspend fun getBenefitConsideration(): OtherPharmacyBenefitConsideration? =
        fetchUserBenefitHighlight(BenefitHighlightsReqBody(effectiveDate = (settings as SettingsRepository).normalizedText))
            ?.otherPharmacyBenefitConsideration
}
