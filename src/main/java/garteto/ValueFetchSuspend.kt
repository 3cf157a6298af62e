/*
 * Fetches from the owner's tracking source, keyed by the request value cut to an Int (3.9 becomes
 * 3). Both mode branches make the same call.
 */
package garteto

public class ValueFetchSuspend(
    private val owner: OrderTrackingHolder,
    private val request: KeyedWrapper,
    private val mode: Int,
) {
    public suspend operator fun invoke(): Any? =
        when (mode) {
            0 -> owner.trackingSource.value.fetch((request.value as Number).toInt())
            else -> owner.trackingSource.value.fetch((request.value as Number).toInt())
        }
}
