/*
 * Notification screen state: the constructor stores four collaborators, and each public action
 * launches a coroutine in the ViewModel scope with this instance as its first argument. Outside
 * code reads the read-only flows, each wrapping the mutable flow declared beside it: two shared
 * flows for one-off events and three state flows for the list, the unread count and an error
 * message. countUnreadNotifications is a static pure helper that reads only its argument.
 */
package garteto;

import androidx.lifecycle.ViewModelKt;
import android.app.Application;

import com.ixrilix.modules.alertsnotification.models.NotificationData;

import java.util.ArrayList;
import java.util.Objects;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NotificationViewModel extends ViewModelBase {

    public final Marker13 repository;
    public final StateHolder2 analytics;
    public final Sentinel notificationRepository;
    public final PreferenceStore userSession;

    //Event Triggers
    public final MutableSharedFlow _countEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    /**
     * With no replay, a collector that subscribes later misses earlier events. One buffer slot
     * holds a single pending event, and a second emit suspends until a collector takes the first.
     */
    public final SharedFlow countEvents = FlowKt.asSharedFlow(_countEvents);

    public final MutableSharedFlow _readEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final SharedFlow readEvents = FlowKt.asSharedFlow(_readEvents);

    /**
     * All three state flows start at null, so collectors get null until a value is first set.
     */
    public final MutableStateFlow _notifications = StateFlowKt.MutableStateFlow(null);
    public final StateFlow notifications = FlowKt.asStateFlow(_notifications);

    public final MutableStateFlow _unreadCount = StateFlowKt.MutableStateFlow(null);
    public final StateFlow unreadCount = FlowKt.asStateFlow(_unreadCount);

    public final MutableStateFlow _errorMessage = StateFlowKt.MutableStateFlow(null);
    public final StateFlow errorMessage = FlowKt.asStateFlow(_errorMessage);


    public NotificationViewModel(
            Application app,
            Marker13 repository,
            StateHolder2 analytics,
            Sentinel notificationRepository,
            PreferenceStore userSession) {
        super(app);
        this.repository = repository;
        this.analytics = analytics;
        this.notificationRepository = notificationRepository;
        this.userSession = userSession;
    }

    /**
     * Counts entries whose type is "Notification" and whose read field is exactly 1. For three
     * entries of type Notification with read 1, 0 and null, the result is 1. A null list leaves
     * count null, and that null goes to DrugPriceUtils.orZero.
     */
    public static int countUnreadNotifications(ArrayList<NotificationData> notificationsList) {
        Integer count = null;
        if (notificationsList != null) {
            ArrayList<NotificationData> matching = new ArrayList<>();
            for (NotificationData notification : notificationsList) {
                // Objects.equals treats a null type as no match and does not throw.
                if (Objects.equals(notification.getNotificationType(), "Notification")) {
                    Integer read = notification.getRead();
                    if (read != null && read.intValue() == 1) {
                        matching.add(notification);
                    }
                }
            }
            count = matching.size();
        }
        return DrugPriceUtils.orZero(count);
    }

    /**
     * Passes the string to AlertsNotificationCoroutine with mode 0, where updateNotificationAsRead
     * passes mode 1.
     */
    public final void fetchNotifications(String shouldRefreshUnreadCount) {
        CoroutineLauncher.launch(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new AlertsNotificationCoroutine(this, shouldRefreshUnreadCount, null, 0),
                3
        );
    }

    /**
     * Marks one alert read: the same request as the list's mark-all-as-read (mode 1, ids joined by
     * commas), with the reply on readEvents.
     */
    public final void updateNotificationAsRead(String notificationLogId) {
        CoroutineLauncher.launch(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new AlertsNotificationCoroutine(this, notificationLogId, null, 1),
                3
        );
    }

    /**
     * Uses a separate coroutine class that takes no string argument.
     */
    public final void refreshNotifications() {
        CoroutineLauncher.launch(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new RefreshNotificationsCoroutine(this, null, 0),
                3
        );
    }
}
