package garteto

import android.app.Application
import android.text.TextUtils
import android.util.Patterns
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.ChangeEmailRequestModel

/**
 * View model of the change e-mail screen (EmailActivity): the typed address and its confirmation,
 * the shared error text, the address the member has now, and the status code of the change
 * request, which the screen observes. Koin builds it from the application and the account
 * repository; ServiceFactory2 resolves it for the screen.
 */
class EmailViewModel(
    application: Application,
    @JvmField val accountRepository: AccountRepository
) : ViewModelBase(application) {

    /** The member's address now; null when the screen was opened without one. */
    @JvmField
    var currentEmail: String? = null

    @JvmField
    val emailHolder = MessagePresenter<String?>()

    @JvmField
    val confirmHolder = MessagePresenter<String?>()

    /** The message of the last failed check; each check clears it first. */
    @JvmField
    val errorHolder = MessagePresenter<String?>()

    /** The HTTP status code of the change request, posted on success and on failure alike. */
    val resultLiveData = LiveData<Int?>()

    fun emailUpdateCode(): LiveData<Int?> = resultLiveData

    /** True when the new address is filled in and shaped like an e-mail address. */
    fun isEmailValid(): Boolean = isValid(emailHolder, R.string.please_enter_email_address)

    /** True when the confirmation is filled in and shaped like an e-mail address. */
    fun isConfirmValid(): Boolean = isValid(confirmHolder, R.string.please_enter_confirm_email_address)

    private fun isValid(field: MessagePresenter<String?>, emptyMessage: Int): Boolean {
        errorHolder.setValue(null)
        val value = field.value
        if (TextUtils.isEmpty(value)) {
            errorHolder.setValue(getApplication<Application>().getString(emptyMessage))
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(value!!).matches()) {
            errorHolder.setValue(getApplication<Application>().getString(R.string.please_enter_a_valid_email_address))
            return false
        }
        return true
    }

    /**
     * Sends the new address through the account API. The caller hands over the base and redirect
     * view models; the tree gives no value they supply to the request (fromURI, pid, customizeUrl),
     * so only the new address is sent.
     */
    suspend fun submitEmailChange(baseViewModel: LogoutViewModel, redirectHelper: NonMidTransferViewModel): ApiCallResult {
        val request = ChangeEmailRequestModel(newEmail = emailHolder.value)
        return accountRepository.accountApiClient.changeEmail(request)
    }
}
