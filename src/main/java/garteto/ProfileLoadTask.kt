package garteto

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the patient's profile info (whether allergies and notification preferences are saved)
 * through the checkout validation view model, in the caller's scope (async); the reply is a
 * ProfileInfo.
 */
class ProfileLoadTask(
    private val viewModel: SortOptions,
    private val kind: Int
) : suspend (CoroutineScope) -> ResponseResult {

    override suspend fun invoke(scope: CoroutineScope): ResponseResult = viewModel.fetchProfileInfo()
}
