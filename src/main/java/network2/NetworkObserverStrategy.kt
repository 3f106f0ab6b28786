/*
 * Defines how connectivity is observed and chooses an implementation at runtime. Factory.create
 * falls back to AlwaysOnline when the connectivity service is missing, the network-state
 * permission is not granted, or building a strategy throws; otherwise it uses ConnectivityStrategy
 * on API 21 and up and the API 14 variant below that.
 */
package network2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import coil.network.NetworkObserverStrategyApi14
import logging.ErrorLog
import logging.LogSettings

interface NetworkObserverStrategy {

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface Listener {
        fun onConnectivityChanged(isOnline: Boolean)
    }

    /** Return true if currently connected to the network. */
    fun isConnected(): Boolean

    /**
     * Begins delivering changes to the listener until stop is called.
     */
    fun start()

    fun stop()

    object Factory {

        fun create(context: Context, listener: Listener): NetworkObserverStrategy {
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            if (connectivityManager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (LogSettings.config.isEnabled() && LogSettings.config.minLevel() <= Log.WARN) {
                    Log.println(Log.WARN, "NetworkObserverStrategy", "Unable to register network observer.")
                }
                return AlwaysOnline
            }

            return try {
                if (Build.VERSION.SDK_INT >= 21) {
                    ConnectivityStrategy(connectivityManager, listener)
                } else {
                    NetworkObserverStrategyApi14(context, connectivityManager, listener)
                }
            } catch (ex: Exception) {
                ErrorLog.log("NetworkObserverStrategy", RuntimeException("Failed to register network observer.", ex))
                AlwaysOnline
            }
        }
    }

    companion object {
        /**
         * Lets callers reach the factory as NetworkObserverStrategy.factory.
         */
        val factory = Factory
    }
}
