/*
 * Sends explicit broadcasts to the geofence service and the boot receiver, then checks what
 * reaches the server, the AlarmManager or the log. The server is started and the customer is
 * signed in before every test, so each crossing is reported with a saved token. A crossing for an
 * unknown location fails on the server, which shows the retry alarm.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import app.animation.DashboardPreferences;
import auth.TokenStore;

import java.util.List;

import testing.Backend;

/**
 * Tracking restarts after a reboot for a signed-in customer; arrival and departure: the geofence service gets the broadcast that LocationTracker's
 * GeofenceReceiver sends for a crossing (Play services' geofencing event itself cannot be raised
 * here) and reports it to the server, or retries 20 s later through the AlarmManager.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceReportTest {

    private final Backend backend = new Backend();
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        // Signing in here saves the token that the boot test relies on before it clears it.
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private void cross(int location, boolean arrival) {
        // A fix at 40.7, -74.0; the arrival test reads these values back from the server's row.
        Location fix = new Location("fused");
        fix.setLatitude(40.7);
        fix.setLongitude(-74.0);
        // The intent targets the class by name, so only that component receives it.
        backend.app.sendBroadcast(new Intent().setClassName(backend.app,
                        "is.torratia.canary.services.geofence.GeofenceAPICallService")
                .putExtra("locationUri", "/v1/locations/" + location + "/")
                .putExtra("location", fix)
                .putExtra("arrival", arrival));
    }

    @Test
    public void anArrivalIsReportedAndTheCustomerIsPresent() throws Exception {
        cross(locationId, true);

        Backend.await(() -> backend.server.table("locationchanges").all().size() == 1);
        JsonObject change = backend.server.table("locationchanges").all().get(0);
        assertTrue(change.get("arrival").getAsBoolean());
        assertEquals(40.7, change.get("lat").getAsDouble(), 1e-6);
        assertEquals(-74.0, change.get("lng").getAsDouble(), 1e-6);
        // The arrival adds one entry to the location's customer_present list.
        assertEquals(1, backend.server.table("locations").get(locationId).getAsJsonArray("customer_present").size());
    }

    @Test
    public void aFailedReportIsRetriedTwentySecondsLater() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) backend.app.getSystemService(Context.ALARM_SERVICE));
        // Read before the crossing, so the expected trigger time is before + 20 000 ms.
        long before = SystemClock.elapsedRealtime();
        // No location 999 was added, so the report fails and a retry is scheduled.
        cross(999, false);

        Backend.await(() -> !alarms.getScheduledAlarms().isEmpty());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduled.get(0).getType());
        // One second of tolerance allows for the virtual time that passes while waiting.
        assertEquals(before + 20_000, scheduled.get(0).getTriggerAtMs(), 1_000);
        // The failed report stored nothing on the server.
        assertEquals(0, backend.server.table("locationchanges").all().size());
    }

    private boolean trackingLogged() {
        // Looks only at the LocationEvents tag, for any message containing "tracking".
        return ShadowLog.getLogsForTag("LocationEvents").stream().anyMatch(l -> l.msg.contains("tracking"));
    }

    /** Without location access here, LocationTracker says it stays off: it ran. */
    @Test
    public void afterABootTrackingRestartsOnlyForASavedToken() throws Exception {
        // Location debugging is turned on so LocationTracker writes to the log this test reads.
        DashboardPreferences.setLocationDebugEnabled(backend.app, true);
        // Cleared so that only messages from this boot are counted.
        ShadowLog.clear();
        backend.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(backend.app,
                "is.torratia.canary.services.geofence.BootCompleteReceiver"));
        // Runs the work the broadcast posted to the main looper before the log is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(trackingLogged());

        ShadowLog.clear();
        // With the token gone, the same broadcast should log nothing about tracking.
        TokenStore.setAccessToken(null); // signed out
        backend.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(backend.app,
                "is.torratia.canary.services.geofence.BootCompleteReceiver"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!trackingLogged());
    }
}
