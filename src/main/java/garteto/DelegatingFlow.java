package garteto;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards collection to the preference store. Fusing with a context, capacity and overflow
 * strategy goes through AppContext.fuse.
 */
public final class DelegatingFlow implements SharedSource, SuspendingTask, FusibleSource {
    public final PreferenceStore delegate;

    public DelegatingFlow(PreferenceStore preferenceStore) {
        this.delegate = preferenceStore;
    }

    @Override
    public final SuspendingTask transform(FlowContext flowContext, int i, OverflowStrategy overflowStrategy) {
        return AppContext.fuse(this, flowContext, i, overflowStrategy);
    }

    @Override
    public final Object execute(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.execute(flowCollector, continuation);
    }
}
