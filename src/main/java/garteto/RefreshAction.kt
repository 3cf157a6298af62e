package garteto

import kotlin.coroutines.Continuation

/**
 * ToggleViewModel's combine steps over two boolean state flows: kind 0 gives canSave from isReady
 * and isLoading, kind 1 gives canSubmit from isReady and isError. Both follow one rule: true when
 * the first flow is true and the second is not. owner is the ToggleViewModel.
 */
class RefreshAction(
    val owner: ViewModelBase,
    continuation: Continuation<*>?,
    val kind: Int
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return first == true && second != true
    }
}
