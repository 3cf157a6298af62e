/*
 * Runs a delegate SuspendingTask against a FlowMapper wrapped around the caller's collector. Mode
 * 0 builds the FlowMapper with mode 0; any other mode uses mode 1. If the delegate suspends, its
 * COROUTINE_SUSPENDED marker is passed back unchanged; otherwise UnitValue.INSTANCE is returned.
 */
package garteto;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter implements SuspendingTask {

    public final SuspendingTask delegate;
    public final int mode;

    public CollectorAdapter(SharedStateSource stateSource, int n) {
        this.mode = n;
        this.delegate = stateSource;
    }

    @Override
    public final Object execute(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            default: {
                FlowMapper flowMapper = new FlowMapper(collector, 1);
                Object object = this.delegate.execute(flowMapper, continuation);
                // Returning the marker as is lets the calling coroutine suspend and be resumed
                // later.
                if (object == SuspendState.COROUTINE_SUSPENDED) {
                    return object;
                }
                return UnitValue.INSTANCE;
            }
            // Case 0 has no body and leaves the switch, reaching the mode-0 path below.
            case 0:
        }
        FlowMapper flowMapper = new FlowMapper(collector, 0);
        Object object = this.delegate.execute(flowMapper, continuation);
        if (object == SuspendState.COROUTINE_SUSPENDED) {
            return object;
        }
        return UnitValue.INSTANCE;
    }
}
