package garteto

import android.os.Parcel

/** Writes a present nullable value behind its int flag (the flag first, then the value). */
object ParcelWriter {
    @JvmStatic
    fun writeNullableDouble(parcel: Parcel, flag: Int, value: Double) {
        parcel.writeInt(flag)
        parcel.writeDouble(value)
    }

    @JvmStatic
    fun writeNullableInt(parcel: Parcel, flag: Int, value: Int) {
        parcel.writeInt(flag)
        parcel.writeInt(value)
    }
}
