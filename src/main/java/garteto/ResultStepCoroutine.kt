package garteto

import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Vaccine sync step: turns one successful claim verification into the ClaimResult that the merge
 * step matches against the configs.
 */
class ResultStepCoroutine(
    private val verifyResult: ApiResult,
    private val fragment: BaseVaccineFragment<*>,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = verifyResult.response as VerifyRxClaimResponse?
        return ClaimResult(response?.data, 0, 0)
    }
}
