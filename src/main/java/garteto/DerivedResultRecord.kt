/*
 * Caches a derived value with its dependency table and a hash built from the records those
 * dependencies currently resolve to. isValid first compares the stored snapshot id and write
 * count, and only when they differ recomputes the hash and compares it with resultHash.
 * computeDependencyHash scans the table's packed metadata words and calls start and done on every
 * current DerivedStateObserver around the scan. The valid markers and dependencies are read or
 * written under Snapshots.lock.
 */
package garteto

class DerivedResultRecord(snapshotId: Long) : SnapshotRecord(snapshotId) {

    /**
     * Snapshot id and write count at which the result was last confirmed; both start at zero.
     */
    var validSnapshotId: Long = 0

    var validWriteCount: Int = 0

    var dependencies: ObjectIntTable = ObjectIntTables.empty

    /**
     * While result is the UNSET sentinel, isValid returns false.
     */
    var result: Any? = UNSET

    var resultHash: Int = 0

    override fun create(snapshotId: Long): SnapshotRecord {
        return DerivedResultRecord(snapshotId)
    }

    /**
     * The valid markers are not copied, so the target keeps its own and must recheck through the
     * hash.
     */
    override fun assign(value: SnapshotRecord) {
        val derivedState = value as DerivedResultRecord
        dependencies = derivedState.dependencies
        result = derivedState.result
        resultHash = derivedState.resultHash
    }

    /**
     * Determines if the current record is valid by examining whether or not the dependencies
     * have changed
     */
    fun isValid(derivedState: DerivedStateImpl, snapshot: StateSnapshot): Boolean {
        val dependencyChanged: Boolean
        synchronized(Snapshots.lock) {
            dependencyChanged = validSnapshotId != snapshot.snapshotId ||
                    validWriteCount != snapshot.writeCount
        }

        // The hash is recomputed only when the snapshot markers have changed.
        var isValid = result !== UNSET && (!dependencyChanged ||
                resultHash == computeDependencyHash(derivedState, snapshot))

        // Either the dependency's didn't change, or the dependency changed but produced
        // the same result, update validSnapshotId to avoid having to hash all of the
        // dependencies again
        if (isValid && dependencyChanged) {
            synchronized(Snapshots.lock) {
                validSnapshotId = snapshot.snapshotId
                validWriteCount = snapshot.writeCount
            }
        }

        return isValid
    }

    fun computeDependencyHash(derivedState: DerivedStateImpl, snapshot: StateSnapshot): Int {
        val dependencies: ObjectIntTable
        synchronized(Snapshots.lock) {
            dependencies = this.dependencies
        }

        // An empty table yields 7, the same seed the loop starts from.
        if (dependencies.size == 0) return 7
        var hash = 7

        val observers = DerivedStateObservers.current()
        val startContent = observers.content
        val startSize = observers.size
        for (index in 0 until startSize) {
            (startContent[index] as DerivedStateObserver).start()
        }
        // The finally block pairs every start call with a done call even if a read throws.
        try {
            val keys = dependencies.keys
            val values = dependencies.values
            val metadata = dependencies.metadata
            // The final metadata word is left out of the scan.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Skip groups of eight slots that hold no entries
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Words before lastIndex give 8 slots; at i == lastIndex, (0).inv() ushr
                        // 31 is 1, giving 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A control byte below 0x80 marks a filled slot
                            if ((slot and 0xffL) < 128L) {
                                // For example, word 2 slot 3 maps to entry 19.
                                val index = (i shl 3) + j
                                val stateObject = keys[index] as TrackedState
                                // Only entries whose value is 1 add to the hash.
                                if (values[index] == 1) {
                                    // Derived dependencies supply their record through
                                    // currentRecord with their calculation; other states supply
                                    // the current record of their first record in this snapshot.
                                    val record: SnapshotRecord = if (stateObject is DerivedStateImpl) {
                                        val current =
                                            Snapshots.current(stateObject.first, snapshot) as DerivedResultRecord
                                        stateObject.currentRecord(current, snapshot, false, stateObject.calculation)
                                    } else {
                                        Snapshots.current(stateObject.firstRecord(), snapshot)
                                    }
                                    // Mixing record identity and snapshot id means a new record
                                    // for any dependency changes the hash.
                                    hash = (hash * 31 + System.identityHashCode(record)) * 31 +
                                            record.snapshotId.hashCode()
                                }
                            }
                            // Shifts the next control byte into the low eight bits.
                            slot = slot shr 8
                        }
                        // A word with fewer than eight slots is the last one scanned.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        } finally {
            val endContent = observers.content
            val endSize = observers.size
            for (index in 0 until endSize) {
                (endContent[index] as DerivedStateObserver).done()
            }
        }

        return hash
    }

    companion object {
        @JvmField
        val UNSET = Any()
    }
}
