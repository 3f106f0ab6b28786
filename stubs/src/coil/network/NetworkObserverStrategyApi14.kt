// Stand-in for coil.network.NetworkObserverStrategyApi14 (file-private in the coil release the app
// was written against, gone from the served coil): below API 21 it follows connectivity through the
// CONNECTIVITY_ACTION broadcast and reports the active network's state to the listener.
package coil.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import network2.NetworkObserverStrategy

@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
class NetworkObserverStrategyApi14(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkObserverStrategy.Listener
) : NetworkObserverStrategy {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                listener.onConnectivityChanged(isConnected())
            }
        }
    }

    override fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

    override fun start() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stop() {
        context.unregisterReceiver(receiver)
    }
}
