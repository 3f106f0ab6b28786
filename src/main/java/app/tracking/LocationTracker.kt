package app.tracking

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.database.LocationStore
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

/**
 * Keeps one geofence around each stored location that has a position and a radius, so that
 * arriving at and leaving a location can be reported. Without the location permission nothing is
 * tracked.
 */
class LocationTracker {
    companion object {
        /** Broadcast that carries the geofence transitions. */
        const val ACTION_GEOFENCE = "is.torratia.canary.GEOFENCE_TRANSITION"

        /** Replaces the registered geofences with those of the locations stored now. */
        @JvmStatic
        fun refreshTracking(context: Context) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return
            }
            val geofences = LocationStore.getAllLocationsWithContext(context)
                    .filter { it.geofenceRadius > 0 && (it.latitude != 0.0 || it.longitude != 0.0) }
                    .map {
                        Geofence.Builder()
                                .setRequestId(it.resourceUri)
                                .setCircularRegion(it.latitude, it.longitude, it.geofenceRadius.toFloat())
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                                .build()
                    }
            val intent = PendingIntent.getBroadcast(context, 0,
                    Intent(ACTION_GEOFENCE).setPackage(context.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            val client = LocationServices.getGeofencingClient(context)
            client.removeGeofences(intent)
            if (geofences.isNotEmpty()) {
                client.addGeofences(GeofencingRequest.Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                        .addGeofences(geofences)
                        .build(), intent)
            }
        }

        @JvmStatic
        fun refresh(context: Context) = refreshTracking(context)
    }
}
