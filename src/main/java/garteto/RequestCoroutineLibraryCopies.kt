/*
 * Two suspend routines that get everything from their arguments and keep no state between calls.
 * collectAndInvoke runs EventLoop.runEach over an AppEventSource and, on cancellation, cancels the
 * session's job. sessionStart turns a SessionDetails into a SessionRecord, using the publisher's
 * installation identity, settings and subscriber registry, and hands that record to the
 * publisher's transport.
 */
package garteto

import android.util.Log
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.usersettings.models.network.GrantAccessStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.SearchByUserNameAndMemberLookUpResponseModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * functions of RequestCoroutine that no app class calls: a Compose gesture event loop
 * (collectAndInvoke) and Firebase Sessions' session start log (sessionStart). The app uses the
 * real libraries. Bodies are unchanged.
 */
public object RequestCoroutineLibraryCopies {

    public final suspend fun collectAndInvoke(
        scope: TaskScope,
        value: AppEventSource,
        sessionState: SessionState,
        z1: EventHandler,
        hf1: DispatchLambda,
        w1: EventCallback,
        w2: EventCallback,
        i: CompositeActionHandler
    ) {
        try {
            // The state is read once, before the loop starts, and passed to s32 along with a new
            // ValueHolder2, so each call has its own holder.
            val jt = sessionState.state
            val awaitIdle = ValueHolder2()
            EventLoop.runEach(value, s32(w2, awaitIdle, jt, z1, i, w1, hf1, null))
        } catch (e: CancellationException) {
            // The session's job, if there is one, is cancelled with LoopCancellation.INSTANCE
            // before the rethrow check, so that job stops even when the exception is swallowed.
            sessionState.job?.cancel(LoopCancellation.INSTANCE)
            // only swallow the cancellation while the surrounding scope is still active
            if (!ScopeUtils.isActive(scope)) {
                throw e
            }
        }
    }

    public final suspend fun sessionStart(f: SessionPublisher, a1: SessionDetails) {
        // When shouldLog is false, nothing is fetched, built or sent.
        if (!f.shouldLog()) {
            return
        }
        // The fetched identity supplies the id and authToken stored in SessionData below.
        val w = InstallationIdentity.fetch(f.installations)
        val z1 = f.app
        val p = f.settings
        val map = SubscriberRegistry.getSubscribers()
        val sessionId = a1.sessionId
        val firstSessionId = a1.firstSessionId
        val sessionIndex = a1.sessionIndex
        val startTimestamp = a1.startTimestamp
        val md = map[SubscriberType.PERFORMANCE]
        // Each subscriber type maps to one of three states: no registry entry gives
        // COLLECTION_SDK_NOT_INSTALLED, and an entry whose subscriber reports collection enabled
        // gives COLLECTION_ENABLED. Any other entry gives COLLECTION_DISABLED, so a registered
        // crash subscriber with collection off yields COLLECTION_DISABLED.
        val mk = if (md == null) CollectionState.COLLECTION_SDK_NOT_INSTALLED
            else if (md.subscriber.isCollectionEnabled()) CollectionState.COLLECTION_ENABLED
            else CollectionState.COLLECTION_DISABLED
        val md2 = map[SubscriberType.CRASHLYTICS]
        val mk2 = if (md2 == null) CollectionState.COLLECTION_SDK_NOT_INSTALLED
            else if (md2.subscriber.isCollectionEnabled()) CollectionState.COLLECTION_ENABLED
            else CollectionState.COLLECTION_DISABLED
        // CollectionStatus takes the performance state first, then the crash state, then the
        // settings' sampling rate.
        val nk = CollectionStatus(mk, mk2, p.samplingRate())
        val info = SessionData(sessionId, firstSessionId, sessionIndex, startTimestamp, nk, w.id, w.authToken)
        val event = SessionRecord(info, SessionEvents.appInfo(z1))
        // Only a RuntimeException from send is caught and logged, after which the function returns
        // normally. Any other throwable propagates to the caller.
        try {
            f.transport.send(event)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
