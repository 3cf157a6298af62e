package garteto

import kotlinx.coroutines.CoroutineScope

/**
 * A request run through a view model in a caller's scope (async): kind 4 verifies the registered
 * patient's basic info through the checkout validation view model with the caller's key; the reply
 * is a RegisteredPatientBasicInfoVerify.
 */
class ViewModelRequestTask(
    private val viewModel: Sortable,
    private val verifyKey: String,
    private val kind: Int
) : suspend (CoroutineScope) -> ResponseResult {

    override suspend fun invoke(scope: CoroutineScope): ResponseResult =
        viewModel.verifyRegisteredPatientInfo(verifyKey)
}
