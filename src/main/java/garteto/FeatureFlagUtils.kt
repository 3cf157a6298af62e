package garteto

/** The feature flags' checks shared by the dashboard's customize sheet. */
object FeatureFlagUtils {
    fun isSavingsModuleSuppressed(flags: StateHolder2): Boolean = flags.isSavingsModuleSuppressed()
}
