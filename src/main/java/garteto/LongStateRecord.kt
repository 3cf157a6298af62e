/*
 * Record holding one Long in c: b copies it under another snapshot id, and a takes c from another
 * record.
 */
package garteto

class LongStateStateRecord(snapshotId: Long, @JvmField var c: Long) :
    qc6(snapshotId) {
    override fun b(snapshot: Long): qc6 = LongStateStateRecord(snapshot, c)
    override fun a(value: qc6) {
        this.c = (value as LongStateStateRecord).c
    }
}
