/*
 * Wraps a MutableStateFlow as a StateFlow, passing value, replay cache and collection straight to
 * it. In withBuffer it decides whether a requested buffering needs a new flow.
 */
package garteto;



import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

public final class FlowValueWrapper implements StateFlow {
    public final MutableStateFlow stateFlow;

    public FlowValueWrapper(MutableStateFlow stateFlow) {
        this.stateFlow = stateFlow;
    }

    public final kotlinx.coroutines.flow.Flow withBuffer(kotlin.coroutines.CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Returns this, ignoring context, only when overflow is DROP_OLDEST and capacity is 0, 1
        // or -2. For example, capacity 1 with DROP_OLDEST returns this, while capacity 2, or any
        // capacity with SUSPEND, wraps the flow in flowOn and buffer.
        return ((capacity < 0 || capacity >= 2) && capacity != -2) || onBufferOverflow != BufferOverflow.DROP_OLDEST
                ? FlowKt.buffer(FlowKt.flowOn(this, context), capacity, onBufferOverflow)
                : this;
    }

    @Override
    public final List getReplayCache() {
        return stateFlow.getReplayCache();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        stateFlow.collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return stateFlow.getValue();
    }
}
