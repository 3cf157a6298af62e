package garteto;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Static helpers under a short name: kotlinx.coroutines' MutableStateFlow(value). */
public final class d17 {

    private d17() {
    }

    /** MutableStateFlow(value): a state flow holding value. */
    public static MutableStateFlow a(final Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
