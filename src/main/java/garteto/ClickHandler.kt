package garteto

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.ixrilix.cpp.R
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget
import java.util.ArrayList

/**
 * kind selects the branch; target and payload must have the types cast in that branch, or the
 * click throws ClassCastException.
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
            else -> {
                val vs = target as EOBAdapter
                val ak = payload as TaxYearViewHolder
                // Only a check, not an uncheck, is logged; the year comes from the source list at
                // the index ak.c() returns.
                if ((view as CheckBox).isChecked) {
                    val v = vs.host as MessagingKeys
                    val s1 = (vs.source as ArrayList<*>)[ak.c()] as String
                    val bundle = Bundle()
                    bundle.putString("year", s1)
                    (v.target as TaxReportsFragment).logEvent("tax_report_year", bundle)
                }
            }
        }
    }
}
