/*
 * Gathers six kinds of savings opportunity for a list of claims and stores their combined total in
 * a value holder. For each kind, the view model first builds a request. The request is then
 * started asynchronously in the given scope unless settings suppress it or no request was built.
 * All six are started before any is awaited, so they run concurrently. A missing, failed or
 * mistyped response counts as null when the total is computed.
 */
package garteto

import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class SavingsOpportunityLoader(
    private val viewModel: PharmacyInfoViewModel,
    private val drugNames: List<ClaimInformation>,
    private val resultHolder: ValueHolder2,
    private val isPreferredOnly: Boolean
) {
    suspend fun load(scope: CoroutineScope) {
        val settings = viewModel.settingsStore

        // Build each request in turn and start it asynchronously unless it is suppressed
        val s1 = fetchRequest(viewModel, "BRAND_GENERIC")
        val d1 = launchRequest(scope, viewModel, s1, 1, MessageFormatter.isBrandGenericSuppressed(settings))

        val s2 = fetchRequest(viewModel, "SIMILAR_DRUG")
        val d2 = launchRequest(scope, viewModel, s2, 5, MessageFormatter.isSimilarDrugsSuppressed(settings))

        val s3 = fetchRequest(viewModel, "DRUG_DOSAGE")
        val d3 = launchRequest(scope, viewModel, s3, 0, MessageFormatter.isAlternateDosageSuppressed(settings))

        val s4 = fetchRequest(viewModel, "DAYS_SUPPLY")
        val d4 = launchRequest(scope, viewModel, s4, 3, MessageFormatter.isDaySupplySuppressed(settings))

        val s5 = fetchRequest(viewModel, "PREFERRED_PHARMACY")
        // Preferred pharmacy savings are also skipped when the preferred pharmacy feature is off.
        // The cast to SettingsStoreImpl is evaluated only when the suppression check is false, and
        // it throws if the store is of another type.
        val d5 = launchRequest(
            scope,
            viewModel,
            s5,
            4,
            MessageFormatter.isPreferredPharmacySuppressed(settings) || !(settings as SettingsStoreImpl).isPreferredPharmacyEnabled
        )

        val s6 = fetchRequest(viewModel, "CHANGE_PHARMACY")
        val d6 = launchRequest(scope, viewModel, s6, 2, MessageFormatter.isChangeYourPharmacySuppressed(settings))

        // Await all
        val res1 = awaitResponse(d1)
        val res2 = awaitResponse(d2)
        val res3 = awaitResponse(d3)
        val res4 = awaitResponse(d4)
        val res5 = awaitResponse(d5)
        val res6 = awaitResponse(d6)

        // isPreferredOnly goes to getTotalSavings unchanged. The holder is written only after all
        // six awaits return.
        resultHolder.value = viewModel.getTotalSavings(res1, res2, res3, res4, res5, res6, isPreferredOnly)
    }

    private suspend fun fetchRequest(
        viewModel: PharmacyInfoViewModel,
        tag: String
    ): GetSavingsRequest? {
        return PharmacyInfoViewModel.fetchData(viewModel, drugNames, tag) as GetSavingsRequest?
    }

    private fun launchRequest(
        scope: CoroutineScope,
        viewModel: PharmacyInfoViewModel,
        request: GetSavingsRequest?,
        mode: Int,
        suppressed: Boolean
    ): Deferred<*>? {
        return if (!suppressed && request != null) {
            CoroutineLauncher.async(scope, null, SavingsRequestCoroutine(viewModel, request, null, mode), 3)
        } else null
    }

    /**
     * A null deferred, a result whose isSuccess is not true, or a response of another type all
     * yield null.
     */
    private suspend fun awaitResponse(deferred: Deferred<*>?): SavingsOpportunityResponse? {
        val result = deferred?.await() as ResponseResult?
        if (result?.isSuccess == true) {
            return result.response as? SavingsOpportunityResponse
        }
        return null
    }
}
