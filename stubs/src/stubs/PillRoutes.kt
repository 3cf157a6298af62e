package stubs

import io.ktor.server.application.ApplicationCall

/** The pill identifier's form fields (PillIdentifierClickListener): a multipart post to the client's root. */
val PILL_FIELDS = setOf("color", "shape", "pillImprint")

/**
 * The pill identifier's search (DrugPriceFetcher.identifyPill) -> PillIdentifierResponse {data: {pillIdentifier}}: the seed's
 * pills of the colour and shape asked (by name, any case) whose imprint on either side holds the typed text.
 */
suspend fun ApplicationCall.identifyPill(store: Store, fields: Map<String, String>) {
    val imprint = fields["pillImprint"]?.trim()?.uppercase().orEmpty()
    val found = store.pills.filter { p ->
        listOf("color", "shape").all { k -> fields[k]?.let { it.equals(p.str(k), ignoreCase = true) } ?: true } &&
            (imprint.isEmpty() || listOfNotNull(p.str("side1"), p.str("side2")).any { imprint in it.uppercase() })
    }
    ok(obj("pillIdentifier" to found.map { p ->
        obj("brandName" to p.str("brandName"), "dosageForm" to p.str("dosageForm"), "strengthDescription" to p.str("strengthDescription"),
            "manufacturerName" to p.str("manufacturerName"), "pillImprints" to obj("side1" to p.str("side1"), "side2" to p.str("side2")),
            "pillColors" to obj("basic" to p.str("color")), "pillShapes" to obj("basic" to p.str("shape")))
    }))
}
