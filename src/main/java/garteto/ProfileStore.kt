package garteto

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/**
 * The stored profile fields (ProfileFields keys), kept on the app's HTTP client's attributes as
 * SettingsRepository reads them. A field never stored reads as null. The fields the start offers
 * on the next run (the user name remember-me fills in, the fingerprint sign-in flag) are kept in
 * the app's preferences too, and come back from there after a restart.
 */
@Suppress("UNCHECKED_CAST")
class ProfileStore(private val attributes: Attributes) {

    private val kept = listOf<AttributeKey<*>>(ProfileFields.preferredUserName, ProfileFields.fingerPrintEnabled)

    init {
        for (key in kept) {
            val saved = CoroutineLauncher.preferences().all[key.name]
            if (saved != null && get(key) == null) attributes.put(key as AttributeKey<Any>, saved)
        }
    }

    fun get(key: AttributeKey<*>): Any? = attributes.getOrNull(key as AttributeKey<Any>)

    fun getValue(key: AttributeKey<*>): Any? = get(key)

    fun put(key: AttributeKey<*>, value: Any) {
        attributes.put(key as AttributeKey<Any>, value)
        if (key in kept) {
            val editor = CoroutineLauncher.getEditor()
            if (value is Boolean) editor.putBoolean(key.name, value) else editor.putString(key.name, value.toString())
            editor.apply()
        }
    }

    fun putString(key: AttributeKey<*>, value: String) {
        put(key, value)
    }

    fun remove(key: AttributeKey<*>) {
        attributes.remove(key as AttributeKey<Any>)
        if (key in kept) CoroutineLauncher.getEditor().remove(key.name).apply()
    }
}
