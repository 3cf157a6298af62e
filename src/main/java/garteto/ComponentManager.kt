package garteto

import android.app.Activity

/**
 * The per-activity component of the screens that make one (AddressActivity, LoginActivity,
 * MFAActivity), created once per activity instance. It is its own generated component and holds
 * the activity's saved-state holder. Dependencies come from Koin, so it injects nothing.
 */
class ComponentManager(val activity: Activity) {
    private val savedStateHolder = SavedStateHolder()

    /** The activity's component: this object. */
    fun generatedComponent(): Any = this

    fun getSavedStateHolder(): SavedStateHolder = savedStateHolder
}
