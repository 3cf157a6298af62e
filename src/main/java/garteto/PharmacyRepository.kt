package garteto

/** The locator screens' name for the pharmacy calls of the drug price client (FetcherHandler). */
typealias PharmacyRepository = FetcherHandler
