package garteto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The launcher's forced-update check. updateState starts empty (null); the check (CoroutineLambda
 * kind 23, started when the view model is made) publishes UpdateCheckStarted, then UpdateAvailable
 * when Remote Config lists this version among the forced-update versions, else UpToDate.
 */
class ForceUpdateViewModel : ViewModel() {
    @JvmField
    val updateState: MutableStateFlow<Any?> = MutableStateFlow(null)

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = CoroutineLambda(this, null, 23) as suspend CoroutineScope.() -> Unit)
    }
}
