/*
 * Connects text, voice and click callbacks to the screen held in target: form edits decide whether
 * the email submit button is enabled, voice results fill the drug search box, and the two
 * interaction-screen clicks either open prescriptions or start drug suggestion. Adding a drug is
 * refused once the selection list shared by the interaction fragment holds six entries. The
 * companion converts a past calendar time into a day index clamped to the month graph's range.
 */
package garteto

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.LoginActivity
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView
import com.ixrilix.modules.useraccount.views.activities.EmailActivity

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * One class serves many roles. The kind picks which interface behaviour applies, and the target
 * holds the object that behaviour casts and uses. A method called on a non-matching kind fails at
 * its cast. The roles nothing creates (the app bar offset listener, the login text listener) are in
 * ActionRouterUncreated.
 */
class ActionRouter : OtpCodeListener,
    VoiceSearchListener, ClickListener3 {
    /**
     * Only onTextChanged reads this value; the other callbacks ignore it and depend only on the
     * cast of target succeeding.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun onTextChanged(text: String) {
        when (kind) {
            8 -> {
                val activity = target as EmailActivity
                val view: View = (activity.rootBinding as TwoFieldFormBinding).submitButton
                val firstText: CharSequence? = (activity.rootBinding as TwoFieldFormBinding).firstInput.text
                val enabled: Boolean
                // The button is enabled if either input holds text; for example, an empty first
                // field with "a" in the second gives true, and both empty gives false.
                if (firstText == null || firstText.length <= 0) {
                    val secondText: CharSequence? = (activity.rootBinding as TwoFieldFormBinding).secondInput.text
                    enabled = !(secondText == null || secondText.length <= 0)
                } else {
                    enabled = true
                }
                view.isEnabled = enabled
            }
            // The login credentials branch (any other kind) is in ActionRouterUncreated.
            else -> throw IllegalStateException("ActionRouter kind $kind is created by no code")
        }
    }

    override fun onResult(text: String) {
        val fragment = target as DrugSearchFragment
        // The flag is set before the text is written, so any text watcher that setText triggers
        // synchronously already sees it as true.
        fragment.voiceSearchManager.flag = true
        fragment.binding.dropdown.autoCompleteText.setText(text)
    }

    override fun onSecondaryClick(view: View) {
        val fragment = target as DrugInteractionInfoFragment
        fragment.trackEvent("add_from_prescriptions")
        fragment.openPrescriptions(true, true)
    }

    override fun onPrimaryClick(view: View) {
        val fragment = target as DrugInteractionInfoFragment
        fragment.trackEvent("search_and_add_drug")
        // The count comes from a list held on the fragment class, not on this fragment instance.
        // With six drugs already selected, the warning toast is shown and no activity starts.
        if (DrugInteractionInfoFragment.selectedDrugs.size >= 6) {
            CommonUtils.showToast(0, fragment.getString(R.string.max_6_drug_warning))
            return
        }
        val intent = Intent(fragment.requireContext(), DrugSuggestionActivity::class.java)
        intent.putExtra("coming_from", "FROM_INTERACTION")
        intent.putExtra("AnalyticsOrigin", "DRUG INTERACTION")
        // The picked drug returns to this fragment's onActivityResult under request code 1005.
        fragment.startActivityForResult(intent, 1005)
    }

    /**
     * Toggle clicks are accepted and do nothing for every kind.
     */
    override fun onToggleClick(view: View) {}

    companion object {
        @JvmStatic
        fun daysSince(calendar: Calendar): Int {
            // A calendar set in the future gives a negative elapsed time, which the final check
            // turns into 0.
            val elapsed = Calendar.getInstance().timeInMillis - calendar.timeInMillis
            // toDays truncates toward zero, so 36 hours counts as 1 day and 23 hours as 0.
            var days = TimeUnit.MILLISECONDS.toDays(elapsed).toInt()
            val dayCount = GraphMonthView.maxDays
            // The day is clamped to the last graph index; with maxDays 31, an elapsed 40 days
            // gives 30.
            if (days >= dayCount) {
                days = dayCount - 1
            }
            return if (days <= 0) 0 else days
        }
    }
}
