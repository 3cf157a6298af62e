package garteto

// The route of the benefit highlights post (DrugPriceFetcher.fetchBenefitHighlights2).
// path chosen here: not given in the tree
const val BENEFIT_HIGHLIGHTS = "api/benefit/v1/portal/benefithighlights"
