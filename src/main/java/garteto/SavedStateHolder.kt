package garteto

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds an activity's view-model creation extras between onCreate and onDestroy. The activity
 * fills it while it holds none and clears it when destroyed.
 */
class SavedStateHolder {
    @JvmField
    var extras: CreationExtras? = null

    /** True while no extras are held. */
    fun isInvalid(): Boolean = extras == null

    fun needsExtras(): Boolean = isInvalid()

    fun setExtras(extras: CreationExtras?) {
        this.extras = extras
    }
}
