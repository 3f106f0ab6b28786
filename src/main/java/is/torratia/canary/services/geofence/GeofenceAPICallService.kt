/*
 * Receives a broadcast with a location URI, a Location and an arrival flag, reports that geofence
 * crossing through LocationChangeApi and logs it locally. The callback keeps those same three
 * values. On success it logs and records an analytics event. On failure it logs, schedules this
 * receiver to fire again 20 seconds later with identical extras, and records the HTTP status if a
 * response came back. Since each failed retry schedules another, a crossing is resent until a call
 * succeeds.
 */
package `is`.torratia.canary.services.geofence

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.SystemClock
import api.LocationChangeApi
import app.analytics.Analytics
import app.animation.UriUtils
import logging.LocationEventLogger
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class GeofenceAPICallService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is dereferenced with !!, so a null intent throws. A missing arrival extra
        // reads as false and is treated as an exit.
        val locationUri = intent!!.getStringExtra("locationUri")
        val location = intent.getParcelableExtra<Location>("location")
        val arrival = intent.getBooleanExtra("arrival", false)

        if (location != null) {
            LocationChangeApi.requestLocationChange(
                    locationUri, location.latitude, location.longitude, arrival,
                    GeofenceCallback(locationUri,
                            context, arrival, location))

            LocationEventLogger.logLocationEvent(context, location,
                    if (arrival) "Geofence_Enter" else "Geofence_Exit", false)
        }
    }

    companion object {

        private class GeofenceCallback internal constructor(private val locationUri: String?, private val context: Context?, private val arrival: Boolean, private val location: Location) : Callback<Void> {

            override fun success(aVoid: Void?, response: Response) {
                LocationEventLogger.log("Successful geofence api call in service " + UriUtils.toLocationId(locationUri),
                        context)

                Analytics.trackEvent("geofence", if (arrival) "arrival" else "exit", null, null,
                        UriUtils.toLocationId(locationUri), null)

            }

            override fun failure(error: RetrofitError) {
                LocationEventLogger.log("Failed geofence api call in service " + UriUtils.toLocationId(locationUri)
                        + "because " + error.kind, context)

                // Retry the same call later through this receiver
                val retryIntent = Intent(context?.applicationContext, GeofenceAPICallService::class.java)
                retryIntent.putExtra("locationUri", locationUri)
                retryIntent.putExtra("arrival", arrival)
                retryIntent.putExtra("location", location)

                // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent for every
                // retry. So only one retry alarm is pending at a time, and it carries the extras
                // of the latest failure.
                val alarmIntent = PendingIntent.getBroadcast(context?.applicationContext,
                        0, retryIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                if (alarmManager != null) {
                    val intervalMillis = (1000 * 20).toLong()
                    alarmManager.setAndAllowWhileIdle(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + intervalMillis,
                            alarmIntent)
                }
                // Network-level failures have no response, so only HTTP errors are tracked; a 503
                // reply, for example, is recorded as error_503 with its reason.
                val response = error.response
                if (response != null) {
                    Analytics.trackEvent("geofence", "error_" + response.status,
                            response.reason, null, UriUtils.toLocationId(locationUri), null)
                }

            }
        }
    }


}
