// Stand-in for the app's backend (not the product): the drug search and drug information calls: name suggestions
// from the seed's drugs.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route

fun Route.drugRoutes(store: Store) {
}

/**
 * DrugPriceFetcher.fetchSuggestions: a GET with no path, `?query=Q&refined=B` -> DrugSuggestionsResponse
 * {status, suggestions: [DrugRequestModel]}: each seed drug whose brand or generic name starts with Q (any case),
 * under the name that matched; 400 for an empty query.
 */
suspend fun ApplicationCall.drugSuggestions(store: Store) {
    session(store) ?: return
    val query = parameters["query"].orEmpty().trim()
    if (query.isEmpty()) return fail(400, "Required: query.")
    val found = store.drugs.flatMap { d ->
        listOfNotNull(d.str("brandName"), d.str("genericName")).filter { it.startsWith(query, ignoreCase = true) }.map { name ->
            obj("name" to name, "gcn" to d.str("gcn"), "ndcCode" to d.str("ndcCode"), "brandGenericFlag" to d.str("brandGenericIndicator"),
                "form" to d.str("dosageForm"), "strength" to d.str("strengthDesc"), "quantity" to d["quantity"], "daysSupply" to d["daysSupply"])
        }
    }
    send(HttpStatusCode.OK, obj("status" to status(200, "Success"), "suggestions" to found))
}
