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

public object RequestCoroutine {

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
            val jt = sessionState.state
            val awaitIdle = ValueHolder2()
            EventLoop.runEach(value, s32(w2, awaitIdle, jt, z1, i, w1, hf1, null))
        } catch (e: CancellationException) {
            // The session job is cancelled before deciding whether to rethrow, so it stops even
            // when the cancellation is swallowed.
            sessionState.job?.cancel(LoopCancellation.INSTANCE)
            // only swallow the cancellation while the surrounding scope is still active
            if (!ScopeUtils.isActive(scope)) {
                throw e
            }
        }
    }

    public final suspend fun requestDrugPriceFlow(scope: TaskScope, vb: SubmitOrderResultHolder, f: PrescriptionViewModel2, model: DrugRequestModel) {
        val vs = vb
        val x = CoroutineLauncher.startAsync(scope, null, e15(f, null, 0), 3)
        val y = ValueRef<QtyDaysResponse>()
        // If the first request fails, y keeps no value and the price request below still starts
        // with it.
        if (x.await().success) {
            y.value = x.awaitValue().data as QtyDaysResponse
        }
        val hq = CoroutineLauncher.startAsync(scope, null, u05(model, y, f, null, 1), 3)
        val dq = hq.await()
        // A missing or unsuccessful price result posts null instead of leaving the holder
        // untouched.
        if (dq == null || !dq.success) {
            vs.post(null)
            return
        }
        val ktor = hq.awaitValue()?.data
        vs.post(ktor as DrugPriceResponse)
    }

    public final suspend fun sendChangeEmail(scope: TaskScope, hn: MemberSearchViewModel, s: String, s1: String, s2: String, s3: String) {
        val v = hn.searchResult
        val x = CoroutineLauncher.startAsync(scope, null, qd4(hn, s, s1, s2, s3, null), 3)
        // Data is cast to the search response type only after success; a failed request posts
        // null.
        if (!x.await().success) {
            v.value.post(null)
            return
        }
        val y = v.value
        y.post(x.awaitValue().data as SearchByUserNameAndMemberLookUpResponseModel)
    }

    public final suspend fun grantAccessStatus(scope: TaskScope, km: AccessViewModel, my: AccessRepository, model: GrantAccessStatusOnlyRequestModel, s1: String) {
        val t = km.grantAccessResult
        val x = CoroutineLauncher.startAsync(scope, null, z(my, model, s1, null, 28), 3)
        val j = x.await()
        val status = j?.status()
        // No result, no status or a non-success status are treated alike and post null.
        if (j == null || status == null || !StatusUtils.isSuccess(status)) {
            t.value.post(null)
            return
        }
        val z1 = t.value
        val response = x.awaitValue()
        if (response == null) {
            z1.post(null)
            return
        }
        val call = response.call()
        // a type description that cannot be built is passed on as null
        val kType: KType? = try {
            typeOf<ServerResponse>()
        } catch (e: Throwable) {
            null
        }
        // The body is read and cast, but the posted value is always the literal "SUCCESS"; a
        // failed cast throws before anything is posted.
        call.receiveBody(TypeInfo2(ServerResponse::class, kType)) as ServerResponse
        z1.post("SUCCESS")
    }

    public final suspend fun bindOrgConfiguration(uc: FlagStateFlow, le: StartupViewModel, ab: ConfigViewModel, onDone: () -> Unit, onRetry: () -> Unit, uc1: FlagStateFlow, uc2: FlagStateFlow, uc3: FlagStateFlow) {
        val value = uc.value as NetworkResult?
        if (value is NetworkSuccess) {
            uc1.value = false
            uc2.value = false
            if ((le.state as FormState).isReady()) {
                val response: ConfigurationResponse? = CoroutineLauncher.configHolder().getConfiguration()
                val code = response?.status2?.code
                // Org configurations are walked only for code 200; any other code still reaches
                // the 500 ms delay and onDone.
                if (code != null && code == 200) {
                    val orgs = response!!.data?.orgConfigurations
                    if (orgs != null) {
                        for (configuration in response.data!!.orgConfigurations!!) {
                            if (configuration.configurationItem != null) {
                                configuration.configurationItem == "DAW_CODE_DPC"
                            }
                        }
                    }
                }
                delay(500L)
                onDone()
                return
            }
            // A form that is not ready waits 2000 ms and then calls onRetry instead of onDone.
            delay(2000L)
            onRetry()
            return
        }
        if (value is NetworkLoading) {
            // Loading only raises uc1; uc2 and uc3 keep their previous values.
            uc1.value = true
            return
        }
        if (value is NetworkError) {
            uc1.value = false
            uc2.value = true
            // The error payload must be a String, otherwise the cast throws.
            uc3.value = (uc.value as NetworkResult).payload as String
            return
        }
        // A null result does nothing; any other result type throws.
        if (value != null) {
            throw NoWhenBranchMatchedException()
        }
    }

    public final suspend fun sessionStart(f: SessionPublisher, a1: SessionDetails) {
        // Returns before the installation identity is fetched, so nothing is fetched or sent when
        // logging is off.
        if (!f.shouldLog()) {
            return
        }
        val w = InstallationIdentity.fetch(f.installations)
        val z1 = f.app
        val p = f.settings
        val map = SubscriberRegistry.getSubscribers()
        val sessionId = a1.sessionId
        val firstSessionId = a1.firstSessionId
        val sessionIndex = a1.sessionIndex
        val startTimestamp = a1.startTimestamp
        val md = map[SubscriberType.PERFORMANCE]
        // A subscriber that is not registered is reported as not installed rather than as
        // disabled.
        val mk = if (md == null) CollectionState.COLLECTION_SDK_NOT_INSTALLED
            else if (md.subscriber.isCollectionEnabled()) CollectionState.COLLECTION_ENABLED
            else CollectionState.COLLECTION_DISABLED
        val md2 = map[SubscriberType.CRASHLYTICS]
        val mk2 = if (md2 == null) CollectionState.COLLECTION_SDK_NOT_INSTALLED
            else if (md2.subscriber.isCollectionEnabled()) CollectionState.COLLECTION_ENABLED
            else CollectionState.COLLECTION_DISABLED
        val nk = CollectionStatus(mk, mk2, p.samplingRate())
        val info = SessionData(sessionId, firstSessionId, sessionIndex, startTimestamp, nk, w.id, w.authToken)
        val event = SessionRecord(info, SessionEvents.appInfo(z1))
        // Only a RuntimeException from send is logged and swallowed; other throwables propagate.
        try {
            f.transport.send(event)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
