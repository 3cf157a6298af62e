/*
 * Holds a drug pricing result that can be encoded as JSON through kotlinx.serialization and passed
 * as an Android Parcelable. Parceling is written by hand. writeToParcel emits every field in
 * declaration order, putting a 1 or 0 presence flag before each nullable object or list.
 * CREATOR.createFromParcel reads the values back in exactly the same order. Lists carry a flag,
 * then a size, then their elements. Any change to field order or encoding must be made in both
 * methods, or every later field is read from the wrong position.
 */
package com.ixrilix.modules.dpc.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.parcelize.parcelableCreator

@Serializable
@Keep
data class Data(
    var drugInfo: DrugInfo? = null,
    var similarDrugs: List<SimilarDrug>? = null,
    var drugPriceFilter: DrugPriceFilter? = null,
    var drugPriceTable: DrugPriceTable? = null,
    var drugPriceList: List<DrugPriceRow?>? = null,
    var preferredList: List<DrugPriceRow?>? = null,
    var drugPriceMap: List<DrugPriceRow?>? = null,
    var locatedDrug: LocatedDrug? = null,
    var mailorderDetails: List<DrugPriceRow?>? = null,
    var multipleMailOrder: List<DrugPriceRow?>? = null,
    var currentPharmacy: CurrentPharmacy? = null,
    var myPharmacyResponse: MyPharmacyResponse? = null,
    var speciality: String? = null,
    var firstRetailPharmacy: DrugPriceRow? = null,
    @Transient var isRetailErrorDialog: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            // Each takeIf { it != 0 } consumes one presence flag, and a 0 skips the nested
            // creator, so nothing more is read for that field.
            override fun createFromParcel(parcel: Parcel) = Data(
                drugInfo = parcel.readInt().takeIf { it != 0 }?.let { DrugInfo.CREATOR.createFromParcel(parcel) },
                similarDrugs = parcel.readInt().takeIf { it != 0 }?.let {
                    // The size is read only after a flag of 1, so a two-element list arrives as 1,
                    // 2, element, element.
                    val size = parcel.readInt()
                    ArrayList<SimilarDrug>(size).apply {
                        repeat(size) {
                            // SimilarDrug elements have no flag of their own because the writer
                            // emits them bare, so this list never holds nulls.
                            add(SimilarDrug.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, drugPriceFilter = parcel.readInt().takeIf { it != 0 }
                    ?.let { DrugPriceFilter.CREATOR.createFromParcel(parcel) },
                drugPriceTable = parcel.readInt().takeIf { it != 0 }
                    ?.let { parcelableCreator<DrugPriceTable>().createFromParcel(parcel) },
                drugPriceList = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<DrugPriceRow?>(size).apply {
                        repeat(size) {
                            // Each DrugPriceRow element has its own flag, so null entries survive
                            // the round trip: [row, null] is read from 1, 2, 1, row, 0.
                            add(
                                parcel.readInt().takeIf { it != 0 }
                                    ?.let { DrugPriceRow.CREATOR.createFromParcel(parcel) })
                        }
                    }
                },
                preferredList = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<DrugPriceRow?>(size).apply {
                        repeat(size) {
                            add(
                                parcel.readInt().takeIf { it != 0 }
                                    ?.let { DrugPriceRow.CREATOR.createFromParcel(parcel) })
                        }
                    }
                },
                drugPriceMap = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<DrugPriceRow?>(size).apply {
                        repeat(size) {
                            add(
                                parcel.readInt().takeIf { it != 0 }
                                    ?.let { DrugPriceRow.CREATOR.createFromParcel(parcel) })
                        }
                    }
                },
                locatedDrug = parcel.readInt().takeIf { it != 0 }
                    ?.let { LocatedDrug.CREATOR.createFromParcel(parcel) },
                mailorderDetails = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<DrugPriceRow?>(size).apply {
                        repeat(size) {
                            add(
                                parcel.readInt().takeIf { it != 0 }
                                    ?.let { DrugPriceRow.CREATOR.createFromParcel(parcel) })
                        }
                    }
                },
                multipleMailOrder = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<DrugPriceRow?>(size).apply {
                        repeat(size) {
                            add(
                                parcel.readInt().takeIf { it != 0 }
                                    ?.let { DrugPriceRow.CREATOR.createFromParcel(parcel) })
                        }
                    }
                },
                currentPharmacy = parcel.readInt().takeIf { it != 0 }
                    ?.let { parcelableCreator<CurrentPharmacy>().createFromParcel(parcel) },
                myPharmacyResponse = parcel.readInt().takeIf { it != 0 }
                    ?.let { MyPharmacyResponse.CREATOR.createFromParcel(parcel) },
                speciality = parcel.readString(),
                firstRetailPharmacy = parcel.readInt().takeIf { it != 0 }
                    ?.let { DrugPriceRow.CREATOR.createFromParcel(parcel) },
                isRetailErrorDialog = parcel.readInt() != 0
            )

            // Returns an all-null array of the requested length, as the Parcelable.Creator
            // contract expects.
            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when the field is null, because let returns the Unit result
        // of writeToParcel and that result is never null.
        drugInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Elements are written without per-element flags, which matches the reader, so a null
        // inside this list cannot be encoded.
        similarDrugs?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        drugPriceFilter?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        drugPriceTable?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        drugPriceList?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            // Null entries are written as a single 0, and present ones as 1 followed by the row,
            // mirroring the reader's per-element flag.
            forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        preferredList?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        drugPriceMap?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        locatedDrug?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // mailorderDetails and multipleMailOrder use the same flag, size and per-element-flag
        // layout as drugPriceList.
        mailorderDetails?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        multipleMailOrder?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        // The reader rebuilds this field with the parcelize-generated creator, so
        // CurrentPharmacy.writeToParcel must produce the layout that creator expects.
        currentPharmacy?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        myPharmacyResponse?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeString encodes null on its own and readString returns it, so speciality needs no
        // separate presence flag.
        parcel.writeString(speciality)
        firstRetailPharmacy?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The boolean is written as an int, and the reader turns any nonzero value back into true;
        // it is the last value in the parcel.
        parcel.writeInt(if (isRetailErrorDialog) 1 else 0)
    }
}
