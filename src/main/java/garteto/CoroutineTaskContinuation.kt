package garteto

import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import com.ixrilix.modules.useraccount.models.CompleteMIDAccRequestModel
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Blocks launched in a view model's (or a receiver's) scope; kind picks the block. Its creators
 * pass the owner, the block's arguments, the continuation slot (null) and the kind.
 *  - 1: the pay balance screen's submit pays the amount with the card (PaymentController's
 *    cards state gets the reply's status code, which MakePaymentCallback 0 reads).
 *  - 2: the pay balance screen loads the payment cards on file (its submit result, which
 *    ResultHandler 1 shows; a failed load shows the reply's error).
 *  - 4: a dose's taken/skipped action from a medicine chest notification is sent to the medicine
 *    chest service through the receiver's repository (RequestSuspendLambda 6).
 *  - 9: the notification preference screen saves the e-mail (or no) modality, as
 *    PostNotificationSettingsCoroutine saves the others.
 *  - 10: the notification preference screen's load (PollingCoroutine stage 1 runs it under its
 *    timeout): the settings PollingCoroutine stage 0 fetches go to the screen's settingsLiveData.
 *  - 12: the notification settings screen loads the member's notification preferences.
 *  - 17: the add card screen's submit loads the payment gateway's settings (payment-config,
 *    ConfigLambda 24) for the step that reads them (AddPaymentStepHandler 4, errorEvents).
 *  - 21: the phone screen of the sign-in's communication flow completes the account with its
 *    address and phone (AddPhonePrefViewModel.completeAccount).
 *  - 28: once the MFA sign-in has passed, the device is registered with the user service (its
 *    ANDROID_ID, this device's messaging token and the device language; CoroutineTaskLambda 0).
 *  - 30: the prior auth screen's navigation effect (PriorAuthDialogsKt, relaunched whenever its
 *    dialog counter changes): once the result dialog is closed (the counter back at -1) after a
 *    submitted request, a success leaves for the prior auth requests (navigateToPriorAuth) and a
 *    failure for the drug price check (navigateToDpc).
 */
class CoroutineTaskContinuation(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, first: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, first, null, completion, kind)

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, null, null, completion, kind)

    /** Kind 30: the prior auth view model, its two navigations and the screen's dialog counter. */
    constructor(viewModel: Any?, navigateToPriorAuth: Any?, navigateToDpc: Any?, counter: CounterState, completion: Continuation<*>?) :
        this(viewModel, navigateToPriorAuth, navigateToDpc, completion, 30) {
        this.counter = counter
    }

    private var counter: CounterState? = null

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val viewModel = target as PaymentController
                @Suppress("UNCHECKED_CAST")
                val result = (viewModel.cartRepository as ClientRepository).api.payBalance(first as Map<String, Any?>)
                viewModel.cards.value = result.responseCode
            }
            2 -> {
                val viewModel = target as PaymentController
                val result = (viewModel.cartRepository as ClientRepository).api.invoke()
                if (result.isSuccess) {
                    viewModel.submitResult?.value = result.response
                } else {
                    (first as BaseActivity).showErrorDialog(result.response)
                }
            }
            4 -> {
                val receiver = target as MedicineChestNotificationReceiver
                // The request already records the action (taken or skipped); the receiver has
                // dismissed the notification, so the result is not shown.
                RequestSuspendLambda(receiver, first as MCUpdateStatusRequest, 6).invoke(scope)
            }
            9 -> {
                val activity = target as NotificationSettingsNewActivity
                val request = first as PostOrPatchNotificationSettingsNewRequestForEmail
                dialogManager().showLoader("post_notification")
                // The e-mail settings go through the patient services client the screen's
                // repository holds.
                val result = (activity.getViewModel().repository as NetworkDataSource).service.postEmailNotificationSettings(request)
                dialogManager().hideProgress("post_notification")
                // As the other modalities' save: a saved setting shows the confirmation, a failed
                // one reloads the settings.
                if (result.isSuccess) {
                    withContext(Dispatchers.Main, ActivityTaskLambda(activity, null, 23))
                } else {
                    NotificationSettingsNewActivity.loadSettings(activity)
                }
            }
            10 -> {
                val viewModel = target as NotificationSettingsViewModel
                val result = PollingCoroutine(viewModel, 0).run() as ApiResult
                // As the time zone load (ViewModelSuspendBlock 11): a failed load posts null.
                viewModel.settingsLiveData?.postValue(if (result.isSuccess) result.response else null)
            }
            12 -> (target as NotificationSettingsHolder).fetchNotificationPreferences()
            17 -> {
                val viewModel = target as AddPaymentViewModel
                @Suppress("UNCHECKED_CAST")
                val events = viewModel.getErrorEvents() as SingleEvent<Any?>
                events.setValue(Failure())
                val result = (viewModel.repository as ClientRepository).api.fetchPaymentConfig()
                events.setValue(if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response))
            }
            21 -> (target as AddPhonePrefViewModel).completeAccount(first as CompleteMIDAccRequestModel)
            28 -> {
                val viewModel = target as StartupViewModel
                val deviceId = first as String?
                // The token is fetched blocking (IxriLix.getFCMToken), so off the main thread.
                val token = withContext(Dispatchers.IO) { runCatching { IxriLix.instance.getFCMToken() }.getOrNull() }
                // A device without a messaging token has nothing to register.
                if (token != null) {
                    CoroutineTaskLambda(0, deviceId, token, java.util.Locale.getDefault().language, viewModel)(scope)
                }
            }
            30 -> {
                val requestState = (target as PriorAuthViewModel).requestState.value
                if (counter!!.count == -1) {
                    when (requestState) {
                        is AddressSuccessEvent -> (first as Supplier).invoke()
                        is AddressErrorEvent -> (second as Supplier).invoke()
                        else -> Unit
                    }
                }
            }
            else -> throw IllegalStateException("CoroutineTaskContinuation kind $kind is not written yet")
        }
    }
}

/** The shared dialog manager, themed before each use (as PostNotificationSettingsCoroutine does). */
private fun dialogManager(): DialogManager {
    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    return DialogManager.instance as DialogManager
}
