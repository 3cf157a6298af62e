/*
 * DrugPriceFilter holds lists of forms, names, quantities, strengths, days supply and dosage
 * forms, an integer key with a string value, and two CommonQtyDays entries (retail and mail
 * order). It can be JSON-serialized through kotlinx.serialization and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order.
 * CREATOR.createFromParcel reads them back in that same order. Each element type writes and reads
 * itself through its own writeToParcel and CREATOR, so the two sides must stay in step field by
 * field.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault is experimental, hence the OptIn. It makes key appear in JSON output even when it
 * still holds its default of 0, while the other fields follow the format's default rules. Keep
 * stops shrinking tools from removing or renaming the class, which serialization relies on.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class DrugPriceFilter(
    var forms: List<Form>? = null,
    var names: List<Name>? = null,
    var quantities: List<Quantity>? = null,
    var strengths: List<Strength>? = null,
    var daysSupply: List<DaysSupply>? = null,
    @EncodeDefault
    var key: Int? = 0,
    var value: String? = null,
    var dosageForms: List<DosageForms>? = null,
    var commonRetailQtyDays: CommonQtyDays? = null,
    var commonMailOrderQtyDays: CommonQtyDays? = null,
    ) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Called to parcel this.
     */
    override fun writeToParcel(parcelOut: Parcel, flags: Int) {
        // Every list uses the same layout: a presence flag (0 for null, 1 otherwise), then the
        // size, then each element. For example, forms with two entries writes 1, 2 and then two
        // Form records. An empty list writes 1, 0, so it reads back as an empty list rather than
        // null.
        if (forms == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(forms!!.size)
            for (e in forms!!) {
                e.writeToParcel(parcelOut, flags)
            }
        }

        if (names == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(names!!.size)
            for (e in names!!) {
                e.writeToParcel(parcelOut, flags)
            }
        }

        if (quantities == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(quantities!!.size)
            for (e in quantities!!) {
                e.writeToParcel(parcelOut, flags)
            }
        }

        if (strengths == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(strengths!!.size)
            for (e in strengths!!) {
                e.writeToParcel(parcelOut, flags)
            }
        }

        if (daysSupply == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(daysSupply!!.size)
            for (e in daysSupply!!) {
                e.writeToParcel(parcelOut, flags)
            }
        }

        // The key is flagged like the lists so that null survives the round trip. The default key
        // of 0 is written as 1 followed by 0.
        if (key == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(key!!)
        }

        // No flag is needed here because Parcel.writeString stores null itself and readString
        // returns it.
        parcelOut.writeString(value)

        if (dosageForms == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            parcelOut.writeInt(dosageForms!!.size)
            for (e in dosageForms!!) {
                e.writeToParcel(parcelOut, flags)
            }
        }

        // A single object gets a presence flag but no size: 1 followed by the CommonQtyDays body,
        // or just 0.
        if (commonRetailQtyDays == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            commonRetailQtyDays?.writeToParcel(parcelOut, flags)
        }

        if (commonMailOrderQtyDays == null) {
            parcelOut.writeInt(0)
        } else {
            parcelOut.writeInt(1)
            commonMailOrderQtyDays?.writeToParcel(parcelOut, flags)
        }
    }

    companion object {
        /**
         *
         * Called to construct an instance of the class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DrugPriceFilter> =
            object : Parcelable.Creator<DrugPriceFilter> {
                // The reads must mirror writeToParcel exactly. Reading a field out of order, or
                // adding a field on only one side, shifts every later read and corrupts the
                // remaining fields.
                override fun createFromParcel(parcelIn: Parcel): DrugPriceFilter {

                    //forms
                    val forms: MutableList<Form>? = if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        val size: Int = parcelIn.readInt()
                        val list: MutableList<Form> = ArrayList<Form>(size)
                        var index = 0
                        // The loop reads exactly size elements, the count written before them. A
                        // size of 0 yields an empty list. A negative size makes the ArrayList
                        // constructor above throw before the loop runs.
                        while (index != size) {
                            index++
                            list.add(Form.CREATOR.createFromParcel(parcelIn))
                        }
                        list
                    }

                    //names
                    val names : MutableList<Name>? =
                        if (parcelIn.readInt() == 0) {
                            null
                        } else {
                            val size: Int = parcelIn.readInt()
                            val list: MutableList<Name> = ArrayList<Name>(size)
                            var index = 0
                            while (index != size) {
                                index++
                                list.add(Name.CREATOR.createFromParcel(parcelIn))
                            }
                            list
                        }

                    //quantities
                    val quantities: MutableList<Quantity>? =
                        if (parcelIn.readInt() == 0) {
                            null
                        } else {
                            val size: Int = parcelIn.readInt()
                            val list: MutableList<Quantity> = ArrayList<Quantity>(size)
                            var index = 0
                            while (index != size) {
                                index++
                                list.add(Quantity.CREATOR.createFromParcel(parcelIn))
                            }
                            list
                        }


                    //strengths
                    val strengths: MutableList<Strength>? =
                        if (parcelIn.readInt() == 0) {
                            null
                        } else {
                            val size: Int = parcelIn.readInt()
                            val list: MutableList<Strength> = ArrayList<Strength>(size)
                            var index = 0
                            while (index != size) {
                                index++
                                list.add(Strength.CREATOR.createFromParcel(parcelIn))
                            }
                            list
                        }

                    //day supply
                    val daysSupply: MutableList<DaysSupply>? =
                        if (parcelIn.readInt() == 0) {
                            null
                        } else {
                            val size: Int = parcelIn.readInt()
                            val list: MutableList<DaysSupply> = ArrayList<DaysSupply>(size)
                            var index = 0
                            while (index != size) {
                                index++
                                list.add(DaysSupply.CREATOR.createFromParcel(parcelIn))
                            }
                            list
                        }

                    // The 0 flag restores null here, not the constructor default of 0, so a key
                    // written as null stays null.
                    var key: Int? = if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt()
                    }

                    val value: String? = parcelIn.readString()

                    val dosageForms: MutableList<DosageForms>? = if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        val size: Int = parcelIn.readInt()
                        val list: MutableList<DosageForms> = ArrayList<DosageForms>(size)
                        var index = 0
                        while (index != size) {
                            index++
                            list.add(DosageForms.CREATOR.createFromParcel(parcelIn))
                        }
                        list
                    }

                    // The retail and mail-order entries are read in the same order they were
                    // written. Swapping these two blocks would swap the values without any error.
                    val commonRetailQtyDays: CommonQtyDays? = if (parcelIn.readInt() == 0)  {
                        null
                    } else {
                        CommonQtyDays.CREATOR.createFromParcel(parcelIn)
                    }

                    val commonMailOrderQtyDays: CommonQtyDays? = if (parcelIn.readInt() == 0)  {
                        null
                    } else {
                        CommonQtyDays.CREATOR.createFromParcel(parcelIn)
                    }

                    // The arguments are positional, so they must follow the order of the
                    // constructor parameters. Every field is restored from the parcel, so no
                    // constructor default applies.
                    return DrugPriceFilter(
                        forms,
                        names,
                        quantities,
                        strengths,
                        daysSupply,
                        key,
                        value,
                        dosageForms,
                        commonRetailQtyDays,
                        commonMailOrderQtyDays,
                    )
                }

                // The platform calls this to size arrays of this type when it unparcels them, and
                // the slots start as null.
                override fun newArray(size: Int): Array<DrugPriceFilter?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
