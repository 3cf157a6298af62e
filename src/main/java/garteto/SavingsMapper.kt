package garteto

import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrug
import com.ixrilix.modules.savings.models.network.response.DrugDetailsDrugUpdated

/**
 * Maps the savings responses' drug entries: the updated structure (one entry per member, a
 * prescription result per drug) to the flat drug details, and flat drug details to the details
 * the savings screens keep per drug.
 */
object SavingsMapper {

    /** Every prescription result of every entry, flattened; a null list gives an empty one. */
    @JvmStatic
    fun mapDetailsList(list: ArrayList<DrugDetailsDrugUpdated>?): ArrayList<DrugDetailsDrug> {
        val result = ArrayList<DrugDetailsDrug>()
        if (list == null) {
            return result
        }
        for (entry in list) {
            val prescriptionResults = entry.prescriptionResult ?: continue
            for (item in prescriptionResults) {
                val prescription = item.prescription
                val pricing = item.pricingInformation
                val savings = item.savingsInformation
                val drug = item.drugInformation
                val pharmacy = item.pharmacyInformation
                result.add(
                    DrugDetailsDrug(
                        pricing?.planCost,
                        null,
                        item.formulary,
                        item.status,
                        prescription?.prescriptionType,
                        prescription?.drugCode,
                        drug?.brandName,
                        drug?.strengthDescription,
                        drug?.dosageForm,
                        drug?.longDosageForm,
                        drug?.brandGenericIndicator,
                        drug?.rxClassCode,
                        drug?.deaScheduleCode,
                        prescription?.pharmacyNpi?.toLongOrNull(),
                        pharmacy?.pharmacyName,
                        pharmacy?.pharmacyServiceType,
                        prescription?.quantityDispensed,
                        prescription?.daysSupply,
                        pricing?.patientPayAmount,
                        pricing?.patientPayPerDayAmount,
                        savings?.patientPayPerDaySavingsAmount,
                        savings?.patientPayPerDaySavingsPercent,
                        savings?.ranking,
                        null,
                        null
                    )
                )
            }
        }
        return result
    }

    /** The fields the savings screens show, copied from the flat drug details. */
    @JvmStatic
    fun toDrugDetails(drug: DrugDetailsDrug?): DrugDetails {
        return DrugDetails(
            drug?.rxType,
            drug?.ndcCode,
            drug?.brandName,
            drug?.strengthDescription,
            drug?.dosageForm,
            drug?.longDosageForm,
            drug?.brandGenericIndicator,
            drug?.pharmacyName,
            drug?.quantityDispensed,
            drug?.daysSupply,
            drug?.cost,
            drug?.costPerDay,
            drug?.costPerDaySavings,
            drug?.costPerDaySavingsPercent
        )
    }
}
