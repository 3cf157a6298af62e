package garteto

import kotlinx.coroutines.flow.MutableStateFlow

/** Posting a failed request into a screen's state holder. */
object UiStateTools {
    /**
     * Sets the error state carrying the failed response. With no expected state it is always set;
     * otherwise only while the holder still holds the expected one.
     */
    @JvmStatic
    fun postError(response: Any?, state: MutableStateFlow<Any?>, expectedState: Any?) {
        state.updateState(expectedState, ErrorState(response))
    }
}
