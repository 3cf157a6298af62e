/*
 * A job takes a callback and, during construction, walks its parent chain once to decide whether
 * any ancestor handles exceptions. The answer is fixed in a final field. The job reports that
 * cancelling completes it, and complete() finishes it with UnitValue.INSTANCE.
 */
package garteto;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ImmediateJob extends AwaitableGroup implements CompletableTask {

    public final boolean handlesException;

    public ImmediateJob(JobCallback jobCallback) {
        super(true);
        boolean z = false;
        setCallback(jobCallback);
        AtomicReferenceFieldUpdater updater = AwaitableGroup.parentHandleUpdater;
        ParentHandle parentHandle = (ParentHandle) updater.get(this);
        // Only a ParentLink handle leads to a parent job; any other handle, or none at all, leaves
        // the flag false.
        JobLinkNode parentNode = parentHandle instanceof ParentLink ? (ParentLink) parentHandle : null;
        if (parentNode != null) {
            AwaitableGroup awaitableGroup = parentNode.getJob();
            // Walk up the parent chain until a parent that handles exceptions is found.
            while (true) {
                // The first ancestor that handles exceptions ends the walk with true; reaching a
                // root without one leaves the flag false.
                if (awaitableGroup.getHandlesException()) {
                    z = true;
                    break;
                }
                ParentHandle parentHandle2 = (ParentHandle) updater.get(awaitableGroup);
                JobLinkNode parentNode2 = parentHandle2 instanceof ParentLink ? (ParentLink) parentHandle2 : null;
                if (parentNode2 == null) {
                    break;
                }
                awaitableGroup = parentNode2.getJob();
            }
        }
        this.handlesException = z;
    }

    @Override
    public final boolean getHandlesException() {
        return this.handlesException;
    }

    @Override
    public final boolean getOnCancelComplete() {
        return true;
    }

    public final boolean complete() {
        return complete(UnitValue.INSTANCE);
    }
}
