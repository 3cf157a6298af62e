package garteto

/** The profile settings class Koin hands out as SettingsRepository. */
typealias SettingsRepositoryImpl = SettingsRepository
