/*
 * Resumes loadNotifications on AlertsDetailActivity: the resumed value is saved in result, and the
 * call re-enters with this continuation.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity;

public final class LoadNotificationsContinuation extends Continuation2
{
    public Object result;
    public int label;
    public final AlertsDetailActivity activity;
    
    public LoadNotificationsContinuation(final AlertsDetailActivity activity, final Continuation2 continuation) {
        super(continuation);
        this.activity = activity;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the top bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return AlertsDetailActivity.loadNotifications(this.activity, null, this);
    }
}
