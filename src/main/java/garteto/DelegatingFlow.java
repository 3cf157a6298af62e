package garteto;


import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * The read-only view of a view model's MutableSharedFlow (kotlinx's asSharedFlow): collection and
 * the replay cache go to the wrapped flow. Operator fusion is left to kotlinx.coroutines, which
 * fuses the wrapped flow itself.
 */
public final class DelegatingFlow implements SharedFlow, SuspendingTask {
    public final MutableSharedFlow delegate;

    public DelegatingFlow(MutableSharedFlow preferenceStore) {
        this.delegate = preferenceStore;
    }

    @Override
    public final List getReplayCache() {
        return this.delegate.getReplayCache();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    @Override
    public final Object execute(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }
}
