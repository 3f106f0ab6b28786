/*
 * Sends location messages to up to three places, chosen on each call. Text goes to the debug log
 * when the location-debug preference is on, to a notification when the location-notification
 * preference is on, and to the server when the caller asks for an upload. logLocationEvent builds
 * one line of text from the fix and uses it for both the log and the notification. An upload reads
 * the phone's battery, Wi-Fi and GPS state at call time and posts asynchronously through Retrofit.
 */
package logging;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import java.util.Collections;
import java.util.Date;

import app.animation.DashboardPreferences;
import app.animation.Logger;
import app.model.EventBatch;
import app.model.LocationEvent;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The location-services log. With location debugging on (settings, location debugging) each
 * message goes to the device log; with location notifications on each geofence or location event
 * is also shown as a notification. An event marked for upload is sent to the server as a batch of
 * one (POST /v1/locationevents/).
 */
public final class LocationEventLogger {

    private static final String TAG = "LocationEvents";
    /**
     * The channel id the notifications are posted on. On Android 8 and later the channel must
     * exist for them to show.
     */
    private static final String CHANNEL = "canary_notification_channel";

    /**
     * Retrofit 1 interface. The Callback parameter makes send asynchronous: it returns at once and
     * reports the result through the callback.
     */
    interface LocationEventService {
        @POST("/v1/locationevents/")
        void send(@Body EventBatch batch, Callback<Void> callback);
    }

    private LocationEventLogger() {
    }

    public static void log(String message, Context context) {
        // A null context can't read preferences, so nothing is logged.
        if (context != null && DashboardPreferences.isLocationDebugEnabled(context)) {
            Logger.debug(TAG, message);
        }
    }

    /**
     * Logs an event such as "Geofence_Enter" at the given fix; [upload] also sends it to the
     * server with the phone's battery level and whether Wi-Fi and GPS are on.
     */
    public static void logLocationEvent(Context context, Location location, String eventType, boolean upload) {
        // Without a context or a fix there is nothing to report, and the event is dropped
        // silently.
        if (context == null || location == null) {
            return;
        }
        String text = eventType + " at " + location.getLatitude() + "," + location.getLongitude()
                + " (" + location.getAccuracy() + " m)";
        log(text, context);
        if (DashboardPreferences.isLocationNotificationsEnabled(context)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Using the fix time as the id gives each fix its own notification, while a repeat
                // of the same fix replaces it. The modulo keeps the millisecond value within int
                // range.
                manager.notify(TAG, (int) (location.getTime() % Integer.MAX_VALUE),
                        new NotificationCompat.Builder(context, CHANNEL)
                                .setSmallIcon(R.drawable.notification_logo)
                                .setContentTitle(eventType)
                                .setContentText(text)
                                .build());
            }
        }
        if (upload) {
            // Both the fix time and the send time (now) are recorded, and the device is identified
            // by its Android ID.
            send(context, new LocationEvent(location.getLatitude(), location.getLongitude(), eventType,
                    location.getAccuracy(), batteryLevel(context),
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                    new Date(location.getTime()), new Date(), wifiOn(context), gpsOn(context)));
        }
    }

    private static void send(final Context context, LocationEvent event) {
        RetroFitAdapterFactory.f(true).create(LocationEventService.class)
                .send(new EventBatch(Collections.singletonList(event)), new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The failure goes only through log, so it appears only when location
                        // debugging is on; there is no retry.
                        log("Location event not sent: " + error.getMessage(), context);
                    }
                });
    }

    /** 0..1; 0 when the phone does not say. */
    private static float batteryLevel(Context context) {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is a percent, so 85 gives 0.85. A value below 0, such as
        // Integer.MIN_VALUE when the property is unsupported, becomes 0.
        int percent = battery == null ? 0 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return Math.max(percent, 0) / 100f;
    }

    private static boolean wifiOn(Context context) {
        // WifiManager is taken from the application context, as the platform advises, so that it
        // holds no activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    private static boolean gpsOn(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
