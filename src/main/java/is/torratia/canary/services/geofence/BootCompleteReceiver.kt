/*
 * On any broadcast it receives, starts location tracking through the application context when a
 * stored token exists, and does nothing otherwise.
 */
package `is`.torratia.canary.services.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import auth.TokenStore
import app.tracking.LocationTracker

class BootCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Only start tracking if the user has a token.
        if (TokenStore.hasToken()) {
            LocationTracker.startTracking(context.applicationContext)
        }
    }

}
