package garteto

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/**
 * The stored profile fields (ProfileFields keys), kept on the app's HTTP client's attributes as
 * SettingsRepository reads them. A field never stored reads as null.
 */
@Suppress("UNCHECKED_CAST")
class ProfileStore(private val attributes: Attributes) {

    fun get(key: AttributeKey<*>): Any? = attributes.getOrNull(key as AttributeKey<Any>)

    fun getValue(key: AttributeKey<*>): Any? = get(key)

    fun put(key: AttributeKey<*>, value: Any) {
        attributes.put(key as AttributeKey<Any>, value)
    }

    fun putString(key: AttributeKey<*>, value: String) {
        put(key, value)
    }

    fun remove(key: AttributeKey<*>) {
        attributes.remove(key as AttributeKey<Any>)
    }
}
