/*
 * Shows or hides the host activity's "no internet" dialog from inside a coroutine. invoke makes a
 * fresh copy of the same kind, bound to the given continuation, and runs its body once with Unit;
 * the body never suspends. Kind 0 dismisses the dialog stored in host.noInternetDialog, if there
 * is one. Any other kind shows that dialog, building it on first use through the shared
 * DialogUtils instance and storing it on the host so later runs reuse it. State is shared through
 * host.noInternetDialog, DialogUtils.instance and DialogUtils.dialogTheme.
 */
package garteto

import android.app.Dialog
import com.ixrilix.cpp.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that either dismisses the host's "no internet" dialog (kind 0)
 * or shows it, creating it on first use (any other kind).
 */
public class DialogCoroutine(
    @JvmField public val host: BaseActivity,
    completion: Continuation<*>?,
    @JvmField public val kind: Int
) : SuspendLambda(2, @Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)), Function2<Any?, Any?, Any?> {

    /**
     * Both branches do the same thing and return Unit directly, ignoring resumeBlock's result.
     * That result is always Unit here anyway.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        when (kind) {
            0 -> {
                val coroutine = createBlock(coroutineScope, continuation) as DialogCoroutine
                coroutine.resumeBlock(Unit)
                return Unit
            }
            else -> {
                val coroutine = createBlock(coroutineScope, continuation) as DialogCoroutine
                coroutine.resumeBlock(Unit)
                return Unit
            }
        }
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Only kind 0 is kept. Every other kind becomes 1: a kind 5 instance, for example, yields a
     * kind 1 copy, which takes the same else branch in resumeBlock.
     */
    fun createBlock(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (kind) {
            0 -> return DialogCoroutine(host, completion, 0)
            else -> return DialogCoroutine(host, completion, 1)
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Dismissing keeps the dialog stored on the host. A later non-zero run therefore
                // shows that same instance again instead of building a new one.
                val dialog: AlertDialogHandle? = host.noInternetDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                return Unit
            }
            else -> {
                val dialog: Dialog? = host.noInternetDialog
                val utils: DialogUtils?
                if (dialog == null) {
                    // The DialogUtils singleton is created the first time it is needed and stored
                    // in the static instance field, so later calls share it.
                    val dialogUtils: DialogUtils? = DialogUtils.instance
                    if (dialogUtils == null) {
                        val created: DialogUtils? = DialogUtils()
                        DialogUtils.instance = created
                        utils = created
                    } else {
                        utils = dialogUtils
                    }
                    // The theme is a static field set just before the dialog is built, and it
                    // stays set after this call returns.
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    // The returned dialog is stored on the host, so the next show of this kind
                    // takes the reuse branch below.
                    host.noInternetDialog = DialogUtils.showAlertDialog(utils as DialogUtils,
                            null,
                            "No Internet. Please check your Internet connection and try again",
                            null,
                            DialogClickListener(2, host),
                            null,
                            null,
                            null,
                            501)
                } else {
                    // This is reached only when a dialog was already built and stored, for example
                    // after a kind 0 run dismissed it.
                    dialog.show()
                }
                return Unit
            }
        }
    }
}
