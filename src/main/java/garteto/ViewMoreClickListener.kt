/*
 * Handles taps on one row of the View More screen, and the index picks the action. Index 0 and
 * index 2 open a popup anchored on the row's icon and tint every menu title with the app's primary
 * color. Any menu pick then deletes the record whose id is in the clicked view's tag (index 0), or
 * updates the details of the member held in the tag (index 2). Index 1 and any other value log
 * view_details and flip the row's flagFirst binding together with its arrow.
 */
package garteto

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.models.network.MembersWhoCanViewMeResponseModel
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity

/**
 * Click handler for the View More screen; [index] selects which action runs.
 */
class ViewMoreClickListener constructor(private val activity: ViewMoreActivity, private val holder: ViewMoreHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // The clicked view must be non-null and carry a Long tag, or this line throws.
                val aorId = view!!.tag as Long
                val popup = PopupMenu(activity, holder.binding.iconView)
                // The listener ignores which menu item was picked, so every item leads to the
                // delete.
                popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
                    activity.deletedIndex.clear()
                    activity.deleteRecord(aorId)
                    true // True for handled events
                })
                popup.B()
                val primaryColor = activity.featureFlag.value.prefs.getPrimaryColor()
                val menu = popup.menu

                // Each span runs from 0 to the title's length, so it covers the whole title: a
                // six-character title gets a span over 0 to 6.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (item != null) {
                        val s = SpannableString(item.title)
                        s.setSpan(ForegroundColorSpan(primaryColor), 0, s.length, 0)
                        item.title = s
                    }
                }
                popup.show() // Showing popup menu
            }
            1 -> {
                activity.trackEvent("view_details")
                holder.apply {
                    val flagFirst = binding.flagFirst
                    // flagFirst is nullable and the !! throws if the binding never set it. When it
                    // is true, the arrow turns down and the flag becomes false; when it is false,
                    // the arrow turns up and the flag becomes true, so taps alternate.
                    if (flagFirst!!) {
                        binding.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
                    } else {
                        binding.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                    }
                    binding.flagFirst = !flagFirst
                }
            }
            2 -> {
                val member = view!!.tag as MembersWhoCanViewMeResponseModel
                // The member's aorId must be non-null and is passed on as text, so 42 becomes
                // "42".
                val aorId = member.aorId!!.toString()
                val popup = PopupMenu(activity, holder.binding.iconView)
                popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
                    activity.updateDetails(aorId)
                    true // True for handled events
                })
                popup.B()
                val primaryColor = activity.featureFlag.value.prefs.getPrimaryColor()
                val menu = popup.menu

                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (item != null) {
                        val s = SpannableString(item.title)
                        s.setSpan(ForegroundColorSpan(primaryColor), 0, s.length, 0)
                        item.title = s
                    }
                }
                popup.show() // Showing popup menu
            }
            else -> {
                activity.trackEvent("view_details")
                holder.apply {
                    val flagFirst = binding.flagFirst
                    if (flagFirst!!) {
                        binding.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
                    } else {
                        binding.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                    }
                    binding.flagFirst = !flagFirst
                }
            }
        }
    }
}
