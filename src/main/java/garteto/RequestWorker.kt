package garteto

import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one pharmacy locator request (PharmacyLocatorMapper, kind 0) and posts the answer to the
 * holder the list observes: the PharmacyListResponse, or null when the request failed.
 */
class RequestWorker(
    private val result: ValueHolder5,
    private val request: PharmacyLocatorRequestData,
    @Suppress("UNUSED_PARAMETER") config: StateHolder2,
    private val repository: PlaceholderMarker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val answer = (repository as PharmacyLocatorRepository).fetchPharmacyList(request)
        result.update(if (answer.isSuccess) answer.response as PharmacyListResponse? else null)
    }
}
