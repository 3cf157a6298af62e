package garteto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A JSON value sent either as a number or as a string (logo switches, pharmacy day of week).
 * StringOrIntSerializer reads and writes it in the shape it came in.
 */
@Serializable(with = StringOrIntSerializer::class)
sealed class StringOrInt : Parcelable {
    @Parcelize
    data class IntValue(val value: Int?) : StringOrInt()

    @Parcelize
    data class StringValue(val value: String?) : StringOrInt()
}

/** The pharmacy hours' name for the same value. */
typealias DayOfWeek = StringOrInt
