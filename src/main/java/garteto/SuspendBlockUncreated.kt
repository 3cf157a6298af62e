/*
 * Runs several suspend-block bodies as one resumable state machine that dispatches on kind. invoke
 * and create build a fresh block through createBlock, and invokeSuspend passes each resumed result
 * into resumeBlock, which runs the body for that kind. Before every suspending call, a body stores
 * its next step in label. It also parks the locals it needs afterwards in receiver, arg1 and arg2,
 * so a resumed call can restore them. A result equal to COROUTINE_SUSPENDED is returned unchanged
 * so the caller waits, and a label a body does not expect throws IllegalStateException.
 */
package garteto

import android.content.Context
import android.location.Address
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.modules.cart.network.response.DeleteCartItemData
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import java.util.concurrent.ConcurrentLinkedQueue

/*
 * Kinds 3, 4, 6, 7, 8, 11, 12, 13, 17, 18, 19 of SuspendBlock, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list). Kind 11 was reached only from PriorAuthDashboard, which nothing creates.
 */

/**
 * Suspend blocks for several screens and flows; [kind] selects which body runs and
 * [label] records the suspension point to resume from. Kinds that were renamed library internals
 * live in SuspendBlockLibraryCopies, out of the build.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlockUncreated : SuspendBlockBase, BinaryFunction {
    /**
     * Suspension point to resume from. It is 0 on first entry and is set to the next step number
     * just before each suspending call. A value that the running kind does not handle throws
     * IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Chooses which inputs createBlock copies and which body resumeBlock runs. Only 3, 4, 6, 7, 8,
     * 11, 12, 13, 17, 18 and 19 are handled, and any other value throws in both places.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the TaskScope given to invoke for most kinds. It is then reused to keep a local across
     * a suspension, such as the repository in kind 4 or the ValueBox in kinds 12 and 13. Otherwise
     * it is cleared to null once the scope is no longer read.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * First input for kinds 4, 11 and 13. The other bodies overwrite it to carry the started
     * AsyncTask, a ValueBox or a state object from one step to the next.
     */
    @JvmField
    var arg1: Any? = null

    /**
     * Second input. It is mutable because loadMailOrderPharmacies also uses it to carry the second
     * price ValueBox across suspensions.
     */
    @JvmField
    var arg2: Any? = null

    /**
     * Last input, never reassigned after construction. createBlock hands it unchanged to each new
     * block.
     */
    @JvmField
    val arg3: Any?

    constructor(
        receiver: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        completion: CoroutineContinuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        // Only this overload fills receiver directly; with the shorter ones, createBlock assigns
        // receiver after construction when a kind reads the scope.
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Leaves receiver null until createBlock or the body sets it.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Leaves receiver and arg1 null, so a body can use arg1 later as a slot for a task or box.
     */
    constructor(arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Sets only arg3, which kind 19 reads as its PriceScreen; arg1 and arg2 start null and later
     * carry the price boxes.
     */
    constructor(arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg3 = arg3
    }

    /**
     * Kind 17 posts loading, then success or an error, to priceState for the request in arg3, and
     * sets paRequired and paDenied from the first price row. Step 1 resumes with the first awaited
     * result, step 2 with the success value and step 3 with the failure value.
     */
    private fun loadDrugPrice(result: Any?): Any? {
        val viewModel = arg2 as DrugPriceViewModel
        val priceState = viewModel.priceState
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Captured once on entry because label is overwritten before each suspension; all
        // branching below reads this copy.
        val step = label
        var current = result
        run loaded@{
            // Set from the new task on step 0 or from arg1 on step 1; steps 2 and 3 never read it.
            lateinit var deferred: AsyncTask
            if (step != 0) {
                if (step != 1) {
                    if (step != 2) {
                        if (step != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Step 3 resumes with the failed ApiResult and posts its response as an
                        // error, the same as the inline failure path below.
                        FlowSupport.throwOnFailure(current)
                        UiStateTools.postError((current as ApiResult).response, priceState, null)
                        return UnitValue.INSTANCE
                    }
                    // Step 2 carries the successful ApiResult; leaving the labelled run falls
                    // through to the success handling.
                    FlowSupport.throwOnFailure(current)
                    return@loaded
                }
                // Recovers the task that was parked in arg1 before the step 1 suspension.
                deferred = arg1 as AsyncTask
                FlowSupport.throwOnFailure(current)
            } else {
                FlowSupport.throwOnFailure(current)
                // LoadingEvent is posted before the request starts, so observers see loading
                // before any result.
                val loading = LoadingEvent()
                priceState.updateState(null, loading)
                val impact = viewModel.application as IxriLix
                deferred = AppTools.startAsync(
                    scope,
                    null,
                    DrugPriceStep(arg3 as DrugRequestModel, impact, viewModel, null, 21),
                    3,
                )
                // Drops the scope reference and parks the task in arg1 so that a resume at step 1
                // can find it.
                receiver = null
                arg1 = deferred
                label = 1
                // If the task has already completed, the value comes back directly and execution
                // continues here without a resume.
                current = deferred.awaitValue(this)
                if (current === suspended) {
                    return suspended
                }
            }
            // Only isSuccess is read from this first result; the chosen branch awaits the same
            // task again to get the value it posts.
            if (!(current as ApiResult).isSuccess) {
                receiver = null
                arg1 = null
                // Label 3 sends a resumed call to the step 3 branch, which posts the error.
                label = 3
                current = deferred.await(this)
                if (current === suspended) {
                    return suspended
                }
                UiStateTools.postError((current as ApiResult).response, priceState, null)
                return UnitValue.INSTANCE
            }
            receiver = null
            arg1 = null
            // Label 2 sends a resumed call straight past the labelled run to the success handling.
            label = 2
            current = deferred.await(this)
            if (current === suspended) {
                return suspended
            }
        }
        // A response that is not a DrugPriceResponse throws ClassCastException here.
        val response = (current as ApiResult).response as DrugPriceResponse
        val success = SuccessState(2, response)
        priceState.updateState(null, success)
        val paRequiredState = viewModel.paRequired
        // A missing data object, table or row list leaves createPAStatus null, so the flag below
        // posts false.
        val createPAStatus = (response.data?.drugPriceTable?.drugPriceRows
            ?.let { ListTools.getOrNull(0, it) } as DrugPriceRow?)?.createPAStatus
        // paRequired is true only for the exact string YES; for example, NO, DENIED or null all
        // post false.
        paRequiredState.updateState(null, createPAStatus == "YES")
        val paDeniedState = viewModel.paDenied
        val deniedStatus = (response.data?.drugPriceTable?.drugPriceRows
            ?.let { ListTools.getOrNull(0, it) } as DrugPriceRow?)?.createPAStatus
        // Reads the same createPAStatus field again, so paRequired and paDenied can never both be
        // true for one row.
        paDeniedState.updateState(null, deniedStatus == "DENIED")
        return UnitValue.INSTANCE
    }

    /**
     * Kind 19 runs two PriceStep jobs one after the other and applies each successful price
     * result. It then keeps one mail-order row per NPI and refreshes the screen on the main
     * dispatcher. Label 1 follows the first job, 2 the second job, 3 the io switch, 4
     * applyRetailPrices and 5 the final refresh.
     */
    private fun loadMailOrderPharmacies(result: Any?): Any? {
        val screen = arg3 as PriceScreen
        val scope = receiver as TaskScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val step = label
        val done = UnitValue.INSTANCE
        run refreshed@{
            // The nested labelled runs let a resumed step continue just after the call it
            // suspended in. Returning from secondChecked lands at the second-box check, from
            // firstChecked at the first-box check, and from refreshed at the deduplication.
            lateinit var firstPrices: ValueBox
            run firstChecked@{
                lateinit var secondPrices: ValueBox
                run secondChecked@{
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    if (step != 4) {
                                        if (step != 5) {
                                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                        }
                                        FlowSupport.throwOnFailure(result)
                                        // Step 5 resumes after the final refresh and only returns
                                        // Unit.
                                        return done
                                    }
                                    FlowSupport.throwOnFailure(result)
                                    // Step 4 resumes after applyRetailPrices and continues with
                                    // the deduplication.
                                    return@refreshed
                                }
                                // Step 3 needs only the first box, because arg2 was cleared before
                                // that suspension.
                                firstPrices = arg1 as ValueBox
                                FlowSupport.throwOnFailure(result)
                                return@firstChecked
                            }
                            // Step 2 restores both boxes and continues at the second-box check.
                            secondPrices = arg2 as ValueBox
                            firstPrices = arg1 as ValueBox
                            FlowSupport.throwOnFailure(result)
                            return@secondChecked
                        }
                        // Step 1 restores both boxes and falls through to start the second job.
                        secondPrices = arg2 as ValueBox
                        firstPrices = arg1 as ValueBox
                        FlowSupport.throwOnFailure(result)
                    } else {
                        FlowSupport.throwOnFailure(result)
                        val filter = screen.filterViewModel()
                        val loaded = filter.loaded
                        // ready is recomputed from enabled and loaded right after loaded is set to
                        // false, and the same conjunction is posted to readyEvents.
                        loaded.updateState(null, false)
                        val ready = filter.ready
                        val enabled = filter.enabled
                        val isReady = enabled.value as Boolean && loaded.value as Boolean
                        ready.updateState(null, isReady)
                        filter.readyEvents().post(enabled.value as Boolean && loaded.value as Boolean)
                        // Each ValueBox is handed to one PriceStep and read back as an ApiResult
                        // after that job is joined.
                        firstPrices = ValueBox()
                        secondPrices = ValueBox()
                        // The second job is started only after this join returns, so the first job
                        // has finished before it begins.
                        val job = AppTools.startJob(scope, null, null, PriceStep(screen, firstPrices, null, 1), 3)
                        // Keeps the scope in receiver because step 1 still needs it to start the
                        // second job.
                        receiver = scope
                        arg1 = firstPrices
                        arg2 = secondPrices
                        label = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    val job = AppTools.startJob(scope, null, null, PriceStep(screen, secondPrices, null, 0), 3)
                    receiver = null
                    arg1 = firstPrices
                    arg2 = secondPrices
                    label = 2
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
                // The second box is checked first; a null value or a failed result skips the io
                // switch.
                val second = secondPrices.value as ApiResult?
                if (second != null && second.isSuccess) {
                    val priceResponse = second.response as? DrugPriceResponse
                    receiver = null
                    arg1 = firstPrices
                    arg2 = null
                    label = 3
                    // RetailPriceStep runs on the io dispatcher with the second response; a
                    // response of another type becomes null through the safe cast.
                    val switched = AppTools.switchContext(
                        WorkerDispatchers.io,
                        RetailPriceStep(priceResponse, screen, null, 0),
                        this,
                    )
                    if (switched === suspended) {
                        return suspended
                    }
                }
            }
            // A null value or a failed result in the first box skips applyRetailPrices and goes
            // straight to the deduplication.
            val first = firstPrices.value as ApiResult?
            if (first != null && first.isSuccess) {
                val priceResponse = first.response as? DrugPriceResponse
                receiver = null
                arg1 = null
                arg2 = null
                label = 4
                if (PriceScreen.applyRetailPrices(screen, priceResponse, this) === suspended) {
                    return suspended
                }
            }
        }
        val response = screen.sharedViewModel().drugPriceResponse
        val mailorderDetails: Iterable<*>? = response?.data?.mailorderDetails
        val uniqueDetails: ArrayList<Any?>?
        // keeps the first mail-order row for each pharmacy NPI
        if (mailorderDetails != null) {
            // HashSet.add returns false for an NPI already seen, so later rows for that NPI are
            // dropped. Rows with a null NPI share one null key, so only the first of them stays.
            // For example, NPIs A, B, A, null, null keep rows 1, 2 and 4.
            val seenNpis = HashSet<String?>()
            uniqueDetails = ArrayList()
            for (detail in mailorderDetails) {
                val row = detail as DrugPriceRow?
                val npi = row?.pharmacyLocateResult?.pharmacyIdentity?.npi
                if (seenNpis.add(npi)) {
                    uniqueDetails.add(detail)
                }
            }
        } else {
            uniqueDetails = null
        }
        // The response is read again, and the filtered rows are written back as a new mutable
        // list; a null original list stays null.
        val currentResponse = screen.sharedViewModel().drugPriceResponse
        if (currentResponse != null) {
            val data = currentResponse.data
            if (data != null) {
                data.mailorderDetails = if (uniqueDetails != null) ListTools.toMutableList(uniqueDetails) else null
            }
        }
        receiver = null
        arg1 = null
        arg2 = null
        label = 5
        // The final refresh runs on the main dispatcher, and label 5 makes a resume simply return.
        val switched = AppTools.switchContext(UiDispatchers.main, RefreshStep(screen, null, 0), this)
        if (switched === suspended) {
            return suspended
        }
        return done
    }

    /**
     * Every kind takes a scope as its value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (createBlock(value as TaskScope?, completion as CoroutineContinuation?) as SuspendBlockUncreated)
            .resumeBlock(UnitValue.INSTANCE)

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Builds a fresh block for one run with the same inputs and the given completion. In most
     * kinds the incoming value becomes receiver. Kinds 4, 12, 13 and 15 ignore the value.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        // Each kind copies the inputs its body reads into a new block. The scope value is stored
        // as receiver for every kind except 4, 12 and 13.
        when (kind) {
            3 -> {
                // Kind 3 uses the two-input constructor, which leaves arg1 free for the task.
                val block = SuspendBlockUncreated(arg2 as AccountViewModel?, arg3 as Context?, completion, 3)
                block.receiver = value
                return block
            }
            // Kind 4 needs no scope; receiver stays null until the body stores the repository
            // there.
            4 -> return SuspendBlockUncreated(
                arg1 as VaccineRepository?,
                arg2 as ArrayList<*>?,
                arg3 as VaccineConfigDetailResponse?,
                completion,
                4,
            )
            6 -> {
                val block = SuspendBlockUncreated(arg2 as CartViewModel?, arg3 as String?, completion, 6)
                block.receiver = value
                return block
            }
            7 -> {
                val block = SuspendBlockUncreated(arg2 as kotlin.jvm.internal.Ref.BooleanRef?, arg3 as PaymentViewModel?, completion, 7)
                block.receiver = value
                return block
            }
            8 -> {
                val block = SuspendBlockUncreated(arg2 as ClaimHistoryViewModel?, arg3 as ClaimHistoryRequestData?, completion, 8)
                block.receiver = value
                return block
            }
            11 -> {
                // Kind 11 keeps arg3 untyped; the body reads it as a LazyValue that holds the
                // QuantityRepository.
                val block = SuspendBlockUncreated(arg1 as DrugRequestModel?, arg2 as QtyDaysResponse?, arg3, completion, 11)
                block.receiver = value
                return block
            }
            // Kind 12's arg2 is the ValueBox that finally receives the QtyDaysResponse.
            12 -> return SuspendBlockUncreated(arg2 as ValueBox?, arg3 as TimedRequest?, completion, 12)
            // Kind 13 receives its holder, loader and items; its body reads no scope.
            13 -> return SuspendBlockUncreated(arg1 as ValueBox?, arg2 as ListLoader?, arg3 as List<*>?, completion, 13)
            17 -> {
                val block = SuspendBlockUncreated(arg2 as DrugPriceViewModel?, arg3 as DrugRequestModel?, completion, 17)
                block.receiver = value
                return block
            }
            18 -> {
                val block = SuspendBlockUncreated(arg2 as DrugPriceViewModel?, arg3 as PharmacyLocateResult?, completion, 18)
                block.receiver = value
                return block
            }
            19 -> {
                // Kind 19 needs only the PriceScreen; its body later uses arg1 and arg2 for the
                // two price boxes.
                val block = SuspendBlockUncreated(arg3 as PriceScreen?, completion, 19)
                block.receiver = value
                return block
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Runs one step of the body chosen by kind, starting at the step saved in label. It returns
     * the body's result, or COROUTINE_SUSPENDED when the body must wait.
     */
    fun resumeBlock(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Read once on entry; bodies assign label before they suspend, so every check below uses
        // this copy.
        val step = label
        when (kind) {
            // Kind 2 loads user info. On failure it posts null. On success it posts the response
            // and copies the first consumer's addresses onto the application object.
            // Kind 3 loads payment methods. On failure it posts null. On success it posts the
            // response and stores the methods on the application object when data is present.
            3 -> {
                // Kind 3 uses the same first-await, second-await pattern: label 1 resumes with the
                // first result and label 2 with the value awaited after a success.
                val viewModel = arg2 as AccountViewModel
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        // Starts AccountStep in the scope; the task is parked in arg1 for a resume
                        // at step 1.
                        deferred = AppTools.startAsync(scope, null, AccountStep(viewModel, null, 1), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        // paymentResult is created on demand on both paths, so the null or
                        // response post always has a target.
                        if (viewModel.paymentResult == null) {
                            viewModel.paymentResult = MutableLiveValue()
                        }
                        viewModel.paymentResult?.post(null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val payments = (outcome as ApiResult).response as PaymentMethodsResponseModel
                if (viewModel.paymentResult == null) {
                    viewModel.paymentResult = MutableLiveValue()
                }
                viewModel.paymentResult?.post(payments)
                if (payments.data != null) {
                    // The application context must be an IxriLix, or the cast throws
                    // ClassCastException.
                    val impact = (arg3 as Context).applicationContext as IxriLix
                    impact.paymentMethods = payments.data?.paymentMethods
                }
                return done
            }
            // Kind 4 stores the repository in receiver before awaiting every pending request in
            // arg2, so that step 1 can restore it.
            4 -> {
                val repository: VaccineRepository
                val claims: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    repository = receiver as VaccineRepository
                    FlowSupport.throwOnFailure(result)
                    claims = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    repository = arg1 as VaccineRepository
                    val pending = arg2 as ArrayList<*>?
                    receiver = repository
                    label = 1
                    claims = CoroutineLauncher.awaitAll(pending, this)
                    if (claims === suspended) {
                        return suspended
                    }
                }
                // A null list leaves every config untouched and returns an empty queue.
                val records = claims as List<*>?
                val configs = (arg3 as VaccineConfigDetailResponse).data
                val matches = ConcurrentLinkedQueue<VaccineConfig?>()
                // marks every configuration whose NDC codes match a claimed vaccine
                if (records != null) {
                    for (record in records as Iterable<VaccineRecord?>) {
                        if (configs != null) {
                            for (config in configs as Iterable<VaccineConfig?>) {
                                // An equality test decides a match. A null ndcCode on both sides
                                // also matches, and in that case a null config is added to the
                                // queue without being flagged.
                                if (record?.ndcCode == config?.ndcCodes) {
                                    if (config != null) {
                                        config.isVaccineVisible = -1
                                    }
                                    if (config != null) {
                                        config.isClaimVerified = -1
                                    }
                                    if (config != null) {
                                        config.isTaken = -1
                                    }
                                    // A config matched by several records is added once per match,
                                    // so the queue can hold duplicates.
                                    matches.add(config)
                                }
                            }
                        }
                    }
                }
                // This body returns the queue itself rather than Unit.
                return matches
            }
            // Kind 6 runs RepositoryStep for the rxId in arg3 and posts loading, then the
            // DeleteCartItemResponse or an error, to cartState. Its labels 1, 2 and 3 follow the
            // same pattern as loadDrugPrice.
            6 -> {
                val rxId = arg3 as String
                val viewModel = arg2 as CartViewModel
                val cartState = viewModel.cartState
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                FlowSupport.throwOnFailure(result)
                                UiStateTools.postError((result as ApiResult).response, cartState, null)
                                return done
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        val loading = LoadingEvent()
                        cartState.updateState(null, loading)
                        deferred = AppTools.startAsync(scope, null, RepositoryStep(viewModel, rxId, null, 28), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        receiver = null
                        arg1 = null
                        label = 3
                        val failure = deferred.await(this)
                        if (failure === suspended) {
                            return suspended
                        }
                        UiStateTools.postError((failure as ApiResult).response, cartState, null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val deleted = (outcome as ApiResult).response as DeleteCartItemResponse
                val data: DeleteCartItemData? = deleted.data
                if (data != null) {
                    // The response data is given the rxId that was sent, whenever data is present.
                    data.rxID = rxId
                }
                val success = SuccessState(2, deleted)
                cartState.updateState(null, success)
                return done
            }
            // Kind 7 loads payment methods through ServiceStep and reports through the BooleanRef
            // in arg2 whether at least one exists. A failed first result returns early and leaves
            // the ref unchanged.
            7 -> {
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        deferred = AppTools.startAsync(scope, null, ServiceStep(arg3 as PaymentViewModel, null, 6), 3)
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val payments = (outcome as ApiResult).response as PaymentMethodsResponseModel
                val hasMethods = arg2 as kotlin.jvm.internal.Ref.BooleanRef
                var found = false
                // found stays false when data or paymentMethods is null or the list is empty. For
                // example, 2 methods set element to true and 0 sets it to false.
                if (payments.data != null && payments.data?.paymentMethods != null) {
                    val size = payments.data?.paymentMethods?.size ?: 0
                    if (size > 0) {
                        found = true
                    }
                }
                hasMethods.element = found
                return done
            }
            // Kind 8 loads claim history for the request in arg3 and posts null to claims on
            // failure. Otherwise it stores the first claim's pharmacy postal code and then posts
            // the history.
            8 -> {
                val viewModel = arg2 as ClaimHistoryViewModel
                val scope = receiver as TaskScope?
                var outcome: Any? = null
                run loaded@{
                    lateinit var deferred: AsyncTask
                    val firstOutcome: Any?
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            FlowSupport.throwOnFailure(result)
                            outcome = result
                            return@loaded
                        }
                        deferred = arg1 as AsyncTask
                        FlowSupport.throwOnFailure(result)
                        firstOutcome = result
                    } else {
                        FlowSupport.throwOnFailure(result)
                        deferred = AppTools.startAsync(
                            scope,
                            null,
                            LaunchedTask(viewModel, arg3 as ClaimHistoryRequestData, null, 2),
                            3,
                        )
                        receiver = null
                        arg1 = deferred
                        label = 1
                        firstOutcome = deferred.awaitValue(this)
                        if (firstOutcome === suspended) {
                            return suspended
                        }
                    }
                    if (!(firstOutcome as ApiResult).isSuccess) {
                        // claims is nullable, so nothing is posted when it has not been created.
                        viewModel.claims?.post(null)
                        return done
                    }
                    receiver = null
                    arg1 = null
                    label = 2
                    outcome = deferred.await(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val history = (outcome as ApiResult).response as ClaimHistoryResponseData
                val data = history.data
                val claimInformations = data?.claimInformations
                // The block is skipped only for an empty claim list, which keeps get(0) from
                // failing. When data or the list is null, the safe calls make postalCode null and
                // nothing is stored.
                if (data == null || claimInformations == null || !claimInformations.isEmpty()) {
                    var postalCode: String? = history.data?.claimInformations?.get(0)?.pharmacyInfo?.postalCode
                    if (postalCode != null && postalCode.length != 0) {
                        AppTools.preferences()
                        // only the five-digit part of a ZIP+4 code is kept
                        if (TextTools.containsText(postalCode, "-", false)) {
                            // For example, 12345-6789 splits into 12345 and 6789 and the first
                            // part is kept; a code without a dash is stored as it is.
                            postalCode = TextTools.splitText(postalCode, arrayOf("-")).get(0) as String
                        }
                        // The postal code is stored before the history is posted to claims.
                        AppPreferences.putString("lastPurchasedPostalCode", postalCode)
                    }
                }
                viewModel.claims?.post(history)
                return done
            }
            // Kind 11 builds the parameter map for loadQuantities from the name and gcn in arg1
            // and the day limits in arg2, and returns the repository's result directly.
            11 -> {
                val request = arg1 as DrugRequestModel
                var outcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    FlowSupport.throwOnFailure(result)
                    outcome = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    val params = HashMap<String, Any?>()
                    params["name"] = request.name
                    params["gcn"] = request.gcn
                    val quantities = arg2 as QtyDaysResponse?
                    var mailOrderDays = "0"
                    val data = quantities?.data
                    if (data != null) {
                        val retailDaysSupply = data.retailDaysSupply
                        val retailDays = retailDaysSupply?.toString() ?: "0"
                        params["maxRetailQtydays"] = retailDays
                        val mailOrderDaysSupply = data.mailOrderDaysSupply
                        if (mailOrderDaysSupply != null) {
                            mailOrderDays = mailOrderDaysSupply.toString()
                        }
                        params["maxMailOrderQtydays"] = mailOrderDays
                    } else {
                        params["maxRetailQtydays"] = "0"
                        params["maxMailOrderQtydays"] = "0"
                    }
                    // arg3 is a LazyValue whose value is taken here as the QuantityRepository.
                    val repository = (arg3 as LazyValue).value as QuantityRepository
                    receiver = null
                    label = 1
                    // The loadQuantities result, or COROUTINE_SUSPENDED, becomes this block's
                    // return value; on a resume at step 1, the delivered result is returned
                    // instead.
                    outcome = repository.loadQuantities(params, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 12 runs DeferredStep under withTimeout with the TimedRequest in arg3. If an
            // AsyncResult ends up in the holder, it joins and awaits it, and on success awaits it
            // once more to write the response into arg2's box. Labels 1 to 4 follow withTimeout,
            // join, the first await and the final await.
            12 -> {
                var succeeded = false
                lateinit var holder: ValueBox
                run checked@{
                    var awaited: Any? = null
                    run awaitedBlock@{
                        run joined@{
                            // Leaving joined continues at the second holder check, leaving
                            // awaitedBlock continues at the success test, and leaving checked goes
                            // to the succeeded decision.
                            if (step != 0) {
                                if (step != 1) {
                                    if (step != 2) {
                                        if (step != 3) {
                                            if (step != 4) {
                                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                            }
                                            // Step 4 reads the target box from arg1, where it was
                                            // parked before the final await.
                                            val target = arg1 as ValueBox
                                            FlowSupport.throwOnFailure(result)
                                            val response = (result as ApiResult).response
                                            // Any response that is not a QtyDaysResponse writes
                                            // null into the target.
                                            target.value = if (response is QtyDaysResponse) response else null
                                            return done
                                        }
                                        holder = receiver as ValueBox
                                        FlowSupport.throwOnFailure(result)
                                        awaited = result
                                        return@awaitedBlock
                                    }
                                    holder = receiver as ValueBox
                                    FlowSupport.throwOnFailure(result)
                                    return@joined
                                }
                                holder = receiver as ValueBox
                                FlowSupport.throwOnFailure(result)
                            } else {
                                // DeferredStep receives the holder, and the value it leaves there
                                // is read once withTimeout returns.
                                holder = ValueBox()
                                val deferredStep = DeferredStep(holder, arg3 as TimedRequest?, null, 2)
                                // The holder is kept in receiver so that steps 1 to 3 can restore
                                // it.
                                receiver = holder
                                label = 1
                                if (CoroutineLauncher.withTimeout(60000L, deferredStep, this) === suspended) {
                                    return suspended
                                }
                            }
                            // A null holder value skips the join; the next check then leaves
                            // checked with succeeded still false.
                            val pending = holder.value as AsyncResult?
                            if (pending != null) {
                                receiver = holder
                                label = 2
                                if (pending.join(this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        // An empty holder ends the body with Unit and leaves arg2's box unchanged.
                        val pending = holder.value as AsyncResult? ?: return@checked
                        receiver = holder
                        label = 3
                        awaited = pending.await(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    val apiResult = awaited as ApiResult?
                    if (apiResult != null && apiResult.isSuccess) {
                        succeeded = true
                    }
                }
                // A null or unsuccessful awaited result also ends here without touching the target
                // box.
                if (!succeeded) {
                    return done
                }
                val target = arg2 as ValueBox
                val pending = holder.value as AsyncResult
                receiver = null
                // The target moves into arg1 because step 4 resumes in the branch that reads arg1.
                arg1 = target
                label = 4
                val awaited = pending.await(this)
                if (awaited === suspended) {
                    return suspended
                }
                val response = (awaited as ApiResult).response
                target.value = if (response is QtyDaysResponse) response else null
                return done
            }
            // Kind 13 calls load with the items in arg3 and keeps the ValueBox from arg1 in
            // receiver across the suspension.
            13 -> {
                val holder: ValueBox
                val loaded: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    holder = receiver as ValueBox
                    FlowSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    holder = arg1 as ValueBox
                    val loader = arg2 as ListLoader
                    val items = arg3 as List<*>?
                    receiver = holder
                    label = 1
                    loaded = loader.load(false, items, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Whatever load returns, including null, replaces the box's value.
                holder.value = loaded
                return done
            }
            // Kind 17 delegates to loadDrugPrice, which shares label and the arg slots with this
            // block.
            17 -> return loadDrugPrice(result)
            // Kind 18 posts loading to pharmacyState, runs LocationStep for the
            // PharmacyLocateResult in arg3, and posts the awaited value as a SuccessState.
            18 -> {
                val viewModel = arg2 as DrugPriceViewModel
                var pharmacyState = viewModel.pharmacyState
                val scope = receiver as TaskScope?
                val loaded: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Step 1 restores the state object from arg1, where it was parked before
                    // suspending.
                    pharmacyState = arg1 as MutableStateValue
                    FlowSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    val loading = LoadingEvent()
                    pharmacyState.updateState(null, loading)
                    val lookup = AppTools.startAsync(
                        scope,
                        null,
                        LocationStep(viewModel, arg3 as PharmacyLocateResult, null, 12),
                        3,
                    )
                    receiver = null
                    arg1 = pharmacyState
                    label = 1
                    loaded = lookup.awaitValue(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // The raw awaited value is wrapped as it is; no isSuccess check is made on it.
                val success = SuccessState(2, loaded)
                pharmacyState.updateState(null, success)
                return done
            }
            // Kind 19 delegates to loadMailOrderPharmacies, which shares label and the arg slots
            // with this block.
            19 -> return loadMailOrderPharmacies(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
