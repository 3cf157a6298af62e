/*
 * Handles clicks on settings cards, and mode picks the action. Modes 0 and 2 behave the same: they
 * track a view_details event, flip the card's flag and swap the arrow drawable on viewDetails.
 * Mode 1 and any other mode read an id from the clicked view's tag and build a q26 on
 * section.iconView with a mode-specific u. They then tint every menu title with the account's
 * primary color and call p74.d unless p74.b() returns true.
 */
package garteto

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder

import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.models.network.MembersWhoCanViewMeResponseModel
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity

class UserSettingsClickListener(
    private val activity: UserSettingsActivity,
    private val section: BaseCardBinding,
    private val mode: Int,
) : View.OnClickListener {

 override fun onClick(v: View) {
     when (mode) {
         0 -> {
             activity.trackEvent("view_details", label = "DEPENDENT SETTINGS")
             val flagFirst = section.getFlagFirst()
             // getFlagFirst() must be non-null or !! throws. A true flag shows the down arrow and
             // becomes false; a false flag shows the up arrow and becomes true.
             if (flagFirst!!) {
                 section.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
             } else {
                 section.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
             }
             section.setFlagFirst(!flagFirst)
         }
         1 -> {
             // The tag must be a MembersWhoCanViewMeResponseModel with a non-null aorId, or the
             // cast or !! throws; the id is passed on as a string.
             val aorId = (v.tag as MembersWhoCanViewMeResponseModel).aorId!!.toString()

             val listConfigPopUp = q26(activity, section.iconView)
             listConfigPopUp.u = ItemListHolder(25, activity, aorId)
             listConfigPopUp.B()

             val hexColor = activity.accountViewModel.repositoryImpl.getPrimaryColor()

             val popup = listConfigPopUp.s as MenuBuilder
             for (i in 0 until popup.size()){
                 val menuItem = popup.getItem(i)
                 if(menuItem != null) {
                     val s = SpannableString(menuItem.title)
                     // The span covers the whole title, so each item is drawn entirely in the
                     // primary color; null items are skipped.
                     s.setSpan(ForegroundColorSpan(hexColor), 0, s.length, 0)
                     menuItem.title = s
                 }
             }

             (listConfigPopUp.t as p74).let {
                 if(!it.b()) {
                     if (it.e == null)
                         // When b() is false and e is null, the click throws rather than silently
                         // showing nothing.
                         throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                     it.d(0,0,false,false)
                 }
             }
         }
         2 -> {
             activity.trackEvent("view_details", label = "DEPENDENT SETTINGS")
             val flagFirst = section.getFlagFirst()
             if (flagFirst!!) {
                 section.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
             } else {
                 section.viewDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
             }
             section.setFlagFirst(!flagFirst)
         }
         else -> {
             // Here the tag must be a Long, or the cast throws; the id is passed to
             // NestedLongBitSet as a number rather than a string.
             val aorId = v.tag as Long

             val listConfigPopUp = q26(activity, section.iconView)

             listConfigPopUp.u = NestedLongBitSet(2,aorId,activity)
             listConfigPopUp.B()

             val hexColor = activity.accountViewModel.repositoryImpl.getPrimaryColor()

             val popup = listConfigPopUp.s as MenuBuilder
             for (i in 0 until popup.size()){
                 val menuItem = popup.getItem(i)
                 if(menuItem != null) {
                     val s = SpannableString(menuItem.title)
                     s.setSpan(ForegroundColorSpan(hexColor), 0, s.length, 0)
                     menuItem.title = s
                 }
             }

             (listConfigPopUp.t as p74).let {
                 if(!it.b()) {
                     if (it.e == null)
                         throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                     it.d(0,0,false,false)
                 }
             }
         }
     }

    }
}
