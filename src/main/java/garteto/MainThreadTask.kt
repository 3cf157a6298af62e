package garteto

import com.ixrilix.cpp.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Steps a suspend body runs on the main dispatcher; kind picks the step (the first argument is
 * the lambda's arity, kept as its creators pass it). Kind 4: the drug price tabs' price refresh
 * (DelayedLaunchCoroutine) gave no answer within its 5 seconds, so the default error is shown.
 */
class MainThreadTask(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                DialogUtils.instance!!.showDefaultError()
            }
            else -> throw IllegalStateException("MainThreadTask kind $kind is created by no code")
        }
    }
}
