/*
 * Maps one drug's claim data to and from JSON with kotlinx.serialization; "drugCode" fills
 * ndcCode, and "drugDetails" (or "pharmacyDetails" when decoding) fills drugDetailsUpdated, while
 * the two @Transient DrugDetails fields stay out of JSON entirely.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrugUpdated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonNames

/**
 * Every field defaults to null, so keys absent from the JSON decode as null rather than failing.
 */
@Keep
@Serializable
data class SavingsPerDrug (
    var dawCode : String ?= null,

    var daysSupply :Int ?= null,
    @SerialName(value = "drugCode")
    var ndcCode :Long ?= null,

    var pharmacyNpi :Long? = null,

    var pharmacyServiceType: String? = null,

    var quantityDispensed :Double ?= null,

    @JsonNames("pharmacyDetails")
    @SerialName(value = "drugDetails")
    var drugDetailsUpdated: ArrayList<DrugDetailsDrugUpdated>? = null,
    @Transient
    var drugDetailsOldStructureList: ArrayList<DrugDetails>? = null,
    @Transient
    var currentDrug: DrugDetails? = null
)
