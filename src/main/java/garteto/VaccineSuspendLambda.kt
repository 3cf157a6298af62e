/*
 * Holds two suspend bodies and picks one by switchId. Body 5 awaits a Deferred config load and
 * reports whether the returned VaccineConfig list equals the list the fragment's view model
 * already holds. Body 6 sends the stored VerifyRxClaims through the fragment's repository. Each
 * body is a label state machine: state 0 starts its one suspending call and state 1 takes the
 * resumed value. createBlock copies receiver and argument into a fresh instance, which invoke then
 * starts with Unit.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers

// One suspend lambda class whose body is chosen by switchId.
class VaccineSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            in 0..13 -> (createBlock(p1 as CoroutineScope?, p2 as CoroutineContinuation) as VaccineSuspendLambda).resumeBlock(Unit)
            else -> {
                (createBlock(p1 as CoroutineScope?, p2 as CoroutineContinuation) as VaccineSuspendLambda).resumeBlock(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }
    /**
     * Holds the BaseVaccineFragment for body 5 and the VerifyRxClaims for body 6.
     */
    val argument: Any?
    val switchId: Int
    /**
     * Holds the Deferred config load for body 5 and the BaseVaccineFragment for body 6.
     */
    var receiver: Any? = null

    var label = 0

    /**
     * Bodies 1, 4, 7 and 8 take receiver from value: the scope, or for body 1 the emitted value.
     * All other bodies copy receiver and argument from this instance.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * The value parameter is ignored, and any switchId other than 5 or 6 throws here before a body
     * can run.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (switchId) {
            5 -> VaccineSuspendLambda(receiver as Deferred<*>?, argument as BaseVaccineFragment<*>?, completion, 5)
            6 -> VaccineSuspendLambda(receiver as BaseVaccineFragment<*>?, argument as VerifyRxClaims?, completion, 6)
            // The old default (session expiry collection) is in VaccineSuspendLambdaUncreated.
            else -> throw IllegalStateException("VaccineSuspendLambda kind $switchId is created by no code")
        }
    }

    constructor(o: Any?, o1: Any?, completion: CoroutineContinuation?, i: Int) : super(2, completion) {
        switchId = i
        receiver = o
        argument = o1
    }

    /**
     * On resume, o holds the result of the call that suspended, and throwOnFailure rethrows it if
     * that call failed.
     */
    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    fun resumeBlock(o: Any?): Any? {
        var unit: Any? = Unit
        when (switchId) {
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val configResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        // A label other than 0 or 1 means the body was resumed without being
                        // started.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    configResult = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val loader = receiver as Deferred<*>
                    // Setting label before awaiting means a resume after suspension takes the
                    // state 1 path and reads o instead of awaiting again.
                    label = 1
                    configResult = SuspendCalls.call(this) { loader.await() }
                    if (configResult === suspended) {
                        return suspended
                    }
                }
                // The awaited value must be an ApiResult whose response is a
                // VaccineConfigDetailResponse, or these casts throw. If data is null the body
                // returns null rather than false.
                val data: List<VaccineConfig>? = ((configResult as ApiResult).response as VaccineConfigDetailResponse).data
                var matches: Any? = null
                if (data != null) {
                    var same = false
                    // For example, a current list of null or a size of 3 against 2 gives false
                    // without comparing any items.
                    val current = (argument as BaseVaccineFragment<*>).viewModel.loadConfigList()
                    // The configs match when both lists hold equal items in the same order.
                    if (current != null && data.size == current.size) {
                        // The loop walks data in order, and index points to the matching position
                        // in current.
                        val iterator = (CollectionUtils.indexed(data).source as Iterable<*>).iterator()
                        var index = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                same = true
                                break
                            }
                            val next = index + 1
                            // index turns negative only after the Int counter overflows, and in
                            // that case throwIndexOverflow is called.
                            if (index < 0) {
                                ResponseStatusHelper.throwIndexOverflow()
                                throw NullPointerException()
                            }
                            // For example, data [a, b] against current [a, b] runs out of items
                            // and gives true. Against [b, a] it stops at index 0 and leaves same
                            // false.
                            if (!Checks.areEqual(iterator.next(), current[index])) {
                                break
                            }
                            index = next
                        }
                    }
                    matches = same
                }
                return matches
            }
            6 -> {
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val repository = (receiver as BaseVaccineFragment<*>).viewModel.repository
                    val claims = argument as VerifyRxClaims?
                    Checks.checkNotNull(claims)
                    label = 1
                    // The repository must be a DelegatingRepository, and the call goes to the
                    // repository it wraps.
                    val outcome = SuspendCalls.call(this) { (repository as DelegatingRepository).repository.verifyRxClaims(claims!!) }
                    // If the call suspended, result keeps the marker so the caller suspends;
                    // otherwise the verification outcome is returned directly.
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            // The old default (session expiry collection) is in VaccineSuspendLambdaUncreated.
            else -> throw IllegalStateException("VaccineSuspendLambda kind $switchId is created by no code")
        }
    }
}
