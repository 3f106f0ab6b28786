package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;

import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Timeline entry detail (T3) and live view with push-to-talk (T4), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EntryAndLiveViewTest {

    private final Backend backend = new Backend();
    private JsonObject device;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void anEntryIsDeletedOnTheServerAfterTheConfirmation() throws Exception {
        JsonObject entry = backend.server.addEntry(locationId, device.get("uuid").getAsString(),
                Instant.now().minusSeconds(600), 30, "motion");
        String entryId = entry.get("id").getAsString();

        Intent intent = new Intent(backend.app, EntryDetailActivity.class).putExtra("entryId", entryId);
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        activity.binding.deleteIcon.performClick();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(activity::isFinishing);

        assertTrue(backend.server.table("entries").get(Integer.parseInt(entryId)).get("deleted").getAsBoolean());
    }

    @Test
    public void pressingTalkTakesTheSpeakingLockAndReleasingGivesItBack() throws Exception {
        shadowOf(backend.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(backend.app, WatchLiveActivity.class)
                .putExtra("device_uuid", device.get("uuid").getAsString())
                .putExtra("location_id", locationId);
        WatchLiveActivity activity = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        assertEquals("Hallway", activity.binding.titleText.getText().toString());

        View talk = activity.findViewById(R.id.talk_btn);
        // Presses less than a second apart are dropped; this one comes long after any other.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Backend.await(() -> activity.findViewById(R.id.pulsator).getVisibility() == View.VISIBLE);

        talk.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        Backend.await(() -> ((TextView) activity.findViewById(R.id.talk_label)).getAlpha() == 1f);
        assertEquals(View.GONE, activity.findViewById(R.id.pulsator).getVisibility());
    }
}
