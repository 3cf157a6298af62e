package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * The auto refill outcome shared between the detail screen and its auto refill fragment. The
 * screen creates [autoRefillResult] when it is absent and observes it.
 */
class AutoRefillSharedViewModel(application: Application) : ViewModelBase(application) {

    /** True once an auto refill change went through; false or null ask for the error dialog. */
    var autoRefillResult: MutableLiveData<Boolean?>? = null
}
