/*
 * Mutable data holder for a drug entry with scheduling, reminder and refill fields, each with a
 * default so the class can be built empty and filled in later. kotlinx.serialization turns it into
 * and out of its serialized form, and @Parcelize lets the same instance be passed between Android
 * components in a Bundle or Intent. @Keep stops shrinking tools such as R8 from removing or
 * renaming the class. No field depends on another and no call order is required; the only
 * behaviour is the hand-written toString.
 */
package com.ixrilix.modules.medicinechest.model.request

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Every field is always written when serialized, even when it holds its default value.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
@Parcelize
data class MCAddDrugRequest(

    @EncodeDefault var userDrugId: String = "",
    @EncodeDefault var masterPersonId: String? = "",
    @EncodeDefault var drugIndicator: String = "",
    @EncodeDefault var drugName: String = "",
    @EncodeDefault var gcn: String? = null,
    @EncodeDefault var frequency: String = "",
    @EncodeDefault var dayUsage: Int = 0,
    @EncodeDefault var cycleDays: Int = 0,
    @EncodeDefault var cycleType: String = "",
    @EncodeDefault var specificDays: String = "",
    @EncodeDefault var timeSchdule: String = "",
    @EncodeDefault var unitsSchdeule: String = "",
    @EncodeDefault var pillReminderActive: Int = 0,
    @EncodeDefault var pillReminderTime: String = "",
    @EncodeDefault var refillReminderActive: Int = 0,
    @EncodeDefault var refillLeft: Double = 0.0,
    @EncodeDefault var refillReminderCount: Double = 0.0,
    @EncodeDefault var isActive: Int = 0,
    @EncodeDefault var userDrugName: String? = null,
    @EncodeDefault var form: String? = null,
    @EncodeDefault var strength: String? = null,
    @EncodeDefault var timeZone: String = "",
    @EncodeDefault var createDate: String = "",
    @EncodeDefault var startDate: String = "",
): Parcelable {

    // createDate and startDate are left out of the text form.
    override fun toString(): String {
        // Text fields are wrapped in single quotes, but gcn, userDrugName, form and strength are
        // not, so a null prints as gcn=null. The nullable masterPersonId is quoted, so a null
        // there prints as masterPersonId='null'. Doubles keep their decimal, so a default
        // refillLeft shows as refillLeft=0.0.
        return "MCAddDrugRequest(userDrugId='$userDrugId', masterPersonId='$masterPersonId', " +
            "drugIndicator='$drugIndicator', drugName='$drugName', gcn=$gcn, frequency='$frequency', " +
            "dayUsage=$dayUsage, cycleDays=$cycleDays, cycleType='$cycleType', specificDays='$specificDays', " +
            "timeSchdule='$timeSchdule', unitsSchdeule='$unitsSchdeule', pillReminderActive=$pillReminderActive, " +
            "pillReminderTime='$pillReminderTime', refillReminderActive=$refillReminderActive, " +
            "refillLeft=$refillLeft, refillReminderCount=$refillReminderCount, isActive=$isActive, " +
            "userDrugName=$userDrugName, form=$form, strength=$strength, timeZone='$timeZone')"
    }
}
