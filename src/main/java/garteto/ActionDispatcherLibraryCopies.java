package garteto;

import android.content.Intent;

import java.util.concurrent.ScheduledFuture;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * callbacks of ActionDispatcher that no app class reaches: OkHttp's event listener factory,
 * Datatransport's rescheduling of stored jobs and Firebase Messaging's task completion handlers.
 * The app uses the real libraries. Bodies are unchanged.
 *
 * One class serves several callback interfaces, so the runtime type of target depends on which
 * interface method is called, and in onComplete on kind.
 */
public final class ActionDispatcherLibraryCopies implements SynchronizedAction, TaskCompleteListener, EventListener.Factory
{
    public final int kind;
    public final Object target;

    public ActionDispatcherLibraryCopies(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) target, call);
    }

    @Override
    public Object execute() {
        ExtraFields fields = (ExtraFields) this.target;
        for (JobRequest request : (Iterable<JobRequest>) ((SqliteEventStore) (EventStore) fields.eventStore).runQuery(new QueryFunction(17))) {
            ((IncludedLayouts) fields.scheduler).schedule(request, 1, false);
        }
        return null;
    }

    @Override
    public void onComplete(u28 task) {
        // Kind 1 completes the wakeful intent and kind 3 sets a null result. Any other kind
        // cancels the future without interrupting a run that has already started.
        switch (kind) {
            case 1:
                WakefulIntents.complete((Intent) target);
                return;
            case 3:
                ((PendingResult) target).resultSource.setResult(null);
                return;
            default:
                {
                    ((ScheduledFuture) target).cancel(false);
                    return;
                }
        }
    }
}
