package notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import is.torratia.canary.services.jobs.APINotificationWorker;

/**
 * Receives a message from the push service (here push.PushChannel's broadcast, its fields as
 * string extras named like APINotificationWorker's input) and hands it to APINotificationWorker,
 * which shows the notification and acknowledges a pro-monitoring alert.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle message = intent.getExtras();
        APINotificationWorker.enqueueWork(context, message.getString("entry_id", ""),
                message.getString("title"), message.getString("event_device_name"),
                message.getString("event_device_uuid"), message.getString("thumbnail_url"),
                number(message, "event_location_id"), number(message, "alert_id"));
    }

    private static int number(Bundle message, String key) {
        String value = message.getString(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
