package garteto

import androidx.lifecycle.lifecycleScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The prior authorization details screen's add-to-cart steps (the checkout checks of
 * CheckoutValidationHelper.validateCheckout). Kind 0 is the passed step: the screen's
 * prescription is posted as an order line item through the patient services client, and the
 * answer goes to the view model's result holder, which the screen observes (ResultHandler kind
 * 2); a failed call posts null. Kind 1 shows the error status the checks handed over.
 */
class CartCallback(
    private val activity: PriorAuthDetailsActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val rxId = activity.summaryInfo?.prescriptionDetails?.rxId ?: return
                val api = KoinJavaComponent.get<MedicalInfoSuggestionFetcher>(MedicalInfoSuggestionFetcher::class.java)
                activity.lifecycleScope.launch {
                    val result = api.fetchOrderLineItems(rxId)
                    activity.drugPriceViewModel.resultLiveData?.postValue(
                        if (result.isSuccess) result.response as? OrderLineItemResponse else null
                    )
                }
            }
            else -> {
                val errorBody = value as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(message = errorBody.status2.toErrorMessage(activity))
            }
        }
    }
}
