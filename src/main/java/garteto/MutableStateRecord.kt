package garteto

/**
 * Holds one state value. assign copies only the value and throws if other is not a
 * MutableStateRecord.
 */
class MutableStateRecord(snapshotId: Long, var value: Any?) : StateRecord(snapshotId) {
    override fun assign(other: StateRecord) {
        this.value = (other as MutableStateRecord).value
    }

    // The new record always takes the id of the current snapshot, not the one passed in
    override fun create(snapshotId: Long): StateRecord =
        MutableStateRecord(currentSnapshot().snapshotId, this.value)
}
