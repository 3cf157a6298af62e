package garteto

/** The route of DrugPriceFetcher's price post by DrugPriceRequest. */
object DrugPriceNavigation {
    // path chosen here: not given in the tree
    fun getUrl(): String = "api/drug/v1/portal/drugprice"
}
