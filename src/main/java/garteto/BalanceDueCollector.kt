/*
 * Fetches one of two account figures and publishes the outcome to a state flow held by the
 * repository. Type 0 loads the balance due, and any other type loads the health account amount.
 * Each path first writes an EmptyResult, starts a ConfigFetchCoroutine in the caller's scope with
 * index 0 or 1, awaits its ApiResult, and then writes either a success or an error state to the
 * same flow.
 */
package garteto

import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel
import com.ixrilix.modules.home.models.IhrDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads either the balance due (type 0) or the health account amount (any other type)
 * and publishes the resulting state to the matching flow of [configRepository].
 */
class BalanceDueCollector(private val configRepository: ConfigRepository, private val balanceDueType: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val balanceDueType = this.balanceDueType
        if (balanceDueType == 0) {
            this.collectBalanceDue(configRepository, scope)
        } else {
            this.collectHealthAccount(configRepository, scope)
        }
    }

    private suspend fun collectBalanceDue(configRepository: ConfigRepository, scope: CoroutineScope) {
        val balanceDue = configRepository.balanceDue
        // The flow is reset before the fetch, so observers never keep a previous result while the
        // new request runs.
        balanceDue.value = EmptyResult()
        val async = scope.async(block = ConfigFetchCoroutine(configRepository, null, 0))
        // Awaiting a completed Deferred again returns the same ApiResult, so the repeated awaits
        // below do not fetch again.
        val await = async.await() as ApiResult
        if (await.isSuccess) {
            balanceDue.value = PdfResultSuccess(2, (async.await() as ApiResult).response as BalanceDueResponseModel)
        } else {
            // The failed response and the target flow are handed to handleError, which decides
            // what error state to write.
            StringFormatter.handleError((async.await() as ApiResult).response, balanceDue, null)
        }
    }

    private suspend fun collectHealthAccount(configRepository: ConfigRepository, scope: CoroutineScope) {
        val healthAccount = configRepository.healthAccount
        healthAccount.value = EmptyResult()
        val async = scope.async(block = ConfigFetchCoroutine(configRepository, null, 1))
        if (!(async.await() as ApiResult).isSuccess) {
            healthAccount.value = AddressErrorEvent(null)
            return
        }
        val ihrDataResponse = (async.await() as ApiResult).response as IhrDataResponse
        // Success needs three things: the HEALTH_ACCOUNT configuration exists, its value parses to
        // 1, and the remaining amount is above zero. For example, "1" with 25.0 remaining
        // publishes the formatted amount, while "0", a missing entry or 0.0 remaining ends in the
        // error event.
        val findOrgConfiguration = ConfigManager.findOrgConfiguration("HEALTH_ACCOUNT")
        if (findOrgConfiguration != null) {
            val configurationValue = findOrgConfiguration.configurationValue
            // A configuration value that is not an integer makes toInt throw instead of reaching
            // the error event.
            if (configurationValue != null && configurationValue.toInt() == 1) {
                val data = ihrDataResponse.data
                if ((data?.remainingAmt ?: 0.0) > 0.0) {
                    val remainingAmt = ihrDataResponse.data?.remainingAmt
                    // The balance due screens' format: 1234.5 becomes "$1,234.50" and 0.5 becomes "$0.50".
                    healthAccount.value = PdfResultSuccess(2, remainingAmt?.formatCurrency() ?: "$")
                    return
                }
            }
        }
        // Each case that does not publish an amount ends here with the same error event as a
        // failed fetch.
        healthAccount.value = AddressErrorEvent(null)
    }
}
