package garteto

/**
 * Koin's KoinComponent under the app's name. Kotlin users get Koin's getKoin() and its
 * inject()/get() extensions; Java users implement getKoin().
 */
interface KoinComponent : org.koin.core.component.KoinComponent
