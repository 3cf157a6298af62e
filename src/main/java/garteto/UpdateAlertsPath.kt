package garteto

/** The route of the alerts update (DrugPriceFetcher.updateAlerts), put on the client's base URL. */
class UpdateAlertsPath {
    // path chosen here: not given in the tree
    val path: String = "api/consumer/v1/updateAlerts"
}
