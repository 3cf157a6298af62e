package garteto

import com.ixrilix.cpp.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A step run on the main thread after a request. Kind 5 (the drug detail page's add to cart,
 * OrderDataLoaderCoroutine) shows the shared default error dialog when the request failed.
 * [arg] is the value the caller hands on; [completion] is the launching lambda's (callers pass
 * null).
 */
class MainThreadAction(
    private val arg: Any?,
    private val completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            5 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showDefaultError()
                return Unit
            }
            else -> throw IllegalStateException("MainThreadAction kind $kind is not written yet")
        }
    }
}
