/*
 * Caches the result of a calculation in a DerivedResultRecord and recomputes it only when the
 * record is no longer valid for the current snapshot. getValue and recalculateCurrent both go
 * through calculateValue. A valid record is reused as is. A stale one reruns the block under a
 * DependencyRecorder that fills a new dependency array, and the record is then updated or replaced
 * under SnapshotSupport.lock. The nesting-level holder in ShadowHost.nestingLevel is shared by
 * nested calculations and decides when a record is stamped with snapshot counts.
 */
package garteto

class DerivedStateImpl<T>(
    private val calculation: () -> T,
    private val policy: MutationPolicy?
) : FlagHolder3(), LazyValue {

    /**
     * The first record is built from the current snapshot's globalWriteCount and holds no computed
     * result until calculateValue runs.
     */
    private var currentRecord: DerivedResultRecord = DerivedResultRecord(
        SnapshotSupport.currentSnapshot().globalWriteCount
    )

    override fun assign(value: StoredRecord) {
        currentRecord = value as DerivedResultRecord
    }

    override fun firstStateRecord(): StoredRecord {
        return currentRecord
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        // The read observer is told about this derived state itself before calculateValue
        // re-reports or records its own dependencies.
        SnapshotSupport.currentSnapshot().readObserver?.invoke(this)
        val current = SnapshotSupport.currentSnapshot()
        return calculateValue(
            SnapshotSupport.readable(currentRecord, current),
            current,
            true,
            calculation
        ).result as T
    }

    /**
     * useLocalRecord is true only from getValue. With false, as recalculateCurrent passes, a valid
     * record is returned without re-reporting its dependencies.
     */
    fun calculateValue(
        result: DerivedResultRecord,
        current: SnapshotView,
        useLocalRecord: Boolean,
        block: () -> T
    ): DerivedResultRecord {
        var localResult = result

        // A valid record skips the block entirely, so callers get the cached result object.
        if (result.isValid(this, current)) {
            if (useLocalRecord) {
                val observers = AppContext.derivedStateObservers()
                val observerContent = observers.content
                val observerCount = observers.size
                for (i in 0 until observerCount) {
                    (observerContent[i] as CalculationObserver).onStart()
                }
                try {
                    val dependencies = result.entries
                    val nestingLevel = ShadowHost.nestingLevel
                    // The level holder is created and stored lazily the first time any calculation
                    // on this path needs it.
                    var levelHolder = nestingLevel.get() as IntHolder2?
                    if (levelHolder == null) {
                        levelHolder = IntHolder2()
                        nestingLevel.set(levelHolder)
                    }
                    val baseLevel = levelHolder.value
                    val keys = dependencies.keys
                    val levels = dependencies.values
                    val metadata = dependencies.metadata
                    // For example, 3 metadata words give lastGroup 1, so groups 0 and 1 are
                    // scanned. Fewer than 2 words means nothing is reported.
                    val lastGroup = metadata.size - 2
                    // Re-reports every recorded dependency; each metadata word covers 8 slots
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A word for which this test yields the full mask has no slot to
                            // report, and its 8 slots are skipped together.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // When group is below lastGroup, the inverted difference is
                                // non-negative and shifts to 0, giving 8 slots. When group equals
                                // lastGroup, 0.inv() is -1 and shifts to 1, giving 7 slots.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot is reported only when the high bit of its low byte is
                                    // clear.
                                    if ((word and 0xffL) < 128L) {
                                        // For example, group 2 and slot 3 give index 19 into keys
                                        // and levels.
                                        val index = (group shl 3) + slot
                                        val stateObject = keys[index] as TrackedState
                                        val level = levels[index]
                                        // Each dependency is re-reported at the caller's level
                                        // plus the level it was recorded at, so the observer sees
                                        // the same relative depth as during the original
                                        // calculation.
                                        levelHolder.value = baseLevel + level
                                        current.readObserver?.invoke(stateObject)
                                    }
                                    // Shifting by 8 brings the next slot's byte into the low
                                    // position.
                                    word = word shr 8
                                }
                                // Only the last group has fewer than 8 slots, so this ends the
                                // scan after it.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    levelHolder.value = baseLevel
                } finally {
                    // onDone is called in finally, so it pairs with onStart even if reporting
                    // throws. Content and size are read again here.
                    val finishedContent = observers.content
                    val finishedCount = observers.size
                    for (i in 0 until finishedCount) {
                        (finishedContent[i] as CalculationObserver).onDone()
                    }
                }
            }
            return result
        }

        val newDependencies = ElementArray()
        val nestingLevel = ShadowHost.nestingLevel
        var levelHolder = nestingLevel.get() as IntHolder2?
        if (levelHolder == null) {
            levelHolder = IntHolder2()
            nestingLevel.set(levelHolder)
        }
        val baseLevel = levelHolder.value

        val observers = AppContext.derivedStateObservers()
        val observerContent = observers.content
        val observerCount = observers.size
        for (i in 0 until observerCount) {
            (observerContent[i] as CalculationObserver).onStart()
        }
        val value = try {
            // The block runs one level deeper than the caller. Nested derived states read inside
            // it therefore record a level above this one.
            levelHolder.value = baseLevel + 1
            // The recorder gets this state, the level holder, the new array and baseLevel, so it
            // can store each read with its level relative to this calculation.
            val calculated = ObservationHelper.observe(
                block,
                DependencyRecorder(this, levelHolder, newDependencies, baseLevel)
            )
            levelHolder.value = baseLevel
            calculated
        } finally {
            val finishedContent = observers.content
            val finishedCount = observers.size
            for (i in 0 until finishedCount) {
                (finishedContent[i] as CalculationObserver).onDone()
            }
        }

        val lock = SnapshotSupport.lock
        synchronized(lock) {
            val snapshot = SnapshotSupport.currentSnapshot()
            val previous = result.result
            val policy = this.policy
            // If the policy judges the new value equivalent to a previous real result, the old
            // record and result object are kept and only the dependencies and hash are refreshed.
            // A null policy or an UNSET result always produces a new record carrying the new
            // value.
            if (previous !== DerivedResultRecord.UNSET && policy != null && policy.isEquivalent(value, previous)) {
                result.entries = newDependencies
                result.resultHash = result.computeDependencyHash(this, snapshot)
            } else {
                localResult = SnapshotSupport.newRecord(currentRecord, this, snapshot)
                localResult.entries = newDependencies
                localResult.resultHash = localResult.computeDependencyHash(this, snapshot)
                localResult.result = value
            }
        }

        // Only an outermost calculation, with the level back at 0, stamps the record with the
        // snapshot's counts. Nested calculations leave those fields unchanged.
        val currentLevel = ShadowHost.nestingLevel.get() as IntHolder2?
        if (currentLevel != null && currentLevel.value == 0) {
            SnapshotSupport.currentSnapshot().notifyObjectsInitialized()
            synchronized(lock) {
                val snapshot = SnapshotSupport.currentSnapshot()
                localResult.validSnapshotId = snapshot.globalWriteCount
                localResult.validSnapshotWriteCount = snapshot.writeCount
            }
        }

        return localResult
    }

    fun recalculateCurrent(): DerivedResultRecord {
        val snapshot = SnapshotSupport.currentSnapshot()
        return calculateValue(
            SnapshotSupport.readable(currentRecord, snapshot),
            snapshot,
            false,
            calculation
        )
    }

    /**
     * toString shows the cached result only if the record is valid now. It never triggers a
     * calculation, so a stale state prints "<Not calculated>".
     */
    override fun toString(): String {
        val record = SnapshotSupport.current(currentRecord)
        val currentSnapshot = SnapshotSupport.current(currentRecord)
        val sb = StringBuilder()
        sb.append("DerivedState(value=")
        sb.append(if (currentSnapshot.isValid(this, SnapshotSupport.currentSnapshot()))
            currentSnapshot.result.toString()
        else
            "<Not calculated>")
        sb.append(")@")
        sb.append(hashCode())
        return sb.toString()
    }
}
