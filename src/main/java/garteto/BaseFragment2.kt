package garteto

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * Base of the drug interaction, drug search, refill and medicine chest list screens: a
 * BaseFragment (layout, binding and the setupViews, setupListeners, observeViewModel and loadData
 * hooks) whose screens also read view models the host activity holds.
 */
abstract class BaseFragment2<B : androidx.databinding.ViewDataBinding> : BaseFragment<B>() {

    /** The host activity's view model of type T, as Koin builds it, shared with the activity. */
    inline fun <reified T : ViewModel> viewModelByActivity(): T = getActivityViewModel()

    /**
     * Sets the host activity's action bar flags: the up arrow and the home icon (BaseActivity's
     * setupToolbar turns both on).
     */
    fun configureToolbar(showHomeAsUp: Boolean, showHome: Boolean) {
        (activity as? BaseActivity)?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(showHomeAsUp)
            it.setDisplayShowHomeEnabled(showHome)
        }
    }

    /** The host activity's DpcViewModel, as Koin builds it; null once the fragment has no activity. */
    fun getDpcViewModel(): DpcViewModel? = if (activity != null) getActivityViewModel<DpcViewModel>() else null
}
