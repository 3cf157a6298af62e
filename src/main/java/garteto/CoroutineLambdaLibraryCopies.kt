/*
 * Two suspend bodies share one class, chosen by kind. Kind 15 reads from an input into a buffer in
 * a loop bounded by label, and kind 24 runs a pointer-input handler once as a resumable step. m
 * builds a fresh CoroutineLambda for the same target to start a run, and q runs the selected body
 * with the value it is resumed with. label is the only mutable field, and its meaning differs by
 * kind.
 */
package garteto

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.sessiontimeout.RenewTokenReceiver
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import java.io.EOFException

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of CoroutineLambda that no app class creates: an Okio/OkHttp body read that fills a buffer
 * up to a byte count (15) and Compose's suspending pointer-input node body (24). The app uses the
 * real libraries. Bodies are unchanged, under their old kind numbers.
 */
class CoroutineLambdaLibraryCopies : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    var label: Int = 0

    /**
     * Used for kind 15, where label is the loop bound in q rather than a resume point, so it has
     * to be carried into each run.
     */
    constructor(target: Any?, label: Int, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
        this.label = label
    }

    constructor(target: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kinds 15 and 24 can be re-created; any other kind throws an IllegalStateException with
     * no message.
     */
    fun m(o: Any?, continuation: Continuation<Any?>): Continuation<Any?> {
        return when (kind) {
            15 -> CoroutineLambda(target as ih5, label, continuation, 15)
            24 -> CoroutineLambda(target as eh6, continuation, 24)
            else -> throw IllegalStateException()
        }
    }

    fun q(o: Any?): Any? {
        var result = o
        var outcome: Any? = Unit
        val target = this.target
        when (kind) {
            15 -> {
                val holder = target as ih5
                val input = holder.b
                val buffer = holder.d
                ResultKt.throwOnFailure(result)
                var read = 0L
                // Each pass resets read to -1 before reading, so an EOFException ends the loop
                // exactly as a -1 read does. The loop also stops once u04.I(buffer) is no longer
                // below label.
                while (u04.I(buffer) < label && read >= 0L) {
                    read = -1L
                    try {
                        read = input.t(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // end of input: read stays -1
                    }
                }
                // The closing steps run only when the input ended. Leaving the loop because the
                // bound was reached keeps the input open.
                if (read == -1L) {
                    input.close()
                    holder.e.q0()
                    holder.c = by0(null)
                }
                return outcome
            }
            24 -> {
                val node = target as eh6
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val handler: PointerInputEventHandler = node.G
                        // Set to 2 before the call, so a resume lands in the 1, 2 branch instead
                        // of running the handler again.
                        label = 2
                        // The handler's own value is dropped. Only a suspension is passed on, and
                        // otherwise the body returns Unit.
                        if (handler.invoke(node, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
        }
        // Any other kind does nothing and returns Unit.
        return outcome
    }
}
