package garteto

import com.ixrilix.modules.dashboard.network.response.OtherPharmacyBenefitConsideration

/**
 * The repository Koin binds as Dispatcher (KoinModuleLambda bind 17 on a FactoryDispatcher
 * single) and injects into the dashboard, phone, notification and benefit view models; the
 * benefit progress view model reads the member's other-pharmacy benefit consideration from it.
 */
interface Dispatcher {
    suspend fun getBenefitConsideration(): OtherPharmacyBenefitConsideration?
}
