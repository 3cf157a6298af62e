/*
 * A hand-built suspend state machine: label records where to resume, and the saved fields carry
 * locals across suspensions. It reads packets of up to 4096 from the source and writes each peeked
 * chunk to closeableResource and then resourceCloser, then releases the packet. The loop stops
 * when the source is closed for read or both destinations are closed for write. Both destinations
 * are then flushed and closed (labels 4 and 5), or, after an error, closed with its cause and
 * flushed (6 and 7). If closing itself throws, that error is rethrown after flushing (8 and 9).
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). This was
 * variant 0 of VaccineSyncCoroutine, which no app class creates: a byte channel copy that reads
 * packets from one source and writes each to two channels, then flushes and closes both. The app
 * uses the real library. Bodies are unchanged.
 */
class VaccineSyncCoroutineLibraryCopies : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Of the saved fields, invokeSuspend reads back only savedJob and savedContext; the other
     * three are written and cleared.
     */
    private var savedFirst: Any? = null
    private var savedContext: Any? = null
    /**
     * Holds the packet in flight while a write is suspended, or, at labels 8 and 9, the error
     * thrown while closing.
     */
    private var savedJob: Any? = null
    private var savedCount: Int = 0
    /**
     * 0 means not started, 1 to 3 mean inside the copy loop, and 4 to 9 mean inside the final
     * flushes; create always starts a new instance at 0.
     */
    private var label: Int = 0
    private var savedGroup: Any? = null
    private var savedSecond: Any? = null
    private val variant: Int
    /**
     * The three inputs, kept untyped and cast back by create and invokeSuspend.
     */
    private var savedArg: Any? = null
    private var savedArg2: Any? = null
    private val savedArg3: Any?

    constructor(arg: PeekableSource, arg2: CloseableResource, arg3: ResourceCloser, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 0
        this.savedArg = arg
        this.savedArg2 = arg2
        this.savedArg3 = arg3
    }

    /**
     * Each call builds a fresh instance bound to the completion and starts it with a Unit result,
     * so no state is shared between runs.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as VaccineSyncCoroutineLibraryCopies).invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies only the three inputs; the new instance's label and saved fields start empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VaccineSyncCoroutineLibraryCopies(
                this.savedArg as PeekableSource,
                this.savedArg2 as CloseableResource,
                this.savedArg3 as ResourceCloser,
                completion as Continuation<Any?>
            )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val source = this.savedArg as PeekableSource
        val closeableResource = this.savedArg2 as CloseableResource
        val resourceCloser = this.savedArg3 as ResourceCloser
        // Labels 4 to 9 resume while both channels are being flushed and closed.
        when (this.label) {
            // A failure passed into the first start is rethrown here before anything is read.
            0 -> result.getOrThrow()
            // The loop below picks these up by reading its step from label.
            1, 2, 3 -> {}
            // The first destination has finished flushing; the second is flushed next, and a
            // suspension there resumes at 5.
            4 -> {
                result.getOrThrow()
                this.label = 5
                if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Both destinations are flushed, so the run completes with Unit.
            5, 7 -> {
                result.getOrThrow()
                return Unit
            }
            // Same as label 4, but on the path after an error whose closing succeeded.
            6 -> {
                result.getOrThrow()
                this.label = 7
                if (resourceCloser.flushAndClose(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // The close error saved before the first flush is rethrown once the second flush also
            // finishes.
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
                    // Example: with the source open, the first destination closed and the second
                    // open, reading goes on; with both closed, the loop stops even if data
                    // remains.
                    if (!source.isClosedForRead() && (!closeableResource.isClosedForWrite() || !resourceCloser.isClosedForWrite())) {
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
                        // A source closed with a cause throws into the outer catch; one closed
                        // cleanly breaks to the normal flushes.
                        val error = source.closedCause()
                        if (error != null) throw error
                        break
                    }
                }
                if (step == 1) {
                    val readResult = value as AutoCloseable
                    packet = readResult
                    try {
                        // If the cast or anything before the write throws, the packet is closed
                        // with that error and the error propagates to the outer catch.
                        val chunks = readResult as PacketSource
                        packetSource = chunks
                        try {
                            val chunk = chunks.peek()
                            // Saved before the write so that a resume at label 2 can restore the
                            // packet and its chunk source.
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
                        closeFinally(readResult, t)
                        throw t
                    }
                }
                // The second write is skipped once the first has failed.
                if (step == 2 && writeFailure == null) {
                    try {
                        val chunk = packetSource!!.peek()
                        this.savedJob = packet
                        this.savedGroup = closeableResource
                        this.savedSecond = resourceCloser
                        this.savedFirst = source
                        // Only the packet is needed after the second write, so the chunk source is
                        // dropped.
                        this.savedContext = null
                        this.label = 3
                        if (writePacket(resourceCloser, chunk, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        step = 3
                    } catch (t: Throwable) {
                        writeFailure = t
                    }
                }
                val failure = writeFailure
                // A write failure cancels the source and closes both destinations with it. The
                // packet is then released as in step 3, and the next step 0 check decides whether
                // reading goes on.
                if (failure != null) {
                    try {
                        source.cancel(failure)
                        closeWithCause(closeableResource, failure)
                        closeWithCause(resourceCloser, failure)
                    } catch (t: Throwable) {
                        // If closing throws, the packet is closed with that error and it moves to
                        // the outer catch.
                        closeFinally(packet, t)
                        throw t
                    }
                    writeFailure = null
                    step = 3
                }
                if (step == 3) {
                    // Releases the packet without a cause before the next read.
                    closeFinally(packet, null)
                    step = 0
                }
            }
        } catch (e: Throwable) {
            // The caught error is not rethrown: after both destinations are closed with it and
            // flushed, the run returns Unit.
            try {
                closeWithCause(closeableResource, e)
                closeWithCause(resourceCloser, e)
            } catch (closeError: Throwable) {
                // Kept in savedJob so that resumes at labels 8 and 9 can still rethrow it.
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
        // Reached only through the break in step 0, that is, on a source closed without a cause.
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
    }
}
