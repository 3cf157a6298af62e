/*
 * Callback that records a share or save event. It passes the context, the chosen app's resolve
 * info, an enabled flag, a label and a timestamp to a shared tracker, then closes the session it
 * receives, and always returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.content.Context;
import android.content.pm.ResolveInfo;

public final class ShareSaveAction implements Function1
{
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean enabled;
    public final String label;
    public final long timestamp;
    
    public ShareSaveAction(final Context context, final ResolveInfo resolveInfo, final boolean enabled, final String label, final long timestamp) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // The argument must be a SessionHandle; any other type throws ClassCastException before
        // anything is tracked.
        final SessionHandle session = (SessionHandle)o;
        final ShareTracker tracker = CoroutineRunner.shareTracker;
        // Boxed because the tracker takes a Boolean.
        final Boolean enabled = this.enabled;
        tracker.track(this.context, this.resolveInfo, enabled, this.label, new TextRange(this.timestamp));
        // The session is closed only after tracking succeeds; if track throws, close is skipped.
        session.close();
        return Unit.INSTANCE;
    }
}
