package garteto

import io.ktor.util.AttributeKey
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun UserInfoViewModel.lookupNamed(value: String?) {
    // A null value skips the lookup; the preferences must be SettingsRepository.
    value?.let { (preferences as SettingsRepository).lookup(it) }
}

/**
 * The stored profile field whose key (a ProfileFields key, kept on the app's HTTP client's
 * attributes) has the given name; null when none is stored.
 */
@Suppress("UNCHECKED_CAST")
private fun SettingsRepository.lookup(name: String): Any? {
    val attributes = preferences.attributes
    val key = attributes.allKeys.firstOrNull { it.name == name } ?: return null
    return attributes.getOrNull(key as AttributeKey<Any>)
}

/**
 * The dashboard banner's row action, which ItemSelectionCallback starts in the fragment's scope
 * with the name the row hands on. Mode 1 (ItemSelectionCallback kind 0, the one BannerFragment
 * creates) looks the name up through the banner's view model (UserInfoViewModel, the fragment's
 * own). Mode 0 (its other kinds, which nothing creates) has no body in the tree.
 */
class NamedLookupLoader(
    private val type: String,
    private val fragment: BannerFragment,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launch form ItemSelectionCallback uses: name, fragment, no continuation, mode. */
    constructor(type: String, fragment: BannerFragment, completion: Continuation<*>?, mode: Int) : this(type, fragment, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            1 -> fragment.userInfoViewModel.lookupNamed(type)
            else -> throw IllegalStateException("NamedLookupLoader mode $mode has no body in the tree")
        }
    }
}
