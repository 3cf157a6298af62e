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

    /** kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum). */
    public static float clamp(final float value, final float minimum, final float maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
