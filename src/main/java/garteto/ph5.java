package garteto;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * kotlinx.coroutines' read-only view of a state flow (what asStateFlow returns): a view model keeps
 * the mutable flow and hands this out, so observers read and collect but cannot set.
 */
public final class ph5<T> implements StateFlow<T> {
    private final StateFlow<T> flow;

    public ph5(final StateFlow<T> flow) {
        this.flow = flow;
    }

    @Override
    public T getValue() {
        return flow.getValue();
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
