/*
 * Task-based API call that hands a request to a stored callback and reports the outcome through a
 * TaskCompletionSource. The RefillSelection supplies the auto-resolve flag, the required feature
 * array, and, through its parent, the callback that receives the client and completion source.
 * Failures become exceptions on the task: remote errors are first converted to a Status, while
 * DeadObjectException is rethrown unchecked. storeResult records the source with a flag and
 * listens for its task's completion.
 */
package garteto;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class TaskFeatureCall extends TaskApiCall {
    public final TaskCompletionSource completionSource;
    public final RefillSelection apiMethod;
    public final UtilityFactory featureRequirements;

    public TaskFeatureCall(int i, RefillSelection apiMethod, TaskCompletionSource taskCompletionSource, UtilityFactory utilityFactory) {
        super(i);
        this.completionSource = taskCompletionSource;
        this.apiMethod = apiMethod;
        this.featureRequirements = utilityFactory;
        // Mode 2 cannot be combined with auto-resolve, and the constructor rejects that pair after
        // the fields are assigned.
        if (i == 2 && apiMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override // garteto.TaskApiCall
    public final boolean requiresAutoResolve(RequestContext requestContext) {
        return this.apiMethod.autoResolve;
    }

    @Override // garteto.TaskApiCall
    public final Feature[] getRequiredFeatures(RequestContext requestContext) {
        // Unchecked cast: value must hold a Feature array, or this throws ClassCastException.
        return (Feature[]) this.apiMethod.value;
    }

    @Override // garteto.TaskApiCall
    public final void failWithStatus(Status status) {
        this.featureRequirements.getClass();
        // Chooses StatusException2 when status.s is non-null, and ApiStatusException otherwise.
        this.completionSource.setException(status.s != null ? new StatusException2(status) : new ApiStatusException(status));
    }

    @Override // garteto.TaskApiCall
    public final void failWithException(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override // garteto.TaskApiCall
    public final void executeRemote(RequestContext requestContext) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        try {
            RefillSelection refillSelection = this.apiMethod;
            ApiClient client = requestContext.client;
            ((BiConsumerCallback) ((RefillSelection) refillSelection.parent).value).accept(client, taskCompletionSource);
        } catch (DeadObjectException e) {
            // Rethrown unchecked instead of failing the task, so a dead remote process propagates
            // to the caller.
            throw sneakyThrow(e);
        } catch (RemoteException e) {
            // Other remote errors fail the task with a Status derived from the exception.
            failWithStatus(TaskApiCall.statusFromException(e));
        } catch (RuntimeException e) {
            // Runtime errors from the callback complete the task exceptionally instead of
            // propagating.
            taskCompletionSource.setException(e);
        }
    }

    @Override // garteto.TaskApiCall
    public final void storeResult(InsetsBounds insetsBounds, boolean z) {
        // The map is keyed by the completion source, so a second call for the same source replaces
        // its flag rather than adding an entry.
        Boolean value = Boolean.valueOf(z);
        ((Map) insetsBounds.pendingResults).put(this.completionSource, value);
        this.completionSource.task.addCompleteListener(new InsetsBounds(6, insetsBounds, this.completionSource, false));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked throwable escapes unwrapped; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
