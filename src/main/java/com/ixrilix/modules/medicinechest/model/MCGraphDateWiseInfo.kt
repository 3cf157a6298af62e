/*
 * Holds one date's graph data: two status codes, a list of schedule entries, a legend line value
 * and a list of legend popup entries. It is serializable with kotlinx.serialization and passable
 * as a Parcelable. @EncodeDefault makes the serializer emit mcGraphSchedule and legendLineViewEnum
 * even when they equal their defaults, an empty list and 4. The parcel layout starts with the date
 * string. Each nullable int follows as a flag of 0, or 1 then the value. Each nullable list
 * follows as 0, or 1, its size, then each element's own parcel data. The Creator reads back this
 * same sequence.
 */
package com.ixrilix.modules.medicinechest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class MCGraphDateWiseInfo(
    val date: String? = null,
    val consumedStatus: Int? = null,
    val drugStatus: Int? = null,
    @EncodeDefault
    val mcGraphSchedule: List<GraphScheduleInfo>? = mutableListOf(),
    @EncodeDefault
    var legendLineViewEnum: Int? = 4,
    var legendPopupListData: List<LegendData>? = null
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MCGraphDateWiseInfo> = Creator()
    }

    class Creator : Parcelable.Creator<MCGraphDateWiseInfo> {
        override fun createFromParcel(parcel: Parcel): MCGraphDateWiseInfo {
            val date = parcel.readString()
            // A leading 0 marks a null value, 1 a present one
            val consumedStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            val drugStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            // A list parceled as null comes back as null, not as the default empty list; a present
            // list comes back as an ArrayList.
            val mcGraphSchedule = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<GraphScheduleInfo>(size)
                // Each element consumes its own fields from the parcel in turn, so size must equal
                // the count written; with size 2, exactly two GraphScheduleInfo records are read
                // back to back.
                repeat(size) { list.add(GraphScheduleInfo.CREATOR.createFromParcel(parcel)) }
                list
            }
            val legendLineViewEnum = if (parcel.readInt() == 0) null else parcel.readInt()
            val legendPopupListData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<LegendData>(size)
                repeat(size) { list.add(LegendData.CREATOR.createFromParcel(parcel)) }
                list
            }
            // Every argument is passed explicitly, including nulls, so constructor defaults never
            // apply; a null legendLineViewEnum stays null here rather than becoming 4.
            return MCGraphDateWiseInfo(
                date = date,
                consumedStatus = consumedStatus,
                drugStatus = drugStatus,
                mcGraphSchedule = mcGraphSchedule,
                legendLineViewEnum = legendLineViewEnum,
                legendPopupListData = legendPopupListData,
            )
        }

        override fun newArray(size: Int): Array<MCGraphDateWiseInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        val consumedStatus = this.consumedStatus
        if (consumedStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consumedStatus)
        }
        val drugStatus = this.drugStatus
        if (drugStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(drugStatus)
        }
        val mcGraphSchedule = this.mcGraphSchedule
        if (mcGraphSchedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mcGraphSchedule.size)
            // Elements are written with the same flags, and the reading side rebuilds them through
            // GraphScheduleInfo.CREATOR, so both sides must agree on element layout.
            for (item in mcGraphSchedule) {
                item.writeToParcel(parcel, flags)
            }
        }
        val legendLineViewEnum = this.legendLineViewEnum
        if (legendLineViewEnum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(legendLineViewEnum)
        }
        val legendPopupListData = this.legendPopupListData
        if (legendPopupListData == null) {
            parcel.writeInt(0)
            // The early return only skips the list body; legendPopupListData is the last field, so
            // nothing else is written after it either way.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(legendPopupListData.size)
        // Each LegendData writes its flag, optional icon and two labels, matching
        // LegendData.CREATOR on the reading side.
        for (item in legendPopupListData) {
            item.writeToParcel(parcel, flags)
        }
    }

}
