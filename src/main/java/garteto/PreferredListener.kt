package garteto

import android.widget.CompoundButton

/**
 * The preferred-pharmacies-only switch's listener. Kind 2 is the local price screen's: the switch
 * state is stored (saveSwitchState) and the price rows are shown again under it.
 */
class PreferredListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val fragment = target as LocalPriceFragment
        fragment.saveSwitchState()
        fragment.updateRows()
    }
}
