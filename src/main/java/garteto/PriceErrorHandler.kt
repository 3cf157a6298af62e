package garteto

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Hands a failure of the local price request (kind 0) to the view model's state. */
class PriceErrorHandler(
    private val viewModel: LocalPriceViewModel,
    private val kind: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (kind) {
            0 -> viewModel.postError(exception)
            else -> throw exception
        }
    }
}
