package garteto;

import com.ixrilix.IxriLix;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The application instance that holds the cached session data, and the shared-flow factory the
 * view models use for their event channels.
 */
public final class GlobalCacheProvider {

    private GlobalCacheProvider() {
    }

    public static IxriLix getInstance() {
        return IxriLix.getInstance();
    }

    /** MutableSharedFlow with Kotlin's defaults for the arguments whose bit is set in mask. */
    public static MutableSharedFlow createChannel(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        if ((mask & 1) != 0) {
            replay = 0;
        }
        if ((mask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((mask & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }
}
