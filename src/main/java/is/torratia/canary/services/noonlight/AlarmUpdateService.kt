/*
 * Keeps an alarm's location stream flowing to SafetrekApi while it runs as a foreground service.
 * onCreate creates the notification channel, goes foreground, builds the location client and
 * request, and starts a HandlerThread that is only quit in onDestroy. A "START" command subscribes
 * locationCallback, and each fix passes through the companion handleLocation to reportLocation,
 * which uploads it under the alarmId from the latest start command. Upload results are discarded.
 */
package `is`.torratia.canary.services.noonlight

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import api.SafetrekApi
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import `is`.torratia.canary.production_beta.R
import location.LocationClient
import location.LocationClients
import location.LocationUpdateCallback
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.animation.PermissionUtils

/**
 * Foreground service that sends location fixes for one alarm to SafetrekApi. Binding and rebinding
 * drop foreground status, and unbinding and each start command restore it.
 */
class AlarmUpdateService : Service() {

    private var locationClient: LocationClient? = null
    private var serviceHandler: Handler? = null
    private var locationRequest: LocationRequest? = null
    /**
     * Overwritten by every start command; becomes 0 when the intent is null or lacks "alarm_id",
     * and later fixes are then reported under 0.
     */
    private var alarmId = 0
    private val channelId = "alarm_service_channel"
    private val threadName = "AlarmUpdateService"

    private var locationCallback: LocationUpdateCallback = object : LocationUpdateCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Throws if a result arrives without a last location.
            handleLocation(this@AlarmUpdateService, locationResult.lastLocation!!)
        }
    }

    internal val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        val service: AlarmUpdateService
            get() = this@AlarmUpdateService
    }

    override fun onBind(intent: Intent): IBinder? {
        // While a client is bound the service is not foreground, and the true argument also
        // removes its notification.
        stopForeground(true)
        return binder
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        showForegroundNotification()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        locationClient?.removeLocationUpdates(locationCallback)
        // Both handler calls rely on onCreate having run, because serviceHandler is only assigned
        // there. Location updates are removed here, not by the "STOP" branch.
        serviceHandler!!.removeCallbacksAndMessages(null)
        serviceHandler!!.looper.quit()
    }

    /**
     * Returns the [Notification] used as part of the foreground service.
     */
    private val notification: Notification
        get() {
            return NotificationCompat.Builder(this, channelId)
                .setContentText(baseContext.getText(R.string.background_location))
                .setContentTitle(baseContext.getText(R.string.active_alarm_tracking_in_the_background))
                .setOngoing(true)
                .setSmallIcon(R.drawable.notification_logo)
                .build()
        }

    override fun onCreate() {
        super.onCreate()

        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel must exist before the first startForeground call, since on API 26+ the
            // notification refers to channelId.
            val channelName: CharSequence = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, channelName, importance)

            mNotificationManager!!.createNotificationChannel(mChannel)
        }

        showForegroundNotification()

        locationClient = LocationClients.create(this)
        configureLocationRequest()

        val handlerThread = HandlerThread(threadName)
        handlerThread.start()
        serviceHandler = Handler(handlerThread.looper)
    }

    private fun showForegroundNotification() {
        // Tells the system to run the service as a foreground service.
        val notification: Notification = notification

        // Reusing the same notificationId on every call replaces the shown notification instead of
        // adding another.
        startForeground(notificationId, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before the action is checked, so even a "STOP" intent resets alarmId.
        alarmId = intent?.getIntExtra("alarm_id", 0) ?: 0

        showForegroundNotification()

        val action = intent?.action

        if (action != null) {
            when (action) {
                "START" -> {
                    if (!PermissionUtils.shouldStopTracking(baseContext)) {
                        // locationRequest is set in onCreate, so this guard only skips the request
                        // if that step did not run.
                        locationRequest?.let { locRequest ->
                            locationClient?.requestLocationUpdates(
                                locRequest,
                                locationCallback,
                                Looper.myLooper()!!
                            )
                        }
                    } else {
                        // 2 is START_NOT_STICKY.
                        stopForeground(true)
                        stopSelf()

                        return 2
                    }
                }

                "STOP" -> {
                    stopForeground(true)
                    stopSelf()
                }
            }
        }

        // Returned for "START" with tracking allowed, for "STOP", for unknown actions and for a
        // null action or intent.
        return 1
    }

    private fun configureLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest?.let { request ->
            request.setInterval(updateIntervalMs)

            request.setFastestInterval(fastestIntervalMs)

            request.setSmallestDisplacement(smallestDisplacement)

            request.setPriority(100)
        }
    }

    private fun reportLocation(location: Location) {
        SafetrekApi.updateAlarmLocation(alarmId, location, EmptyVoidCallback())
    }

    companion object {
        private const val updateIntervalMs = 10000L

        /**
         * 10000 / 2 gives 5000 ms, the shortest gap accepted between fixes.
         */
        private const val fastestIntervalMs = updateIntervalMs / 2

        /**
         * Measured in metres: a fix within 5 m of the last one is not delivered.
         */
        private const val smallestDisplacement = 5f

        private const val notificationId = 12345678
        private fun handleLocation(service: AlarmUpdateService, location: Location) {
            service.reportLocation(location)
        }
    }

    /**
     * Ignores both outcomes, so a failed location upload is neither retried nor surfaced.
     */
    private class EmptyVoidCallback : Callback<Void> {
        override fun success(v: Void?, response: Response?) {
        }

        override fun failure(error: RetrofitError?) {
        }
    }
}
