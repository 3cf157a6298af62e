package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefData
import kotlinx.coroutines.launch

/**
 * The legacy notification preference screen's view model (NotificationSettingsActivity, built by
 * ViewModelFactory case 4 with the notification settings repository and the theme settings). The
 * screen creates notificationPrefLiveData on first use and observes it and the summary live data
 * (NotificationPrefHandler 0 and 1). fetchNotificationPreferences loads the member's preferences
 * (GET api/mid/Patient/{id}/Notifications) into notificationPrefLiveData; savePreferences saves
 * them and posts the reply on the summary live data.
 */
class NotificationSettingsHolder(
    application: Application,
    val repository: NotificationSettingsRepository,
    @JvmField val settingsRepo: StateHolder2
) : ViewModelBase(application) {
    @JvmField var notificationPrefLiveData: LiveData<Any?>? = null
    private val summaryLiveData = MutableLiveData<Any?>()

    fun getSummaryLiveData(): LiveData<Any?> = summaryLiveData

    suspend fun fetchNotificationPreferences() {
        val result = (repository as NetworkDataSource).service.fetchPreferences()
        if (notificationPrefLiveData == null) {
            notificationPrefLiveData = MutableLiveData()
        }
        // The handler reads a loaded reply as NotificationPrefResponse; a failed load posts null,
        // which it skips.
        notificationPrefLiveData?.postValue(if (result.isSuccess) result.response else null)
    }

    /**
     * Saves the preferences (PUT api/mid/Patient/{id}/Notifications); the reply goes to the summary
     * live data, null when the save failed, which the handler reports with the default error.
     */
    fun savePreferences(preferences: NotificationPrefData) {
        viewModelScope.launch {
            val result = (repository as NetworkDataSource).service.savePreferences(preferences)
            summaryLiveData.postValue(if (result.isSuccess) result.response else null)
        }
    }
}
