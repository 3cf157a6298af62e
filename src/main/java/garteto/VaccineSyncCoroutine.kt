package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Two coroutine bodies share this class, chosen by variant. Variant 0 copies packets from one
 * source into two write channels, and variant 1 runs the vaccine sync for a fragment. The fields
 * keep locals alive across suspensions, and label records where to resume.
 */
class VaccineSyncCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var savedFirst: Any? = null
    private var savedContext: Any? = null
    private var savedJob: Any? = null
    private var savedCount: Int = 0
    private var label: Int = 0
    private var savedGroup: Any? = null
    private var savedSecond: Any? = null
    private val variant: Int
    private var savedArg: Any? = null
    private var savedArg2: Any? = null
    private val savedArg3: Any?

    constructor(arg: PeekableSource, arg2: CloseableResource, arg3: ResourceCloser, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 0
        this.savedArg = arg
        this.savedArg2 = arg2
        this.savedArg3 = arg3
    }

    constructor(arg3: BaseVaccineFragment, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 1
        this.savedArg3 = arg3
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (this.variant) {
            // Both branches build a fresh instance through create and start it with Unit, so every
            // invoke runs from label 0, never from this instance's saved state.
            0 -> (create(p1, p2) as VaccineSyncCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as VaccineSyncCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.variant) {
            0 -> VaccineSyncCoroutine(
                this.savedArg as PeekableSource,
                this.savedArg2 as CloseableResource,
                this.savedArg3 as ResourceCloser,
                completion as Continuation<Any?>
            )
            else -> {
                val newSpec = VaccineSyncCoroutine(this.savedArg3 as BaseVaccineFragment, completion as Continuation<Any?>)
                // Only variant 1 keeps the receiver scope, in savedContext, because its later
                // steps launch child coroutines in it. Variant 0 drops the value.
                newSpec.savedContext = value
                newSpec
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (this.variant == 0) {
            val source = this.savedArg as PeekableSource
            val closeableResource = this.savedArg2 as CloseableResource
            val resourceCloser = this.savedArg3 as ResourceCloser
            // Labels 4 to 9 resume while both channels are being flushed and closed.
            when (this.label) {
                0 -> result.getOrThrow()
                // Labels 1 to 3 fall through to the copy loop, which reads the resumed result
                // itself so it can treat a failed write differently from a failed read.
                1, 2, 3 -> {}
                4 -> {
                    result.getOrThrow()
                    this.label = 5
                    if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                5, 7 -> {
                    result.getOrThrow()
                    return Unit
                }
                6 -> {
                    result.getOrThrow()
                    this.label = 7
                    if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                }
                // The error thrown while closing is rethrown only after both channels flush. A
                // failure from the flush replaces it through getOrThrow.
                8 -> {
                    val closeError = this.savedJob as Throwable
                    result.getOrThrow()
                    this.label = 9
                    if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    throw closeError
                }
                9 -> {
                    val closeError = this.savedJob as Throwable
                    result.getOrThrow()
                    throw closeError
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                // step 0: read a packet, 1: write it to the first channel, 2: write it to the second, 3: release it
                var step = this.label
                var value: Any? = null
                var packet: AutoCloseable? = null
                var packetSource: PacketSource? = null
                var writeFailure: Throwable? = null
                // On resuming after a write, a failure is captured rather than thrown. Both
                // channels are then closed with that cause and the packet is still released.
                if (step == 1) {
                    value = result.getOrThrow()
                } else if (step == 2 || step == 3) {
                    packet = this.savedJob as AutoCloseable
                    if (step == 2) packetSource = this.savedContext as PacketSource
                    try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        writeFailure = t
                    }
                }
                while (true) {
                    if (step == 0) {
                        // Reading continues while the source is open and at least one channel
                        // still accepts writes. It stops only when the source closes for read or
                        // both channels close for write.
                        if (!source.isClosedForRead() && (!closeableResource.isClosedForWrite() || !resourceCloser.isClosedForWrite())) {
                            // Saved state is cleared before each read so the suspended frame holds
                            // no reference to the previous packet.
                            this.savedJob = null
                            this.savedGroup = null
                            this.savedSecond = null
                            this.savedFirst = null
                            this.savedContext = null
                            this.label = 1
                            value = readPacket(source, 4096L, this)
                            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            step = 1
                        } else {
                            // A source closed with a cause sends that cause to the outer catch,
                            // which closes both channels with it. A plain close breaks out and
                            // flushes normally.
                            val error = source.closedCause()
                            if (error != null) throw error
                            break
                        }
                    }
                    if (step == 1) {
                        val readResult = value as AutoCloseable
                        packet = readResult
                        try {
                            val chunks = readResult as PacketSource
                            packetSource = chunks
                            try {
                                // The packet is peeked separately for each channel. It is released
                                // only at step 3, after both writes or after a failure.
                                val chunk = chunks.peek()
                                this.savedJob = readResult
                                this.savedGroup = closeableResource
                                this.savedSecond = resourceCloser
                                this.savedFirst = source
                                this.savedContext = chunks
                                this.savedCount = 0
                                this.label = 2
                                if (writePacket(closeableResource, chunk, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                step = 2
                            } catch (t: Throwable) {
                                writeFailure = t
                            }
                        } catch (t: Throwable) {
                            // If the read result is not a PacketSource, the packet is closed with
                            // that error before the error is rethrown.
                            closeFinally(readResult, t)
                            throw t
                        }
                    }
                    if (step == 2 && writeFailure == null) {
                        try {
                            val chunk = packetSource!!.peek()
                            this.savedJob = packet
                            this.savedGroup = closeableResource
                            this.savedSecond = resourceCloser
                            this.savedFirst = source
                            this.savedContext = null
                            this.label = 3
                            if (writePacket(resourceCloser, chunk, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            step = 3
                        } catch (t: Throwable) {
                            writeFailure = t
                        }
                    }
                    val failure = writeFailure
                    // A failed write to either channel cancels the source and closes both channels
                    // with the same cause. Control still goes to step 3 so the packet is released,
                    // and step 0 then sees the cancelled source.
                    if (failure != null) {
                        try {
                            source.cancel(failure)
                            closeWithCause(closeableResource, failure)
                            closeWithCause(resourceCloser, failure)
                        } catch (t: Throwable) {
                            // If cancelling or closing throws, the packet is closed first so it is
                            // not left open.
                            closeFinally(packet, t)
                            throw t
                        }
                        writeFailure = null
                        step = 3
                    }
                    if (step == 3) {
                        closeFinally(packet, null)
                        step = 0
                    }
                }
            } catch (e: Throwable) {
                // Any failure in the loop closes both channels with it, first closeableResource,
                // then resourceCloser. The channels are then flushed and the coroutine returns
                // Unit, so the failure does not reach the caller.
                try {
                    closeWithCause(closeableResource, e)
                    closeWithCause(resourceCloser, e)
                } catch (closeError: Throwable) {
                    // If closing itself fails, that error is kept in savedJob across the flushes
                    // at labels 8 and 9 and thrown at the end. The original failure is dropped.
                    this.savedJob = closeError
                    this.savedGroup = null
                    this.savedSecond = null
                    this.savedFirst = null
                    this.savedContext = null
                    this.label = 8
                    if (closeableResource.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    this.label = 9
                    if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    throw closeError
                }
                this.savedJob = null
                this.savedGroup = null
                this.savedSecond = null
                this.savedFirst = null
                this.savedContext = null
                this.label = 6
                if (closeableResource.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                this.label = 7
                if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // On normal exit both channels are flushed and closed in the same order as on failure.
            this.savedJob = null
            this.savedGroup = null
            this.savedSecond = null
            this.savedFirst = null
            this.savedContext = null
            this.label = 4
            if (closeableResource.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            this.label = 5
            if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            return Unit
        } else {
            val baseVaccineFragment = this.savedArg3 as BaseVaccineFragment
            // step holds the label whose result is in value
            var step = this.label
            var value: Any?
            if (step == 0) {
                result.getOrThrow()
                // With the user setting enabled, cached vaccine data is cleared in memory and in
                // storage and nothing is fetched. The fetch below runs only when the setting is
                // off.
                if (!(baseVaccineFragment.getViewModel().settings as SettingsState).isUserSettingEnabled()) {
                    val coroutineScope = this.savedContext as CoroutineScope
                    val lookup = CoroutineLauncher.launch(coroutineScope, null, SelfMemberLookupCoroutine(baseVaccineFragment, null, 1), 3)
                    this.savedContext = coroutineScope
                    this.savedGroup = lookup
                    this.label = 1
                    value = lookup.awaitResult(this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    step = 1
                } else {
                    editableList(IxriLix.getInstance().vaccineList).clear()
                    IxriLix.getInstance().vaccineDetail = null
                    // The first key is rewritten at the end of a successful sync. The second is
                    // only ever cleared here.
                    CoroutineLauncher.dataHolder().saveString("vaccineAdapterList", null)
                    CoroutineLauncher.dataHolder().saveString("vaccineConfigList", null)
                    return Unit
                }
            } else if (step in 1..11) {
                value = result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            if (step == 1) {
                val coroutineScope = this.savedContext as CoroutineScope
                val pending = this.savedGroup as PendingResult
                // The sync stops quietly if the member lookup fails.
                if (!(value as ApiResult).isSuccess) return Unit
                val configCheck = CoroutineLauncher.launch(coroutineScope, null, VaccineStepCoroutine(pending, baseVaccineFragment, null, 5), 3)
                this.label = 2
                value = configCheck.awaitResult(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 2
            }
            if (step == 2) {
                val pending = this.savedGroup as PendingResult
                // The sync goes on only if the check returned exactly false or the view model has
                // no current config. A null or true result with a config present ends it.
                if (value != false && baseVaccineFragment.getViewModel().currentConfig() != null) return Unit
                val viewModel = baseVaccineFragment.getViewModel()
                this.savedSecond = viewModel
                this.label = 3
                // The awaited body must be a VaccineConfigDetailResponse, or the cast in step 3
                // throws.
                value = pending.awaitValue(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 3
            }
            if (step == 3) {
                val coroutineScope = this.savedContext as CoroutineScope
                val viewModel = this.savedSecond as VaccineViewModel
                val claimsQueue: ConcurrentLinkedQueue<VerifyRxClaims> =
                    viewModel.claimsToVerify(((value as ApiResult).response as VaccineConfigDetailResponse).data)
                val claimTasks = ArrayList<Any?>(sizeHint(claimsQueue, 10))
                for (claims in claimsQueue) {
                    // Every claim task is launched before any is awaited.
                    claimTasks.add(CoroutineLauncher.launch(coroutineScope, null, VaccineStepCoroutine(baseVaccineFragment, claims, null, 6), 3))
                }
                this.savedSecond = null
                this.label = 4
                value = awaitAllResults(claimTasks, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 4
            }
            if (step == 4) {
                val coroutineScope = this.savedContext as CoroutineScope
                val pending = this.savedGroup as PendingResult
                val verifiedResults = ArrayList<Any?>()
                // Only successful verifications feed the next step, and failed claims are dropped.
                // With none left, the merge step still runs with an empty task list.
                for (item in value as Iterable<*>) {
                    if ((item as ApiResult).isSuccess) {
                        verifiedResults.add(item)
                    }
                }
                val resultTasks = ArrayList<Any?>(sizeHint(verifiedResults, 10))
                for (item in verifiedResults) {
                    resultTasks.add(CoroutineLauncher.launch(coroutineScope, null, ResultStepCoroutine(item as ApiResult, baseVaccineFragment, null, 14), 3))
                }
                // The merge result is the list of configs used in step 5.
                val merge = CoroutineLauncher.launch(coroutineScope, null, MergeStepCoroutine(baseVaccineFragment, resultTasks, pending, null, 1), 3)
                this.savedSecond = null
                this.label = 5
                value = merge.awaitResult(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 5
            }
            if (step == 5) {
                val coroutineScope = this.savedContext as CoroutineScope
                val configs = value as Iterable<VaccineConfig>
                val configTasks = ArrayList<Any?>(sizeHint(configs, 10))
                for (config in configs) {
                    configTasks.add(CoroutineLauncher.launch(coroutineScope, null, ConfigStepCoroutine(baseVaccineFragment, config, null, 1), 3))
                }
                this.savedSecond = null
                this.label = 6
                value = awaitAllResults(configTasks, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 6
            }
            if (step == 6) {
                val coroutineScope = this.savedContext as CoroutineScope
                // Each config task yields one UpdateUserVaccineRequest, and each request then gets
                // its own task.
                val requests = value as Iterable<UpdateUserVaccineRequest>
                val requestTasks = ArrayList<Any?>(sizeHint(requests, 10))
                for (request in requests) {
                    requestTasks.add(CoroutineLauncher.launch(coroutineScope, null, RequestStepCoroutine(baseVaccineFragment, request, null, 1), 3))
                }
                this.savedSecond = null
                this.label = 7
                value = awaitAllResults(requestTasks, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 7
            }
            if (step == 7) {
                val pending = this.savedGroup as PendingResult
                val viewModel = baseVaccineFragment.getViewModel()
                this.savedSecond = null
                this.savedArg2 = baseVaccineFragment
                this.savedFirst = null
                this.savedJob = viewModel
                this.savedCount = 0
                this.label = 8
                value = pending.awaitValue(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 8
            }
            if (step == 8) {
                val coroutineScope = this.savedContext as CoroutineScope
                val pending = this.savedGroup as PendingResult
                val viewModel = this.savedJob as VaccineViewModel
                val data = ((value as ApiResult).response as VaccineConfigDetailResponse).data
                // The fetched configs are stored in the view model before the adapter step is
                // launched.
                viewModel.storeConfigs(data)
                val adapterTask = CoroutineLauncher.launch(coroutineScope, null, DeferredStepCoroutine(baseVaccineFragment, pending, null, 8), 3)
                this.savedGroup = null
                this.savedSecond = null
                this.savedArg2 = baseVaccineFragment
                this.savedFirst = null
                this.savedJob = adapterTask
                this.label = 9
                value = adapterTask.awaitResult(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 9
            }
            if (step == 9) {
                val adapterTask = this.savedJob as PendingResult
                // If the adapter task fails, the in-memory list and stored copy are left
                // unchanged.
                if (!(value as ApiResult).isSuccess) return Unit
                val coroutineScope = this.savedContext as CoroutineScope
                val adapterListTask = CoroutineLauncher.launch(coroutineScope, null, AdapterStepCoroutine(baseVaccineFragment, adapterTask, null, 4), 3)
                val impact = IxriLix.getInstance()
                this.savedContext = null
                this.savedGroup = null
                this.savedSecond = null
                this.savedArg2 = null
                this.savedFirst = impact
                this.savedJob = null
                this.savedArg = adapterListTask
                this.label = 10
                value = adapterListTask.awaitResult(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                step = 10
            }
            if (step == 10) {
                val impact = this.savedFirst as IxriLix
                val adapterListTask = this.savedArg as PendingResult
                // The in-memory list is set from awaitResult. The stored copy is encoded from
                // awaitValue on the same task, after one more suspension.
                impact.vaccineList = value as List<VaccineAdapterModel>
                val json = JsonCodec.shared
                this.savedFirst = null
                this.savedArg = json
                this.label = 11
                value = adapterListTask.awaitValue(this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // This point is reached straight from step 10 or on a resume at label 11. Either way
            // savedArg already holds the codec.
            val json = this.savedArg as JsonCodec
            val adapters = collectToList(value as Iterable<*>)
            val encoded = json.encodeToString(ListSerializerWrapper(VaccineAdapterModel.serializer(), 0), adapters)
            CoroutineLauncher.dataHolder().saveString("vaccineAdapterList", encoded)
            return Unit
        }
    }
}
