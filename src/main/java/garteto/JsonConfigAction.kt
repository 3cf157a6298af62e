package garteto

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder action for Json { }, chosen by [kind]. Kind 2 (a vaccine's Draft.js content) skips keys
 * the app does not model. Kind 3 (mail order link configuration) reads lenient JSON and skips keys
 * the app does not model.
 */
class JsonConfigAction(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        when (kind) {
            2 -> builder.ignoreUnknownKeys = true
            3 -> {
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
            }
        }
    }
}
