package garteto

import com.ixrilix.modules.home.models.LogoConfigurationV2Model

// The settings Koin binds as StateHolder2 are SettingsRepository; the suspend blocks name them
// ConfigRepositoryImpl and read the stored logo configuration and profile fields this way.
typealias ConfigRepositoryImpl = SettingsRepository

/** The stored profile fields. */
val SettingsRepository.store: DataStoreClient
    get() = getPreferenceStore()

val DataStoreClient.settings: ProfileStore
    get() = dataStore

fun ProfileStore.read(key: io.ktor.util.AttributeKey<*>): Any? = get(key)

/** The stored logo configuration JSON; "{}" when none is set. */
fun SettingsRepository.logoConfigJson(): String = getBrandName()

/** The stored logo configuration, or null when none is set. */
fun SettingsRepository.logoConfigV2(): LogoConfigurationV2Model? = getLogoConfiguration()
