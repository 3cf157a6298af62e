/*
 * Emits one value into the collector that the monitor's lazy holds: Dispatcher for strategy 0, and
 * a new ConnectivityCheck for any other strategy.
 */
package garteto

class StateCollectCoroutine(
    private val networkMonitor: NetworkMonitor,
    private val strategy: Int
) {
    suspend operator fun invoke() {
        val collector = networkMonitor.connectivityManagerLazy.value
        when (strategy) {
            0 -> collector.emit(Dispatcher)
            else -> collector.emit(ConnectivityCheck())
        }
    }
}
