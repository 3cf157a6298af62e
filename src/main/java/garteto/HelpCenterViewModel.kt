package garteto

import androidx.lifecycle.AndroidViewModel
import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The web content screen (WebViewActivity): SuspendBlock kind 27 loads the page for a page type
 * and posts the loading, error or success state into uiState; the screen collects pageFlow.
 */
class HelpCenterViewModel(
    application: Application,
    val repository: MemberRepository,
    val configRepository: StateHolder2,
) : AndroidViewModel(application) {

    val uiState: MutableStateValue = MutableStateFlow(null)
    val pageFlow: StateFlow<Any?> = uiState.asStateFlow()

    /** The help center's contact e-mail from the stored profile; "" when none is stored. */
    val contactEmail: String
        get() = (configRepository as SettingsRepository).preferences.attributes.getOrNull(ProfileFields.helpCenterEmail) ?: ""
}
