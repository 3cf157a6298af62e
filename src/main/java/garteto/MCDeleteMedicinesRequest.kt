package garteto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** The medicine chest's delete (DrugPriceFetcher.updateDrugQuantity): the drug taken out, by its id. */
@Keep
@Serializable
data class MCDeleteMedicinesRequest(
    var userDrugId: String
)
