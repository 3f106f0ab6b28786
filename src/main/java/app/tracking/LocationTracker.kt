package app.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.animation.DashboardPreferences
import app.database.LocationStore
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import logging.LocationEventLogger

/**
 * Arrival and departure at the customer's locations: a geofence (fused location provider) around
 * each location with coordinates and a radius, as wide as its geofence radius. A crossing reaches
 * [GeofenceReceiver], which hands it to the geofence service that reports it to the API (extras
 * "locationUri", "location", "arrival").
 *
 * Tracking runs only with the fine location permission (geofences need it) and with geofencing
 * switched on in the settings; otherwise start removes the geofences.
 */
class LocationTracker {

    /** Registers a geofence for every stored location, replacing the ones registered before. */
    @SuppressLint("MissingPermission")
    fun start(context: Context) {
        val appContext = context.applicationContext
        val client = LocationServices.getGeofencingClient(appContext)
        val intent = transitionIntent(appContext)
        client.removeGeofences(intent)
        val permitted = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!permitted || !DashboardPreferences.isGeofencingEnabled(appContext)) {
            LocationEventLogger.log("Location tracking off", appContext)
            return
        }
        val geofences = LocationStore.getAllLocationsWithContext(appContext)
            .filter { (it.latitude != 0.0 || it.longitude != 0.0) && it.geofenceRadius > 0 }
            .map { location ->
                Geofence.Builder()
                    .setRequestId(location.resourceUri ?: "/v1/locations/${location.id}/")
                    .setCircularRegion(location.latitude, location.longitude,
                        location.geofenceRadius.toFloat())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            }
        if (geofences.isEmpty()) {
            return
        }
        // No initial trigger: being inside a location when tracking (re)starts is not an arrival.
        val request = GeofencingRequest.Builder().setInitialTrigger(0).addGeofences(geofences).build()
        client.addGeofences(request, intent)
            .addOnSuccessListener { LocationEventLogger.log("Tracking ${geofences.size} locations", appContext) }
            .addOnFailureListener { LocationEventLogger.log("Geofences not added: ${it.message}", appContext) }
        LocationServices.getFusedLocationProviderClient(appContext).lastLocation
            .addOnSuccessListener { last -> LocationEventLogger.logLocationEvent(appContext, last, "Tracking_Start", false) }
    }

    private fun transitionIntent(context: Context): PendingIntent {
        val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        return PendingIntent.getBroadcast(context, 0, Intent(context, GeofenceReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or mutable)
    }

    /** A geofence crossing: each location crossed goes to the geofence service. */
    class GeofenceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val event = GeofencingEvent.fromIntent(intent) ?: return
            if (event.hasError()) {
                LocationEventLogger.log("Geofence error ${event.errorCode}", context)
                return
            }
            val arrival = event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
            for (geofence in event.triggeringGeofences.orEmpty()) {
                context.sendBroadcast(Intent().setClassName(context, GEOFENCE_SERVICE)
                    .putExtra("locationUri", geofence.requestId)
                    .putExtra("location", event.triggeringLocation)
                    .putExtra("arrival", arrival))
            }
        }
    }

    companion object {
        private const val GEOFENCE_SERVICE = "is.torratia.canary.services.geofence.GeofenceAPICallService"

        @JvmField
        val instance = LocationTracker()

        fun start(context: Context) = instance.start(context)

        @JvmStatic
        fun startTracking(context: Context) = instance.start(context)

        /** The locations or their geofences changed. */
        @JvmStatic
        fun refresh(context: Context) = instance.start(context)

        @JvmStatic
        fun refreshTracking(context: Context) = instance.start(context)
    }
}
