/*
 * Shows a notification for an event entry and acknowledges the related alert to the server, as
 * background work. enqueueWork packs the entry, device, thumbnail, location and alert values into
 * WorkManager input data and queues a one-time job that waits for a network connection. doWork
 * reads them back and applies the customer's language. Without a stored token it only acknowledges
 * the alert. With a token it loads the thumbnail, builds open-entry and watch-live intents and
 * themed custom layouts, posts the notification, then acknowledges. A successful acknowledgement
 * triggers loading the alert and saving it to the local database.
 */
package `is`.torratia.canary.services.jobs

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ProMonitoringApi
import app.animation.UriUtils
import app.database.CustomerDatabaseService
import app.database.ProMonitoringDatabaseService
import app.model2.Incident
import auth.TokenStore
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.LaunchActivity
import `is`.torratia.canary.ui.MainActivity
import java.util.Locale
import java.util.Random
import app.animation.ImageLoader
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class APINotificationWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        val entryId = inputData.getString("entry_id");

        val title = inputData.getString("title")
        val eventName = inputData.getString("event_device_name");
        val eventDeviceUuid = inputData.getString("event_device_uuid");
        val thumbnailUrl = inputData.getString("thumbnail_url");
        // The location id is stored as a Long but converted back with toInt for the API calls. A
        // missing value reads as 0, which acknowledgeNotification treats as absent.
        val eventLocationId = inputData.getLong("event_location_id", 0L)
        val alertId = inputData.getInt("alert_id", 0)

        // This runs before any getString call, so the action labels below come out in the
        // customer's language.
        applyUserLocale()

        // This is the only acknowledgement on the no-token path; the token path acknowledges once,
        // after posting. Either way each run acknowledges at most once.
        if(alertId != 0 && !TokenStore.hasToken()){
            acknowledgeNotification(eventLocationId.toInt(), alertId);
        }

        if (!TokenStore.hasToken()) {
            return Result.success()
        }

        // The bitmap is returned directly and used after release. The same bitmap feeds both the
        // collapsed and the expanded layouts.
        val imageLoader = ImageLoader.getInstance()
        val bitmap = imageLoader.loadBitmap(thumbnailUrl)
        imageLoader.release()

        val intent = Intent(applicationContext, LaunchActivity::class.java)
        intent.putExtra("entryId", entryId)
        intent.putExtra("alertId", alertId)
        intent.putExtra("position", -1)
        intent.putExtra("from_notification", true)
        val taskStackBuilder = TaskStackBuilder.create(applicationContext)
        // The back stack is built from MainActivity's declared parent chain, with the
        // LaunchActivity intent added on top.
        taskStackBuilder.addParentStack(MainActivity::class.java)
        taskStackBuilder.addNextIntent(intent)
        // A random request code keeps this PendingIntent separate from those of earlier
        // notifications, so FLAG_UPDATE_CURRENT does not overwrite their extras.
        val pi = taskStackBuilder.getPendingIntent(Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        val glanceView = buildRemoteViews(applicationContext, R.layout.notifcation_layout, eventName, title, bitmap)

        val watchIntent = Intent(applicationContext, LaunchActivity::class.java)
        watchIntent.setAction("watchlive")
        watchIntent.putExtra("device_uuid", eventDeviceUuid)
        // The location is passed as a path built by joinPath from the location id, not as the raw
        // number.
        watchIntent.putExtra("location_id", UriUtils.joinPath("/v1/locations/", eventLocationId))
        watchIntent.putExtra("entryId", entryId)

        val watchLive = PendingIntent.getActivity(applicationContext, Random().nextInt(), watchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // On Android 8 and later, a channel with this id must already be registered, or the
        // notification does not appear.
        val builder = NotificationCompat.Builder(applicationContext, "canary_notification_channel")
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.notification_logo)

        // Both action buttons need API 24 or higher. On older versions, only tapping the
        // notification body opens the entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.addAction(
                NotificationCompat.Action(Random().nextInt(),
                    applicationContext.getString(R.string.view_entry), pi))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.addAction(
                NotificationCompat.Action(Random().nextInt(),
                    applicationContext.getString(R.string.watch_live), watchLive))
        }

        val bigView = buildRemoteViews(applicationContext, R.layout.notification_layout_large, eventName, title, bitmap)

        builder
            .setCustomContentView(glanceView)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)
            .setCustomBigContentView(bigView)
            .setContentIntent(pi)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id comes from the entry id's hash, so a second run for the same entry replaces its
        // notification; setOnlyAlertOnce keeps that update silent. Every run with a null entry id
        // shares id 0.
        notificationManager.notify(entryId?.hashCode() ?: 0, builder.build())

        acknowledgeNotification(eventLocationId.toInt(), alertId);

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    /**
     * A zero for either id means the alert is absent, so nothing is sent. Only a successful
     * acknowledgement leads on to fetchAndShowAlert. Failures are only printed, and exceptions
     * thrown while starting the call are swallowed.
     */
    private fun acknowledgeNotification(locationId: Int, alertId: Int){
        if(alertId == 0){
            return;
        }
        if(locationId == 0){
            return;
        }
        try {
            ProMonitoringApi.acknowledgeAlertReceived(locationId, alertId, object : Callback<Void?> {
                override fun success(t: Void?, response: Response) {
                    println("success : received notification")
                    fetchAndShowAlert(locationId, alertId)

                }

                override fun failure(error: RetrofitError) {
                    println("failure : received notification")
                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * Loads the incident for this location and alert and stores it in the local database; nothing
     * is displayed here. A null body is ignored.
     */
    private fun fetchAndShowAlert(locationId: Int, alertId: Int) {
        if (alertId == 0) {
            return;
        }
        if (locationId == 0) {
            return;
        }
        try {
            ProMonitoringApi.loadAlert(locationId, alertId, object : Callback<Incident> {
                override fun success(t: Incident?, response: Response) {
                    println("Got : alert")
                    if (t != null) {
                        ProMonitoringDatabaseService.insertProMonitoringStatus(applicationContext, locationId, t);
                    }
                }

                override fun failure(error: RetrofitError) {
                    println("failure : alert")
                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * Text turns black in day or undefined night mode and white in night mode, so it stays
     * readable on the system background. Then the event name, title and thumbnail are filled in.
     */
    private fun buildRemoteViews(context: Context, resId: Int, eventName: String?, title: String?, bitmap: Bitmap): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, resId)
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> {
                remoteViews.setTextColor(R.id.text_title, ContextCompat.getColor(context, R.color.black))
                remoteViews.setTextColor(R.id.text_message, ContextCompat.getColor(context, R.color.black))
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                remoteViews.setTextColor(R.id.text_title, ContextCompat.getColor(context, R.color.white))
                remoteViews.setTextColor(R.id.text_message, ContextCompat.getColor(context, R.color.white))
            }
        }

        remoteViews.setTextViewText(R.id.text_title, eventName)
        remoteViews.setTextViewText(R.id.text_message, title)
        remoteViews.setImageViewBitmap(R.id.image_icon, bitmap)

        return remoteViews
    }

    private fun applyUserLocale() {
        val customer = CustomerDatabaseService.getCurrentCustomer()
        var resources = this.applicationContext.resources
        var configuration = resources.configuration
        // If there is no current customer or no language, the Elvis return leaves the
        // configuration untouched. Otherwise, a language such as "de" becomes Locale("de") and is
        // applied to the application's shared resources.
        configuration.setLocale(Locale(customer?.language ?: return))
        applicationContext.resources.updateConfiguration(configuration, resources.displayMetrics)

    }

    companion object{

        /**
         * Each call queues a separate, unnamed one-time request, so repeated calls for one entry
         * all run. The network constraint holds the work until a connection is available.
         */
        @JvmStatic
        fun enqueueWork(
            context: Context,
            entryID: String,
            title: String?,
            eventName: String?,
            eventDeviceUuid: String?,
            thumbnailUrl: String?,
            eventLocationId: Int,
            alertId: Int
        ) {

            val notificationWorkerBuilder = OneTimeWorkRequest.Builder(APINotificationWorker::class.java)

            // Add parameters to builder
            val dataBuilder = Data.Builder()
                .putString("entry_id", entryID)
                .putString("title", title)
                .putString("event_device_name", eventName)
                .putString("event_device_uuid", eventDeviceUuid)
                .putString("thumbnail_url", thumbnailUrl)
                .putLong("event_location_id",eventLocationId.toLong())
                .putInt("alert_id", alertId)


            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            notificationWorkerBuilder.setConstraints(constraints)

            notificationWorkerBuilder.setInputData(dataBuilder.build())

            WorkManager.getInstance(context).enqueue(notificationWorkerBuilder.build());
        }


    }
}
