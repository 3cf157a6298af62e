package garteto

// The route of the drug alternates pricing post (DrugPriceFetcher.fetchDrugAlternatePricing: the
// savings screen's brand/generic, similar drug and alternate dosage searches).
// path chosen here: not given in the tree
const val DRUG_ALTERNATE_PRICING = "api/savings/v1/drugalternatepricing"
