/*
 * Holds the notification preference fields (contact strings, phone/text/email flags, id,
 * notification type) as a kotlinx-serialization model that can also travel in an Android Parcel.
 * In JSON the flags use the names "phone", "text" and "email", the defaulted flags, id and type
 * are written even at their defaults, and existingType is left out. The Parcel path writes the
 * four strings, then each nullable Int or Boolean, then existingType, and createFromParcel reads
 * them back in that same order.
 */
package com.ixrilix.modules.notificationsettings.models.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
data class PrefData constructor(

    var patientNum: String? = "",
    var phoneNumber: String? = "",
    var emailAddress: String? = "",
    var textNumber: String? = "",

    @EncodeDefault @SerialName(value = "phone") var isPhone: Boolean? = false,
    @EncodeDefault var id: Int? = 0,
    @EncodeDefault @SerialName(value = "text") var isText: Boolean? = false,

    @EncodeDefault var notificationType: Int? = 0,

    @EncodeDefault @SerialName(value = "email") var isEmail: Boolean? = false,

    /*
     * Exclude parameters - will be excluded while Serializing and Deserializing
     * */

    @Transient var existingType: String? = null

) : Parcelable
{
    // Booleans have no nullable Parcel form, so each one is written as an int (1 true, 0 false)
    // after its presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel)
    {
        writeString( patientNum )
        writeString( phoneNumber )
        writeString( emailAddress )
        writeString( textNumber )

        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        when( isPhone )
        {
            null -> writeInt( 0 )
            else -> writeInt( 1 )
                .also { writeInt( if( isPhone!! ) 1 else 0 ) }
        }

        when( id )
        {
            null -> writeInt( 0 )
            else -> writeInt( 1 )
                .also { writeInt( id!! ) }
        }

        when( isText )
        {
            null -> writeInt( 0 )
            else -> writeInt( 1 )
                .also { writeInt( if( isText!! ) 1 else 0 ) }
        }

        when( notificationType )
        {
            null -> writeInt( 0 )
            else -> writeInt( 1 )
                .also { writeInt( notificationType!! ) }
        }

        when( isEmail )
        {
            null -> writeInt( 0 )
            else -> writeInt( 1 )
                .also { writeInt( if( isEmail!! ) 1 else 0 ) }
        }

        // existingType is left out of JSON but kept in the Parcel, so it survives being passed
        // through one.
        writeString( existingType )
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PrefData> {
        override fun createFromParcel(parcel: Parcel) = with( parcel )
        {
            // Arguments are positional and must follow the write order and constructor order, or
            // fields shift into the wrong slots.
            PrefData(
                readString(),
                readString(),
                readString(),
                readString(),

                when( readInt() )
                {
                    // A second int is read only after a nonzero flag: 1,1 gives true, 1,0 gives
                    // false, 0 gives null.
                    0 -> null
                    else -> readInt() != 0
                },

                when( readInt() )
                {
                    // For example, the pair 1,42 yields id 42.
                    0 -> null
                    else -> readInt()
                },

                when( readInt() )
                {
                    0 -> null
                    else -> readInt() != 0
                },

                when( readInt() )
                {
                    0 -> null
                    else -> readInt()
                },

                when( readInt() )
                {
                    0 -> null
                    else -> readInt() != 0
                },
                readString() )
        }

        /**
         * Unfilled slots hold null, so the result type is Array<PrefData?>.
         */
        override fun newArray(size: Int): Array<PrefData?> {
            return arrayOfNulls(size)
        }
    }
}
