package garteto

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.ixrilix.modules.useraccount.views.activities.AddressActivity

/**
 * Runs AddressActivity's injection once its context is available. Its dependencies come from
 * Koin when first read, so injecting only marks the activity as injected, once.
 */
class ActivityInjectionListener(private val activity: AddressActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
        }
    }
}
