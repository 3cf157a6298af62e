package garteto;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * kotlinx.coroutines' read-only view of a shared flow (what asSharedFlow returns): a view model
 * emits into the mutable flow and hands this out, so observers collect but cannot emit.
 */
public final class nh5<T> implements SharedFlow<T> {
    private final SharedFlow<T> flow;

    public nh5(final SharedFlow<T> flow) {
        this.flow = flow;
    }

    @Override
    public List<T> getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    public Object collect(final FlowCollector collector, final Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
