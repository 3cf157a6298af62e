package garteto

import io.ktor.http.HeadersBuilder

/**
 * The headers of the refill count update (DrugPriceFetcher.updateRefillCount): the drug whose count it is, under
 * `userDrugId` (the header's name is given nowhere in the tree: chosen here).
 */
class RequestTag(private val token: String) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) = headers.append("userDrugId", token)
}
