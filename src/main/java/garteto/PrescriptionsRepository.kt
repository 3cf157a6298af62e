package garteto

/** Order details of a prescription order (DrugPriceFetcher). */
interface PrescriptionsRepository {
}
