package garteto

import android.view.View
import android.view.View.VISIBLE
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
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

    /** The auto refill confirmation screen's clicks: kind 0 its accept button, kind 1 its header. */
    constructor(target: Any?, kind: Int) : this(kind, target, null)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as AutoRefillConfirmationActivity
                val binding = activity.rootBinding as WebContentBinding
                // Accepting with the terms box shown and ticked records the agreement, so the
                // terms are not asked for again (bindScenario reads this flag).
                if (binding.agreeCheckBox.visibility == VISIBLE && binding.agreeCheckBox.isChecked) {
                    CoroutineLauncher.getDefaultPreferences().edit().putBoolean("auto_refill_terms_and_condition", true).apply()
                }
                activity.submitAutoRefill()
            }
            1 -> (target as AutoRefillConfirmationActivity).cancelAndFinish()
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
