/*
 * Starts the Android screen named by a destination string from a notification or banner action.
 * navigate is the entry point. It switches on the string and does one of three things: starts an
 * activity directly, opens the account screen on a tab through openUserAccount, or asks the home
 * screen to show a named child through openHomeChild. The child names are read from string
 * resources at call time. Each call builds fresh intents and starts them from the context it is
 * given.
 */
package garteto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.vaccine.ui.main.VaccineMainActivity

/**
 * Opens the screen a notification or banner action names. The roles that were renamed library
 * internals live in NoOpUpdaterLibraryCopies, out of the build.
 */
class NoOpUpdater(@JvmField val kind: Int) {

    companion object {
        @JvmField
        var utils: NoOpUpdater? = null

        /**
         * Starts the account screen with the tab to select passed as tab_index: navigate passes 0
         * for profile and address destinations, 1 for medical info and 2 for the payment and card
         * destinations.
         */
        @JvmStatic
        fun openUserAccount(context: Context, tabIndex: Int) {
            val intent = Intent(context, UserAccountActivity::class.java)
            intent.putExtra("tab_index", tabIndex)
            context.startActivity(intent)
        }

        /**
         * Destinations match exactly and case-sensitively, so a null or unknown string reaches the
         * else branch and opens the account screen on tab 0. drugId is read only by Medicine_Chest
         * and vaccineName only by VaccineBannerCta; their defaults let Kotlin callers leave them
         * out.
         */
        @JvmStatic
        fun navigate(context: Context?, destination: String?, drugId: String? = null, vaccineName: String? = null) {
            // Every branch needs the context to build and start an intent, so a null context ends
            // the call with nothing opened.
            if (context == null) {
                return
            }
            when (destination) {
                "InApp_Notification" -> openUserAccount(context, 0)
                "Bell_Notifications" -> context.startActivity(Intent(context, NotificationActivity::class.java))
                "Prescriptions_List" -> {
                    // The prescription, order, tax, claims and prior authorization destinations
                    // differ only in the resource string passed as the child name; Tax_Report and
                    // Tax_available use the same one.
                    val childName = context.getString(R.string.h_child_my_prescriptions_prescriptions)
                    openHomeChild(context, childName)
                }
                "Orders_List" -> {
                    val childName = context.getString(R.string.h_child_my_prescriptions_orders)
                    openHomeChild(context, childName)
                }
                "Tax_Report" -> {
                    val childName = context.getString(R.string.h_child_my_prescriptions_tax_reports)
                    openHomeChild(context, childName)
                }
                "Tax_available" -> {
                    val childName = context.getString(R.string.h_child_my_prescriptions_tax_reports)
                    openHomeChild(context, childName)
                }
                "Shipping_Address", "Profile_Info", "profile" -> openUserAccount(context, 0)
                "Payment_Info", "Cards_Unavailable", "Card_Expire" -> openUserAccount(context, 2)
                "Medical_Info" -> openUserAccount(context, 1)
                "Dependent_Access" -> context.startActivity(Intent(context, UserSettingsActivity::class.java))
                "Claims_History" -> {
                    val childName = context.getString(R.string.h_child_my_prescriptions_claims_history)
                    openHomeChild(context, childName)
                }
                "Prior_Authorization" -> {
                    val childName = context.getString(R.string.h_child_my_prescriptions_prior_authorizations)
                    openHomeChild(context, childName)
                }
                "Benefit_Highlights" -> {
                    val bundle = Bundle()
                    // The stored highlight is handed over as it is, which may be null.
                    bundle.putParcelable("benefits", SavingsDataHolder.getBenefitHighlight())
                    val intent = Intent(context, BenefitHighlightsActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
                "Medicine_Chest" -> {
                    val intent2 = Intent(context, MedicineChestActivity::class.java)
                    // DrugId is added only when given, so the extra is absent rather than null
                    // when no drug id comes in.
                    if (drugId != null) {
                        intent2.putExtra("DrugId", drugId)
                    }
                    context.startActivity(intent2)
                }
                "Notification_Preference" -> context.startActivity(Intent(context, NotificationSettingsNewActivity::class.java))
                "Paperless_Delivery_Setting" -> context.startActivity(Intent(context, PaperlessDeliveryActivity::class.java))
                "VaccineBannerCta" -> {
                    val intent3 = Intent(context, VaccineMainActivity::class.java)
                    intent3.putExtra("fromBanner", true)
                    // Unlike DrugId, vaccineName is put even when null, so this key is present in
                    // every banner intent.
                    intent3.putExtra("vaccineName", vaccineName)
                    context.startActivity(intent3)
                }
                else -> openUserAccount(context, 0)
            }
        }

        /**
         * Starts the home screen with the child name under NOTIFICATION_CHILD_NAME and sets the
         * same two boolean flags to true whatever the child is.
         */
        @JvmStatic
        fun openHomeChild(context: Context, childName: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("navigate_from_banner", true)
            intent.putExtra("navigate_to_tax_report", true)
            intent.putExtra("NOTIFICATION_CHILD_NAME", childName)
            context.startActivity(intent)
        }
    }
}
