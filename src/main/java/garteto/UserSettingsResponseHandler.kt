package garteto

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.models.network.MembersICanViewResponseModel
import com.ixrilix.modules.usersettings.models.network.MembersWhoCanViewMeResponseModel
import com.ixrilix.modules.usersettings.models.network.NewViewAccessResponseModel
import com.ixrilix.modules.usersettings.models.network.RevokeAccessResponseModel
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity

/**
 * UserSettingsActivity's observers, by index: 0 the members who can view the user (the dependent
 * view model's expiredFlag), 1 the members the user can view (memberFlag) and 2 the view access
 * requests waiting for the user's answer (consumerFlag), each with its Decline, each listed in its section of
 * activity_usersettings, one usersettings_members_body_list_item_expand_item row per entry; 3 the
 * answer to a grant or decline (AccessViewModel.profileState, "SUCCESS") and 4 to a revoke
 * (ApplicationViewModel.stateLazy, its request id) load the settings again, anything else shows the default
 * error; 5 a failed load's status text (payerFlag), shown in an alert.
 */
class UserSettingsResponseHandler(private val activity: UserSettingsActivity, private val index: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> showRows(R.id.members_who_can_view_me, ClickHandler(1, activity, ArrayList((value as List<*>?).orEmpty())), value.orEmpty().map {
                val member = it as MembersWhoCanViewMeResponseModel
                arrayOf(member.appointedRep?.firstName, member.appointedRep?.lastName, member.appointedRep?.emailAddress, member.endDate)
            })
            1 -> showRows(R.id.members_i_can_view, ViewMoreClickListener2(activity, ArrayList((value as List<*>?).orEmpty()), 1), value.orEmpty().map {
                val member = it as MembersICanViewResponseModel
                arrayOf(member.firstName, member.lastName, member.emailAddress, member.endDate)
            })
            2 -> {
                val requests = (value as List<*>?).orEmpty().map { it as NewViewAccessResponseModel }
                showRows(R.id.new_view_access_requests, ViewMoreClickListener2(activity, ArrayList(requests), 0), requests.map { request ->
                    arrayOf(request.appointedRep?.firstName, request.appointedRep?.lastName, request.appointedRep?.emailAddress, request.rightsEndDate)
                })
                val container = activity.findViewById<LinearLayout>(R.id.new_view_access_requests) ?: return
                requests.forEachIndexed { i, request -> addDecline(container.getChildAt(i) as LinearLayout, request) }
            }
            3 -> if (value == "SUCCESS") activity.loadSettings() else activity.showErrorDialog(null)
            4 -> if (!(value as RevokeAccessResponseModel?)?.aorRequestId.isNullOrEmpty()) activity.loadSettings() else activity.showErrorDialog(null)
            else -> {
                val message = value as String?
                if (message.isNullOrBlank()) activity.showErrorDialog(null) else activity.showAlertDialog(message, null)
            }
        }
    }

    /** A waiting request's Decline asks to confirm, then declines it (DialogClickListener2 kind 18, the row's request id its tag). */
    private fun addDecline(row: LinearLayout, request: NewViewAccessResponseModel) {
        val decline = TextView(activity)
        decline.id = R.id.decline
        decline.setText(R.string.decline)
        decline.tag = request.aorRequestId
        decline.setOnClickListener { view ->
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            (DialogUtils.instance as DialogUtils).showAlertDialog(
                title = "Decline Access",
                message = "Please confirm you would NOT like to let %1s view your profile.\n\nNote: The requestor will not be notified."
                    .format(request.appointedRep?.firstName.orEmpty()),
                positiveButton = "Confirm",
                positiveListener = DialogClickListener2(18, activity, view),
                negativeButton = "Cancel",
                negativeListener = DependentSettingsCancelListener(activity, 0),
            )
        }
        row.addView(decline)
    }

    /**
     * Each row: first name, last name, email and the date access ends (MM/dd/yyyy), then the section's
     * "view more", which opens all its rows to act on (ViewMoreActivity). An empty list hides the section.
     */
    private fun showRows(containerId: Int, viewMore: View.OnClickListener, rows: List<Array<String?>>) {
        val container = activity.findViewById<LinearLayout>(containerId) ?: return
        container.removeAllViews()
        for (row in rows) {
            val item = activity.layoutInflater.inflate(R.layout.usersettings_members_body_list_item_expand_item, container, false)
            item.findViewById<TextView>(R.id.first_name).text = row[0].orEmpty()
            item.findViewById<TextView>(R.id.last_name).text = row[1].orEmpty()
            item.findViewById<TextView>(R.id.email_address).text = row[2].orEmpty()
            item.findViewById<TextView>(R.id.access_ends_on).text = DependentViewModel.formatDate(row[3])
            container.addView(item)
        }
        val more = TextView(activity)
        more.id = R.id.view_more
        more.setText(R.string.view_more_caps)
        more.setOnClickListener(viewMore)
        container.addView(more)
        container.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    }
}
