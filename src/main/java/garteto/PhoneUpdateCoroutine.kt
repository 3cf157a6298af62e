package garteto

import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The phone screen's update of an existing phone (ClickActionListener2 kind 13, index 1), through
 * the view model's updatePhone.
 */
class PhoneUpdateCoroutine(
    private val viewModel: AddPhonePrefViewModel,
    private val phone: UserInfoConsumerPhoneModel,
) : suspend (CoroutineScope) -> Unit {

    /** The launch form of its creator: view model, phone, no continuation, index. */
    constructor(viewModel: AddPhonePrefViewModel, phone: UserInfoConsumerPhoneModel, completion: Continuation<*>?, index: Int) :
        this(viewModel, phone)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatePhone(phone)
    }
}
