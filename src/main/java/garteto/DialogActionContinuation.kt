/*
 * Holds a set of short coroutine bodies, each tied to one caseId, that mostly drive the shared
 * DialogUtils singleton: they hide or show a progress indicator under a string key, show an alert
 * or the default error, or show a toast. A few cases return a value instead, either the thread's
 * Choreographer or an error model decoded from stored preferences. A caller starts a body through
 * invoke, which asks create for a fresh instance with the same caseId and the given completion,
 * then runs invokeSuspend on that copy. No body reaches a suspension point, so each run finishes
 * inside the one invokeSuspend call. DialogUtils.instance and DialogUtils.dialogTheme are static
 * state that each DialogUtils case reads and writes.
 */
package garteto

import android.view.Choreographer
import com.ixrilix.IxriLix
import com.ixrilix.common.network.models.PrimaryErrorResponseModel
import com.ixrilix.common.network.models.SecondaryErrorModel
import com.ixrilix.cpp.R
import kotlin.coroutines.Continuation

// Several coroutine bodies share this class; caseId picks the one that runs.
class DialogActionContinuation(
    arity: Int,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(arity, completion), Function2<Any?, Continuation<Any?>?, Any?> {

    /**
     * Entry point used as a two-argument function. p1 is handed to create, which does not read it,
     * and p2 becomes the completion of the new copy. p2 must not be null, or the !! throws
     * NullPointerException before any body runs. Only the copy is run, never the receiving
     * instance itself.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>?): Any? {
        val continuation = create(p1, p2!!)
        val unit = Unit
        // create is declared to return Continuation<Unit>, so the copy is cast back to this class
        // to reach invokeSuspend. The success(Unit) argument is never read by any body and only
        // satisfies the signature.
        return (continuation as DialogActionContinuation).invokeSuspend(Result.success(unit))
    }

    /**
     * Builds a fresh instance with arity 2 and the same caseId as this one, and value is ignored.
     * An id outside 0..27 maps to 28: caseId 40 or -3 both give a copy with id 28. Because
     * invokeSuspend sends every id outside 0..27 to its else branch, that copy still runs the same
     * body the original would have run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (caseId) {
            0 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 0)
            1 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 1)
            2 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 2)
            3 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 3)
            4 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 4)
            5 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 5)
            6 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 6)
            7 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 7)
            8 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 8)
            9 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 9)
            10 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 10)
            11 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 11)
            12 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 12)
            13 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 13)
            14 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 14)
            15 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 15)
            16 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 16)
            17 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 17)
            18 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 18)
            19 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 19)
            20 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 20)
            21 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 21)
            22 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 22)
            23 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 23)
            24 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 24)
            25 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 25)
            26 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 26)
            27 -> DialogActionContinuation(2, completion as Continuation<Any?>?, 27)
            else -> DialogActionContinuation(2, completion as Continuation<Any?>?, 28)
        } as Continuation<Unit>

    /**
     * Runs the body that caseId picks, and result is never read. Cases 0 and 1 return their own
     * value at once. Most other cases fall through the when and return Unit at the end.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        when (caseId) {
            0 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                // Choreographer.getInstance() is per thread and throws IllegalStateException on a
                // thread without a Looper. This case must therefore run on a Looper thread, such
                // as the main thread, and the returned Choreographer belongs to that thread.
                return Choreographer.getInstance()
            }
            1 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                // The format is built anew on each run of this case and is not cached between
                // runs.
                val format = ViewModelScope.build(ConfigLambda(28))
                val lazyScope = SavingsDataHolder.`lazyScope$delegate`
                CoroutineLauncher.instance().javaClass
                // Reads the "drug_detail" preference with an empty default and passes it through
                // CoroutineLauncher.decodeStoredValue. It then decodes the result as
                // SecondaryErrorModel and returns that model as the coroutine's value. Nothing
                // here catches errors, so a read or decode failure propagates out of invokeSuspend
                // to whoever called invoke.
                return format.decodeFromString(SecondaryErrorModel.Companion.serializer(), CoroutineLauncher.decodeStoredValue(CoroutineLauncher.getPreferences().getString("drug_detail", "")))
            }
            2 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                val format = ViewModelScope.build(ConfigLambda(29))
                val lazyScope = SavingsDataHolder.`lazyScope$delegate`
                CoroutineLauncher.instance().javaClass
                CoroutineLauncher.decodeStoredValue(CoroutineLauncher.getPreferences().getString("drug_detail", ""))
                val module = format.serializersModule
                val errorClass = PrimaryErrorResponseModel::class
                ClientConfigProvider.lookupSerializer(errorClass)
                throw NullPointerException()
            }
            3 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                // Creates the shared DialogUtils on first use, so the !! two lines down finds an
                // instance. Each case that talks to DialogUtils opens with the same three steps:
                // create the instance if missing, set the theme, then fetch the instance.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                // dialogTheme is a static field rewritten on every such run, always with the same
                // style. Its value therefore does not depend on which case ran last.
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                // Hides progress under the key "local_price_root". Every hideProgress call in this
                // class passes 2 as the last argument, unchanged.
                DialogUtils.hideProgress(dialogUtils, "local_price_root", 2)
            }
            4 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                // This case calls showDefaultError on the instance itself rather than going
                // through a static DialogUtils helper that takes the instance as an argument.
                dialogUtils.showDefaultError()
            }
            5 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                val app = IxriLix.instance
                // Resolves the unable_to_add_cart text through the application context from
                // AppContainer and passes it as the alert's message, with null for the other
                // listed arguments. The else branch repeats this exactly, so case 5 behaves the
                // same as any id outside 0..27.
                DialogUtils.showAlertDialog(dialogUtils, null, AppContainer.appContext().resources.getString(R.string.unable_to_add_cart), null, null, null, null, null, 509)
            }
            6 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                // Cases 6 and 7 run an identical body with the key "change-email". Other keys
                // repeat the same way, such as "forgot-password" in cases 8 to 10 and
                // "walk_through" in cases 11 and 12. A change to one copy needs the same change in
                // its twins to keep them alike.
                DialogUtils.hideProgress(dialogUtils, "change-email", 2)
            }
            7 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "change-email", 2)
            }
            8 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "forgot-password", 2)
            }
            9 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "forgot-password", 2)
            }
            10 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "forgot-password", 2)
            }
            11 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "walk_through", 2)
            }
            12 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "walk_through", 2)
            }
            13 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            14 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "reschedule_pill", 2)
            }
            15 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "mc_cal_details", 2)
            }
            16 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "mc_summary", 2)
            }
            17 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                // Shows a toast with fixed text through CommonUtils. This case never touches
                // DialogUtils, so it neither creates the singleton nor rewrites the theme.
                CommonUtils.showToast(0, "Notification save failed")
            }
            18 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                // Cases 18 through 21 are identical, and each hides progress under
                // "tracking-link".
                DialogUtils.hideProgress(dialogUtils, "tracking-link", 2)
            }
            19 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "tracking-link", 2)
            }
            20 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "tracking-link", 2)
            }
            21 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "tracking-link", 2)
            }
            22 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                // Shows progress under "delete-payment", the same key string that cases 23 and 24
                // pass to hideProgress. Keeping the three strings equal keeps the show and the
                // hides aligned. The null, null, false and 1015 arguments are passed as they
                // stand.
                DialogUtils.showProgress(dialogUtils, "delete-payment", null, null, false, 1015)
            }
            23 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "delete-payment", 2)
            }
            24 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "delete-payment", 2)
            }
            25 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                // Follows the same pattern as case 22, this time for "update-payment". The key is
                // shown here, and cases 26 and 27 hide it using the identical string.
                DialogUtils.showProgress(dialogUtils, "update-payment", null, null, false, 1015)
            }
            26 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "update-payment", 2)
            }
            27 -> {
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                DialogUtils.hideProgress(dialogUtils, "update-payment", 2)
            }
            else -> {
                // Reached for caseId 28 and for any id outside 0..27, negatives included. create
                // only ever produces ids from 0 to 28, so an instance built through create arrives
                // here only with id 28.
                CoroutineSingletons.COROUTINE_SUSPENDED
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance!!
                val app = IxriLix.instance
                DialogUtils.showAlertDialog(dialogUtils, null, AppContainer.appContext().resources.getString(R.string.unable_to_add_cart), null, null, null, null, null, 509)
            }
        }
        // Unit is the value the completion receives for every case that has not already returned a
        // value or thrown earlier.
        return unit
    }
}
