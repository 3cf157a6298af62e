package garteto

import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The add-card screen's last step once the card is saved (AddPaymentStepHandler launches it in
 * the activity's lifecycle scope): kind 0 after the payment method's add or update (step 5), kind
 * 1 after the card's add with its gateway token (step 1). Both end in the screen's success
 * handling, which tells an add from an update by the screen's own state.
 */
class AddPaymentFlow(
    val activity: AddPaymentActivity,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onApiSuccess()
    }
}
