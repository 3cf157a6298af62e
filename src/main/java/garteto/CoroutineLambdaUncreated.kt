/*
 * Suspend bodies for many screens and view models share one class, with kind choosing the body and
 * target holding the object it works on. invoke and create both go through m, which makes a fresh
 * instance bound to the given continuation, and then q runs the body from its current label. Most
 * kinds read a repository from the target, make one suspending service call, and return its value,
 * or COROUTINE_SUSPENDED while the call is pending. Kinds 19, 20, 25, 27, 28 and 29 return Unit
 * once done, since they only wait for their call. Kind 0 acts at once and never suspends.
 */
package garteto

import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.savings.views.activities.PrescriptionSavingsActivity
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity

/*
 * Kinds 0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 13, 14, 18, 19, 20, 21, 22, 25, 27, 28 of CoroutineLambda, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * Several suspend lambda bodies merged into one class; [kind] selects the body that runs. Kinds
 * that were renamed library internals live in CoroutineLambdaLibraryCopies, out of the build.
 */
class CoroutineLambdaUncreated : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. m passes it to the copy, so a run keeps the kind of the instance it
     * came from.
     */
    @JvmField
    val kind: Int

    /**
     * The object each body casts and reads. Its required type depends on kind, and a mismatch
     * throws ClassCastException in m before any body runs.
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
     * Used for every kind except 0. label stays 0, so q starts the body from its first step.
     */
    constructor(target: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates the run instance first, then drives it with Unit as the first value. For kinds other
     * than 0 the caller gets q's return, which is COROUTINE_SUSPENDED while a call is pending.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val lambda = m(o, o1 as Continuation<Any?>) as CoroutineLambdaUncreated
        return when (kind) {
            // This one always completes with Unit, whatever the body returns.
            0 -> {
                lambda.q(Unit)
                Unit
            }
            else -> lambda.q(Unit)
        }
    }

    /**
     * Copies target and kind for a new run. For kind 0 it also copies label, because it is a
     * parameter there and not a resume point.
     */
    fun m(o: Any?, continuation: Continuation<Any?>): Continuation<Any?> {
        // An unlisted kind falls to the last branch and becomes kind 29. For example, kind 8
        // yields a kind-29 copy that needs a UserSettingsActivity target.
        return when (kind) {
            0 -> CoroutineLambdaUncreated(target as NotificationListState, label, continuation, 0)
            1 -> CoroutineLambdaUncreated(target as NotificationSettingsActivity, continuation, 1)
            2 -> CoroutineLambdaUncreated(target as OrderStatusViewModel, continuation, 2)
            3 -> CoroutineLambdaUncreated(target as ProfileViewModel, continuation, 3)
            4 -> CoroutineLambdaUncreated(target as OrderHistoryScreen, continuation, 4)
            5 -> CoroutineLambdaUncreated(target as OrderTrackingViewModel, continuation, 5)
            6 -> CoroutineLambdaUncreated(target as MessagesViewModel, continuation, 6)
            7 -> CoroutineLambdaUncreated(target as PharmacyLocatorFragment, continuation, 7)
            9 -> CoroutineLambdaUncreated(target as MessageBadgeViewModel, continuation, 9)
            10 -> CoroutineLambdaUncreated(target as PrescriptionSearchViewModel, continuation, 10)
            11 -> CoroutineLambdaUncreated(target as PrescriptionSavingsActivity, continuation, 11)
            13 -> CoroutineLambdaUncreated(target as PrescriptionHistoryViewModel, continuation, 13)
            14 -> CoroutineLambdaUncreated(target as PrescriptionListViewModel, continuation, 14)
            18 -> CoroutineLambdaUncreated(target as AddPrescriptionViewModel, continuation, 18)
            19 -> CoroutineLambdaUncreated(target as DashboardViewModel, continuation, 19)
            20 -> CoroutineLambdaUncreated(target as MemberInfoFragment, continuation, 20)
            22 -> CoroutineLambdaUncreated(target as ProfileSettingsViewModel, continuation, 22)
            25 -> CoroutineLambdaUncreated(target as ScopedTaskOwner, continuation, 25)
            27 -> CoroutineLambdaUncreated(target as EventCollector, continuation, 27)
            28 -> CoroutineLambdaUncreated(target as UserAccountActivity, continuation, 28)
            else -> CoroutineLambdaUncreated(target as UserSettingsActivity, continuation, 29)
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

    /**
     * result carries the resume value and is what the service-call kinds return. outcome starts as
     * Unit and is what the kinds that only await a call return.
     */
    fun q(o: Any?): Any? {
        var result = o
        var outcome: Any? = Unit
        val target = this.target
        when (kind) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val state = target as NotificationListState
                state.items.toMutableList().removeAt(label)
                state.notifyChanged()
                return outcome
            }
            1 -> {
                val activity = target as NotificationSettingsActivity
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Repositories held as Lazy are resolved by reading value. The active user
                        // may be null.
                        val repository = (activity.alertsRepository as Lazy<Any?>).value as AlertsRepository
                        val user: Datum? = ((activity.userRepository as Lazy<Any?>).value as UserRepositoryImpl).getActiveUser()
                        // The request carries the active user passed through uw2.l0, the string
                        // "Notification_Preference" and null.
                        val request = UpdateAlertsRequest(uw2.l0(user), "Notification_Preference", null)
                        label = 1
                        result = (repository as AlertsRepositoryImpl).api.updateAlerts(request, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // From branch 0 this is the call's value, possibly COROUTINE_SUSPENDED, which
                // passes straight to the caller. From branch 1 it is the value the call resumed
                // with.
                return result
            }
            // Kinds 2 to 14, 18 and 22 follow the shape of kind 1. Branch 0 makes one call with
            // label already set to 1, and branch 1 only rethrows a failure before returning the
            // resumed value.
            2 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as OrderStatusViewModel).ordersRepository
                        label = 1
                        // No arguments besides the continuation; the repository's api has to be an
                        // ApiService or the cast throws.
                        result = ((repository as OrdersRepositoryImpl).api as ApiService).getOrders(this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as ProfileViewModel).profileRepository
                        label = 1
                        // Kind 22 runs this same profile fetch for a ProfileSettingsViewModel
                        // target.
                        result = (repository as ProfileRepositoryImpl).fetchProfile(this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            4 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The repository is held as a Lazy and resolved here. The history request
                        // always passes 1 as its first argument.
                        val repository = ((target as OrderHistoryScreen).orderHistoryRepository as Lazy<Any?>).value as OrderHistoryRepository
                        label = 1
                        result = (repository as OrderHistoryRepositoryImpl).getOrderHistory(1, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            5 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val viewModel = target as OrderTrackingViewModel
                        val repository = viewModel.orderHistoryRepository
                        // With no order the tracking number stays null and is still passed to
                        // getShipmentTracking.
                        val order: OrderHistory? = viewModel.order
                        var trackingNumber: String? = null
                        if (order != null) {
                            trackingNumber = order.shippingTrackingNumber
                        }
                        label = 1
                        result = ((repository as OrderHistoryRepositoryImpl).api as ApiService).getShipmentTracking(trackingNumber, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            6 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as MessagesViewModel).messagesRepository
                        label = 1
                        val impl = repository as MessagesRepositoryImpl
                        // A fresh map on each run, always with startCount 1 and take 10.
                        val params = HashMap<String, Any>()
                        params["startCount"] = 1
                        params["take"] = 10
                        result = (impl.api as ApiService).getMessages(params, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            7 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // The LocationProvider is created on first use, and the same instance is
                        // reused by later runs.
                        if (LocationProvider.instance == null) {
                            LocationProvider.instance = LocationProvider()
                        }
                        val provider = LocationProvider.instance as LocationProvider
                        val activity = (target as PharmacyLocatorFragment).k()
                        label = 1
                        result = provider.requestLocation(activity, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            9 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as MessageBadgeViewModel).messagesRepository
                        label = 1
                        // Same shape as kind 6 but with no parameters, and the unread count call's
                        // value is returned.
                        result = ((repository as MessagesRepositoryImpl).api as ApiService).getUnreadMessageCount(this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            10 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val viewModel = target as PrescriptionSearchViewModel
                        val repository = viewModel.prescriptionRepository
                        // The query is read when the run starts, so later edits to viewModel.query
                        // do not change a request already sent.
                        val query = viewModel.query
                        // The stored filter is sent only when filterEnabled is true; otherwise an
                        // empty string goes with the query.
                        val filter = if (viewModel.filterEnabled) viewModel.filter else ""
                        label = 1
                        result = (repository as PrescriptionRepositoryImpl).prescriptionApi.searchPrescriptions(query, filter, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            11 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val activity: SavingsBaseActivity = target as PrescriptionSavingsActivity
                        label = 1
                        // Savings loading is the activity's own suspend function, called through
                        // its SavingsBaseActivity type.
                        result = activity.loadSavings(this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            13 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as PrescriptionHistoryViewModel).prescriptionRepository
                        label = 1
                        val impl = repository as PrescriptionRepositoryImpl
                        val api = impl.prescriptionApi
                        // The active user is read from the repository's own userRepository at call
                        // time, so a user change between runs changes the flag.
                        val user: Datum? = (impl.userRepository as UserRepositoryImpl).getActiveUser()
                        // The second argument is true unless an active user exists and
                        // isLoggedInUser is true, so no active user gives true. Kind 14 makes the
                        // same call with null in place of "4".
                        result = api.getPrescriptions("4", user?.isLoggedInUser != true, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            14 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as PrescriptionListViewModel).prescriptionRepository
                        label = 1
                        val impl = repository as PrescriptionRepositoryImpl
                        val api = impl.prescriptionApi
                        val user: Datum? = (impl.userRepository as UserRepositoryImpl).getActiveUser()
                        result = api.getPrescriptions(null, user?.isLoggedInUser != true, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            18 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val viewModel = target as AddPrescriptionViewModel
                        val repository = viewModel.prescriptionRepository
                        // The pending request has to be an AddPrescriptionRequest; any other value
                        // in requestState.request throws ClassCastException.
                        val request = viewModel.requestState.request as AddPrescriptionRequest
                        label = 1
                        result = ((repository as PrescriptionRepositoryImpl).api as ApiService).addPrescription(request, this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            // Kinds 19, 20, 25, 27, 28 and 29 return outcome instead of result, so their caller
            // gets Unit, never the awaited value.
            19 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val viewModel = target as DashboardViewModel
                        label = 1
                        // Only whether loadDashboard suspended matters here. Its value is dropped,
                        // and Unit is returned when it finishes at once.
                        if (DashboardViewModel.loadDashboard(viewModel, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            20 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val dispatchers = kotlinx.coroutines.Dispatchers
                        val mainDispatcher = kotlinx.coroutines.Dispatchers.Main
                        // The MainDispatchLambda of kind 13 for the fragment runs on the Main
                        // dispatcher through withContext. This body waits for it and returns Unit.
                        val block = MainDispatchLambda(target as MemberInfoFragment, null, 13)
                        label = 1
                        if (CoroutineLauncher.withContext(mainDispatcher, block, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    // On resume after the main-thread block only a failure matters; success
                    // returns Unit.
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            22 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = (target as ProfileSettingsViewModel).profileRepository
                        label = 1
                        result = (repository as ProfileRepositoryImpl).fetchProfile(this)
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return result
            }
            25 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val owner = target as ScopedTaskOwner
                        label = 1
                        // The task lambda of kind 8 for the owner is handed to tv7.Z. Its result
                        // counts only to tell whether this body suspends.
                        val scopeResult = tv7.Z(ScopedTaskLambda(owner, null, 8), this)
                        if ((if (scopeResult !== CoroutineSingletons.COROUTINE_SUSPENDED) outcome else scopeResult) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            27 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val collector = target as EventCollector
                        label = 1
                        val ref = fc4()
                        val events: kotlinx.coroutines.flow.MutableSharedFlow<Any?> = collector.eventSource.events
                        val block = EventCollectorLambda(3, ref, collector)
                        // collecting never completes normally, so this always stays suspended
                        l56.k(events, block, this)
                        outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    // Reached only if the collection resumes this instance; a failure result
                    // rethrows here.
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            28 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val handler = ((target as UserAccountActivity).logoutHandler as Lazy<Any?>).value as LogoutHandler
                        label = 1
                        // Logs out with USER_INITIATED. The last branch does the same from a
                        // UserSettingsActivity.
                        if (handler.logout(LogoutReason.USER_INITIATED, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            else -> {
                // Reached for kind 29, which m gives to every unlisted kind, so the target has to
                // be a UserSettingsActivity.
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val handler = ((target as UserSettingsActivity).logoutHandler as Lazy<Any?>).value as LogoutHandler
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
