package garteto

/**
 * Koin's KoinComponent under another of the app's names. Kotlin users get Koin's getKoin() and its
 * inject()/get() extensions; Java users implement getKoin().
 */
interface gk3 : org.koin.core.component.KoinComponent
