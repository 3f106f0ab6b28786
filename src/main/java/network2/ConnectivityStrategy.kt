/*
 * Tracks internet connectivity through ConnectivityManager callbacks, turning each per-network
 * change into one overall online flag for the listener. start registers the callback for networks
 * with internet capability and stop unregisters it, so they are meant to be called as a pair.
 */
package network2

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

@SuppressLint("MissingPermission") // ACCESS_NETWORK_STATE is checked in NetworkObserverStrategy.Factory.create().
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ConnectivityStrategy(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserverStrategy.Listener
) : NetworkObserverStrategy {

    /**
     * Each network gained or lost triggers a fresh check across all networks, not only the
     * reported one.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = dispatchNetworkChange(network, true)
        override fun onLost(network: Network) = dispatchNetworkChange(network, false)
    }

    override fun isConnected(): Boolean {
        // False when there are no networks or none has internet capability.
        return connectivityManager.allNetworks.any(::hasInternetCapability)
    }

    /** Return true if this network has the [NetworkCapabilities.NET_CAPABILITY_INTERNET] capability. */
    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun dispatchNetworkChange(network: Network, isConnected: Boolean) {
        // Use the reported state for the changed network and query the capabilities of the others.
        val connected = connectivityManager.allNetworks.any { if (it == network) isConnected else hasInternetCapability(it) }
        listener.onConnectivityChanged(connected)
    }

    override fun start() {
        connectivityManager.registerNetworkCallback(NETWORK_REQUEST, networkCallback)
    }

    override fun stop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        /**
         * Limits callbacks to networks that offer internet capability.
         */
        private val NETWORK_REQUEST = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
    }
}
