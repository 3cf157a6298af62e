package garteto

import android.net.ConnectivityManager
import android.net.Network

/**
 * The network callback BaseActivity registers while it is started: a network coming or going
 * has the monitor check the capabilities again. kind 0 is the only one there is.
 */
class NetworkStateCallback(
    private val kind: Int,
    private val monitor: NetworkMonitor,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor.checkNetworkCapabilities()
    }

    override fun onLost(network: Network) {
        monitor.checkNetworkCapabilities()
    }
}
