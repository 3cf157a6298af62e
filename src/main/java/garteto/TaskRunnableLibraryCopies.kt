/*
 * Runs one of many small jobs picked by kind when run() is called. It casts target and argument to
 * the types that kind expects and then acts on them. Most kinds hand a value or a failure to a
 * completion object, a sink or a listener, and a few change thread state or keyboard focus first.
 * Kinds 3 and 4 hold the target's monitor so that reading and updating its shared fields happen as
 * one step. Any kind without its own branch falls to the else branch, which needs a
 * ResultPublisher target.
 */
package garteto

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.StrictMode
import android.text.Editable
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.bean.KeyPairModel
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of TaskRunnable that no app class creates: collection, executor, listener, deferred
 * provider and lazy-set steps of the Firebase and Play services runtimes (0 to 6, 9), a keyboard
 * request (10), an intent consumer (12), Firebase Messaging token and message steps (13 to 15),
 * the transport scheduler's job end and upload (16, 19), a typeface callback (21) and a list
 * result delivery (the old default). The app uses the real libraries. Bodies are unchanged, under
 * their old kind numbers.
 */
class TaskRunnableLibraryCopies(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> SparseArrayUpdates.update(target as SparseArrayOwner?, argument as LongSparseArray<*>?)
            1 -> {
                // onTaskFinished sits in finally, so the target is told the task ended even when
                // the argument's run() throws; that exception still reaches the caller.
                val target = target as LockedRunnable
                val argument = argument as Runnable?
                try {
                    argument!!.run()
                } finally {
                    target.onTaskFinished()
                }
            }
            2 -> {
                val target = target as ListenerRegistrar?
                val argument = argument as ListenerEvent?

                target!!.dispatcher.dispatch(ListenerDispatch(argument, target))
            }
            3 -> {
                val target = target as DeferredProvider?
                val argument = argument as ResultValue?

                if (target!!.provider !== DeferredProvider.EMPTY) {
                    // A provider can be set only once: any provider other than the EMPTY marker
                    // means provide() has already run.
                    throw IllegalStateException("provide() can be called only once.")
                }

                var handler: ProviderDeferred?

                synchronized(target) {
                    // The pending handler is taken and cleared in the same locked block that
                    // stores the provider, so under this lock the change from a waiting handler to
                    // a stored provider is a single step.
                    handler = target.pendingHandler
                    target.pendingHandler = null
                    target.provider = argument
                }

                // The handler is called after the lock is released, so its code runs without
                // holding the target's monitor.
                handler!!.onProvided(argument)
            }
            4 -> addToResults()
            5 -> (target as PreferenceWriter).write(argument as String?, false)
            6 -> {
                val target = target as ThreadTask?
                val argument = argument as Runnable?

                android.os.Process.setThreadPriority(target!!.threadPriority)
                // Thread priority and StrictMode policy apply to the calling thread, so both are
                // set before the argument runs so that it runs under them; a null policy keeps the
                // thread's current one.
                val policy = target.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                argument!!.run()
            }
            9 -> {
                val target = target as Callable<*>?
                val sink: ResultSink = (argument as CallableHolder).sink as ResultSinkImpl

                try {
                    // The callable's return value goes to set(), and any Exception it throws goes
                    // to setException() instead; Errors are not caught and propagate to the
                    // caller.
                    sink.set(target!!.call())
                } catch (e: Exception) {
                    sink.setException(e)
                }
            }
            10 -> {
                // The view takes focus before the keyboard is requested, so the soft input
                // attaches to that field; "input_method" is the system service name that returns
                // the InputMethodManager.
                val target = target as FocusableView?
                val argument = argument as Context?

                target!!.inputView.requestFocus()
                (argument!!.getSystemService("input_method") as InputMethodManager).showSoftInput(target.inputView, 1)
            }
            12 -> (target as IntentConsumer).accept(argument as Intent?)
            13 -> {
                val target = target as FirebaseMessaging?
                val argument = argument as TaskCompletion?
                try {
                    // The value from target.a() completes the argument; an Exception from a() or
                    // from setResult() fails argument.task with that exception instead.
                    val result = target!!.a()
                    argument!!.setResult(result)
                } catch (e: Exception) {
                    argument!!.task.setException(e)
                }
            }
            14 -> (target as MessagingReceiver).onMessage(argument as PushMessage?)
            15 -> {
                val target = target as TokenTask?
                val argument = argument as TaskCompletion?
                try {
                    // Same shape as kind 13, with fetch() as the source of the result.
                    val result = target!!.fetch()
                    argument!!.setResult(result)
                } catch (e: Exception) {
                    argument!!.task.setException(e)
                }
            }
            16 -> {
                // Passing false to jobFinished tells the job scheduler the job is done and should
                // not be rescheduled.
                val target: JobService = target as JobInfoSchedulerService
                val argument = argument as JobParameters?
                target.jobFinished(argument, false)
            }
            19 -> {
                val target = target as ScheduleLatchTask?
                val argument = argument as CountDownLatch?

                try {
                    val holder = target!!.reference
                    val priority = UploadPriority.HIGHEST
                    // The held UploadContext is given HIGHEST priority through withPriority before
                    // the uploader gets it.
                    val context = (holder.value as UploadContext).withPriority(priority)
                    UploadRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                argument!!.countDown()
            }
            21 -> (target as AccessibilityHost).applyTypeface(argument as Typeface?)
            else -> {
                // Every kind without its own branch ends here, so its target must be a
                // ResultPublisher or the cast throws ClassCastException; the publisher's key is
                // sent along with the list.
                val target = target as ResultPublisher
                (target.listener as ListReceiver).onResult(target.key as String?, argument as List<*>?)
            }
        }
    }

    /**
     * Adds a [ResultValue] to the [ResultHolder2]: kept pending while no resolved
     * collection exists, otherwise its value is added to the resolved collection.
     */
    private fun addToResults() {
        val currentResultHolder = target as ResultHolder2
        val result = argument as ResultValue?

        synchronized(currentResultHolder) {
            // Until a resolved collection exists, results are queued in pending as ResultValue
            // objects without being read; once it exists, each result is unwrapped with get() and
            // added directly. Holding the holder's monitor keeps the null check and the add
            // together.
            if (currentResultHolder.resolved == null) {
                currentResultHolder.pending.add(result)
            } else {
                currentResultHolder.resolved.add(result!!.get())
            }
        }
    }
}
