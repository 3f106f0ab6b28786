package app.data.repository

import android.content.Context
import app.animation.DashboardPreferences

/**
 * Reads connectivity and storage signals from app preferences.
 */
class SystemStatus(val appContext: Context) {
    /**
     * Return whether the app reports an online network state.
     */
    fun isOnline(): Boolean {
        // Delegates to DashboardPreferences with the held context. No caching is added here.
        return DashboardPreferences.isOnline(this.appContext)
    }

    /**
     * Return the available storage reported by preferences.
     */
    fun getAvailableStorage(): Long {
        // Passes the value from DashboardPreferences through unchanged.
        return DashboardPreferences.getAvailableStorage(this.appContext)
    }
}
