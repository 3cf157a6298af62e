/*
 * Holds one Int value plus a timestamp; assign copies the value from another IntStateRecord, and
 * copyWithTimestamp makes a fresh one.
 */
package garteto

internal class IntStateRecord(
    var value: Int,
    timestamp: Long
) : StateRecord(timestamp) {

    override fun assign(other: StateRecord) {
        value = (other as IntStateRecord).value
    }

    override fun copyWithTimestamp(timestamp: Long): StateRecord =
        IntStateRecord(value, timestamp)
}
