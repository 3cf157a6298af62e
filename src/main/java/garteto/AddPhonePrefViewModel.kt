package garteto

import com.ixrilix.modules.useraccount.models.CompleteMIDAccRequestModel
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import android.app.Application
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.Phones
import org.koin.core.component.inject

/**
 * The add-phone screen's view model (AddPhonePrefActivity, built by ViewModelFactory case 16).
 * addPhone saves the typed phone through the account API and posts the message the screen shows
 * on response (RequestBuilderLambda 3): the success text, or the default error, on which the
 * dialog only closes. deletePresenter and updatePresenter receive the phone delete and update
 * messages (PhoneNumberUpdateCoroutine).
 */
class AddPhonePrefViewModel(application: Application, val apiService: ApiService2) : ViewModelBase(application), KoinComponent {
    private val accountApiClient: AccountApiClient by inject()
    private val response = LiveData<String?>()
    @JvmField var deletePresenter: MessageTarget? = null
    @JvmField var updatePresenter: MessageTarget? = null

    /** Shows the outcome of a phone delete or update. */
    fun interface MessageTarget {
        fun showMessage(message: String)
    }

    fun getResponse(): LiveData<String?> = response

    suspend fun addPhone(phones: Phones) {
        val result = accountApiClient.addPhone(phones)
        if (result.success) {
            response.postValue("Success! Your phone number has been added.")
        } else {
            response.postValue(getApplication<Application>().getString(R.string.default_error_message))
        }
    }

    /** Updates an existing phone (under its phoneGuid); the outcome goes to response as addPhone's. */
    suspend fun updatePhone(phone: UserInfoConsumerPhoneModel) {
        val result = accountApiClient.updatePhone(phone)
        if (result.success) {
            response.postValue("Success! Your phone number has been updated.")
        } else {
            response.postValue(getApplication<Application>().getString(R.string.default_error_message))
        }
    }

    /**
     * Completes the account of the sign-in's communication flow with its address and phone; the
     * outcome goes to response as addPhone's.
     */
    suspend fun completeAccount(request: CompleteMIDAccRequestModel) {
        val result = accountApiClient.completeMidAccount(request)
        if (result.isSuccess) {
            response.postValue("Success! Your phone number has been added.")
        } else {
            response.postValue(getApplication<Application>().getString(R.string.default_error_message))
        }
    }

    companion object {
        /** The types the spinner offers. An SMS request pins the first, so mobile stays first. */
        @JvmField val phoneTypes = arrayOf("Mobile", "Work", "Home")
    }
}
