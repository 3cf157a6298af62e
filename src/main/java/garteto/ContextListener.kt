package garteto

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.ixrilix.modules.login.views.activities.LoginActivity
import com.ixrilix.modules.login.views.activities.MFAActivity

/**
 * Runs the injection of LoginActivity (kind 3) or MFAActivity (kind 4) once its context is
 * available. Their dependencies come from Koin when first read, so injecting only marks the
 * activity as injected, once.
 */
class ContextListener(private val activity: Any, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        when (kind) {
            3 -> (activity as LoginActivity).let { if (!it.injected) it.injected = true }
            else -> (activity as MFAActivity).let { if (!it.injected) it.injected = true }
        }
    }
}
