package garteto

import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight
import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration

/**
 * The repository Koin binds as Dispatcher (KoinModuleLambda bind 17 on a FactoryDispatcher
 * single) and injects into the dashboard, phone, notification and benefit view models; the
 * benefit progress view model reads the member's other-pharmacy benefit consideration and the
 * dashboard's benefit highlight from it.
 */
interface Dispatcher {
    suspend fun getBenefitConsideration(): OtherPharmacyBenefitConsideration?

    /** The benefit highlight the server answers for [body] (the highlights post), or null. */
    suspend fun fetchUserBenefitHighlight(body: BenefitHighlightsReqBody): BenefitHighlight?

    /** The dashboard's widget order and visibility (the dashboard settings request), as an ApiResult. */
    suspend fun fetchDashboardSettings(organisationIds: List<String>): ApiResult
}
