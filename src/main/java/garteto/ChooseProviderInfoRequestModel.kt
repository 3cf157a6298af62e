package garteto

/** Holds the subscription key parameter name the geo lookup sends (AuthService.fetchGeo). */
object ChooseProviderInfoRequestModel {
    // The tree does not hold the value; this is the usual API gateway name for the key.
    const val PARAM_SUBSCRIPTION_KEY = "subscription-key"
}
