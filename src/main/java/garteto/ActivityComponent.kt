package garteto

import androidx.lifecycle.viewmodel.CreationExtras
import com.ixrilix.LaunchComposeActivity

/**
 * The launcher's per-activity component, made once per activity instance by
 * LaunchComposeActivity.getComponent(). It is its own generated component (what the activity's
 * get() hands out) and holds the activity's saved-state holder, which the activity fills with
 * its creation extras while it is detached and clears in onDestroy.
 */
class ActivityComponent(val activity: LaunchComposeActivity) {

    /** The activity's component: this object. */
    val healthEnrollmentInitializer: Any
        get() = this

    /** The saved-state holder of this activity. */
    val healthEnrollmentInitializerParamsHolder: ParamsHolder = ParamsHolder()

    /** Members injection: the launcher takes its dependencies from Koin, so nothing is set here. */
    fun inject(activity: LaunchComposeActivity) {
    }

    /** Holds the activity's view-model creation extras between onCreate and onDestroy. */
    class ParamsHolder {
        private var held: CreationExtras? = null

        /** True while no extras are held. */
        val isDetached: Boolean
            get() = held == null

        fun setExtras(extras: CreationExtras?) {
            this.held = extras
        }

        /** Replaces the held extras; the activity passes null when it is destroyed. */
        fun setDelegate(extras: CreationExtras?) {
            this.held = extras
        }
    }
}
