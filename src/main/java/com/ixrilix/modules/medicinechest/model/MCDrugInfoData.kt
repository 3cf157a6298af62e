/*
 * Carries one drug entry for the medicine chest: its schedule, reminder flags, refill counts and
 * dose status. It can pass between components as a Parcelable or through kotlinx serialization.
 * Construction sorts the dose times and builds unitsTimeUIValue, a display string, from frequency,
 * dayUsage and unitsTime. Most fields are var, so code that later changes any of those three must
 * call sortUnitTime again to keep the text in step.
 */
package com.ixrilix.modules.medicinechest.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
@Serializable
@Parcelize
data class MCDrugInfoData(var titleView: Boolean = false,
                          var titleName: String = "",
                          val userDrugId: Int? = null,
                          val userMedicineChest: Int = 0,
                          var drugIndicator: String? = null,
                          var drugName: String = "",
                          var gcn: String? = null,
                          var frequency: String = "",
                          var dayUsage: Int = 0,
                          var cycleDays: Int = 0,
                          var cycleType: String? = null,
                          var isActive: Int = 0,
                          var specificDays: String? = null,
                          var unitsTime: MutableList<UnitsTime>? = ArrayList(),
                          var pillReminderActive: Int = 0,
                          var pillReminderTime: String? = null,
                          var refillReminderActive: Int = 0,
                          var refillLeft: Double? = 0.0,
                          var refillReminderCount: Double = 0.0,
                          var timeSchdule: String? = null,
                          var unitsSchdeule: String? = null,
                          val refillReminderTime: String? = "",
                          val mcPillConsumedId: Int? = null,
                          var pillStatus: Int = 2,
                          var userDrugName: String? = null,
                          var form: String? = null,
                          var strength: String? = null,
                          var timeTaken: String? = "",
                          var mcPillRemberDetailId: Int? = null,
                          var unitsTimeUIValue: String = "",
                          var pillReminderUIString: String = "",
                          var dateTaken: String? = "",
                          var startDate: String? = "",
                          // The dose's local date and time as the list reply gives it; the
                          // calendar page orders rows of one day by it (empty when absent).
                          var localDateTime: String = "",
                          // Whether the drug refills automatically; the calendar page copies it
                          // onto every row of the same userDrugId on a refresh.
                          var autoRefill: Boolean? = null
) : Parcelable {

    // Runs after every constructor property is set, so any unitsTimeUIValue passed in is always
    // replaced by the generated text.
    init {
        sortUnitTime()
    }

    // Rebuilds unitsTimeUIValue from scratch. For example, dayUsage 2 with units "1" at "0800" and
    // units "2" at "2015" gives "1 at 8:00 AM \n2 at 8:15 PM" in an English locale once the
    // trailing part is trimmed.
    private fun generateUnitTimeUIString() {
        unitsTimeUIValue = ""
        if (frequency != "As Needed") {
            // A null list still walks the loop; only an empty one means no reminders
            if (unitsTime?.isEmpty() != true) {
                // Only the first dayUsage entries are used and any extra entries are ignored; a
                // dayUsage of zero or less leaves the text empty.
                for (i in 0 until dayUsage) {
                    // The size check makes a null list produce an empty string rather than "No
                    // Reminders".
                    if (i < (unitsTime?.size ?: 0)) {
                        unitsTime?.getOrNull(i)?.let { unitsTime ->
                            val time = unitsTime.time
                            val time12Hours = try {
                                if (!time.isNullOrBlank()) {
                                    // Times are read as four 24-hour digits; a blank or
                                    // unparseable value becomes "NA", and that entry is skipped
                                    // below.
                                    val date = SimpleDateFormat("HHmm").parse(time)
                                    val time12Format = SimpleDateFormat("h:mm a")
                                    time12Format.format(date)
                                } else "NA"
                            } catch (ex: Exception) {
                                "NA"
                            }
                            if (time12Hours != "null" && time12Hours != "NA") {
                                unitsTimeUIValue += unitsTime.units+ " at "+time12Hours.uppercase(Locale.getDefault()) + " \n"
                            }
                        }
                    }
                }
            } else {
                unitsTimeUIValue = "No Reminders"
            }
        } else {
            unitsTimeUIValue = "No Reminders"
        }
        // Removes the space and newline left after the last appended entry.
        unitsTimeUIValue = unitsTimeUIValue.trim()
    }

    // Orders the entries by comparing their time strings. Zero-padded HHmm text sorts
    // chronologically, and null times come first. The list is sorted in place, so anyone holding
    // the same list sees the new order.
    fun sortUnitTime() {
        unitsTime?.let {
            if (it.size > 1) it.sortWith { unitTime1, unitTime2 ->
                compareValues(unitTime1.time, unitTime2.time)
            }
        }
        // Runs even when the list is null or has fewer than two entries, so the display text
        // always matches the current fields.
        generateUnitTimeUIString()
    }

    // Covers the fields through strength only; timeTaken, the UI strings, the dates, localDateTime
    // and autoRefill do not appear in the text.
    override fun toString(): String {
        return "MCDrugInfoData(titleView=$titleView, titleName='$titleName', userDrugId='$userDrugId', " +
                "userMedicineChest='$userMedicineChest', drugIndicator=$drugIndicator, drugName='$drugName', " +
                "gcn=$gcn, frequency='$frequency', dayUsage=$dayUsage, cycleDays=$cycleDays, " +
                "cycleType=$cycleType, isActive=$isActive, specificDays=$specificDays, unitsTime=$unitsTime, " +
                "pillReminderActive=$pillReminderActive, pillReminderTime=$pillReminderTime, " +
                "refillReminderActive=$refillReminderActive, refillLeft=$refillLeft, " +
                "refillReminderCount=$refillReminderCount, timeSchdule=$timeSchdule, " +
                "unitsSchdeule=$unitsSchdeule, refillReminderTime=$refillReminderTime, " +
                "mcPillConsumedId=$mcPillConsumedId, pillStatus=$pillStatus, userDrugName=$userDrugName, " +
                "form=$form, strength=$strength)"
    }
}
