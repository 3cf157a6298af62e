package garteto

/** The route of DrugPriceFetcher's price post by DrugPriceRequest. */
object DrugPriceNavigation {
    fun getUrl(): String = DrugPriceRoutes.FindDrugEndPoints.DRUG_PRICE
}
