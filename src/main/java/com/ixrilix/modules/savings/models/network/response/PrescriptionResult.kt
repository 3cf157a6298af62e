/*
 * Models one prescription pricing response from the network, decoded with kotlinx.serialization,
 * where @SerialName ties each JSON key to a property. Every field is nullable with a null default,
 * so an absent key decodes to null instead of failing, and callers must null-check each nested
 * section and both lists before reading them.
 */
package com.ixrilix.modules.savings.models.network.response

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PrescriptionResult (

    @SerialName("status"                ) val status                : String?                           = null,
    @SerialName("prescription"          ) val prescription          : Prescription?                     = null,
    @SerialName("pricingInformation"    ) val pricingInformation    : PricingInformation?               = null,
    @SerialName("coverageAlert"         ) val coverageAlert         : ArrayList<CoverageAlert>?         = null,
    @SerialName("savingsInformation"    ) val savingsInformation    : SavingsInformation?               = null,
    @SerialName("benefitTierInfo"       ) val benefitTierInfo       : ArrayList<BenefitTierInfoDrugNew>? = null,
    @SerialName("formulary"             ) val formulary             : String?                           = null,
    @SerialName("drugInformation"       ) val drugInformation       : DrugInformation?                  = null,
    @SerialName("pharmacyInformation"   ) val pharmacyInformation   : PharmacyInformation?              = null

)
