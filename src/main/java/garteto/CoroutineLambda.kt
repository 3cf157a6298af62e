package garteto

import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.sessiontimeout.RenewTokenReceiver
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Several suspend lambda bodies merged into one class; [kind] selects the body that runs. Kinds
 * that were renamed library internals live in CoroutineLambdaLibraryCopies, out of the build.
 */
class CoroutineLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects which body q runs and which type m and q cast target to. Values 0 to 28 have their
     * own branch; any other value runs the last branch, which casts target to
     * UserSettingsActivity.
     */
    @JvmField
    val kind: Int

    /**
     * Receiver of the selected body. It must have the type that m and q cast it to for this kind,
     * or the first invoke throws ClassCastException.
     */
    @JvmField
    val target: Any?

    // State-machine label; kind 0 uses it as an item index instead.
    @JvmField
    var label: Int = 0

    /**
     * Keeps label because kind 0 treats it as data: an item index. m passes it on only for that
     * kind.
     */
    constructor(target: Any?, label: Int, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
        this.label = label
    }

    /**
     * Every other kind starts its state machine at label 0.
     */
    constructor(target: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * The wrapped block is stored as SuspendLambda and cast back to Function1 when it runs, so it must implement
     * both types.
     */
    constructor(block: Function1<Any?, Any?>, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.kind = 26
        this.target = block as SuspendLambda
    }

    /**
     * Each call builds a fresh instance through m and runs its first step with Unit. A second call
     * never reuses the label left behind by an earlier run.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val lambda = m(o, o1 as Continuation<Any?>) as CoroutineLambda
        return when (kind) {
            else -> lambda.q(Unit)
        }
    }

    /**
     * Copies target and kind for a new run. For kind 0 it also copies label, because it is a
     * parameter there and not a resume point.
     */
    fun m(o: Any?, continuation: Continuation<Any?>): Continuation<Any?> {
        return when (kind) {
            8 -> CoroutineLambda(target as ou2, continuation, 8)
            12 -> CoroutineLambda(target as PriorAuthDashboardFragment, continuation, 12)
            16 -> CoroutineLambda(target as RenewTokenReceiver, continuation, 16)
            17 -> CoroutineLambda(target as RequestAccessActivity, continuation, 17)
            21 -> CoroutineLambda(target as SelfServiceFormActivity, continuation, 21)
            23 -> CoroutineLambda(target as ForceUpdateViewModel, continuation, 23)
            26 -> CoroutineLambda(target as SuspendLambda as Function1<Any?, Any?>, continuation)
            else -> CoroutineLambda(target as UserSettingsActivity, continuation, 29)
        }
    }

    /**
     * For the suspending kinds, label 0 sets label to 1 before making the one suspending call, and
     * label 1 is the resume point. Any other label throws. Setting label first matters: the call
     * may resume this same instance, and it has to land in branch 1, not run the body again.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (m(value, completion as Continuation<Any?>) as kotlin.coroutines.Continuation<Unit>)

    // A failed result throws here, as each body's first step would.
    override fun invokeSuspend(result: Result<Any?>): Any? = q(result.getOrThrow())

    fun q(o: Any?): Any? {
        var result = o
        var outcome: Any? = Unit
        val target = this.target
        when (kind) {
            // Never suspends. label is the index of the item to remove, so a run with the same
            // label on a shortened list removes a different item. notifyChanged comes after the
            // removal so it reports the list that is already shorter.
            8 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        label = 1
                        // target is invoked only after CoroutineUtils.delay completes, whether it returned at
                        // once or resumed later. Branch 1 falls through to the same invoke.
                        if (CoroutineUtils.delay(63000L, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (target as ou2).invoke()
                return outcome
            }
            21 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val activity = target as SelfServiceFormActivity
                        label = 1
                        result = SelfServiceFormActivity.submitForm(activity, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            12 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val fragment = target as PriorAuthDashboardFragment
                        val block = LifecycleScopedLambda(fragment, null, 27)
                        label = 1
                        if (CoroutineLauncher.repeatOnLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED, block, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Returns Unit, or the suspension marker, never the value produced by repeatOnLifecycle.
                return outcome
            }
            16 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val handler = ((target as RenewTokenReceiver).`sessionManager$delegate` as Lazy<Any?>).value as LogoutHandler
                        label = 1
                        // Timeout logout. Kinds 28 and 29 pass USER_INITIATED instead.
                        if (handler.logout(LogoutReason.SESSION_TIMEOUT, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            17 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = ((target as RequestAccessActivity).accessRequestRepository as Lazy<Any?>).value as Preferences
                        label = 1
                        val api = (repository as PreferencesImpl).userSettingsApi
                        result = (suspend { api.getAccessRequests() })
                            .startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<ApiResult>)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            23 -> {
                val viewModel = target as ForceUpdateViewModel
                val updateState = viewModel.updateState
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // UpdateCheckStarted is published before the remote values are read, so
                        // observers see the check begin before any result.
                        val started = UpdateCheckStarted()
                        label = 1
                        updateState.value = started
                        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val firebase = com.google.firebase.Firebase
                val versions = AnalyticsManager.getInstance().getRemoteConfig().getString("android_force_update_versions")
                val forcedVersions = versions.split(",").toTypedArray()
                if (listOf(*forcedVersions).contains("6.1.0")) {
                    val playStoreVersion = AnalyticsManager.getInstance().getRemoteConfig().getString("android_playstore_version_ixrilix")
                    // On a match, the state becomes UpdateAvailable with 2 and the configured
                    // store version. Otherwise it becomes UpToDate.
                    val available = UpdateAvailable(2, playStoreVersion)
                    updateState.value = available
                } else {
                    val upToDate = UpToDate(null)
                    updateState.value = upToDate
                }
                return outcome
            }
            26 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val block = target as SuspendLambda
                        label = 1
                        // Runs the wrapped block with this instance as its continuation and
                        // returns Unit when it finishes.
                        if ((block as Function1<Any?, Any?>).invoke(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val handler = ((target as UserSettingsActivity).`profileSession$delegate` as Lazy<Any?>).value as LogoutHandler
                        label = 1
                        if (handler.logout(LogoutReason.USER_INITIATED, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
        }
    }
}

/** The reimbursement form's upload step (kind 21) under the name its submit (DeclineAccessJob 10) creates it by. */
typealias UploadBlock = CoroutineLambda
