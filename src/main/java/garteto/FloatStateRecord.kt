/*
 * Holds one Float for a snapshot id. create copies the current value into a new record, and assign
 * copies the value of another FloatStateRecord.
 */
package garteto

class FloatStateRecord(
    value: Float,
    snapshotId: Long
) : StateRecord(snapshotId) {

    var value: Float = value

    override fun create(snapshotId: Long): StateRecord = FloatStateRecord(value, snapshotId)

    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }
}
