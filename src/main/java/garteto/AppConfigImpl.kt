package garteto

// The app settings Koin binds as AppConfig (StateHolder2) are SettingsRepository; Kotlin callers
// name them AppConfigImpl (Java callers name SettingsRepository).
typealias AppConfigImpl = SettingsRepository
