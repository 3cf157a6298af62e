package garteto

import com.ixrilix.modules.pillidentifier.api.PillAttributes
import kotlinx.serialization.json.Json

/**
 * The map AppViewModel5 builds its uiState with (kind 27): the asset file named in stateSource,
 * read as the pill attributes (colours and shapes). Its Json reads as the app's other builders do:
 * unknown keys are ignored and the parser is lenient.
 */
class RenameListElementInFolderEvent3(private val kind: Int, private val owner: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        27 -> Json { ignoreUnknownKeys = true; isLenient = true }
            .decodeFromString(PillAttributes.serializer(), CommonUtils.readAssetText(value as String))
        else -> throw AssertionError(kind)
    }
}
