/*
 * Holds the deductible, out-of-pocket maximum and a third cost entry for one coverage tier, and
 * turns the first two into a status text and a single progress number for display. Both phase and
 * progress are computed anew on each read from the two BenefitCostModel values, by comparing their
 * amounts against their limits; nothing is cached. The class can be decoded by
 * kotlinx.serialization, where any absent field defaults to null, and it can be passed between
 * Android components as a Parcelable, whose write and read order must stay in step.
 */
package com.ixrilix.modules.dashboard.network.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class IndividualAndFamily constructor(
    val deductible: BenefitCostModel? = null,
    val oopMax: BenefitCostModel? = null,
    val drugMaxOopDawPenalty: BenefitCostModelV1? = null
) : Parcelable {
    /**
     * True when neither deductible nor oopMax is present; drugMaxOopDawPenalty is not considered,
     * so an instance holding only that field still reports true.
     */
    fun isNull(): Boolean = deductible == null && oopMax == null

    // Returns an extra line for labels whose bracketed part marks combined Rx and medical coverage.
    private fun getLabel(text: String): String {
        // The part taken runs from just after the first "(" up to but not including the final
        // character, which is expected to be the closing bracket.
        if (!TextUtils.isEmpty(text) && text.contains("(")) {
            val value: String = text.substring(text.indexOf("(") + 1, text.length - 1)
            // Only this exact text, spacing included, adds the extra line: "Deductible (Rx + Med)"
            // yields "Rx + Med" and matches, while "Deductible (Rx)" yields "Rx" and returns an
            // empty string.
            if (value == "Rx + Med") {
                return "\n( Rx + Medical )"
            }
        }
        return ""
    }

    /**
     * Branches are checked top to bottom and the first match wins, so their order sets priority:
     * deductible-met cases first, then progress toward the deductible, then progress toward OOP,
     * then OOP met, with "NA" when none fits. A side that is absent, or present with both amounts
     * and limits null, is treated as finished.
     */
    val phase: String
        get() = if (deductible == null && oopMax == null) {
            "Deductible Met"
        } else {
            if (deductible != null && deductible.amounts == null && deductible.limits == null && oopMax != null && oopMax.amounts == null && oopMax.limits == null) {
                "Deductible Met"
            } else {
                if (deductible != null && deductible.amounts == null && deductible.limits == null && oopMax == null) {
                    "Deductible Met"
                } else {
                    if (deductible == null && oopMax != null && oopMax.amounts == null && oopMax.limits == null) {
                        "Deductible Met"
                    } else {
                        // An OOP entry with amounts but no limits counts as met, since there is no
                        // limit to measure progress against.
                        if (deductible == null && oopMax != null && oopMax.limits == null && oopMax.amounts != null) {
                            "Deductible Met"
                        } else {
                            if (deductible != null && deductible.amounts == null && deductible.limits == null && oopMax != null && oopMax.limits == null && oopMax.amounts != null) {
                                "Deductible Met"
                            } else {
                                if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!! && oopMax == null) {
                                    "Deductible Met"
                                } else {
                                    if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!! && oopMax != null && oopMax.limits == null) {
                                        "Deductible Met"
                                    } else {
                                        // A deductible with a limit but no amounts yet counts as
                                        // in progress; label must be non-null here and in every
                                        // progress branch, since it is dereferenced with !!.
                                        if (deductible != null && deductible.amounts == null && deductible.limits != null) {
                                            "Progress towards Deductible" + getLabel(deductible.label!!)
                                        } else {
                                            // Example: amounts 300 with limits 500 lands here,
                                            // giving "Progress towards Deductible" plus the Rx
                                            // line if the label carries it.
                                            if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! < deductible.limits!!) {
                                                "Progress towards Deductible" + getLabel(deductible.label!!)
                                            } else {
                                                if (deductible == null && oopMax != null && oopMax.limits != null && oopMax.amounts == null) {
                                                    "Progress towards OOP" + getLabel(oopMax.label!!)
                                                } else {
                                                    if (deductible != null && deductible.amounts == null && deductible.limits == null && oopMax != null && oopMax.limits != null && oopMax.amounts == null) {
                                                        "Progress towards OOP" + getLabel(oopMax.label!!)
                                                    } else {
                                                        // The !! calls here cannot throw: with no deductible
                                                        // and a present oopMax, the branches above already
                                                        // took every case where oopMax.amounts or
                                                        // oopMax.limits is null. The same holds for the
                                                        // oopMax comparisons in the branches further down.
                                                        if (deductible == null && oopMax != null && oopMax.amounts!! < oopMax.limits!!) {
                                                            "Progress towards OOP" + getLabel(
                                                                oopMax.label!!
                                                            )
                                                        } else {
                                                            if (deductible != null && deductible.amounts == null && deductible.limits == null && oopMax != null && oopMax.amounts!! < oopMax.limits!!) {
                                                                "Progress towards OOP" + getLabel(
                                                                    oopMax.label!!
                                                                )
                                                            } else {
                                                                if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!! && oopMax != null && oopMax.amounts == null && oopMax.limits != null) {
                                                                    "Progress towards OOP" + getLabel(
                                                                        oopMax.label!!
                                                                    )
                                                                } else {
                                                                    // Example: a deductible of 500 out of 500 and an
                                                                    // oopMax of 1200 out of 3000 pass every earlier
                                                                    // branch and report progress toward OOP.
                                                                    if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!! && oopMax != null && oopMax.amounts!! < oopMax.limits!!) {
                                                                        "Progress towards OOP" + getLabel(
                                                                            oopMax.label!!
                                                                        )
                                                                    } else {
                                                                        if (deductible == null && oopMax != null && oopMax.amounts!! >= oopMax.limits!!) {
                                                                            "OOP Met"
                                                                        } else {
                                                                            if (deductible != null && deductible.amounts == null && deductible.limits == null && oopMax != null && oopMax.amounts!! >= oopMax.limits!!) {
                                                                                "OOP Met"
                                                                            } else {
                                                                                // If no branch matches, "NA" results; a deductible
                                                                                // with amounts but no limits, for instance, ends up
                                                                                // there.
                                                                                if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!! && oopMax != null && oopMax.amounts!! >= oopMax.limits!!) {
                                                                                    "OOP Met"
                                                                                } else {
                                                                                    "NA"
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    /**
     * Picks the number shown for the current stage. It returns deductible amounts while under the
     * limit. Once the deductible is met, it returns the deductible limit if there is no oopMax or
     * one whose amounts and limits are both null. Otherwise it returns oopMax amounts while under
     * their limit, else the oopMax limit, or 0 when there is none.
     */
    val progress: Int
        get() = if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! < deductible.limits!!) {
            // Example: a deductible of 300 out of 500 returns 300; toInt() brings amounts to Int,
            // the type that the limits values are returned as below.
            deductible.amounts!!.toInt()
        } else {
            if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!! && oopMax == null) {
                deductible.limits!!
            } else {
                if (deductible != null && deductible.amounts != null && deductible.limits != null && deductible.amounts!! >= deductible.limits!!
                    && oopMax != null && oopMax.amounts == null && oopMax.limits == null
                ) {
                    deductible.limits!!
                } else {
                    if (oopMax != null && oopMax.limits != null && oopMax.amounts != null && oopMax.amounts!! < oopMax.limits!!) {
                        // Example: a deductible of 500 out of 500 with an oopMax of 1200 out of
                        // 3000 skips the earlier branches and returns 1200.
                        oopMax.amounts!!.toInt()
                    } else {
                        // Reached when OOP is met, when there is no deductible progress to show,
                        // or when a met deductible sits beside an oopMax missing one value; an
                        // oopMax of 3000 out of 3000 gives 3000, and with both models null the
                        // result is 0.
                        oopMax?.limits ?: 0
                    }
                }
            }
        }

    override fun describeContents(): Int = 0

    /**
     * Each field is written as an int marker, 0 for null and 1 for present, followed by the
     * field's own parcel data; createFromParcel reads them back in this same order, so adding or
     * reordering fields needs matching changes in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (deductible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deductible.writeToParcel(dest, flags)
        }

        if (oopMax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            oopMax.writeToParcel(dest, flags)
        }

        if (drugMaxOopDawPenalty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            drugMaxOopDawPenalty.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndividualAndFamily> =
            object : Parcelable.Creator<IndividualAndFamily> {
                override fun createFromParcel(source: Parcel): IndividualAndFamily {
                    // Kotlin evaluates arguments left to right, so the three readInt calls consume
                    // the markers in the order writeToParcel wrote them; a 0 marker yields null
                    // without reading any nested data.
                    return IndividualAndFamily(
                        if (source.readInt() == 0) null else BenefitCostModel.CREATOR.createFromParcel(
                            source
                        ),
                        if (source.readInt() == 0) null else BenefitCostModel.CREATOR.createFromParcel(
                            source
                        ),
                        if (source.readInt() == 0) null else BenefitCostModelV1.CREATOR.createFromParcel(
                            source
                        )
                    )
                }

                override fun newArray(size: Int): Array<IndividualAndFamily?> {
                    // Returns an array of the requested size with every slot null, as Parcel
                    // expects when creating arrays of this type.
                    return arrayOfNulls(size)
                }
            }
    }
}
