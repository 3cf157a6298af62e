package garteto

/**
 * The organisation's feature switches (its configurations, as ConfigManager reads them): a feature
 * is on when its configuration value is 1.
 */
object FeatureToggles {

    @JvmStatic
    fun isEnabled(featureKey: String): Boolean = ConfigManager.isFeatureEnabled(featureKey)

    /** Whether members may change their email on the profile tab. */
    @JvmStatic
    // key chosen here: not given in the tree
    fun isEmailEditEnabled(): Boolean = isEnabled("EMAIL_EDIT")
}
