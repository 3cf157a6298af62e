/*
 * Runs one of several suspending bodies chosen by kind, casting the captured receiver and
 * argument, and the value passed to invoke, to the types that body needs. Bodies either return a
 * loaded value or Unit, all through the one suspend (Any?) -> Any? signature. The secondary
 * constructor leaves receiver null for kinds that need only an argument. An unmatched kind throws
 * IllegalStateException.
 */
package garteto

import android.util.Log
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.DMRSubmitResponse
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.pharmacylocator.model.PharmacyByNpiRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of SuspendTaskLambda that no app class creates: a paging load (4), Firebase Sessions'
 * settings fetch and session update (5, 21), a coroutineScope run (6), a channel forward (22), a
 * shared flow collect (24) and a Compose float animation (25). The app uses the real libraries.
 * Bodies are unchanged, under their old kind numbers.
 */
class SuspendTaskLambdaLibraryCopies(
  private val receiver: Any?,
  private val argument: Any?,
  completion: Continuation<*>?,
  private val kind: Int,
) : suspend (Any?) -> Any? {

  /**
   * Argument-only form; receiver is null, so the receiver casts in kinds 4, 21 and 25 throw when
   * an instance made this way runs them.
   */
  constructor(argument: Any?, completion: Continuation<*>?, kind: Int) : this(null, argument, completion, kind)

  /**
   * param is a JSONObject for kind 5, a CoroutineScope for kind 6 and a FlowCollector for kind 24;
   * the other kinds ignore it.
   */
  override suspend fun invoke(param: Any?): Any? {
    when (kind) {
      4 -> {
        val loader = receiver as DataLoader
        val params = argument as LoadParams
        // Loads with the fixed second argument 1 and returns the loader's result as this call's
        // value.
        return loader.load(params, 1)
      }
      5 -> {
        val settings = argument as RemoteSessionSettings
        val result = param as JSONObject
        Log.d("FirebaseSessions", "Fetched settings: $result")
        // Each setting stays null unless app_quality supplies it; only cacheDuration gets a
        // default further down.
        var enabled: Boolean? = null
        var sampling: Double? = null
        var timeout: Int? = null
        var cacheDuration: Int? = null
        var qualityConfigs: JSONObject? = null
        // Without an app_quality object all four values stay null, and saveConfigs still runs with
        // the fetch time.
        if (result.has("app_quality")) {
          val json = result.get("app_quality") as JSONObject
          qualityConfigs = json
          try {
            // A key is read only when present, so an absent key gives null instead of a
            // JSONException.
            val raw = if (qualityConfigs.has("sessions_enabled")) qualityConfigs.get("sessions_enabled") as Boolean else null
            enabled = raw

            // sampling_rate goes through Number, so an integer 1 and a double 0.5 both end up as a
            // Double (1.0 and 0.5).
            val raw_1 = if (qualityConfigs.has("sampling_rate")) (qualityConfigs.get("sampling_rate") as Number).toDouble() else null
            sampling = raw_1

            val raw_2 = if (qualityConfigs.has("session_timeout_seconds")) qualityConfigs.get("session_timeout_seconds") as Int else null
            timeout = raw_2

            val raw_3 = if (qualityConfigs.has("cache_duration")) qualityConfigs.get("cache_duration") as Int else null
            cacheDuration = raw_3
          } catch (e: JSONException) {
            // A JSONException keeps the values already read; the keys after it stay null.
            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
          }
        }
        // A missing cache_duration falls back to DEFAULT_CACHE_DURATION, and the timestamp is the
        // settings clock's current time in epoch milliseconds.
        val configs = SessionConfigData(
          enabled,
          sampling,
          timeout,
          cacheDuration ?: RemoteSessionSettings.DEFAULT_CACHE_DURATION,
          settings.clock.now().epochMillis,
        )
        settings.settingsStore.saveConfigs(configs)
        return Unit
      }
      6 -> {
        val block = argument as suspend (Any?) -> Any?
        block(param as CoroutineScope)
        return Unit
      }
      21 -> {
        val sessionData = argument as SessionData
        val updater = receiver as SessionDataUpdater
        try {
          // Success path: the data store update runs a SessionUpdateTask, and nothing else happens
          // here.
          updater.dataStore.update(SessionUpdateTask(updater, null, 1))
          return Unit
        } catch (e: Exception) {
          Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
          // After a failed update, a new session starts only when shouldStartNewSession agrees for
          // the captured data; otherwise the failure is only logged.
          if (!updater.shouldStartNewSession(sessionData)) {
            return Unit
          }
          val details = updater.sessionGenerator.generateNewSession(sessionData.sessionDetails)
          // The new details replace the cached session data in memory, because the store could not
          // be written.
          updater.currentSessionData = sessionData.copy(details, null)
          val listener = updater.sessionsListener as SessionLifecycleListener
          // Starts the session on the listener's background context without waiting for it, then
          // reports the change with source FALLBACK.
          CoroutineScope(listener.backgroundContext).launch(block = SessionStartTask(listener, details, null))
          updater.notifySessionChanged(details.sessionId, SessionChangeSource.FALLBACK)
          return Unit
        }
      }
      22 -> {
        val forwarder = argument as ChannelForwarder
        // The pending count must be positive on entry; zero or less throws before anything is
        // received.
        if (((forwarder.pendingCount as CounterHolder).counter as AtomicInteger).get() <= 0) {
          throw IllegalStateException("Check failed.")
        }
        // Each pass checks for cancellation, receives one value and hands it to the collector. It
        // stops when the decremented count reaches 0, so a count of 3 with no other decrements
        // forwards three values.
        while (true) {
          (forwarder.scope as CoroutineScope).coroutineContext.ensureActive()
          val collector = forwarder.collector as suspend (Any?) -> Any?
          val value = (forwarder.channel as ValueChannel).receive()
          collector(value)
          if (((forwarder.pendingCount as CounterHolder).counter as AtomicInteger).decrementAndGet() == 0) {
            return Unit
          }
        }
      }
      24 -> {
        val collector = param as FlowCollector<Any?>
        val source = argument as SharedFlow<Any?>
        // Collects the shared flow through an EventCollector of kind 7 with a fresh CollectState,
        // which forwards into the collector passed to invoke.
        source.collect(EventCollector(7, CollectState(), collector))
      }
      25 -> {
        // Animates the float animator to 0.0 using the captured animation config.
        val animator = (receiver as AnimationHolder).animator as FloatAnimator
        val config = argument as AnimationConfig
        FloatAnimator.animateTo(animator, 0.0f, config)
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
  }

}
}
