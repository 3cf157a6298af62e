/*
 * Handles button taps on the dependent-settings screen. A caseId of 0 logs the event and opens the
 * request-access screen. Any other caseId logs the event and submits a request for the email held
 * in the tapped view's tag, together with the logged-in user's formatted name.
 */
package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity

class SettingsClickListener2(val activity: UserSettingsActivity, val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(caseId){
            0-> {
                activity.trackEvent("request_access", screenName = "DEPENDENT SETTINGS")
                activity.startActivity(Intent(activity, RequestAccessActivity::class.java))
            }
            else->{
                activity.trackEvent("request", screenName = "DEPENDENT SETTINGS")
                // The tag must be a non-null String, or this cast throws.
                val authorizedUserEmail = v.tag as String
                val patientName: String = DrugPriceUtils.toFormattedName(activity.userSession.loggedInUser)
                activity.requestViewModel.submitRequest(authorizedUserEmail, patientName)
            }
        }
    }
}
