package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import com.ixrilix.modules.usersettings.ui.activities.GrantAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget
import java.io.Serializable

/**
 * kind selects the branch; target and payload must have the types cast in that branch, or the
 * click throws ClassCastException. Kind 1 opens user settings' "view more" of the members who can view the user, kind 4 a view access request's grant. The kinds nothing creates are in ClickHandlerUncreated.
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
            0 -> (target as AutoRefillConfirmationActivity).submitAutoRefill()
            // Kind 1 serves both screens that create it, told apart by their target.
            1 -> if (target is AutoRefillConfirmationActivity) target.cancelAndFinish() else {
                val m = target as UserSettingsActivity
                val viewersList = payload as List<*>
                UserSettingsActivity.DEFAULT_SELECTION
                val intent = Intent(m, ViewMoreActivity::class.java).apply {
                    putExtra("title", "Members who can view my info")
                    // The list must be Serializable for this extra, or the cast throws.
                    putExtra("list", viewersList as Serializable)
                }
                // The result comes back with request code 1.
                m.startActivityForResult(intent, 1)
            }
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
            4 -> {
                val activity = target as ViewMoreActivity
                val s1 = payload as String
                ViewMoreActivity.defaultIndex
                activity.trackEvent("accept")
                val tag = view?.tag
                // The tag must hold a Long request id; a null tag or null view makes this cast
                // throw.
                val longValue = tag as Long
                val intent = Intent(activity, GrantAccessActivity::class.java)
                intent.putExtra("acceptor_name", s1)
                // The id is sent as a string extra.
                intent.putExtra("aor_request_id", longValue.toString())
                activity.startActivityForResult(intent, 1)
            }
        }
    }
}
