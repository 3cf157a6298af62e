package garteto

/** The drug price of a prescription by its Rx number (DrugPriceFetcher). */
interface DrugPriceApi {
    suspend fun fetchDrugPrice(prescriptionRx: String): ResponseResult
}
