package garteto;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Forwards collection to the preference store. Fusing with a context, capacity and overflow
 * strategy goes through AppContext.fuse.
 */
public final class DelegatingFlow implements SharedSource, SuspendingTask, FusibleSource {
    public final MutableSharedFlow delegate;

    public DelegatingFlow(MutableSharedFlow preferenceStore) {
        this.delegate = preferenceStore;
    }

    @Override
    public final SuspendingTask transform(FlowContext flowContext, int i, OverflowStrategy overflowStrategy) {
        return AppContext.fuse(this, flowContext, i, overflowStrategy);
    }

    @Override
    public final Object execute(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }
}
