/*
 * A Float snapshot state that can also be parcelled. Reads return the record visible to the
 * current snapshot. Writes obtain a writable record under SnapshotHelper.lock and then notify that
 * snapshot. Only the current float goes into the parcel, and CREATOR rebuilds the state from it.
 */
package garteto

import android.os.Parcel
import android.os.Parcelable

class ParcelableFloatState(value: Float) : FlagHolder3(), Parcelable, MutableSnapshotState, FlagStateFlow, LazyValue {
    var record: FloatStateRecord = SnapshotHelper.currentSnapshot().let { snapshot ->
        FloatStateRecord(value, snapshot.snapshotId()).also { firstStateRecord ->
            // Outside the global snapshot a second record with id 1 is chained behind the first one
            if (snapshot !is GlobalStateSnapshot)
                firstStateRecord.next = FloatStateRecord(value, 1)
        }
    }

    override val firstStateRecord: qc6 get() = record

    override val mutationPolicy get() = UtilityFactory.defaultPolicy

    override fun assign(value: qc6) {
        // The snapshot system hands back records through this method; any record that is not a
        // FloatStateRecord throws ClassCastException.
        this.record = value as FloatStateRecord
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(currentValue)
    }

    override fun merge(previous: qc6, current: qc6, applied: qc6): qc6? {
        // A conflicting write merges only when both sides hold the same value, for example 2.5f
        // and 2.5f return current; otherwise null leaves the conflict unresolved. A NaN never
        // compares equal, so it never merges.
        return if ((current as FloatStateRecord).value == (applied as FloatStateRecord).value)
            current
        else null
    }

    override fun getValue(): Float = currentValue

    var currentValue: Float
        get() = (SnapshotHelper.readableRecord(record, this) as FloatStateRecord).value
        set(value) {
            val writable = SnapshotHelper.currentRecord(record) as FloatStateRecord
            // An unchanged value creates no writable record and sends no write notification.
            if (writable.value == value) {
                return
            }
            val firstRecord = record
            // The snapshot read inside the lock is the one notified, after the lock is released.
            val snapshot = synchronized(SnapshotHelper.lock) {
                val current = SnapshotHelper.currentSnapshot()
                (SnapshotHelper.writableRecord(firstRecord, this, current, writable) as FloatStateRecord).value = value
                current
            }
            SnapshotHelper.notifyWrite(snapshot, this)
        }

    final override fun setValue(value: Any?) {
        // Any Number is accepted, for example Int 3 becomes 3.0f; a non-Number value throws.
        currentValue = (value as Number).toFloat()
    }

    override fun toString(): String =
        "MutableFloatState(value=${(SnapshotHelper.currentRecord(record) as FloatStateRecord).value})@${hashCode()}"

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreatorLibraryCopies(25) as Parcelable.Creator<ParcelableFloatState>
    }
}
