/*
 * Dispatches a click on a drug price row to one of three adapter callbacks, chosen by the type
 * given at construction. Type 1 and any other type log an analytics event first, but only when the
 * adapter's payload is a LocalPriceFragment. A null callback leaves the click with no further
 * effect.
 */
package garteto

import android.view.View
import android.widget.TextView
import com.ixrilix.IxriLix

class ActionClickListener(private val owner: DrugPriceAdapter, private val type: Int) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        val _self = this.owner
        val w = this.type
        when (w) {
            0 -> {
                val y = _self.coroutineScope as ((Boolean) -> Any?)?
                if (y != null) {
                    // The view must be a TextView here. The flag is true only while it reads VIEW
                    // LESS, so tapping that label passes true.
                    val realValue = (view as TextView).text == "VIEW LESS"
                    y(realValue)
                }
                return
            }
            1 -> {
                if (_self.payload is LocalPriceFragment)
                {
                    IxriLix.logEvent(AppContainer.getInstance(), "directions_cta", null, _self, 2)
                }
                val realValue = _self.listener as (() -> Any?)?
                if (realValue != null)
                    realValue()
                return
            }
            else -> {
                if (_self.payload is LocalPriceFragment) {
                    IxriLix.logEvent(AppContainer.getInstance(), "viewmap_cta", null, _self, 2)
                }
                val realValue = _self.moreClickHandler as (() -> Any?)?
                if (realValue != null)
                    realValue()
                return
            }
        }
    }
}
