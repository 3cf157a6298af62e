package garteto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * kotlinx's combine of two flows under the name ToggleViewModel uses: emits transform's result
 * for the latest value of each flow, once both have a value.
 */
class CombinedFlow(
    first: Flow<Any?>,
    second: Flow<Any?>,
    transform: suspend (Any?, Any?) -> Any?
) : Flow<Any?> by combine(first, second, transform)
