package garteto

import androidx.lifecycle.Observer

/**
 * An observer told apart by kind. Its one caller, IndexedRunnable kind 22, observes the medicine
 * chest's dialogLiveData with kind 14 and hands it nothing else; what kind 14 did with the value
 * is written nowhere, so each kind takes the value and does nothing with it.
 */
class ObserverCallback(@JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
