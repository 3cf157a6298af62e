/*
 * Shows one alert's subject, body with an optional link label, date and call-to-action button,
 * then hands control back when the screen is left. initViews reads the alert and its flags from
 * the intent extras, fills the views, decides whether the CTA button shows, and updates the
 * alert's read flag. initData wires the vaccine popup observers and starts loading claims,
 * configuration and notifications. The fields that initViews fills are read later by the CTA
 * click, the options menu and onBackPressed, and both the delete confirmation and the back press
 * end in onBackPressed.
 */
package com.ixrilix.modules.alertsnotification.views.activities

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NextStepsUpdateRequest
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import garteto.AlertsDetailBinding
import garteto.BaseActivity
import garteto.CommonUtils
import garteto.DialogUtils
import com.ixrilix.modules.vaccine.ui.main.VaccineMainActivity
import garteto.LinkClickSpan
import garteto.LinkMovementHelper
import garteto.LiveDataObserver
import garteto.AlertsDetailCallback
import garteto.accountData
import garteto.loadClaimsForPopup
import garteto.loadConfig
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import garteto.DrugPriceFetcher
import garteto.NoOpUpdater
import org.koin.core.context.GlobalContext
import garteto.NotificationRepository
import garteto.NotificationViewModel
import garteto.Sentinel
import garteto.SettingsRepository
import garteto.UserAccountStore
import garteto.VaccineViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlertsDetailActivity : BaseActivity() {
    /**
     * Backs notificationViewModel and supplies claimList, adapterList, configLiveData and
     * accountData for the loads started in initData.
     */
    private val vaccineViewModel: VaccineViewModel by viewModel()
    /** The vaccine popup's view model, as AlertsDetailCallback reads it. */
    val notificationViewModel: VaccineViewModel get() = vaccineViewModel
    private val settingsRepository: SettingsRepository by inject()
    private val featureFlags: Sentinel by inject()
    val alertsViewModel: NotificationViewModel by viewModel()
    /**
     * Filled from the "NOTIFICATION" extra and left null when that extra or the account name is
     * missing, so every later reader uses safe calls.
     */
    @JvmField var notificationData: NotificationData? = null
    /**
     * Sent back with the result in onBackPressed so the caller can find the alert it opened; it is
     * 0 when the extra is absent.
     */
    private var position: Int = NO_POSITION
    /**
     * When true, back goes to HomeActivity instead of returning a result; the delete confirmation
     * clears it.
     */
    var isNotified = false
    /**
     * When true and isNotified is false, back closes the screen without setting a result.
     */
    var isBanner = false
    var vaccineName: String? = null
    override fun getLayoutResId(): Int {
        return R.layout.alerts_detail_activity
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.alerts)
    }

    override fun initViews() {

        val bundle = intent.extras
        // Without an account name, no extra is read and only a notification refresh runs, so
        // notificationData stays null.
        if ((featureFlags as UserAccountStore).hasAccountName()) {

            if (null != bundle) {
                notificationData = bundle.getParcelable("NOTIFICATION")
                isNotified = bundle.getBoolean("is_notified")
                isBanner = bundle.getBoolean("is_banner")
                position = bundle.getInt("POSITION")
                vaccineName = bundle.getString("vaccineName")
                if (null != notificationData) {
                    val tvDescription: TextView = findViewById(R.id.description)
                    val tvBody: TextView = findViewById(R.id.body)
                    val tvDate: TextView = findViewById(R.id.date)

                    tvDescription.text =
                        if (!notificationData?.subject.isNullOrEmpty()) notificationData?.subject ?: ""
                        else ""
                    // Any "<br />" in the body becomes a line break before the link label is
                    // appended after one space.
                    val bodyText = notificationData?.body?.replace("<br />", "\n") ?: ""
                    val bodyFullText = bodyText + " " + (notificationData?.urlLabel ?: "")
                    val spannable = SpannableString(bodyFullText)
                    // A blank body leaves the body view empty, with no link even if the alert has
                    // a URL.
                    if (CommonUtils.isBlankOrNull(notificationData?.body)) {

                        tvBody.text = ""

                    } else {
                        val linkClickSpan: LinkClickSpan = LinkClickSpan(this)

                        // With body "Refill due" (10 chars) and label "Open", the full text is
                        // "Refill due Open" (15 chars) and the span covers 11 to 15. With no
                        // label, start and end are equal, so the span is empty.
                        if (!notificationData?.url.isNullOrEmpty()) {
                            // The link covers the URL label appended after the body text
                            spannable.setSpan(
                                linkClickSpan,
                                bodyText.length + 1,
                                bodyFullText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        tvBody.text = spannable
                        // One LinkMovementHelper is created lazily and shared; setting it as the
                        // movement method is what makes the span clickable.
                        if (LinkMovementHelper.instance == null) {
                            LinkMovementHelper.instance = LinkMovementHelper()
                        }
                        tvBody.movementMethod = LinkMovementHelper.instance
                    }

                    val dateTimeText: String =
                        CommonUtils.valueOrNotAvailable(notificationData?.createdDate)
                    // Text equal to the "not available" string is shown as blank instead.
                    tvDate.text =
                        if (dateTimeText == getString(R.string.na_only)) "" else dateTimeText

                    // Hide the CTA when it has no label, leads to dependent access,
                    // or is not offered for a member whose profile is 1
                    var shouldHideCTA = false
                    // The checks run in order and stop at the first that hides the button: a blank
                    // label, then a Dependent_Access name (case-insensitive), then the profile
                    // rules below.
                    if (notificationData?.ctaLabel.isNullOrBlank()) {
                        shouldHideCTA = true
                    } else if (!notificationData?.ctaName.isNullOrBlank() &&
                        notificationData?.ctaName.equals("Dependent_Access", ignoreCase = true)
                    ) {
                        shouldHideCTA = true
                    } else {
                        val ctaName = notificationData?.ctaName
                        // For a profile of 1, these account-related names hide the button; for any
                        // other profile they stay visible.
                        if ((ctaName == "Profile_Info" || ctaName == "profile" ||
                                    ctaName == "Shipping_Address" || ctaName == "Cards_Unavailable" ||
                                    ctaName == "Card_Expire" || ctaName == "Payment_Info" ||
                                    ctaName == "Medical_Info" || ctaName == "InApp_Notification") &&
                            (alertsViewModel.repository as NotificationRepository).getUserInfo().profile == 1
                        ) {
                            shouldHideCTA = true
                        } else {
                            // This match is case-sensitive, unlike the Dependent_Access check.
                            // With profile 1, "Orders_List" stays visible but an unlisted name
                            // such as "Unknown" is hidden; with other profiles both stay visible.
                            val isKnownCta = ctaName != null && arrayListOf(
                                "Profile_Info",
                                "profile",
                                "Shipping_Address",
                                "Medical_Info",
                                "Cards_Unavailable",
                                "Card_Expire",
                                "Payment_Info",
                                "Prescriptions_List",
                                "Orders_List",
                                "Claims_History",
                                "Prior_Authorization",
                                "Tax_available",
                                "Tax_Report",
                                "Benefit_Highlights",
                                "Bell_Notifications",
                                "Notification_Preference",
                                "Medicine_Chest",
                                "VaccineBannerCta",
                                "Dependent_Access",
                                "InApp_Notification"
                            ).contains(ctaName)
                            if (!isKnownCta &&
                                (alertsViewModel.repository as NotificationRepository).getUserInfo().profile == 1
                            ) {
                                shouldHideCTA = true
                            }
                        }
                    }

                    (binding as AlertsDetailBinding).ctaButton.visibility =
                        if (shouldHideCTA || CommonUtils.isPaperlessDeliverySetting(notificationData!!))
                            View.GONE else View.VISIBLE
                    (binding as AlertsDetailBinding).ctaButton.text = notificationData?.ctaLabel
                    // When the read flag is 1, the local copy gets read = 0, which is what
                    // onBackPressed later returns. The log id then goes to
                    // updateNotificationAsRead, and nothing is sent when the id is null.
                    if (notificationData?.read == 1) {
                        notificationData = notificationData?.copy(read = 0)
                        notificationData?.notificationLogId?.toString()
                            ?.let(alertsViewModel::updateNotificationAsRead)
                    }

                }

            }
        } else {
            // With no account data, only the notification list is refreshed.
            alertsViewModel.refreshNotifications()
        }
    }

    override fun initData() {
        // The vaccine popup's answers, as AlertsDetailCallback handles them: each update is
        // counted, the all-verified state queues the member's level, and the loaded configuration
        // is stored and returned with the notification.
        vaccineViewModel.claimList.value.observe(this, LiveDataObserver(AlertsDetailCallback(this, 0), 3))
        vaccineViewModel.adapterList.value.observe(this, LiveDataObserver(AlertsDetailCallback(this, 1), 3))
        vaccineViewModel.configLiveData.observe(this, LiveDataObserver(AlertsDetailCallback(this, 2), 3))

        // The two launches run independently, so the claims and config load and the notification
        // refresh do not wait for each other.
        lifecycleScope.launch {
            loadNotifications(vaccineViewModel.accountData)

        }
        lifecycleScope.launch {
            alertsViewModel.refreshNotifications()
        }
    }

    /**
     * The listener reads vaccineName and notificationData when clicked, so it sees the values
     * initViews stored.
     */
    override fun onPostSetup() {
        (binding as AlertsDetailBinding).ctaButton.setOnClickListener {

            handleCTAClick(vaccineName, notificationData)
        }
    }

    /**
     * Opens the screen the alert's CTA names, as ClickHandler2 kind 1 does for this screen: a
     * "lastpill" reminder passes its drug on, a vaccine alert its vaccine name.
     */
    private fun handleCTAClick(vaccineName: String?, notificationData: NotificationData?) {
        // Only a "lastpill" reminder (case-insensitive) passes a drug id; for all others null goes
        // to navigate.
        var drugId: Int? = null
        if (notificationData?.reminderType.equals("lastpill", true)) {
            drugId = notificationData?.drugId
        }
        // An alert that is a next step is updated as acted on (its userSettingsId) as its screen opens.
        notificationData?.nextStepsId?.let { id ->
            lifecycleScope.launch { GlobalContext.get().get<DrugPriceFetcher>().updateNextSteps(NextStepsUpdateRequest(id.toString())) }
        }
        // Runs right after the next-steps launch without waiting for it, so navigation never
        // depends on that update finishing.
        NoOpUpdater.navigate(this, notificationData?.ctaName, drugId?.toString(), vaccineName)
    }

    /**
     * Claims load on the IO dispatcher, and join suspends the caller until they finish, so
     * loadConfig always starts after the claims for the popup are loaded. The returned Job is the
     * one loadConfig gives back.
     */
    private suspend fun loadNotifications(accountData: ArrayList<VerifyRxClaims>): Job {
        val job =
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) { vaccineViewModel.loadClaimsForPopup(accountData) }
        job.join()
        return vaccineViewModel.loadConfig()
    }


    /**
     * A vaccine alert's confirm (AlertDialogClickListener kind 0): the loader shown there goes and
     * the vaccine screen opens for this alert's vaccine, as the vaccine banner's CTA opens it.
     */
    fun goToVaccineReportsScreen() {
        // The loader is hidden by its "coroutine" tag before the vaccine screen starts.
        DialogUtils.instance?.hideLoader("coroutine")
        val intent = Intent(this, VaccineMainActivity::class.java)
        intent.putExtra("fromBanner", true)
        intent.putExtra("vaccineName", vaccineName)
        startActivity(intent)
    }

    /**
     * isNotified takes priority: home opens on top of a cleared stack and no result is set.
     * Otherwise, the result code 445 carries the alert and its position unless the alert came from
     * a banner. The super call runs in every case.
     */
    override fun onBackPressed() {
        if (isNotified) {
            val upIntent = Intent(this, HomeActivity::class.java)
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(upIntent)
        } else {
            if (!isBanner) {
                val returnIntent = Intent()
                val bundle = Bundle().apply {
                    putParcelable("NOTIFICATION", notificationData)
                    putInt("POSITION", position)
                }
                returnIntent.putExtras(bundle)
                setResult(445, returnIntent)
            }
        }

        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is built when isDismissable is 1 or missing, including when notificationData is
        // null, or when the type is "Vaccine"; otherwise no menu is inflated. The method returns
        // true either way.
        if ((notificationData?.isDismissable ?: 1) == 1 || notificationData?.notificationType == "Vaccine") {
            menuInflater.inflate(
                R.menu.alert_detail_action,
                menu
            )
            menu?.findItem(R.id.action_delete)?.isVisible = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_delete -> {
                // The shared DialogUtils is created lazily, and its style is set before each
                // dialog is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.style = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(title = getString(R.string.action_delete),
                    message = getString(R.string.delete_confirmation),
                    positiveButton = getString(R.string.confirm), positiveListener = { _, _ ->

                        isNotified = false
                        // The delete of the alert's log id, as the delete confirmation of
                        // AlertDialogClickListener sends it.
                        notificationData?.notificationLogId?.toString()?.let(alertsViewModel::fetchNotifications)
                        onBackPressed()
                    }, negativeButton = getString(R.string.cancel), negativeListener = { _, _ -> })

                true
            }
            else -> {
                // Any other item, such as one added by BaseActivity, is left to the default
                // handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        /**
         * This is the initial position before initViews reads the "POSITION" extra.
         */
        @JvmField
        val NO_POSITION: Int = 0
    }

}
