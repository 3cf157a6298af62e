package garteto

import kotlinx.coroutines.flow.MutableStateFlow

/** kotlinx.coroutines.flow.MutableStateFlow: a view model's UI state that the blocks post into. */
typealias MutableStateValue = MutableStateFlow<Any?>

/**
 * StateFlowImpl.updateState, the body of the value setter: with no expected state the new state is
 * set; otherwise it is set only while the current value equals the expected one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.updateState(expectedState: Any?, newState: T): Boolean =
    if (expectedState == null) {
        value = newState
        true
    } else {
        compareAndSet(expectedState as T, newState)
    }
