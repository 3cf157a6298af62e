/*
 * Holds four suspend lambdas in one class, picked by variant. Variant 3 runs the image loader's
 * main execution. Variant 4 runs the interceptor chain and then may write the bitmap to the memory
 * cache. Variant 11 re-runs a producer inside a read-observing snapshot and emits when any object
 * it read has changed. Variant 13, and any other variant, emits the animator duration scale on
 * each signal. createJob copies the captured slots and the lambda's input into a fresh
 * DeclineAccessJob, and resumeJob advances the machine from its label. Between suspensions the
 * locals live only in label, slot1 to slot5 and receiver, so each suspension point writes them
 * back before it returns the suspended marker.
 */
package garteto

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * variants of DeclineAccessJob that no app class creates: the image loader's main and interceptor
 * chain steps (3, 4), the snapshot-state flow (11) and the animator-duration-scale setting flow
 * (13, the remaining variant). The app uses the real libraries. Bodies are unchanged, under their
 * old variant numbers.
 */
class DeclineAccessJobLibraryCopies private constructor(
    @JvmField val variant: Int,
    @JvmField val slot6: Any?,
    completion: Resumable?
) : SuspendLambda(2, completion) {
    /**
     * Resume point: 0 before the first run; the snapshot flow accepts 1 to 3, the setting flow 1
     * and 2, and the image steps only 1; any other value makes a resume throw.
     */
    @JvmField var label = 0
    /**
     * Spill slots whose meaning depends on the variant; in variant 11, slot1 is the read set,
     * slot2 the read callback, slot3 the channel, slot4 the observer handle and slot5 the
     * collector.
     */
    @JvmField var slot1: Any? = null
    @JvmField var slot2: Any? = null
    @JvmField var slot3: Any? = null
    @JvmField var slot4: Any? = null
    @JvmField var slot5: Any? = null
    /**
     * The image data for variants 3 and 4, the last emitted value in variant 11, and the collector
     * in the setting flow.
     */
    @JvmField var receiver: Any? = null

    /**
     * Variant 4: the interceptor chain goes into slot6, where resumeJob later reads it to report
     * whether the placeholder was cached.
     */
    constructor(
        loader: ImageLoaderCore?,
        request: LoadRequest?,
        data: Any?,
        options: RequestOptions?,
        hooks: EventHooks?,
        cacheKey: CacheKey?,
        chain: InterceptorChain?,
        completion: Resumable?
    ) : this(4, chain, completion) {
        slot1 = loader
        slot2 = request
        receiver = data
        slot3 = options
        slot4 = hooks
        slot5 = cacheKey
    }

    /**
     * Variant 3: size, components and options come in holders, and their values are read only when
     * the step first runs, not here.
     */
    constructor(
        loader: ImageLoaderCore?,
        sizeHolder: Holder?,
        componentsHolder: Holder?,
        request: LoadRequest?,
        data: Any?,
        optionsHolder: Holder?,
        hooks: EventHooks?,
        completion: Resumable?
    ) : this(3, hooks, completion) {
        slot1 = loader
        slot2 = sizeHolder
        slot3 = componentsHolder
        slot4 = request
        receiver = data
        slot5 = optionsHolder
    }

    // Emits the producer's value whenever a state object it read has been changed.
    private fun collectSnapshots(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val collector: Collector
        val readSet: ObjectSet
        val readCallback: ReadCallback
        val channel: EventChannel
        val handle: ObserverHandle
        var lastValue: Any? = null
        var received: Any? = null
        var awaitChanges = true
        // First run builds the tracking state: readSet goes to the read callback, and the channel
        // goes to the listener that is added to the shared apply observers.
        if (label == 0) {
            ResultSupport.checkResult(result)
            collector = slot5 as Collector
            readSet = ObjectSet()
            readCallback = ReadRecorder(16, readSet)
            // Int.MAX_VALUE is passed as the capacity, so change sets can queue between receives;
            // the loop below drains every queued set with tryReceive before the producer runs
            // again.
            channel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
            val listener = ApplyListener(25, channel)
            SnapshotRegistry.advance(SnapshotRegistry.globalSnapshot)
            // The shared observer list is replaced under SnapshotRegistry.lock, so concurrent
            // registrations can't drop each other's listener.
            synchronized(SnapshotRegistry.lock) {
                SnapshotRegistry.applyObservers =
                    CollectionUtils.plus(SnapshotRegistry.applyObservers as Collection<*>, listener)
            }
            // The handle wraps the listener and is disposed in the catch below when the flow fails
            // or is cancelled.
            handle = ObserverHandle(23, listener)
        } else {
            // Labels 1 to 3 mark the first emit, the channel receive and a later emit; the locals
            // come back from the slots they were saved to.
            if (label != 1 && label != 2 && label != 3) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            lastValue = receiver
            handle = slot4 as ObserverHandle
            channel = slot3 as EventChannel
            readCallback = slot2 as ReadCallback
            readSet = slot1 as ObjectSet
            collector = slot5 as Collector
        }
        try {
            if (label == 0) {
                // The producer runs in a nested snapshot that carries the read callback; the
                // previous snapshot is restored and the nested one disposed even if the producer
                // throws.
                val snapshot = SnapshotRegistry.current().nested(readCallback)
                val producer = slot6 as Producer
                val value = try {
                    val previous = snapshot.enter()
                    try {
                        producer.invoke()
                    } finally {
                        StateSnapshot.restore(previous)
                    }
                } finally {
                    snapshot.dispose()
                }
                lastValue = value
                slot5 = collector
                slot1 = readSet
                slot2 = readCallback
                slot3 = channel
                slot4 = handle
                receiver = value
                // Label 1 is set before emitting, because a suspended emit comes back here through
                // resumeJob with that label.
                label = 1
                if (collector.emit(value, this) === suspended) {
                    return suspended
                }
            } else {
                ResultSupport.checkResult(result)
                // Label 2 means the receive finished and result is the change set, so the next
                // pass skips receiving; labels 1 and 3 resume after an emit and wait for a new
                // change.
                if (label == 2) {
                    received = result
                    awaitChanges = false
                }
            }
            while (true) {
                if (awaitChanges) {
                    slot5 = collector
                    slot1 = readSet
                    slot2 = readCallback
                    slot3 = channel
                    slot4 = handle
                    receiver = lastValue
                    label = 2
                    received = channel.receive(this)
                    if (received === suspended) {
                        return suspended
                    }
                }
                // Reset, so the iteration after this pass waits on the channel again.
                awaitChanges = true
                @Suppress("UNCHECKED_CAST")
                var changes = received as Set<Any?>
                var changed = false
                // Queued change sets are checked until one holds an object from readSet; after a
                // match the remaining sets are still drained without scanning, so one producer run
                // answers them all.
                while (true) {
                    if (!changed) {
                        // Scan the full slots of the read set's metadata groups for a changed object.
                        val elements = readSet.elements
                        val metadata = readSet.metadata
                        // The last group index scanned; metadata with fewer than two entries skips
                        // the scan.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            scan@ while (true) {
                                var word = metadata[groupIndex]
                                // Only groups that pass this bit test are scanned slot by slot;
                                // the other groups are skipped without looking at their bytes.
                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                    // Every group before lastIndex scans 8 slots and the last one
                                    // scans 7: with lastIndex 2, (0 - 2).inv() is 1, its sign bit
                                    // is 0, giving 8; at groupIndex 2 the difference is 0, its
                                    // inverse -1 has sign bit 1, giving 7.
                                    val slotsInGroup = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotsInGroup) {
                                        // A slot counts when its byte is below 128; the word
                                        // shifts 8 bits per slot, so each slot's byte reaches the
                                        // bottom in turn.
                                        if ((word and 0xffL) < 128L) {
                                            // Slot s of group g is element 8*g + s; for example
                                            // group 2, slot 3 is elements[19].
                                            val elementIndex = (groupIndex shl 3) + slot
                                            if (changes.contains(elements[elementIndex])) {
                                                changed = true
                                                break@scan
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    // A group with fewer than 8 slots is the last group, so the
                                    // scan ends there.
                                    if (slotsInGroup != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                    }
                    // tryReceive gives null when no set is queued, which ends the draining.
                    @Suppress("UNCHECKED_CAST")
                    changes = ChannelResult.valueOrNull(channel.tryReceive()) as Set<Any?>? ?: break
                }
                // None of the objects read has changed, so the producer is not run again and the
                // flow waits for the next change set.
                if (!changed) {
                    continue
                }
                // Cleared before re-running, so later passes react only to objects that the new
                // run reads.
                readSet.clear()
                val snapshot = SnapshotRegistry.current().nested(readCallback)
                val producer = slot6 as Producer
                val newValue = try {
                    val previous = snapshot.enter()
                    try {
                        producer.invoke()
                    } finally {
                        StateSnapshot.restore(previous)
                    }
                } finally {
                    snapshot.dispose()
                }
                // A value equal to the last one is not emitted, so the collector never sees the
                // same value twice in a row.
                if (newValue == lastValue) {
                    continue
                }
                slot5 = collector
                slot1 = readSet
                slot2 = readCallback
                slot3 = channel
                slot4 = handle
                receiver = newValue
                label = 3
                if (collector.emit(newValue, this) === suspended) {
                    return suspended
                }
                // On the direct path the emitted value becomes lastValue here; after a suspended
                // emit it comes back through receiver when the job resumes.
                lastValue = newValue
            }
        } catch (e: Throwable) {
            // On any exception, cancellation included, the handle is disposed before the exception
            // is rethrown.
            handle.dispose()
            throw e
        }
    }

    /**
     * Builds the job that runs for this variant from the captured slots; value is the lambda's
     * input, which only variant 11 (as the collector in slot5) and the setting flow (as receiver)
     * use.
     */
    fun createJob(value: Any?, completion: Resumable): Resumable {
        when (variant) {
            3 -> return DeclineAccessJob(
                slot1 as ImageLoaderCore?, slot2 as Holder?, slot3 as Holder?, slot4 as LoadRequest?, receiver,
                slot5 as Holder?, slot6 as EventHooks?, completion
            )
            4 -> return DeclineAccessJob(
                slot1 as ImageLoaderCore?, slot2 as LoadRequest?, receiver, slot3 as RequestOptions?,
                slot4 as EventHooks?, slot5 as CacheKey?, slot6 as InterceptorChain?, completion
            )
            11 -> {
                val job = DeclineAccessJob(slot6 as Producer, completion, 11)
                job.slot5 = value
                return job
            }
            else -> {
                // Any variant other than 3, 4 and 11 builds the setting flow.
                val job = DeclineAccessJob(
                    slot2 as ContentResolver, slot3 as Uri, slot4 as SettingObserver, slot5 as SignalChannel,
                    slot6 as Context, completion, 13
                )
                job.receiver = value
                return job
            }
        }
    }

    /**
     * Runs one step from the current label; result is what the last suspension resumed with, and
     * it passes ResultSupport.checkResult before use.
     */
    fun resumeJob(result: Any?): Any? {
        when (variant) {
            3 -> {
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultSupport.checkResult(result)
                    value = result
                } else {
                    ResultSupport.checkResult(result)
                    val loader = slot1 as ImageLoaderCore
                    val size = (slot2 as Holder).value as SizeSpec?
                    val components = (slot3 as Holder).value as ComponentRegistry?
                    val request = slot4 as LoadRequest
                    val data = receiver
                    val options = (slot5 as Holder).value as RequestOptions?
                    val hooks = slot6 as EventHooks
                    label = 1
                    // Whatever executeMain returns, the suspended marker included, is returned
                    // directly; nothing follows it in this step.
                    value = ImageLoaderCore.executeMain(loader, size, components, request, data, options, hooks, this)
                }
                return value
            }
            4 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultSupport.checkResult(result)
                    value = result
                } else {
                    ResultSupport.checkResult(result)
                    val loader = slot1 as ImageLoaderCore
                    val request = slot2 as LoadRequest
                    val data = receiver
                    val options = slot3 as RequestOptions
                    val hooks = slot4 as EventHooks
                    label = 1
                    value = ImageLoaderCore.executeChain(loader, request, data, options, hooks, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Once the chain has its outcome, the system callbacks are linked to the loader's
                // context and the bitmap may go into the memory cache.
                val outcome = value as LoadOutcome
                val callbacks = (slot1 as ImageLoaderCore).systemCallbacks
                synchronized(callbacks) {
                    // While loaderRef gives a state, the component callbacks are registered only
                    // once, when callbacks.context is still null; when it gives none, the
                    // callbacks shut down.
                    val loaderState = callbacks.loaderRef.get() as LoaderState?
                    if (loaderState != null) {
                        if (callbacks.context == null) {
                            val context = loaderState.context
                            callbacks.context = context
                            context.registerComponentCallbacks(callbacks)
                        }
                    } else {
                        callbacks.shutdown()
                    }
                }
                val cacheHolder = (slot1 as ImageLoaderCore).memoryCacheHolder
                val cacheKey = slot5 as CacheKey?
                var cached = false
                // Written only when the request's memory policy allows writes, a memory cache and
                // cache key exist and the drawable is a BitmapDrawable; otherwise cached stays
                // false.
                if ((slot2 as LoadRequest).memoryPolicy.writeEnabled) {
                    val memoryCache = (cacheHolder.loader as LoaderState).memoryCacheLazy.value as MemoryCacheImpl?
                    if (memoryCache != null && cacheKey != null) {
                        val bitmap = (outcome.drawable as? BitmapDrawable)?.bitmap
                        if (bitmap != null) {
                            val extras = LinkedHashMap<String, Any>()
                            // The sampled flag, and the disk cache key when present, are stored
                            // with the bitmap as its extras.
                            extras.put("coil#is_sampled", outcome.sampled)
                            val diskCacheKey = outcome.diskCacheKey
                            if (diskCacheKey != null) {
                                extras.put("coil#disk_cache_key", diskCacheKey)
                            }
                            val strongCache = memoryCache.strongCache
                            val keyExtras = MapUtils.toImmutable(cacheKey.extras)
                            val key = cacheKey.key
                            strongCache.set(CacheKey(key, keyExtras), bitmap, MapUtils.toImmutable(extras))
                            cached = true
                        }
                    }
                }
                // The result carries the memory cache key only if this step wrote the bitmap; its
                // last flag is true only for a chain whose placeholder was cached.
                val chain = slot6 as InterceptorChain?
                return LoadSuccess(
                    outcome.drawable,
                    slot2 as LoadRequest,
                    outcome.dataSource,
                    if (cached) slot5 as CacheKey? else null,
                    outcome.diskCacheKey,
                    outcome.sampled,
                    chain != null && chain.isPlaceholderCached
                )
            }
            // Variant 11 is the snapshot flow in collectSnapshots.
            11 -> return collectSnapshots(result)
            else -> {
                // Emits the animator duration scale each time the observed setting changes.
                val observer = slot4 as SettingObserver
                val resolver = slot2 as ContentResolver
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val collector: Collector
                lateinit var iterator: SignalIterator
                var hasNext: Any? = null
                var fetch = true
                if (label == 0) {
                    ResultSupport.checkResult(result)
                    collector = receiver as Collector
                    // The collector comes in receiver from createJob; the observer is registered
                    // for the Uri before any waiting starts, with descendant changes not reported
                    // (false).
                    resolver.registerContentObserver(slot3 as Uri, false, observer)
                } else {
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = slot1 as SignalIterator
                    collector = receiver as Collector
                }
                try {
                    if (label == 0) {
                        // The iterator reads signals from the channel in slot5, and each signal it
                        // delivers causes one read and one emit.
                        iterator = SignalIterator(slot5 as SignalChannel)
                    } else {
                        ResultSupport.checkResult(result)
                        // Label 1 resumes after hasNext, so its result decides the loop without
                        // asking again; label 2 resumes after an emit and asks for the next
                        // signal.
                        if (label == 1) {
                            hasNext = result
                            fetch = false
                        }
                    }
                    while (true) {
                        if (fetch) {
                            receiver = collector
                            slot1 = iterator
                            label = 1
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        }
                        fetch = true
                        // When hasNext is false the loop ends and the flow completes normally.
                        if (!(hasNext as Boolean)) {
                            break
                        }
                        iterator.next()
                        // The scale is read fresh on each signal; Settings.Global.getFloat gives
                        // 1.0 when the setting is not defined.
                        val scale = Settings.Global.getFloat(
                            (slot6 as Context).contentResolver, "animator_duration_scale", 1.0F
                        )
                        receiver = collector
                        slot1 = iterator
                        label = 2
                        if (collector.emit(scale, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The observer is unregistered both when the loop ends and when it throws,
                    // cancellation included, so it is never left registered once the flow stops.
                    resolver.unregisterContentObserver(observer)
                    throw e
                }
                resolver.unregisterContentObserver(observer)
                return UnitValue.instance
            }
        }
    }
}
