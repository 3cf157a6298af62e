package garteto

/**
 * Forced-update check state: this version is listed as one that must update. updateType is the
 * kind of update the check asks for (2: forced); version is the store version to offer.
 */
class UpdateAvailable(@JvmField val updateType: Int, @JvmField val version: String?)
