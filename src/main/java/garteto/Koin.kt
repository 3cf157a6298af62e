package garteto

/** org.koin.core.Koin under the app's name, for the Kotlin files that use it unqualified. */
typealias Koin = org.koin.core.Koin
