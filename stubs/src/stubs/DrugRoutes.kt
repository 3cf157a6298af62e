// Stand-in for the app's backend (not the product): the drug search and drug information calls: name suggestions
// from the seed's drugs, a drug's information, details and images, NDCs by gcn, and the interactions between drugs.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

fun Route.drugRoutes(store: Store) {
    // The drug's details (ApiRequestBuilder2 kind 3): ?ndc -> DrugImageResponse {data: {drugImageRefUrls}}; 404 for an unknown NDC
    get("api/drug/v1/drugs/details") {
        call.session(store) ?: return@get
        val info = store.drugInformationOf(call.parameters["ndc"]) ?: return@get call.fail(404, "No drug with NDC ${call.parameters["ndc"]}.")
        call.ok(obj("drugImageRefUrls" to info.objects("images").mapNotNull { it.str("imageRefUrl") }))
    }
    // The drug's image details (ApiRequestBuilder2 kind 5): ?ndc -> MoreDrugImagesResponse {drugImages: [DrugImageCode]}
    get("api/drug/v1/drugs/imagedetails") {
        call.session(store) ?: return@get
        val info = store.drugInformationOf(call.parameters["ndc"]) ?: return@get call.fail(404, "No drug with NDC ${call.parameters["ndc"]}.")
        call.send(HttpStatusCode.OK, obj("status" to status(200, "Success"), "drugImages" to info["images"]))
    }
    // The interaction check's NDCs (DrugPriceFetcher.fetchDrugInfo): DrugInfoData {drugList: [{gcn, ...}]}
    // -> DrugInfoResponse {data: {drugList}}: each drug of a known gcn with its NDC; 400 without a list
    post("api/drug/drugndc") {
        call.session(store) ?: return@post
        val list = call.body()?.get("drugList") as? JsonArray ?: return@post call.fail(400, "Required: drugList.")
        call.ok(obj("drugList" to list.map { it as JsonObject }.mapNotNull { d ->
            val info = store.drugInformation.objects("drugs").firstOrNull { it.str("gcn") == d.str("gcn") } ?: return@mapNotNull null
            JsonObject(d + obj("ndcCode" to info.ndcs().first()))
        }))
    }
    // The interactions between drugs (DrugPriceFetcher.fetchInteractions, ApiRequestBuilder2 kind 1): ?ndcCodes=a,b,...
    // -> DrugInteractionResponse {data: [{ndcCode, interactionNdcCode, severityLevel, description, name}]}: one entry per
    // seed pair (by gcn) among the drugs asked for; status 204 when none interact; 400 for fewer than two drugs
    get("api/drug/v1/druginteraction") {
        call.session(store) ?: return@get
        val ndcs = call.parameters["ndcCodes"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.distinct()
        if (ndcs.size < 2) return@get call.fail(400, "Two drugs or more are needed.")
        val drugs = ndcs.mapNotNull { n -> store.drugInformation.objects("drugs").firstOrNull { n in it.ndcs() }?.let { n to it } }
        val found = store.drugInformation.objects("interactions").flatMap { pair ->
            val gcns = (pair["gcns"] as JsonArray).map { (it as JsonPrimitive).content }
            val a = drugs.firstOrNull { it.second.str("gcn") == gcns[0] } ?: return@flatMap emptyList()
            val b = drugs.firstOrNull { it.second.str("gcn") == gcns[1] } ?: return@flatMap emptyList()
            listOf(obj("ndcCode" to a.first, "interactionNdcCode" to b.first, "severityLevel" to pair.str("severityLevel"),
                "description" to pair.str("description"), "name" to "${a.second.str("name")} - ${b.second.str("name")}",
                "dispensedMedName" to a.second.str("name"), "interactionDispensedMedName" to b.second.str("name")))
        }
        if (found.isEmpty()) return@get call.send(HttpStatusCode.OK, obj("status" to status(204, "No interactions found.")))
        call.ok(found)
    }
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

/** The price reply's DrugInfo of a seed price drug (PriceRoutes.kt): its uses, names and attribute sections. */
fun Store.drugInfoOf(drug: JsonObject): JsonObject? = drugInformationOf(drug.str("ndcCode"))
    ?.let { JsonObject(it.pick("attributes", "uses", "genericName", "commonBrandName")) }

private fun Store.drugInformationOf(ndc: String?): JsonObject? =
    ndc?.toLongOrNull()?.let { n -> drugInformation.objects("drugs").firstOrNull { n in it.ndcs() } }

private fun JsonObject.ndcs() = (this["ndcCodes"] as JsonArray).mapNotNull { (it as JsonPrimitive).longOrNull }
