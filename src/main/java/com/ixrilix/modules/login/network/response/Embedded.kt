package com.ixrilix.modules.login.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable form of the embedded block; createFromParcel must read in exactly the order
 * writeToParcel writes.
 */
@Keep
@Serializable
data class Embedded(
    val user: User? = null,
    val factor: Factor? = null,
    val factors: List<Factor>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Embedded> =
            object : Parcelable.Creator<Embedded> {
                override fun createFromParcel(parcel: Parcel): Embedded {
                    // Each nested value is preceded by a 0/1 presence flag; on 1 the nested
                    // object's own fields follow inline.
                    return Embedded(
                            user = if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(
                                    parcel
                            ),
                            factor = if (parcel.readInt() == 0) null else Factor.CREATOR.createFromParcel(
                                    parcel
                            ),
                            factors = if (parcel.readInt() == 0) null else ArrayList<Factor>().apply {
                                // The count is read once, before any element, which matches the
                                // size written ahead of the elements. An empty list comes back as
                                // an empty list, not null.
                                for (i in 0 until parcel.readInt()) {
                                    add(
                                            Factor.CREATOR.createFromParcel(
                                                    parcel
                                            )
                                    )
                                }
                            }
                    )
                }

                override fun newArray(size: Int): Array<Embedded?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(
                    parcel,
                    flags
            )
        }
        if (factor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            factor.writeToParcel(
                    parcel,
                    flags
            )
        }
        // Null writes only the 0 flag; a list writes 1, then its size, then each Factor in order.
        if (factors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(factors.size)
            factors.forEach {
                it.writeToParcel(
                        parcel,
                        flags
                )
            }
        }
    }
}
