package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * Grant and renew access view model. The screens observe grantState; DeclineAccessJob (variant 5)
 * posts to the same holder as grantResult: null on failure, "SUCCESS" when the grant went through.
 */
class GrantAccessViewModel(application: Application, @JvmField val accessRepository: Preferences) :
    ViewModelBase(application) {

    @JvmField
    val grantState: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>() }

    @JvmField
    val grantResult: Lazy<MutableLiveData<Any?>> = grantState
}
