package garteto;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A suspendable body that runs against the given FlowCollector.
 */
public interface SuspendingTask {
    Object execute(FlowCollector flowCollector, Continuation continuation);
}
