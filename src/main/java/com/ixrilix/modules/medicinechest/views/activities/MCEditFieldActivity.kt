/*
 * Edits one part of a drug record, either its frequency or its reminders, on a single screen. The
 * "edit_type" extra picks the part, and the save action either returns the drug info or submits an
 * add-drug request. initViews reads the extras, shows one field component and fills it from the
 * drug info. It also wires the save button, which calls viewModel.addDrug in the add flow and
 * otherwise returns the drug info with RESULT_OK. initData observes the view model, so a non-null
 * add response finishes with "mc_drug_changed" and an error opens a dialog. Back presses check
 * change flags on the visible component and ask before discarding.
 */
package com.ixrilix.modules.medicinechest.views.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.medicinechest.views.component.MCReminderField
import garteto.AddDrugViewModel
import garteto.BaseActivity
import garteto.CommonUtils
import garteto.DialogUtils
import garteto.MCEditFieldBinding
import garteto.ResourceUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MCEditFieldActivity : BaseActivity() {

    /** The layout's binding, typed. */
    override val rootBinding: MCEditFieldBinding
        get() = super.rootBinding as MCEditFieldBinding

    /**
     * Koin resolves this on first use. LazyThreadSafetyMode.NONE skips locking, so the first
     * access must not race across threads; here it happens from lifecycle and click callbacks.
     */
    val viewModel: AddDrugViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AddDrugViewModel>() }

    /**
     * This is the drug being edited, and it is also the object returned on save. It stays null
     * when the screen receives only an add request.
     */
    private var drugInfo: MCDrugInfoData? = null
    /**
     * This is set only when no "mc_drug_info" extra arrived. Save submits it only when fromScreen
     * is "mc_add_drug".
     */
    var addDrugRequest: MCAddDrugRequest? = null
    /**
     * The value "mc_add_drug" changes three things: the save label, what save does, and back
     * presses, which then always ask before leaving. getStringExtra can turn this from "" into
     * null.
     */
    var fromScreen: String? = ""
    /**
     * "frequency_type" and "reminder_type" each show one component. Any other value leaves both
     * components at their layout visibility and fills neither.
     */
    var editType: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_mc_edit_field
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    override fun initViews() {
        intent?.let { intentExtras ->
            val drugInfoExtra = intentExtras.getParcelableExtra<MCDrugInfoData>("mc_drug_info")
            val addDrugRequestExtra = intentExtras.getParcelableExtra<MCAddDrugRequest>("mc_drug_info_request")
            fromScreen = intentExtras.getStringExtra("from_screen")
            // Only one source is kept, and drugInfo wins. When only a request arrives, drugInfo
            // stays null, so the binding blocks below do nothing; save adds the request.
            if (drugInfoExtra != null) {
                drugInfo = drugInfoExtra
            } else if (addDrugRequestExtra != null) {
                addDrugRequest = addDrugRequestExtra
            } else {
                // Without drug info we cannot show any data
                CommonUtils.showToast(
                    Toast.LENGTH_SHORT,
                    resources.getString(R.string.went_wrong)
                )
                finish()
                // This leaves only the let block. The save listener below is still attached before
                // the activity finishes.
                return@let
            }

            editType = intentExtras.getStringExtra("edit_type")

            rootBinding.tvSave.text = if (fromScreen == "mc_add_drug") {
                resources.getString(R.string.add_to_mc_label)
            } else {
                resources.getString(R.string.save)
            }
            // Each branch below adjusts which sub-layouts are visible and yields the text for the
            // how-often item. A frequency that matches a server string is shown as the matching
            // display string; for example, the as_needed_item_server value becomes the
            // as_needed_item text.
            if (editType == "frequency_type") {
                supportActionBar?.setTitle("Frequency")
                rootBinding.frequencyField.visibility = View.VISIBLE
                drugInfo?.let { info ->
                    val field: MCFrequencyField = rootBinding.frequencyField
                    field.drugInfo = info
                    field.mBinding.dosageLayout.visibility = View.VISIBLE
                    val frequency = info.frequency
                    val frequencyText = if (ResourceUtils.matchesString(field, R.string.as_needed_item, frequency)
                        || ResourceUtils.matchesString(field, R.string.as_needed_item_server, frequency)
                    ) {
                        field.mBinding.dosageLayout.visibility = View.GONE
                        field.mBinding.durationLayout.visibility = View.GONE
                        field.clearItems()
                        // The as-needed case has no daily schedule, so the items are cleared and
                        // the per-day count is zeroed before anything reads them.
                        field.perDayCount = 0
                        field.context.resources.getString(R.string.as_needed_item)
                    } else if (ResourceUtils.matchesString(field, R.string.every_day_item, frequency)
                        || ResourceUtils.matchesString(field, R.string.every_day_item_server, frequency)
                    ) {
                        field.bindDrugInfo(info)
                        field.context.resources.getString(R.string.every_day_item)
                    } else if (ResourceUtils.matchesString(field, R.string.specific_days_item, frequency)
                        || ResourceUtils.matchesString(field, R.string.specific_days_item_server, frequency)
                    ) {
                        val specificDays = info.specificDays
                        // The day picker is shown and preset only when at least one day was
                        // stored. Otherwise it keeps its layout visibility.
                        if (!specificDays.isNullOrEmpty()) {
                            field.mBinding.specificDayField.visibility = View.VISIBLE
                            field.mBinding.specificDayField.setSelectedDays(specificDays)
                        }
                        field.bindDrugInfo(info)
                        field.context.resources.getString(R.string.specific_days_item)
                    } else if (ResourceUtils.matchesString(field, R.string.cycle_item, frequency)
                        || ResourceUtils.matchesString(field, R.string.cycle_item_server, frequency)
                    ) {
                        val cycleType = info.cycleType
                        if (cycleType != null) {
                            // The server sends the cycle type with non-letters stripped, map it back to the display form
                            field.intervalUnit = when (cycleType) {
                                Regex("[^A-Za-z]").replace("Day(s)", "") -> "Day(s)"
                                Regex("[^A-Za-z]").replace("Week(s)", "") -> "Week(s)"
                                Regex("[^A-Za-z]").replace("Month(s)", "") -> "Month(s)"
                                else -> cycleType
                            }
                            // The interval is assigned before updateIntervalText, so the rebuilt
                            // text uses both the unit and the count.
                            field.everyInterval = info.cycleDays
                            field.updateIntervalText()
                        }
                        field.bindDrugInfo(info)
                        field.context.resources.getString(R.string.cycle_item)
                    } else if (ResourceUtils.matchesString(field, R.string.birth_control_item, frequency)
                        || ResourceUtils.matchesString(field, R.string.birth_control_item_server, frequency)
                    ) {
                        // The start date item (mcfi_birth_date) is the binding's dosageField.
                        field.mBinding.dosageField.visibility = View.VISIBLE
                        info.startDate?.let { startDate ->
                            val startDateItem: MCFieldItem = field.mBinding.dosageField
                            // The stored yyyy-MM-dd value is shown as MM/dd/yyyy. If reformatDate
                            // returns null, the item shows an empty value.
                            val formattedDate = CommonUtils.reformatDate(startDate, "yyyy-MM-dd", "MM/dd/yyyy")
                            startDateItem.setValueText(formattedDate ?: "")
                        }
                        field.mBinding.durationLayout.visibility = View.GONE
                        field.bindDrugInfo(info)
                        field.context.resources.getString(R.string.birth_control_item)
                    } else {
                        // A frequency that matches none of the known strings is shown exactly as
                        // received.
                        info.frequency
                    }
                    // The how-often item (mcfi_how_often) is the binding's quantityField.
                    field.mBinding.quantityField.setValueText(frequencyText!!)
                }
                // In frequency mode the reminder component is hidden, so only one component is
                // ever visible.
                rootBinding.reminderField.visibility = View.GONE
            } else if (editType == "reminder_type") {
                supportActionBar?.title = getString(R.string.toolbar_reminders)
                rootBinding.frequencyField.visibility = View.GONE
                drugInfo?.let { info ->
                    val field: MCReminderField = rootBinding.reminderField
                    field.drugInfo = info
                    // Both the display and server strings for as-needed are compared here. A match
                    // hides the whole reminder section.
                    if (ResourceUtils.matchesString(field, R.string.as_needed_item, info.frequency)
                        || ResourceUtils.matchesString(field, R.string.as_needed_item_server, info.frequency)
                    ) {
                        field.visibility = View.GONE
                    } else {
                        // Only the value 1 turns a switch on. Any other value, including null,
                        // leaves it off.
                        if (info.pillReminderActive == 1) {
                            field.mBinding.firstField.setSwitchCheck(true)
                            // A missing time becomes "" before updatePillTimeText builds the shown
                            // time.
                            field.selectedText = info.pillReminderTime ?: ""
                            field.updatePillTimeText()
                        } else {
                            field.mBinding.firstField.setSwitchCheck(false)
                        }
                        if (info.refillReminderActive == 1) {
                            val refillLeftItem: MCFieldItem = field.mBinding.mcfiRefillAmountLeft
                            val refillLeft = info.refillLeft
                            val refillLeftText = if (refillLeft != null) {
                                // The count is shown as a Double, so a refillLeft of 3 is
                                // displayed as "3.0" and also kept in pillCount.
                                val refillLeftValue = refillLeft.toDouble()
                                field.pillCount = refillLeftValue
                                refillLeftValue.toString()
                            } else {
                                // With no count stored, the item shows the default "select"
                                // placeholder instead.
                                field.context.resources.getString(R.string.default_select)
                            }
                            refillLeftItem.setValueText(refillLeftText)
                            field.mBinding.fourthField.setSwitchCheck(true)
                            field.refillsLeft = info.refillReminderCount
                            field.updateRefillText()
                        } else {
                            field.mBinding.fourthField.setSwitchCheck(false)
                        }
                    }
                    // These five flags are cleared after the fields are filled in code, so the
                    // checks in onBackPressed start from false and react only to later changes.
                    field.mBinding.firstField.setFieldDataChanged(false)
                    field.mBinding.mcfiPillReminderTime.setFieldDataChanged(false)
                    field.mBinding.fourthField.setFieldDataChanged(false)
                    field.mBinding.mcfiRefillAmountLeft.setFieldDataChanged(false)
                    field.mBinding.mcfiRemindMeToRefill.setFieldDataChanged(false)
                }
                rootBinding.reminderField.visibility = View.VISIBLE
            }
        }
        rootBinding.tvSave.setOnClickListener {
            // If we are opening this screen to add drug details
            if (fromScreen == "mc_add_drug") {
                // When addDrugRequest is null, which is the case when drugInfo was supplied, the
                // click does nothing. On success the screen closes through the addNewDrugLiveData
                // observer in initData, not here.
                addDrugRequest?.let { viewModel.addDrug(it) }
                return@setOnClickListener
            }

            val returnIntent = Intent()
            // The drug info goes back under the same key it arrived with, so the caller can read
            // it the same way it sent it.
            returnIntent.putExtra("mc_drug_info", drugInfo)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun initData() {
        viewModel.addNewDrugLiveData?.observe(this, Observer<Any?> { mcAddDrugResponse ->
            mcAddDrugResponse?.apply {
                val resultIntent = Intent()
                resultIntent.putExtra("mc_drug_changed", true)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        })
        viewModel.errorLiveData?.observe(this, Observer { commonError ->
            showErrorDialog(commonError)
        })
    }

    /**
     * This calls super.onBackPressed directly so the override below is skipped; otherwise
     * confirming would show the dialog again.
     */
    private fun dismissAndGoBack(di: DialogInterface) {
        di.dismiss()
        super.onBackPressed()
    }

    /**
     * In the add flow the dialog always appears. In frequency mode it appears only if hasChanges()
     * is true, and in reminder mode if any of five field flags is set. With no changes the when
     * falls through to the normal back action.
     */
    override fun onBackPressed() {
        when {
            fromScreen == "mc_add_drug" -> {
                showDiscardDialog()
                return
            }
            editType == "frequency_type" -> {
                if (rootBinding.frequencyField.hasChanges()) {
                    showDiscardDialog()
                    return
                }
            }
            editType == "reminder_type" -> {
                val field: MCReminderField = rootBinding.reminderField
                if (field.mBinding.fourthField.dataChanged
                    || field.mBinding.mcfiRefillAmountLeft.dataChanged
                    || field.mBinding.mcfiRemindMeToRefill.dataChanged
                    || field.mBinding.firstField.dataChanged
                    || field.mBinding.mcfiPillReminderTime.dataChanged
                ) {
                    showDiscardDialog()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * The shared DialogUtils instance is created on first need, and the static style is set before
     * each show. Confirm dismisses the dialog and leaves; cancel gets no listener of its own.
     */
    private fun showDiscardDialog() {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showAlertDialog(
            getString(R.string.discard_changes),
            getString(R.string.leaving_this_screen_discard_unsaved_changes_are_you_sure),
            getString(R.string.confirm),
            DialogInterface.OnClickListener { dialog, _ ->
                dismissAndGoBack(dialog)
            },
            getString(R.string.cancel)
        )
    }

    /**
     * Returning true without inflating anything gives this screen an empty options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * For request 1006, the child's result code is passed on unchanged. A null data intent is
     * replaced, so "mc_add_drug_close" = true always reaches the caller and this screen closes
     * too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006) {
            var dummyIntent = data
            if (dummyIntent == null) {
                dummyIntent = Intent()
            }
            dummyIntent.putExtra("mc_add_drug_close", true)
            setResult(resultCode, dummyIntent)
            finish()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
