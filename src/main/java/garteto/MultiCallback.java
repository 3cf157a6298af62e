/*
 * Serves as one callback object for many unrelated interfaces: it keeps a single untyped target
 * and each method casts it afresh to the type that method needs, so an instance works only for the
 * callbacks whose cast matches its target, and a mismatched non-null target fails with
 * ClassCastException. The connection callbacks update a combiner's results under its lock before
 * letting it check completion, and the session methods share persisted settings, where
 * checkForeground and onTick can set the pending flag that startSession clears. A few methods
 * never read target.
 */
package garteto;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.api.Status;
import com.ixrilix.common.component.WheelView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements ApiClientState, ConnectionFailedListener, PositionListener, ClientStateCallbacks, ResponseCallback, ConnectionCallbacks, ViewActionHandler, IndexedProvider, SuccessListener, AnalyticsLogger, MessageInfoProvider, CompletionListener {

    /**
     * Kinds cast from it here include a CombinedConnection, a ClientManager, a SessionManager and
     * an array of MessageInfoProvider; the no-argument constructor leaves it null.
     */
    public Object target;

    public MultiCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Accepts only a null or empty origin, which TextUtils.isEmpty treats alike, and then logs an
     * "_err" event with origin "auto" at the current wall-clock time; any non-empty origin throws.
     */
    @Override
    public void logEvent(String origin, String eventName, Bundle params) {
        EventLogger tmp = (EventLogger) target;
        if (TextUtils.isEmpty(origin)) {
            ((MeasurementRuntime) tmp.runtime).clock.getClass();
            tmp.logRawEvent("auto", "_err", params, true, true, System.currentTimeMillis());
        } else {
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    @Override
    public void onResponse(String key, int statusCode, Throwable error, byte[] response, Map headers) {
        ((ResponseHandler) target).handleResponse(key, statusCode, error, response, headers);
    }

    @Override
    public void onResult(ConnectionStatus connectionResult) {
        ((FailureHandler) target).onConnectionFailed(connectionResult);
    }

    /**
     * The first bundle becomes the connection hint and later non-null bundles are merged in, a
     * repeated key taking the newer value; the primary result is then SUCCESS and checkCompletion
     * decides what follows, with the lock released in finally.
     */
    @Override
    public void onConnected(Bundle bundle) {
        CombinedConnection tmp = (CombinedConnection) target;
        tmp.lock.lock();
        try {
            if (tmp.connectionHint == null) {
                tmp.connectionHint = bundle;
            } else if (bundle != null) {
                tmp.connectionHint.putAll(bundle);
            }
            tmp.primaryResult = ConnectionStatus.SUCCESS;
            CombinedConnection.checkCompletion(tmp);
        } finally {
            tmp.lock.unlock();
        }
    }

    /**
     * Hands the argument pager's current item plus one, for example 2 becoming 3, to the outer
     * pager's d only when its H field is true; true is returned either way.
     */
    @Override
    public boolean test(View view) {
        ViewPager2 viewPager2 = (ViewPager2)view;
        ExtraFields extraFields = (ExtraFields) target;
        int nextItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 outerPager = (ViewPager2) extraFields.viewPager;
        if(outerPager.H) {
            outerPager.d(nextItem);
        }
        return true;
    }

    /**
     * Acts only on a move between positions 10 and 11 in either direction: the wheel flips to 1 if
     * it was at 0, and to 0 from any other position. A null binding raises the
     * uninitialized-property exception naming mBinding.
     */
    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {
        if (oldPosition == 10 && newPosition == 11 || oldPosition == 11 && newPosition == 10) {
            TimePickerBinding binding = ((UnitTimePickerFragment) target).binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            WheelView wheelView = binding.wheelView;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            wheelView.setSelectedPosition(wheelView.getSelectedItemPosition() == 0 ? 1 : 0, true);
        }
    }

    /**
     * The index is ignored; every index yields the same target.
     */
    @Override
    public LookupEntry get(int index) {
        return (LookupEntry) target;
    }

    @Override
    public ApiCall execute(ApiCall call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void onSuspended(int cause) {

    }

    /**
     * Disconnects every client in the map, then replaces the required scopes with the shared
     * immutable empty set.
     */
    @Override
    public void clearClients() {
        ClientManager tmp = (ClientManager) target;
        for (ManagedClient client : (Collection<ManagedClient>) tmp.clients.values()) {
            client.disconnect();
        }
        tmp.apiClient.requiredScopes = Collections.EMPTY_SET;
    }

    /**
     * The new connecting state is built and started under the lock before signalAll, so threads
     * waiting on connectedCondition wake to find it in place; finally releases the lock even if
     * begin throws.
     */
    @Override
    public void onConnectionReady() {
        ClientManager tmp = (ClientManager) target;
        tmp.lock.lock();
        try {
            tmp.state = new ConnectingState(tmp, tmp.settings, tmp.apiFlags, tmp.availability, tmp.clientBuilder, tmp.lock, tmp.context);
            tmp.state.begin();
            tmp.connectedCondition.signalAll();
        } finally {
            tmp.lock.unlock();
        }
    }

    /**
     * Only entries 0 and 1 of the target array are asked, in order, and the first yes ends the
     * loop.
     */
    @Override
    public boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((MessageInfoProvider[]) target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is ignored; target must be another MultiCallback whose own target is a
     * TaskHolder.
     */
    @Override
    public void onCompleted(Object obj) {
        ((TaskHolder) ((MultiCallback) target).target).callback.notifyComplete();
    }

    @Override
    public void onEvent(RefreshListener refreshListener) {
        ((ListenerRegistration) target).listener.getClass();
    }

    /**
     * Records the failure as the primary result under the lock and runs the same completion check
     * as onConnected.
     */
    @Override
    public void onConnectionFailed(ConnectionStatus connectionResult) {
        ((CombinedConnection) target).lock.lock();
        try {
            ((CombinedConnection) target).primaryResult = connectionResult;
            CombinedConnection.checkCompletion(((CombinedConnection) target));
        } finally {
            ((CombinedConnection) target).lock.unlock();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onStateChanged(ConnectionStatus connectionResult, ApiDescriptor status, boolean optional) {

    }

    /**
     * Checks run in order, success, then cancellation, then the exception: an ApiError passes its
     * own status on, while any other exception, or none, gets the generic failure status.
     */
    @Override
    public void onTaskComplete(Task task) {
        ApiCall apiCall = (ApiCall) target;
        if (task.isSuccessful()) {
            apiCall.setResult(Status.u);
            return;
        }
        if (task.canceled) {
            apiCall.setFailedResult(Status.x);
            return;
        }
        Exception exception = task.getException();
        if (exception instanceof ApiError) {
            apiCall.setFailedResult(((ApiError) exception).status);
        } else {
            apiCall.setFailedResult(Status.v);
        }
    }

    /**
     * The first provider in index order that supports the class supplies the factory, so entry 0
     * wins if both do; if neither does, the exception names the class.
     */
    @Override
    public ProtoMessageInfo factoryFor(Class cls) {
        for (int i = 0; i < 2; i++) {
            MessageInfoProvider provider = ((MessageInfoProvider[]) target)[i];
            if (provider.isSupported(cls)) {
                return provider.factoryFor(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    public synchronized Delegate getDelegate() {
        return (Delegate) target;
    }

    /**
     * A suspension is dispatched at once, clearing the pending flag, when one is already pending
     * or the secondary result is missing or unsuccessful. Otherwise only the flag is set and the
     * callbacks notified. Trace: secondary succeeded and nothing pending gives notify and flag
     * true; the next call dispatches and resets it.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        CombinedConnection tmp = (CombinedConnection) target;
        tmp.lock.lock();
        try {
            if (tmp.suspendPending || tmp.secondaryResult == null || !tmp.secondaryResult.isSuccess()) {
                tmp.suspendPending = false;
                CombinedConnection.dispatchSuspended(tmp, cause);
            } else {
                tmp.suspendPending = true;
                tmp.callbacks.notifySuspended(cause);
            }
        } finally {
            tmp.lock.unlock();
        }
    }

    /**
     * Tests expiry against wall-clock time; on expiry it marks a session pending and starts one at
     * once only when the process importance is 100, the case the debug message reports as
     * foreground, otherwise leaving the flag for a later onTick.
     */
    public void checkForeground() {
        SessionManager sessionManager = (SessionManager) target;
        sessionManager.checkOnWorkerThread();
        MeasurementRuntime runtime = (MeasurementRuntime) sessionManager.runtime;
        PersistedSettings settings = runtime.settings;
        MeasurementRuntime.checkSettings(settings);
        AppClock clock = runtime.clock;
        clock.getClass();
        if (settings.isSessionExpired(System.currentTimeMillis())) {
            PersistedSettings currentSettings = runtime.settings;
            MeasurementRuntime.checkSettings(currentSettings);
            currentSettings.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkLogger(logger);
                logger.debug.message("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * After subtracting 1, eventCode 1 picks verbose, 2 the error family, 4 debug, 5 the warn
     * family, and any other code, 3 included, info; within a family showLog picks the monitor
     * channel, else showLogByLevel the service one, else the plain one. A list of one, two or
     * three arguments is passed on, and any other size, zero included, logs the message alone.
     */
    public void logEvent(int eventCode, String message, List params, boolean showLog, boolean showLogByLevel) {
        RuntimeComponent tmp = (LogForwarder) target;
        int type = eventCode - 1;
        LogChannel targetLogger;
        if(type != 0) {
            if(type != 1) {
                if(type != 3) {
                    if(type != 4) {
                        MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                        MeasurementRuntime.checkLogger(logger);
                        targetLogger = logger.info;
                    } else {
                        if(showLog) {
                            MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                            MeasurementRuntime.checkLogger(logger);
                            targetLogger = logger.warnMonitor;
                        } else {
                            if(!showLogByLevel) {
                                MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                                MeasurementRuntime.checkLogger(logger);
                                targetLogger = logger.warn;
                            } else {
                                MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                                MeasurementRuntime.checkLogger(logger);
                                targetLogger = logger.warnService;
                            }
                        }
                    }
                } else {
                    MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                    MeasurementRuntime.checkLogger(logger);
                    targetLogger = logger.debug;
                }
            } else {
                if(showLog) {
                    MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                    MeasurementRuntime.checkLogger(logger);
                    targetLogger = logger.errorMonitor;
                } else {
                    if(!showLogByLevel) {
                        MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                        MeasurementRuntime.checkLogger(logger);
                        targetLogger = logger.error;
                    } else {
                        MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
                        MeasurementRuntime.checkLogger(logger);
                        targetLogger = logger.errorService;
                    }
                }
            }
        } else {
            MeasurementLogger logger = ((MeasurementRuntime) tmp.runtime).logger;
            MeasurementRuntime.checkLogger(logger);
            targetLogger = logger.verbose;
        }
        int size = params.size();
        if(size != 1){
            if(size != 2){
                if(size != 3){
                    targetLogger
                            .message(message);
                } else {
                    targetLogger
                            .messageWithThreeArgs(message, params.get(0), params.get(1), params.get(2));
                }
            } else {
                targetLogger
                        .messageWithTwoArgs(params.get(0), params.get(1), message);
            }
        } else {
            targetLogger
                    .messageWithArg(message, params.get(0));
        }
    }

    /**
     * sessId is a millisecond time, as startSession's division by 1000 shows; an expired session
     * is marked pending and the app info reset, the last active time is then always set, and any
     * pending session, including one flagged by checkForeground, is started.
     */
    public void onTick(long sessId) {
        SessionManager sessionManager = (SessionManager) target;
        sessionManager.checkOnWorkerThread();
        sessionManager.checkInitialized();
        MeasurementRuntime runtime = (MeasurementRuntime) sessionManager.runtime;
        PersistedSettings settings = runtime.settings;
        MeasurementRuntime.checkSettings(settings);
        if (settings.isSessionExpired(sessId)) {
            MeasurementRuntime.checkSettings(settings);
            settings.sessionPending.set(true);
            runtime
                    .getAppInfo()
                    .reset();
        }
        MeasurementRuntime.checkSettings(settings);
        settings.lastActiveTime.set(sessId);
        if (settings.sessionPending.get()) {
            startSession(sessId);
        }
    }

    /**
     * Does nothing unless the runtime is enabled. The session id is sessId in whole seconds, for
     * example 5,250 ms giving 5; it becomes the "_sid" user property, is stored and sent with an
     * "_s" event, and the pending flag is cleared, while the logged start time is elapsedRealtime.
     */
    public void startSession(long sessId) {
        SessionManager sessionManager = (SessionManager) target;
        sessionManager.checkOnWorkerThread();
        MeasurementRuntime runtime = (MeasurementRuntime) sessionManager.runtime;
        if (runtime.isEnabled()) {
            PersistedSettings settings = runtime.settings;
            MeasurementRuntime.checkSettings(settings);
            settings.lastActiveTime.set(sessId);
            runtime.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = runtime.logger;
            MeasurementRuntime.checkLogger(logger);
            logger.debug.messageWithArg("Session started, time", elapsedRealtime);
            long sessionSeconds = sessId / 1000L;
            Long boxedSeconds = sessionSeconds;
            EventLogger eventLogger = runtime.eventLogger;
            MeasurementRuntime.checkComponent(eventLogger);
            eventLogger.setUserProperty(sessId, boxedSeconds, "auto", "_sid");
            MeasurementRuntime.checkSettings(settings);
            settings.sessionId.set(sessionSeconds);
            settings.sessionPending.set(false);
            Bundle sessionBundle = new Bundle();
            sessionBundle.putLong("_sid", sessionSeconds);
            MeasurementRuntime.checkComponent(eventLogger);
            eventLogger.logAutoEvent(sessId, sessionBundle, "auto", "_s");
            // A stored non-empty referrer adds a second "_ssr" event carrying it; null or empty
            // adds none.
            String referrer = settings.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                MeasurementRuntime.checkComponent(eventLogger);
                eventLogger.logAutoEvent(sessId, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Leaves target null, so only the methods that never read target can be called on such an
     * instance.
     */
    public MultiCallback() {
    }
}
