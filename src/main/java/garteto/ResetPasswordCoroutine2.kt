/*
 * Runs a password reset as a suspend function object. It ensures a shared DialogUtils exists with
 * the app dialog theme, shows a progress dialog and, when a token is present, awaits
 * view.resetPassword. Every path hides the progress on the main dispatcher, then reports through
 * the view's status: the first error summary (possibly null) on failure, "Success", or "Failed"
 * without a token.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.universallink.models.ResetPasswordErrorResponse
import com.ixrilix.modules.universallink.models.ResetPwdRequest
import io.ktor.client.call.body
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class ResetPasswordCoroutine2(
    private val token: String?,
    private val view: ResetPasswordView,
    private val request: ResetPwdRequest
) : suspend (CoroutineScope) -> Unit {

    /** The launch form UniversalLink uses: token, view model, request, no continuation. */
    constructor(token: String?, view: ResetPasswordView, request: ResetPwdRequest, completion: Continuation<*>?) : this(token, view, request)

    /**
     * Lets the object be passed wherever a suspend (CoroutineScope) -> Unit block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run(scope)
    }

    suspend fun run(scope: CoroutineScope) {
        // The instance is created only when absent, but the theme is reassigned on every run.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle

        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showProgress(tag = "reset-password")

        if (token != null) {
            // 1. Launch the reset password call
            val resetJob = scope.async {
                // Call the service to reset password
                view.resetPassword(request, token)
            }

            // 2. Await the result
            val result = resetJob.await()

            if (!result.success) {
                // 3. Read the error details from the failed response
                val failedResult = resetJob.await()
                val body = failedResult.response
                val errorResponse: ResetPasswordErrorResponse? =
                    if (body == null) null else body.body<ResetPasswordErrorResponse>()

                withContext(Dispatchers.Main) {
                    DialogUtils.instance?.hideProgress()
                }

                // Notify status with the first error cause, if any
                view.getStatus()?.success(errorResponse?.errorCauses?.getOrNull(0)?.errorSummary)
                return
            }

            withContext(Dispatchers.Main) {
                DialogUtils.instance?.hideProgress()
            }
            view.getStatus()?.success("Success")
            return
        }

        // No token available
        withContext(Dispatchers.Main) {
            DialogUtils.instance?.hideProgress()
        }
        view.getStatus()?.success("Failed")
    }
}
