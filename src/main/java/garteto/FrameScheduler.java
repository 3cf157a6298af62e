/*
 * Holds per-frame scheduling state for an owning FlowResult. That state is a running flag that
 * starts false, a speed factor that starts at 1.0, a listener list, a lock object and two
 * callbacks bound to this scheduler, plus a thread-local slot.
 */
package garteto;

import java.util.ArrayList;

public final class FrameScheduler {
    /**
     * This slot is shared by all instances, and each thread sees its own value.
     */
    public static final ThreadLocal currentScheduler = new ThreadLocal();
    public final FlowResult owner;
    public boolean running;
    public float speed;
    public final CompactStorage lock = new CompactStorage(0);
    public final ArrayList listeners = new ArrayList();
    public final SupportAdapterLibraryCopies choreographerCallback = new SupportAdapterLibraryCopies(this);
    public final IndexedRunnableLibraryCopies frameHandler = new IndexedRunnableLibraryCopies(5, this);
    public FlowResult pendingCallback;

    public FrameScheduler(FlowResult flowResult) {
        this.running = false;
        this.speed = 1.0f;
        this.owner = flowResult;
    }
}
