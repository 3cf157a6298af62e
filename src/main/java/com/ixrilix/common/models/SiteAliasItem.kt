/*
 * Stores an entity code, alias name and alias level as nullable strings that can travel both
 * through kotlinx serialization and through an Android Parcel. writeToParcel writes the three
 * strings in declaration order, and Creator rebuilds the item by reading them back in that same
 * order.
 */
package com.ixrilix.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SiteAliasItem(
        val entityCode : String? = null,
        val aliasName : String? = null,
        val aliasLevel : String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entityCode)
        dest.writeString(aliasName)
        dest.writeString(aliasLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteAliasItem> = Creator()
    }

    class Creator : Parcelable.Creator<SiteAliasItem> {
        /**
         * Reads are positional, so any field that is added or reordered must change here and in
         * writeToParcel together.
         */
        override fun createFromParcel(parcel: Parcel): SiteAliasItem {
            return SiteAliasItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SiteAliasItem?> {
            return arrayOfNulls(size)
        }
    }
}
