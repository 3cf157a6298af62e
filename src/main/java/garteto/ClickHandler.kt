package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget

/**
 * kind selects the branch; target and payload must have the types cast in that branch, or the
 * click throws ClassCastException. The kinds nothing creates are in ClickHandlerUncreated.
 */
class ClickHandler(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val view1 = target as VaccineRecommendedWidget
                val w = payload as DpcVaccineAdapter
                // The widget's model is stored on the clicked view so the listener can read it
                // from there; with no listener the click does nothing else.
                view?.tag = view1.getTag(R.id.vaccine_past_item) as VaccineAdapterModel?
                val w1 = w.secondary as View.OnClickListener?
                if (w1 != null) {
                    w1.onClick(view)
                }
            }
        }
    }
}
