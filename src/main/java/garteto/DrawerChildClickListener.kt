/*
 * Sends taps on child rows of the navigation drawer's expandable list to a matching screen, web
 * page, confirmation dialog or pending selection. onChildClick looks up the group header and child
 * label by position in the DrawerMenuFragment's drawerAdapterModel. It then compares both against
 * localized string resources in nested if/else chains, so the choice depends on the displayed
 * text, not on positions. Most matched branches log one or two analytics events before acting:
 * they start activities through the fragment, call fragment helpers, or set a field on the host
 * HomeActivity. After any branch, or none, the drawer is closed if it is open and the tap is
 * reported as handled.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity
import com.ixrilix.modules.document.ui.activities.DocumentActivity
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity
import com.ixrilix.modules.feedback.views.FeedbackActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.myletter.ui.MyLetterActivity
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.vaccine.ui.main.VaccineMainActivity
import com.ixrilix.modules.walkthrough.ui.activities.WalkThroughActivity

/**
 * Holds the drawer fragment it serves. Despite the field name, it is used as a Fragment
 * (requireContext, startActivityForResult), and its own activity property is the host activity.
 */
class DrawerChildClickListener(@JvmField val activity: DrawerMenuFragment) : ExpandableListView.OnChildClickListener {
    /**
     * parent and id are unused. The two positions select the row, and v is used only for the
     * accessibility event at the end.
     */
    override fun onChildClick(
        parent: ExpandableListView?,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // Both the header list and the child map are force-unwrapped, so a tap before the adapter
        // model is populated throws a NullPointerException instead of being ignored.
        val drawerHeaders: List<String> = activity.drawerAdapterModel!!.drawerListHeader!!
        val drawerHeader = drawerHeaders[groupPosition]
        // Children are keyed by header text, so the header label must be an exact key in
        // drawerListChild; a missing key also throws here.
        val drawerChildList = activity.drawerAdapterModel!!.drawerListChild!![drawerHeader]!!
        // An out-of-range childPosition throws IndexOutOfBoundsException.
        val drawerModel = drawerChildList[childPosition]
        // Matching is by localized display text. If two rows share a label, the first branch wins.
        // A label with no branch falls through to the drawer-closing code with no other effect.
        if (drawerHeader == activity.getString(R.string.h_group_benefit_highlights)) {
            if (drawerModel == activity.getString(R.string.h_child_benefit_highlights_benefit_highlights)) {
                Analytics.trackEvent(activity, "hamburger_menu_benefit_highlight")
                // The benefit highlights are read from SavingsDataHolder at tap time and passed as
                // a Parcelable extra under the key "benefits".
                val intent = Intent(activity.requireContext(), BenefitHighlightsActivity::class.java)
                val bundle = Bundle().apply {
                    putParcelable("benefits", SavingsDataHolder.getBenefitHighlight())
                }
                intent.putExtras(bundle)
                // Started for a result, so the outcome is delivered to the fragment's
                // onActivityResult with request code 3301.
                activity.startActivityForResult(intent, 3301)
            } else if (drawerModel == activity.getString(R.string.h_child_medicine_chest)) {
                Analytics.trackEvent(activity, "hamburger_menu_medicine_chest")
                activity.startActivityForResult(
                    Intent(activity.requireContext(), MedicineChestActivity::class.java),
                    209
                )
            }
        } else if (drawerHeader == activity.getString(R.string.h_group_my_prescriptions)) {
            // Claims history, orders, prescriptions, prior authorizations and tax reports start no
            // screen here. Each one only stores its label in HomeActivity.pendingChildName, and
            // the cast throws ClassCastException if the fragment sits in any other activity.
            if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_claims_history)) {
                Analytics.trackEvent(activity, "hamburger_menu_claim_history")
                (activity.activity as HomeActivity).pendingChildName = drawerModel
            } else if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_orders)) {
                Analytics.trackEvent(activity, "hamburger_menu_orders")
                (activity.activity as HomeActivity).pendingChildName = drawerModel
            } else if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_drug_information)) {
                Analytics.trackEvent(activity, "drug_information")
                // Request code 207 separates this result from the medicine chest (209) and benefit
                // highlights (3301).
                activity.startActivityForResult(
                    Intent(activity.requireContext(), DrugInteractionInfoActivity::class.java),
                    207
                )
            } else if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_vaccines)) {
                Analytics.trackEvent(activity, "vaccines")
                // Started with plain startActivity, so no result comes back from this screen.
                activity.startActivity(Intent(activity.requireContext(), VaccineMainActivity::class.java))
            } else if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_prescriptions)) {
                Analytics.trackEvent(activity, "hamburger_menu_prescription")
                (activity.activity as HomeActivity).pendingChildName = drawerModel
            } else if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_prior_authorizations)) {
                Analytics.trackEvent(activity, "hamburger_menu_prior_authorizations")
                (activity.activity as HomeActivity).pendingChildName = drawerModel
            } else if (drawerModel == activity.getString(R.string.h_child_my_prescriptions_tax_reports)) {
                Analytics.trackEvent(activity, "hamburger_menu_tax_reports")
                (activity.activity as HomeActivity).pendingChildName = drawerModel
            }
        } else if (drawerHeader == activity.getString(R.string.h_group_account_information_and_settings)) {
            // In this group, ID card, paperless delivery, change password, notifications and
            // walk-through use startActivity, while manage profile and user settings expect
            // results.
            if (drawerModel == activity.getString(R.string.h_child_account_and_settings_id_card)) {
                Analytics.trackEvent(activity, "hamburger_menu_view_id_card")
                activity.startActivity(Intent(activity.requireContext(), BenefitCardActivity::class.java))
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_paperless_delivery_settings)) {
                Analytics.trackEvent(activity, "hamburger_menu_paperless_delivery_settings")
                activity.startActivity(Intent(activity.requireContext(), PaperlessDeliveryActivity::class.java))
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_change_password)) {
                Analytics.trackEvent(activity, "hamburger_menu_change_pwd")
                activity.startActivity(Intent(activity.requireContext(), ChangePasswordActivity::class.java))
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_manage_profile)) {
                Analytics.trackEvent(activity, "hamburger_menu_manage_profile")
                // Manage profile and user settings both use request code 1001, so a result handler
                // cannot tell from the code alone which of the two returned.
                activity.startActivityForResult(
                    Intent(activity.requireContext(), UserAccountActivity::class.java),
                    1001
                )
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_notification_settings)) {
                Analytics.trackEvent(activity, "hamburger_menu_alerts_notifications")
                activity.startActivity(Intent(activity.requireContext(), NotificationSettingsNewActivity::class.java))
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_user_settings)) {
                Analytics.trackEvent(activity, "hamburger_menu_user_settings")
                activity.startActivityForResult(
                    Intent(activity.requireContext(), UserSettingsActivity::class.java),
                    1001
                )
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_sign_out)) {
                // Sign-out logs no analytics event here and only asks for confirmation; what each
                // answer does is left to MenuDialogClickListener.
                val dialog: AlertDialog
                // DialogUtils.instance is created on first use and reused after that.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                // The theme is a static on DialogUtils, so it is assigned before showAlertDialog
                // and stays assigned for any later caller.
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                // A null return from showAlertDialog throws here through !!.
                dialog = (DialogUtils.instance as DialogUtils).showAlertDialog(
                    message = activity.getString(R.string.logout_alert),
                    positiveButton = activity.getString(R.string.yes),
                    negativeButton = activity.getString(R.string.no)
                )!!
                // The androidx dialog is queried with the android.app.AlertDialog constants; both
                // refer to the DialogInterface button ids. getButton returns null until the dialog
                // has been created, so the calls below need showAlertDialog to have done that.
                val positiveBtn = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                // Replacing the button's own listener routes the tap to MenuDialogClickListener
                // with the dialog, the fragment, and 0 for the positive answer or 1 for the
                // negative one.
                positiveBtn.setOnClickListener(MenuDialogClickListener(dialog, activity, 0))
                val negativeBtn = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                negativeBtn.setOnClickListener(
                    MenuDialogClickListener(
                        dialog,
                        activity,
                        1
                    )
                )
            } else if (drawerModel == activity.getString(R.string.h_child_account_and_settings_walk_through_settings)) {
                Analytics.trackEvent(activity, "hamburger_menu_alerts_notifications")
                activity.startActivity(Intent(activity.requireContext(), WalkThroughActivity::class.java))
            }
        } else if (drawerHeader == activity.getString(R.string.h_group_other_resources)) {
            // This entry matches either its string resource or the menu name supplied at runtime
            // by IxriLix.getNavigationMenu(), so a configured entry with a different name still
            // lands here.
            if (drawerModel == activity.getString(R.string.h_child_other_resources_extra_menu)
                || drawerModel == IxriLix.getNavigationMenu().menuName
            ) {
                // Most static-page entries log the shared "hamburger_menu_static_pages" event plus
                // one event naming the page.
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "global_navigation_menu")
                val menuLink = IxriLix.getNavigationMenu().menuLink
                // With no configured link, the tap does nothing beyond analytics and closing the
                // drawer.
                if (menuLink != null) {
                    activity.showUrlDialog(menuLink)
                }
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_disclaimer)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_disclaimer")
                // Disclaimer and privacy policy go through openLegalLink with a title and a fixed
                // key. Help center and the two direct-support entries go through openWebView in
                // the same way.
                activity.openLegalLink(activity.getString(R.string.title_disclaimer), "Disclaimer")
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_documents)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_documents")
                val intent = Intent(activity.requireContext(), DocumentActivity::class.java)
                val bundle = Bundle().apply {
                    // The extra key comes from a string resource rather than a literal, so any
                    // reader must look it up under the same resource value.
                    putParcelable(activity.getString(R.string.document_content_url), IxriLix.instance.document)
                }
                intent.putExtras(bundle)
                activity.startActivity(intent)
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_exceptions_appeals_grievances)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_appeals_and_grievance")
                // The grievances URL is read from the user-state preferences under
                // ProfileFields.grievances, and the cast throws if userState is not a
                // SettingsRepository. A missing value is passed on as "" rather than null.
                val grievancesUrl = (activity.viewModel.userState as SettingsRepository)
                    .preferenceStore.preferences.get(ProfileFields.grievances) as String?
                activity.showUrlDialog(grievancesUrl ?: "")
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_help_center)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_help_center")
                activity.openWebView(activity.getString(R.string.title_help_center),
                    "Contact Support Native")
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_med_impact_direct_support)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_ixrilix_direct_support")
                activity.openWebView(activity.getString(R.string.title_ixrilix_direct_support),
                    "Ixrilix Direct Support")
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_med_impact_direct_specialty)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_ixrilix_direct_specialty_support")
                activity.openWebView(activity.getString(R.string.title_ixrilix_direct_specialty),
                    "Ixrilix Direct Specialty")
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_privacy_policy)) {
                Analytics.trackEvent(activity, "hamburger_menu_static_pages")
                Analytics.trackEvent(activity, "hamburger_menu_privacy_policy")
                activity.openLegalLink(activity.getString(R.string.title_privacy_policy), "Privacy")
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_send_feedback)) {
                // Send feedback logs only its own event, not the static-pages one.
                Analytics.trackEvent(activity, "hamburger_menu_send_feedback")
                activity.startActivity(Intent(activity.requireContext(), FeedbackActivity::class.java))
            } else if (drawerModel == activity.getString(R.string.h_child_other_resources_my_letters)) {
                Analytics.trackEvent(activity, "my_letters")
                val intent = Intent(activity.requireContext(), MyLetterActivity::class.java)
                val bundle = Bundle().apply {
                    // The PA denial letters from IxriLix.instance go under the literal key
                    // "PADenialLetterList".
                    putParcelable(
                        "PADenialLetterList",
                        IxriLix.instance.paDenialLetter
                    )
                }
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
        // Runs after every branch, including unmatched labels and the sign-out prompt, so the
        // drawer closes even while the confirmation dialog is still open.
        if (activity.isDrawerOpen()) {
            ((activity.activity as HomeActivity).rootBinding as DrawerLayoutBinding).drawerLayout.closeDrawers()
        }
        // Clears accessibility focus from the tapped row, so focus does not stay on a row that is
        // hidden once the drawer closes.
        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        // Returning true marks every child click as handled, matched or not, so ExpandableListView
        // applies no default handling to it.
        return true
    }
}
