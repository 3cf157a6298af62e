/*
 * Handles clicks for several screens, choosing a branch by the action number given at construction
 * and casting target to the type that branch expects. Each branch reads state from its target,
 * such as binding views, fragment fields or notification data. It then forwards the click to a
 * listener, changes that state, or calls a view model or shared helper. A target of the wrong type
 * makes the cast throw ClassCastException on the first click, and an action without a branch
 * throws IllegalStateException. Action 28 does the most work: it rebuilds a drug record from an
 * edit form and sends it to the view model.
 */
package garteto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.claimhistory.models.ClaimFilterData
import com.ixrilix.modules.claimhistory.models.ClaimItemData
import com.ixrilix.modules.claimhistory.views.activities.ClaimFilterActivity
import com.ixrilix.modules.dashboard.views.component.DashboardDependentWidget
import com.ixrilix.modules.dashboard.views.component.DashboardSearchCardWidget
import com.ixrilix.modules.dashboard.views.component.DashboardSettingsWidget
import com.ixrilix.modules.dpcnew.widget.DpcLabelTextView
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem
import com.ixrilix.modules.drugsearch.ui.drugintraction.DrugInteractionDetailActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.views.activities.MCDrugFilterActivity
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.medicinechest.views.component.MCOptionField
import com.ixrilix.modules.medicinechest.views.component.MCReminderField
import com.ixrilix.modules.useraccount.models.Phones
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import garteto.NoOpUpdater as CtaNavigator

/*
 * Kinds 1, 2, 4, 5, 8, 10, 11, 13, 14, 17, 18, 20, 25, 28 of ClickHandler2,
 * moved out of it unchanged. No code in the tree creates these kinds, so this file stays out of
 * the build (README's list).
 */

class ClickHandler2Uncreated(val action: Int, val target: Any) : View.OnClickListener {
    /**
     * Only actions 14, 17 and 18 pass the clicked view on; every other branch uses only the
     * target.
     */
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val alertsDetailActivity: AlertsDetailActivity = target as AlertsDetailActivity
                // drugId stays null unless the reminder type matches, so navigate gets a null drug
                // string for every other reminder type and for notifications without one.
                var drugId: Int? = null
                // The comparison below ignores case, so "LastPill" matches as well.
                if (alertsDetailActivity.notificationData?.reminderType != null) {
                    // only "last pill" reminders carry the drug to open
                    if (alertsDetailActivity.notificationData?.reminderType.equals("lastpill", true)) {
                        drugId = alertsDetailActivity.notificationData?.drugId
                    }
                }

                // The shared utils instance is created with argument 5 the first time a click
                // reaches here and is reused after that; navigate is called in both cases.
                if (CtaNavigator.utils == null) {
                    CtaNavigator.utils = CtaNavigator(5)
                }
                // Passes the activity, the CTA name (null when there is no notification data), the
                // drug id as text or null, and the activity's vaccineName.
                CtaNavigator.navigate(alertsDetailActivity, alertsDetailActivity.notificationData?.ctaName,
                        drugId?.toString(), alertsDetailActivity.vaccineName)
            }
            2 -> {
                val screenFragment: ScreenFragment = target as ScreenFragment
                // The binding must be a ScreenFragmentBinding, or the cast throws.
                val flb: ScreenFragmentBinding = screenFragment.binding as ScreenFragmentBinding

                // The button's visible text picks the branch. When it reads the done string, the
                // host activity finishes, and nothing happens if the fragment is detached. Any
                // other label goes to the list step.
                if (flb.actionButton.text.toString() == screenFragment.getString(R.string.done)) {
                    screenFragment.activity?.finish()
                } else {
                    val recyclerView: RecyclerView = flb.recyclerView
                    val layoutManager = flb.recyclerView.layoutManager
                    // p0 receives one more than T0 returns, so T0 returning 2 gives 3. The layout
                    // manager must be a LinearLayoutManager: a null or different manager makes the
                    // cast throw.
                    recyclerView.p0((layoutManager as LinearLayoutManager).T0() + 1)
                }
            }
            4 -> {
                val zipSearchFragment: ZipSearchFragment = target as ZipSearchFragment
                // The flag is set before the provider check, so when GPS is off the dialog branch
                // below sees it as true, shows the alert and clears the flag again.
                zipSearchFragment.permissionDialogPending = true
                zipSearchFragment.trackEvent("locate_me", screenName = "DPC(MY SAVINGS) - CHANGE PHARMACY")

                // Needs an attached fragment: a null context gives null through the safe call, and
                // the non-null cast then throws.
                val lm = zipSearchFragment.context?.getSystemService(Context.LOCATION_SERVICE)
                        as LocationManager

                // Assigned once on each branch below and sent at the end as location_enabled.
                val permissionGrantedAlready: Boolean

                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val context = zipSearchFragment.context
                    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    // With GPS on, a missing fine-location permission is requested and the
                    // location is not processed yet. If the permission is already granted,
                    // processLocation runs instead.
                    if (context != null
                            && ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        zipSearchFragment.requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                        permissionGrantedAlready = false
                    } else {
                        // processLocation runs on the main dispatcher in a scope created for this
                        // click, and the fragment's exceptionHandler receives its failures.
                        CoroutineScope(Dispatchers.Main).launch(zipSearchFragment.exceptionHandler) {
                            zipSearchFragment.processLocation()
                        }
                        permissionGrantedAlready = true
                    }
                } else if (zipSearchFragment.permissionDialogPending) {
                    permissionGrantedAlready = false
                    zipSearchFragment.permissionDialogPending = false
                    // The dialog helper is created on first use. dialogTheme is set on the class
                    // before the alert is shown, so it applies to this alert.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    // Yes goes to DialogClickListener kind 4 with the fragment, and No goes to
                    // DialogClickListener3 kind 10.
                    dialogUtils.showAlertDialog(
                            message = zipSearchFragment.getString(R.string.gps_disabled),
                            positiveButton = zipSearchFragment.getString(R.string.yes),
                            positiveListener = DialogClickListener(4, zipSearchFragment),
                            negativeButton = zipSearchFragment.getString(R.string.no),
                            negativeListener = DialogClickListener3(10))
                } else {
                    permissionGrantedAlready = false
                }

                // location_enabled is true only when GPS is on and the permission check passed.
                // GPS off gives false whether or not the dialog was shown.
                val bundle = Bundle().apply {
                    putBoolean("location_enabled", permissionGrantedAlready)
                }
                zipSearchFragment.trackEvent("pharmacy_current_location_cta", bundle, "PHARMACY LOCATOR SEARCH")
            }
            5 -> {
                val medicineChestFragment: MedicineChestFragment = target as MedicineChestFragment
                // The fragment's activity must be a MedicineChestActivity; the cast throws
                // otherwise, including when the fragment is detached.
                val medicineChestActivity = medicineChestFragment.activity as MedicineChestActivity
                // Page 1 is refreshed and shown only when the adapter exists and holds a
                // DrugListFragment there; otherwise the click does nothing.
                val fragment = medicineChestActivity.pagerAdapter?.getFragment(1)
                if (fragment is DrugListFragment) {
                    fragment.refresh()
                    (medicineChestActivity.binding as MedicineChestBinding).containerVp2.setCurrentItem(1)
                }
            }
            10 -> {
                val holder: ViewModelHolder2 = target as ViewModelHolder2
                // Without a search input the click does nothing. Otherwise the text is cleared
                // before the holder is told, so onSearchCleared sees an empty field.
                val searchInput: EditText? = holder.searchInput
                if (searchInput != null) {
                    searchInput.text?.clear()
                    holder.onSearchCleared()
                }
            }
            14 -> {
                val dpcLabelTextView: DpcLabelTextView = target as DpcLabelTextView
                // The same clicked view is forwarded to the widget's listener, and a null listener
                // makes the click a no-op.
                dpcLabelTextView.rootClickListener?.onClick(view)
            }
            17 -> {
                val dpcMinPriceWidget: DpcMinPriceWidget = target as DpcMinPriceWidget
                // refreshListener receives the click; nothing happens while it is unset.
                dpcMinPriceWidget.refreshListener?.onClick(view)
            }
            18 -> {
                val dpcNoResultWidget: DpcNoResultWidget = target as DpcNoResultWidget
                dpcNoResultWidget.rootClickListener?.onClick(view)
            }
            20 -> {
                val refreshController: RefreshController = target as RefreshController
                refreshController.refresh()
            }
            25 -> {
                val homeActivity = target as HomeActivity
                // The screen is tracked before the drawer opens, and rootBinding must be a
                // DrawerLayoutBinding.
                homeActivity.trackScreen("HAMBURGER MENU")
                (homeActivity.rootBinding as DrawerLayoutBinding).drawerLayout.open()
            }
            28 -> {
                val mcEditFieldActivity: MCEditFieldActivity = target as MCEditFieldActivity
                // editType picks what is saved: frequency_type rebuilds the schedule and
                // reminder_type the reminders. Any other value makes the click do nothing.
                val fieldType = mcEditFieldActivity.editType
                if (fieldType == "frequency_type") {
                    val field: MCFrequencyField = mcEditFieldActivity.binding.frequencyField
                    // data stays null when validation fails, and the null check further down then
                    // skips the update.
                    var data: MCDrugInfoData? = null
                    if (field.validate()) {
                        data = field.drugInfo
                        // The chosen label is matched against the display strings in order, and
                        // the first match gives the server spelling.
                        val valueText = field.mBinding.frequencyOption.valueText
                        // the server expects its own spelling of the frequency
                        val frequency: String?
                        if (matchesStringResource(field, R.string.as_needed_item, valueText)) {
                            // As needed also resets both schedule strings to these values, which
                            // the unitsTimes step below then appends to.
                            data.timeSchdule = "0000"
                            data.unitsSchdeule = "0"
                            frequency = field.context.resources.getString(R.string.as_needed_item_server)
                        } else if (matchesStringResource(field, R.string.every_day_item, valueText)) {
                            frequency = field.context.resources.getString(R.string.every_day_item_server)
                        } else if (matchesStringResource(field, R.string.specific_days_item, valueText)) {
                            frequency = field.context.resources.getString(R.string.specific_days_item_server)
                        } else if (matchesStringResource(field, R.string.cycle_item, valueText)) {
                            frequency = field.context.resources.getString(R.string.cycle_item_server)
                        } else if (matchesStringResource(field, R.string.birth_control_item, valueText)) {
                            // The start date text must parse as MM/dd/yyyy; a null result throws
                            // at the !!.
                            val date: Date = CommonUtils.parseDate(field.mBinding.startDateOption.valueText, "MM/dd/yyyy")!!
                            val now = Calendar.getInstance().apply { time = CommonUtils.getCurrentDate() }
                            // The picked day keeps its date but takes hour, minute, second and
                            // millisecond from CommonUtils.getCurrentDate. A current time of
                            // 14:05:09.123 therefore formats as that day with 14:05:09:123.
                            date.time = Calendar.getInstance().apply {
                                time = date
                                set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
                                set(Calendar.MINUTE, now.get(Calendar.MINUTE))
                                set(Calendar.SECOND, now.get(Calendar.SECOND))
                                set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND))
                            }.timeInMillis
                            val startDate = CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", date)
                            // A null format result is stored as an empty start date.
                            data.startDate = startDate ?: ""
                            frequency = field.context.resources.getString(R.string.birth_control_item_server)
                        } else {
                            // A label that matches none of the known items is sent exactly as
                            // shown.
                            frequency = field.mBinding.frequencyOption.valueText
                        }
                        data.frequency = frequency
                        data.dayUsage = field.dayUsage
                        data.specificDays = field.mBinding.specificDaysPicker.selectedDays
                        data.cycleDays = field.cycleDays
                        // Every character outside A-Z and a-z is dropped, so "Weeks (2)" becomes
                        // "Weeks" and an all-digit value becomes empty.
                        data.cycleType = Regex("[^A-Za-z]").replace(field.selectedCycleType, "")
                        // Schedule strings grow from their current values: the first entry is
                        // appended with no separator, and each later one after a comma. For
                        // example, entries (A, 1) and (B, 2) added to empty strings give A,B and
                        // 1,2.
                        if (field.unitsTimes.isNotEmpty()) {
                            data.timeSchdule = data.timeSchdule + field.unitsTimes[0].time
                            data.unitsSchdeule = data.unitsSchdeule + field.unitsTimes[0].units
                            // The loop starts at index 1 for the remaining entries, and a single
                            // entry skips it.
                            if (field.unitsTimes.size != 1) {
                                val size = field.unitsTimes.size
                                for (index in 1 until size) {
                                    data.timeSchdule = data.timeSchdule + "," + field.unitsTimes[index].time
                                    data.unitsSchdeule = data.unitsSchdeule + "," + field.unitsTimes[index].units
                                }
                            }
                        }
                        // The list itself is kept on the record as well as the joined strings.
                        data.unitsTime = field.unitsTimes
                    }
                    if (data != null) {
                        // The record is converted to an add-drug request but sent through
                        // updateDrug.
                        val request: MCAddDrugRequest = toAddDrugRequest(data)
                        mcEditFieldActivity.viewModel.updateDrug(request)
                    }
                } else if (fieldType == "reminder_type") {
                    // From the add-drug screen, the stored addDrugRequest is completed and added
                    // as a new drug. From anywhere else, the existing record is updated.
                    if (mcEditFieldActivity.fromScreen == "mc_add_drug") {
                        if (mcEditFieldActivity.binding.reminderField.validate()) {
                            // The event is tracked only after validation passes.
                            mcEditFieldActivity.trackEvent("add_to_medicine_chest")
                            val field: MCReminderField = mcEditFieldActivity.binding.reminderField
                            // addDrugRequest must be set before this screen saves, or the !!
                            // throws.
                            val request: MCAddDrugRequest = mcEditFieldActivity.addDrugRequest!!
                            // Reminder values are cleared first, so a switched-off reminder sends
                            // an empty time and zero counts instead of earlier values.
                            request.pillReminderTime = ""
                            request.refillLeft = 0.0
                            request.refillReminderCount = 0.0
                            // Each active flag is 1 when its switch is on and 0 when it is off,
                            // and field values are copied only in the on case.
                            request.pillReminderActive = if (field.mBinding.pillReminderSwitch.isChecked) {
                                request.pillReminderTime = field.pillReminderTime
                                1
                            } else {
                                0
                            }
                            request.refillReminderActive = if (field.mBinding.refillReminderSwitch.isChecked) {
                                request.refillLeft = field.refillLeft
                                request.refillReminderCount = field.refillReminderCount
                                1
                            } else {
                                0
                            }
                            val viewModel = mcEditFieldActivity.viewModel
                            // `addDrugRequest` is the same object as `request` above, so the
                            // reminder values set here go with it.
                            viewModel.addDrug(mcEditFieldActivity.addDrugRequest)
                        }
                    } else {
                        val field: MCReminderField = mcEditFieldActivity.binding.reminderField
                        var data: MCDrugInfoData? = null
                        if (field.validate()) {
                            data = field.drugInfo
                            val frequency = data.frequency
                            // These strings come from the application instance's resources.
                            val resources = IxriLix.getInstance().resources
                            // Either the display or the server spelling of each of the five known
                            // frequencies maps to the server spelling, so saving twice gives the
                            // same value. Any other text is kept unchanged.
                            val serverFrequency: String? =
                                    if (frequency == resources.getString(R.string.as_needed_item)
                                            || frequency == resources.getString(R.string.as_needed_item_server)) {
                                        resources.getString(R.string.as_needed_item_server)
                                    } else if (frequency == resources.getString(R.string.every_day_item_server)
                                            || frequency == resources.getString(R.string.every_day_item)) {
                                        resources.getString(R.string.every_day_item_server)
                                    } else if (frequency == resources.getString(R.string.specific_days_item_server)
                                            || frequency == resources.getString(R.string.specific_days_item)) {
                                        resources.getString(R.string.specific_days_item_server)
                                    } else if (frequency == resources.getString(R.string.cycle_item_server)
                                            || frequency == resources.getString(R.string.cycle_item)) {
                                        resources.getString(R.string.cycle_item_server)
                                    } else if (frequency == resources.getString(R.string.birth_control_item_server)
                                            || frequency == resources.getString(R.string.birth_control_item)) {
                                        resources.getString(R.string.birth_control_item_server)
                                    } else {
                                        data.frequency
                                    }
                            data.frequency = serverFrequency
                            // The reminders follow the same clear-then-fill rule as the add-drug
                            // path, applied here to the drug record.
                            data.pillReminderTime = ""
                            data.refillLeft = 0.0
                            data.refillReminderCount = 0.0
                            data.pillReminderActive = if (field.mBinding.pillReminderSwitch.isChecked) {
                                data.pillReminderTime = field.pillReminderTime
                                1
                            } else {
                                0
                            }
                            data.refillReminderActive = if (field.mBinding.refillReminderSwitch.isChecked) {
                                data.refillLeft = field.refillLeft
                                data.refillReminderCount = field.refillReminderCount
                                1
                            } else {
                                0
                            }
                        }
                        if (data != null) {
                            // As on the frequency path, a record that failed validation is never
                            // sent.
                            val request: MCAddDrugRequest = toAddDrugRequest(data)
                            mcEditFieldActivity.viewModel.updateDrug(request)
                        }
                    }
                }
            }
            else -> throw IllegalStateException("ClickHandler2Uncreated kind $action is not created")
        }
    }
}
