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
 * its cast.
 */
class ActionRouter : AppBarStateListener, OtpCodeListener,
    VoiceResultListener, DrugAddListener, MenuCallback {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Every path returns false. A tab's fragment replaces home_frag_container only when no
     * fragment with that tag exists or it isn't shown, so reselecting a visible tab adds nothing.
     */
    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        val listener = (target as NavigationMenuView).selectionListener
        if (listener != null) {
            val activity: HomeActivity = (listener as HomeNavigationListener).activity
            val itemId = item.itemId
            if (itemId == R.id.navigation_drug_price) {
                val extras: BaseBundle? = activity.intent.extras
                val zipCode = extras?.getString("zip_code")
                // If the launch intent has a zip code, the price tab opens with it as ADDRESS and
                // auto_navigate set. Otherwise the search screen opens with its cache reset.
                if (!zipCode.isNullOrEmpty()) {
                    val existing = activity.supportFragments().findByTag("drug-price-tab")
                    if (existing == null || !existing.isShown()) {
                        val fragment: BaseFragment<*> = DrugPriceFragment()
                        val bundle = Bundle()
                        val currentExtras: BaseBundle? = activity.intent.extras
                        bundle.putString("ADDRESS", currentExtras?.getString("zip_code"))
                        bundle.putBoolean("auto_navigate", true)
                        bundle.putString("from", null)
                        bundle.putParcelable("geolocation", null)
                        fragment.putArguments(bundle)
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "drug-price-tab")
                        // Of the drug price transactions, only this one goes on the back stack.
                        transaction.addToBackStack(null)
                        transaction.commit()
                        return false
                    }
                } else {
                    val existing = activity.supportFragments().findByTag("drug-price-search")
                    if (existing == null || !existing.isShown()) {
                        val fragment: BaseFragment<*> = DrugPriceSearchFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("reset_dpc_cache", true)
                        fragment.putArguments(bundle)
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "drug-price-search")
                        transaction.commit()
                        return false
                    }
                }
            } else if (itemId == R.id.navigation_pharm_locator) {
                // The map is shown only when location is enabled; otherwise pharmacy search is
                // shown.
                if (activity.viewModel().locationSettings.isEnabled()) {
                    val existing = activity.supportFragments().findByTag("pharmacy-map")
                    if (existing == null || !existing.isShown()) {
                        val fragment = PharmacyMapFragment()
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "pharmacy-map")
                        transaction.commit()
                        return false
                    }
                } else {
                    val existing = activity.supportFragments().findByTag("pharmacy-search")
                    if (existing == null || !existing.isShown()) {
                        val fragment = PharmacySearchFragment()
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "pharmacy-search")
                        transaction.commit()
                        return false
                    }
                }
            } else {
                if (itemId == R.id.navigation_my_prescriptions) {
                    val existing = activity.supportFragments().findByTag("prescription")
                    // A visible prescription fragment only switches tab; otherwise a new one gets
                    // the tab through its arguments.
                    if (existing != null && existing.isShown()) {
                        (existing as PrescriptionFragment).selectTab(activity.pendingTab)
                    } else {
                        val fragment: BaseFragment<*> = PrescriptionFragment()
                        val bundle = Bundle()
                        bundle.putString("tab-name", activity.pendingTab)
                        fragment.putArguments(bundle)
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "prescription")
                        transaction.commitInternal(true, true)
                    }
                    // The pending tab is used once and cleared on both paths.
                    activity.pendingTab = null
                    return false
                }
                if (itemId == R.id.navigation_dashboard) {
                    activity.showDashboard(false)
                }
            }
        }
        return false
    }

    override fun onMenuModeChange(menu: ActionMenu) {}

    override fun onStateChanged(state: AppBarState, layout: AppBarLayout) {
        val fragment = target as CollapsingHeaderFragment
        // Only a hidden bar is animated, so repeated COLLAPSED callbacks don't restart the slide.
        if (state == AppBarState.COLLAPSED) {
            if ((fragment.binding() as CollapsingHeaderBinding).floatingBar.hidden) {
                (fragment.binding() as CollapsingHeaderBinding).floatingBar.hidden = false
                val view: View = (fragment.binding() as CollapsingHeaderBinding).floatingBar
                // Slide the bar up from below into place.
                val animation: Animation = TranslateAnimation(
                    0.0f,
                    0.0f,
                    (fragment.binding() as CollapsingHeaderBinding).floatingBar.height.toFloat(),
                    0.0f
                )
                // The bar starts one bar-height below its place and reaches it in 500 ms. With
                // fill enabled, fillBefore applies that start offset before the animation begins.
                animation.duration = 500L
                animation.fillBefore = true
                animation.isFillEnabled = true
                view.startAnimation(animation)
                return
            }
        } else if (state == AppBarState.EXPANDED) {
            fragment.onExpanded(layout)
        }
    }

    override fun onTextChanged(text: String) {
        when (kind) {
            8 -> {
                val activity = target as EmailActivity
                val view: View = (activity.getBinding() as ActivityEmailBinding).submitButton
                val firstText: CharSequence? = (activity.getBinding() as ActivityEmailBinding).firstInput.text
                val enabled: Boolean
                // The submit button is enabled when either input has text.
                if (firstText == null || firstText.length <= 0) {
                    val secondText: CharSequence? = (activity.getBinding() as ActivityEmailBinding).secondInput.text
                    enabled = !(secondText == null || secondText.length <= 0)
                } else {
                    enabled = true
                }
                view.isEnabled = enabled
            }
            else -> {
                // Any kind other than 8 forwards the text to the login credentials.
                val activity = target as LoginActivity
                activity.viewModel().credentials().onTextChanged(text)
            }
        }
    }

    override fun onVoiceResult(text: String) {
        val fragment = target as DrugSearchFragment
        fragment.voiceSearchManager.hasResult = true
        (fragment.binding() as DrugSearchBinding).searchBar.queryInput.setText(text)
    }

    override fun onAddFromPrescriptions(view: View) {
        val fragment = target as DrugInteractionFragment
        fragment.trackEvent("add_from_prescriptions")
        fragment.openPrescriptions(true, true)
    }

    override fun onSearchAndAdd(view: View) {
        val fragment = target as DrugInteractionFragment
        fragment.trackEvent("search_and_add_drug")
        // No more than six drugs can be compared; at six or more a warning is shown and the search
        // isn't opened.
        if (DrugInteractionFragment.selectedDrugs.size >= 6) {
            CommonUtils.showToast(0, fragment.stringOf(R.string.max_6_drug_warning))
            return
        }
        val intent = Intent(fragment.hostContext(), DrugSuggestionActivity::class.java)
        intent.putExtra("coming_from", "FROM_INTERACTION")
        intent.putExtra("AnalyticsOrigin", "DRUG INTERACTION")
        // The result comes back under request code 1005.
        fragment.launchForResult(intent, 1005)
    }

    override fun onCancel(view: View) {}

    companion object {
        @JvmStatic
        fun daysSince(calendar: Calendar): Int {
            // toDays truncates, so 3.5 days ago gives 3. The result is held to 0..DAY_COUNT-1, and
            // a future calendar gives 0.
            val elapsed = CalendarUtils.now().timeInMillis - calendar.timeInMillis
            var days = TimeUnit.MILLISECONDS.toDays(elapsed).toInt()
            val dayCount = GraphMonthView.DAY_COUNT
            if (days >= dayCount) {
                days = dayCount - 1
            }
            return if (days <= 0) 0 else days
        }
    }
}
