package garteto

import android.view.View

/**
 * A tap on a picker field (mode 0) or on its container (mode 1): both hand the tapped view to the
 * screen's picker callback, which opens the choices.
 */
class PickerInteractionListener(private val onPick: (Any?) -> Unit, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        onPick(v)
    }
}
