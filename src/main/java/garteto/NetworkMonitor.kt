/*
 * Checks the device's active network and starts or stops the host activity's profile data fetching
 * service. Calling checkNetworkCapabilities looks up the active network's capabilities. If any
 * capabilities come back it starts fetching, and if they are null it stops fetching, each time in
 * a coroutine on the given lifecycle scope.
 */
package garteto

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import garteto.KoinComponent

class NetworkMonitor (
    private val appContext: BaseActivity,
    private val scope: LifecycleCoroutineScope,
) : KoinComponent {
    private val connectivityManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<ConnectivityManager>()
        }
    val connectivityManager: ConnectivityManager
    var connectivityCallback: NetworkStateCallback? = null

    init {
        // Read once at construction from the activity's system services, and used for the
        // capability lookup.
        connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun checkNetworkCapabilities() {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // May be null when no network is active.
        val network = connectivityManager.activeNetwork
        Log.d("NetworkMonitor", "Network available: $network")

        val capabilities = this.connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null) {
            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            // Validation only changes the log message; both branches go on to start fetching.
            if (hasInternet && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                Log.d("NetworkMonitor", "Network has INTERNET and is VALIDATED. You are online!")
            } else {
                Log.d("NetworkMonitor", "Network available but not yet validated for INTERNET.")
            }
            scope.launch {
                appContext.startFetchingProfileDataService()
            }
        } else {
            // Null capabilities are the only path that stops the fetching service.
            Log.d("NetworkMonitor", "Network capabilities are null for available network.")
            scope.launch {
                appContext.stopFetchingProfileDataService()
            }
        }
    }
}
