package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel

/**
 * Shared-access view model of the user settings and grant access screens. The screens observe
 * its one result holder under the names they use (profileState, accessState); the decline job
 * posts to it as declineResult: null on failure, "SUCCESS" when the request went through.
 */
class AccessViewModel(application: Application, @JvmField val accessRepository: Preferences) :
    ViewModelBase(application) {

    @JvmField
    val profileState: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    @JvmField
    val accessState: Lazy<MutableLiveData<Any?>> = profileState

    @JvmField
    val declineResult: Lazy<MutableLiveData<Any?>> = profileState

    /** Denies the member's access request; the result arrives in declineResult. */
    fun denyAccessWithStatus(model: DeclineAccessWithStatusOnlyRequestModel, memberId: String?) {
        CoroutineLauncher.launch(viewModelScope, null, null, DeclineAccessJob(this, model, memberId, null, 1), 3)
    }
}
