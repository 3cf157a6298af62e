package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The profile tab's view model (ProfileContactsFragment, ViewModelLazyInitializer kind 12).
 * repository is the stored profile settings the tab reads its notices from. loadProfile asks the
 * account client for the signed-in user's info and posts loading, then the reply (or the failed
 * reply's status) to profileState, which ProfileCollectTask draws.
 */
class ProfileViewModel(
    application: Application,
    @JvmField val repository: StateHolder2,
    @JvmField val accountRepository: AccountRepository
) : ViewModelBase(application) {

    @JvmField val profileState = MutableStateFlow<DialogState?>(null)

    fun loadProfile() {
        viewModelScope.launch {
            profileState.value = Failure()
            val result = accountRepository.accountApiClient.getUserInfo()
            if (result.isSuccess) {
                val userInfo = result.response as UserInfoResponseModel
                // Kept with the other stored profile fields; only a value the reply carries is
                // written, so an absent one leaves the earlier value.
                userInfo.data?.email_verified?.let {
                    (repository as SettingsRepository).dataSource.preferences.put(PreferenceKeys.EMAIL_VERIFIED, it)
                }
                profileState.value = AddressSuccessEvent(userInfo)
            } else {
                profileState.value = AddressErrorEvent(result.response)
            }
        }
    }
}
