package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PaymentMethodsStatusLambda(
    private val viewModel: AddPaymentViewModel,
    private val paymentMethod: PaymentMethodsModel,
    private val variant: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var initialCase = 25
        var successCase = 26
        var failureCase = 27
        // Variant 0 uses dialog codes 22–24 and every other variant 25–27. Either way the initial
        // code shows first, then exactly one of success or failure.
        if (variant == 0) {
             initialCase = 22
             successCase = 23
             failureCase = 24

        }
        withContext(Dispatchers.Main) {
            dialogAction(initialCase)
        }
        // The update runs in the passed scope, not this context, and gets 0 for variant 0 and 1
        // for all others.
        val response = scope.async {
            UpdatePaymentCoroutine(
                viewModel,
                paymentMethod,
                if (variant == 0) 0 else 1
            ).invokeSuspend()
        }

        if ((response.await() as ApiResult).isSuccess) {
            withContext(Dispatchers.Main) {
                dialogAction(successCase)
            }
        } else {
            withContext(Dispatchers.Main) {
                dialogAction(failureCase)
            }
        }

        // the status code comes from the same deferred result
        val responseText = response.await() as ApiResult
        val status = responseText.response.status2
        // A null status2 posts a null code.
        viewModel.tokenEvents.value = status?.code

    }
}

/**
 * The dialog steps of a payment method delete (22 to 24) or update (25 to 27), run on the main
 * thread: the first code shows the progress, success and failure hide it (the screen then reads
 * tokenEvents).
 */
private fun dialogAction(code: Int) {
    if (DialogUtils.instance == null) {
        DialogUtils.instance = DialogUtils()
    }
    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
    val dialogUtils = DialogUtils.instance as DialogUtils
    when (code) {
        22, 25 -> dialogUtils.showProgress(tag = "payment-method")
        else -> dialogUtils.hideProgress("payment-method")
    }
}
