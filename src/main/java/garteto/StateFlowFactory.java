package garteto;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * MutableStateFlow(value) of kotlinx.coroutines under the names the app calls it by.
 */
public final class StateFlowFactory {

    private StateFlowFactory() {
    }

    /** MutableStateFlow(value): a state flow holding value. */
    public static MutableStateFlow create(final Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    public static MutableStateFlow of(final Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
