package garteto

import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.GetBenefitHighlightsResponse
import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration

/**
 * The repository Koin builds with FactoryDispatcher kind 22 and binds as Dispatcher: the benefit
 * progress reads the member's other-pharmacy benefit consideration from the benefit highlights
 * call of the drug price client, for the date the settings give (as the highlights screen asks).
 */
class ApiRepository(
    val fetcher: DrugPriceFetcher,
    val service: MedicalInfoSuggestionFetcher,
    val authTokenApi: AuthTokenApi,
    val settings: StateHolder2,
) : Dispatcher {

    override suspend fun getBenefitConsideration(): OtherPharmacyBenefitConsideration? {
        val result = fetcher.fetchBenefitHighlights2(
            BenefitHighlightsReqBody(effectiveDate = (settings as SettingsRepository).normalizedText)
        )
        return if (result.isSuccess) (result.response as GetBenefitHighlightsResponse).data?.otherPharmacyBenefitConsideration else null
    }
}
