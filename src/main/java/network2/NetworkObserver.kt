package network2

import android.content.Context
import android.util.Log
import logging.LogSettings

/**
 * Observes the network state and logs its changes.
 */
class NetworkObserver(context: Context) : NetworkObserverStrategy.Listener {

    private val strategy = NetworkObserverStrategy.factory.create(context, this)
    private var stopped = false

    /** True if the device is connected to a network. */
    var isOnline = strategy.isConnected()
        private set
        get() {
            return field
        }

    init {
        logStatus()
        // Started last, so no callback can overwrite isOnline before its initial value is set and
        // logged.
        strategy.start()
    }

    override fun onConnectivityChanged(isOnline: Boolean) {
        // Update the field and log the new status.
        this.isOnline = isOnline
        logStatus()
    }

    fun logStatus() {
        // Logs only when logging is enabled at INFO or a finer level.
        if (LogSettings.config.isEnabled() && LogSettings.config.minLevel() <= Log.INFO)
            Log.println(Log.INFO, "NetworkObserver", if (isOnline) "ONLINE" else "OFFLINE")
    }

    /**
     * Idempotent. The flag makes strategy.stop() run at most once.
     */
    fun dispose() {
        // Stop listening for network changes.
        if (!stopped) {
            stopped = true
            strategy.stop()
        }
    }
}
