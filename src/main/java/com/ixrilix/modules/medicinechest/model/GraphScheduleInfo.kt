/*
 * A record of nullable fields that can be encoded with kotlinx.serialization and also sent through
 * an Android Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order, so a new field has to be added at the same position in both.
 */
package com.ixrilix.modules.medicinechest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GraphScheduleInfo(
    val drugName: String?      = null,
    val drugId: Int?           = null,
    val startDate: String?     = null,
    val dateTaken: String?     = null,
    val pillStatus: Int?       = null,
    val dayUsage: Int?         = null,
    val pillConsumedId: Int?   = null,
    val reminderDetailedId: Int?  = null,
    val timeZone: String?      = null,
    val timeTaken: String?     = null,
    val timeScheduled: String? = null,
    val unitsScheduled: Double? = null,
    val drugStatus: Int?       = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable numbers are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A string is written directly because Parcel strings can already be null, so it needs no
        // presence flag.
        parcel.writeString(drugName)
        if (drugId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(drugId) }
        parcel.writeString(startDate)
        parcel.writeString(dateTaken)
        if (pillStatus == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(pillStatus) }
        if (dayUsage == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(dayUsage) }
        if (pillConsumedId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(pillConsumedId) }
        if (reminderDetailedId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(reminderDetailedId) }
        parcel.writeString(timeZone)
        parcel.writeString(timeTaken)
        parcel.writeString(timeScheduled)
        // A non-null value of 1.5 writes the flag 1 and then the double 1.5, while null writes
        // only the flag 0.
        if (unitsScheduled == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(unitsScheduled) }
        if (drugStatus == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(drugStatus) }
    }

    class Creator : Parcelable.Creator<GraphScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): GraphScheduleInfo {
            // Kotlin evaluates the arguments left to right, so each flag is read just before its
            // value. When a flag is 0, no value follows it and the next read starts on the next
            // field.
            return GraphScheduleInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<GraphScheduleInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraphScheduleInfo> = Creator()
    }
}
