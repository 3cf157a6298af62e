package garteto

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler of the location view model's jobs: kind 0 publishes the failure as the price
 * state, any other kind as the pharmacy lookup state.
 */
class LocationErrorHandler(
    private val viewModel: LocalPriceViewModel,
    private val kind: Int,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (kind == 0) {
            viewModel.postError(exception)
        } else {
            viewModel.postLocateError(exception)
        }
    }
}
