package garteto

import com.ixrilix.modules.dpcnew.api.GetSavingsRequest

// The savings requests of the repository the savings view model holds (LocalRepository, bound as
// LocationState), sent through its drug price client with no extra headers: the drug searches
// (brand/generic, similar drugs, dosage) and the pharmacy ones (days supply, preferred, changed).
suspend fun LocationState.fetchSavings(request: GetSavingsRequest): ResponseResult =
    (this as LocalRepository).service.getSavingsOpportunity(LinkedHashMap(), request)

suspend fun LocationState.fetchSavingsDetails(request: GetSavingsRequest): ResponseResult =
    (this as LocalRepository).service.fetchSavingsOpportunity(LinkedHashMap(), request)
