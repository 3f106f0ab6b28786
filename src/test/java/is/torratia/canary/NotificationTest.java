/*
 * Drives PushChannel.deliver with message Bundles and checks the results in Robolectric's
 * notification manager and in the server tables of a Backend harness. The test seeds a location, a
 * device and two entries, signs in and syncs, then marks the active network as validated so work
 * that needs a network can run. Three deliveries reuse one Bundle, each changing only some keys.
 * The first must post a notification whose layout and content intent lead to its entry. The
 * second, whose thumbnail URL answers 404, must still post. The third, which adds alert_id, must
 * make the server record user_received on the incident.
 */
package is.torratia.canary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Instant;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.LaunchActivity;
import push.PushChannel;
import testing.Backend;

/**
 * Push notifications: a message the push service delivers becomes a notification that opens
 * its entry, also when its thumbnail cannot be had; a pro-monitoring alert's message is
 * acknowledged to the server. WorkManager starts
 * once per process, so both messages go through one test.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /**
     * Reads the text of a TextView found by id in an inflated layout, and throws
     * ClassCastException if the id names another kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aPushShowsItsEntryAndAcknowledgesAnAlert() throws Exception {
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        JsonObject device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        String uuid = device.get("uuid").getAsString();
        JsonObject entry = backend.server.addEntry(locationId, uuid, Instant.now(), 30, "motion");
        // A second entry gives the missing-thumbnail delivery its own entry_id.
        JsonObject unseen = backend.server.addEntry(locationId, uuid, Instant.now(), 30, "motion");
        backend.signInAndSync();
        NotificationManager manager = backend.app.getSystemService(NotificationManager.class);
        // The phone is online: the work waits for a validated network.
        ConnectivityManager connectivity = backend.app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);

        Bundle message = new Bundle();
        message.putString("entry_id", entry.get("id").getAsString());
        message.putString("title", "Motion at Beach house");
        message.putString("event_device_name", "Hallway");
        message.putString("event_device_uuid", uuid);
        // The URL of the entry's first thumbnail as the server signed it, so this image can be
        // fetched.
        message.putString("thumbnail_url", entry.getAsJsonArray("thumbnails").get(0)
                .getAsJsonObject().get("signed_url").getAsString());
        message.putString("event_location_id", String.valueOf(locationId));
        PushChannel.deliver(backend.app, message);
        Backend.await(() -> shadowOf(manager).size() == 1);

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // contentView is a RemoteViews, and applying it inflates the custom layout so its texts
        // can be read.
        View content = shown.contentView.apply(backend.app, new FrameLayout(backend.app));
        assertEquals("Hallway", text(content, R.id.text_title));
        assertEquals("Motion at Beach house", text(content, R.id.text_message));
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        // The content intent can carry a stack of intents, and the last saved one is the activity
        // that opens on top.
        Intent launch = opens[opens.length - 1];
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(entry.get("id").getAsString(), launch.getStringExtra("entryId"));
        assertTrue(launch.getBooleanExtra("from_notification", false));

        // A thumbnail the server does not have: the notification still shows, without its picture.
        message.putString("entry_id", unseen.get("id").getAsString());
        message.putString("thumbnail_url", backend.server.baseUrl() + "/media/removed-thumbnail" /* the server answers 404 */);
        PushChannel.deliver(backend.app, message);
        // A count of two shows that the second delivery posted even though its image request
        // failed.
        Backend.await(() -> shadowOf(manager).size() == 2);

        int alertId = backend.server.addIncident(locationId, device.get("id").getAsInt()).get("id").getAsInt();
        // Entry, title and thumbnail keys stay from the previous delivery, so this message differs
        // from it only by alert_id.
        message.putString("alert_id", String.valueOf(alertId));
        PushChannel.deliver(backend.app, message);
        // The incident row's user_received is JSON null until the app acknowledges the alert, so
        // the wait ends once the server has stored a value there.
        Backend.await(() -> !backend.server.table("incidents").get(alertId).get("user_received").isJsonNull());
    }
}
