/*
 * Handles a tap on one medicine-chest calendar entry by reading the entry's drugInfoData and
 * calling back into the entry through takenListener, skipListener or manageClickListener. A tap
 * may instead open a shared DialogUtils alert or a time-picker sheet. The taken path picks its
 * outcome from the selected calendar day against today and, for today, the current minute of the
 * day against the entry's scheduled time. The entry is never changed directly here; only the
 * listeners the entry supplies and the MedicineChestViewModel.isFirstLoad flag are touched.
 */
package garteto

import android.view.View
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/*
 * Click handling for MCCalendarDrugInfo, selected by i: 0 taken, 1 reschedule, 2 skip, otherwise
 * the manage listener. Inactive entries (isActive == 2) ignore clicks.
 */
class DrugInfoClickListener(
    @JvmField val info: MCCalendarDrugInfo,
    @JvmField val i: Int
) : View.OnClickListener {

    /**
     * The view v is only passed on to the manage listener; the other branches read nothing from
     * it.
     */
    override fun onClick(v: View?) {
        when (i) {
            0 -> {
                val i = MCCalendarDrugInfo.DEFAULT_VALUE
                // The flag is raised before the isActive check, so it is set even when the tap
                // then does nothing.
                MedicineChestViewModel.isFirstLoad = true
                if (info.drugInfoData.isActive != 2) {
                    // A pillStatus of 1 goes straight to takenListener(false, true), with no event
                    // logged and no date or time check.
                    if (info.drugInfoData.pillStatus == 1) {
                        info.takenListener?.invoke(false, true)
                    } else {
                        IxriLix.event(AppContainer.getContext(), "taken", null, info, 2)
                        // Minutes since midnight; at 14:05 this is 5 + 14 * 60 = 845.
                        val currentTime = CommonUtils.getCurrentMinute().toInt() +
                            CommonUtils.getCurrentHour().toInt() * 60
                        val todayDate = CommonUtils.getTodayDate()
                        val selectedDate = try {
                            // An empty selectedDate in the view model falls back to today's
                            // calendar date formatted by formatDayMonthYear.
                            val selectedDateStr = if (MedicineChestViewModel.selectedDate != "") {
                                MedicineChestViewModel.selectedDate
                            } else {
                                CommonUtils.formatDayMonthYear(Calendar.getInstance())
                            }
                            // The text must match the day-month-year pattern with an abbreviated
                            // month name in the default locale. Otherwise the parse throws and the
                            // catch uses getTodayDate(), which sends the tap down the "today"
                            // branch.
                            SimpleDateFormat("dd-MMM-yy", Locale.getDefault()).parse(selectedDateStr)
                        } catch (e: Exception) {
                            e.toString()
                            CommonUtils.getTodayDate()
                        }

                        // Any past day always asks whether the dose was on time or late, whatever
                        // the current time.
                        if (todayDate > selectedDate) {
                            // past
                            if (DialogUtils.instance == null) {
                                // The shared DialogUtils instance is created on first use and
                                // reused after that. The theme is set again before every show.
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                            val dialogUtils = DialogUtils.instance as DialogUtils
                            // Each answer button gets a TakenDialogClickListener for the same
                            // entry, with 0 for on time and 1 for late.
                            DialogUtils.showAlertDialog(
                                dialogUtils,
                                null,
                                "When was this dose taken?",
                                "Taken on time",
                                TakenDialogClickListener(info, 0),
                                "Taken late",
                                TakenDialogClickListener(info, 1),
                                DialogClickListener3(24),
                                1
                            )
                        } else if (todayDate < selectedDate) {
                            // A future day records the dose through takenListener(false, false)
                            // with no dialog.
                            info.takenListener?.invoke(false, false)
                        } else {
                            // today
                            val timeSchdule = info.drugInfoData.timeSchdule
                            // The time stays null for a null or empty schedule, or when the first
                            // four characters are not all digits. A string shorter than four
                            // characters makes substring throw, which is caught the same way.
                            var time: Int? = null
                            if (!timeSchdule.isNullOrEmpty()) {
                                try {
                                    // The schedule is read as HHmm; "0830" gives 8 * 60 + 30 =
                                    // 510.
                                    time = timeSchdule.substring(0, 2).toInt() * 60 +
                                        timeSchdule.substring(2, 4).toInt()
                                } catch (e: Exception) {
                                    time = null
                                }
                            }

                            // With a time of 510, the dialog appears from minute 540 on; earlier
                            // taps, or a null time, record the dose directly.
                            if (time != null && currentTime >= time + 30) {
                                if (DialogUtils.instance == null) {
                                    DialogUtils.instance = DialogUtils()
                                }
                                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                                val dialogUtils = DialogUtils.instance as DialogUtils
                                DialogUtils.showAlertDialog(
                                    dialogUtils,
                                    null,
                                    "When was this dose taken?",
                                    "Taken on time",
                                    TakenDialogClickListener(info, 0),
                                    "Taken late",
                                    TakenDialogClickListener(info, 1),
                                    DialogClickListener3(24),
                                    1
                                )
                            } else {
                                info.takenListener?.invoke(false, false)
                            }
                        }
                    }
                }
            }
            1 -> {
                val i = MCCalendarDrugInfo.DEFAULT_VALUE
                MedicineChestViewModel.isFirstLoad = true
                // A null timeSchdule makes the tap do nothing. info.context must be an
                // AppActivity, or the cast before showSheet throws.
                if (info.drugInfoData.isActive != 2 &&
                    info.drugInfoData.timeSchdule != null) {
                    TimePickerFragment(
                        "Reschedule this dose",
                        ActionFunction3(11, info)
                    ).showSheet(
                        (info.context as AppActivity).supportManager(),
                        "wheelPickerBSFragment"
                    )
                }
            }
            2 -> {
                val i = MCCalendarDrugInfo.DEFAULT_VALUE
                MedicineChestViewModel.isFirstLoad = true
                if (info.drugInfoData.isActive != 2 &&
                    info.skipListener != null) {
                    // A pillStatus of 0 calls skipListener(true) without logging. Any other status
                    // logs a "skip" event and calls skipListener(false).
                    if (info.drugInfoData.pillStatus == 0) {
                        info.skipListener?.invoke(true)
                    } else {
                        IxriLix.event(AppContainer.getContext(), "skip", null, info, 2)
                        info.skipListener?.invoke(false)
                    }
                }
            }
            else -> {
                // Unlike the other branches, this one leaves MedicineChestViewModel.isFirstLoad
                // untouched.
                if (info.drugInfoData.isActive != 2) {
                    if (info.manageClickListener != null) {
                        info.manageClickListener?.onClick(v)
                    }
                }
            }
        }
    }
}
