package garteto

/** The profile settings Koin hands out (StateHolder2; SettingsRepository is the class behind it). */
typealias AppConfig = StateHolder2

/** The primary colour as "#RRGGBB", called as a function by ConfigManager. */
fun StateHolder2.primaryColorHex(): String = primaryColorHex
