/*
 * On the host activity's ON_DESTROY, it uses InputMethodAccessor to read the input method
 * manager's current input connection and served view. It stops early if either is missing or if
 * the served view is still attached to a window. Otherwise it asks the accessor whether input is
 * active, and if so reads the manager's isActive.
 */
package garteto

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class KeyboardHider(private val activity: HostActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val inputMethodAccessor = helper.value
            val obj = inputMethodAccessor.getCurrentInputConnection(inputMethodManager) ?: return
            // The served view is read and checked while the connection object's lock is held.
            val isActive = synchronized (obj) {
                val servedView = inputMethodAccessor.getServedView(inputMethodManager) ?: return
                if (servedView.isAttachedToWindow) {
                    return
                }
                inputMethodAccessor.isActive(inputMethodManager)
            }
            if (isActive) {
                // Result unused; only the call on the manager matters here
                inputMethodManager.isActive
            }
        }
    }

    companion object {
        /**
         * One accessor is created on first use and shared by all instances.
         */
        private val helper = lazy { InputMethodAccessor.newInstance() }
    }
}
