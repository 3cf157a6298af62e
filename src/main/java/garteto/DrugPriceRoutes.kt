package garteto

/** Routes of the drug price lookup (DrugPriceFetcher's price post by search body). */
object DrugPriceRoutes {
    object FindDrugEndPoints {
        // path chosen here: not given in the tree
        const val DRUG_PRICE = "api/drug/v1/portal/drugprice"
    }
}
