/*
 * Runs MainActivity the way a reopened, signed-in app would, then opens the activities it starts
 * by hand from their intents: the entry detail from a timeline row and live view from Watch live.
 * Each test adds what it needs to the server and checks the server's tables or the views
 * afterwards. Every controller built is kept in opened and torn down in stop, before the server
 * goes down.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Timeline entry detail, opened from its timeline row, and live view with push-to-talk,
 * opened from the camera card's Watch live, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryAndLiveViewTest {

    private final Backend backend = new Backend();
    private JsonObject device;
    private int locationId;
    /**
     * Robolectric does not tear these activities down by itself, so stop does it for each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        // Added before openMain signs in, so the first sync already includes the camera.
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            // The activities are torn down before the server stops, so none of them calls it
            // afterwards.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Starts MainActivity as a reopened app does and taps the tab with this id. */
    private MainActivity openMain(int tab) throws Exception {
        // The customer is signed in and synced first, so MainActivity opens as already signed in.
        backend.signInAndSync();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // The tab only appears once the screen has loaded, so the tap waits for it to be shown.
        Backend.await(() -> main.findViewById(tab) != null && main.findViewById(tab).isShown());
        main.findViewById(tab).performClick();
        return main;
    }

    /** Starts the activity that the app itself asked for. */
    private <T extends android.app.Activity> T follow(Class<T> type, Intent intent) {
        // Checks the intent's target before building, so a wrong activity fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric records startActivity calls but starts nothing, so the activity is built and
        // set up from its intent here.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void anEntryIsDeletedOnTheServerAfterTheConfirmation() throws Exception {
        JsonObject entry = backend.server.addEntry(locationId, device.get("uuid").getAsString(),
                Instant.now().minusSeconds(600), 30, "motion");
        // The description is the text the timeline row shows, which is how the row is found.
        entry.addProperty("description", "Front door");
        // The plan began an hour ago: the timeline fetches what changed since then.
        backend.server.subscription(locationId).addProperty("createdAt",
                Instant.now().minus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        String entryId = entry.get("id").getAsString();

        MainActivity main = openMain(R.id.timeline_btn);
        Backend.await(() -> ShadowViews.withText(main.getWindow().getDecorView(), "Front door") != null
                && ShadowViews.withText(main.getWindow().getDecorView(), "Front door").isShown());
        View row = ShadowViews.withText(main.getWindow().getDecorView(), "Front door");
        // Climbs from the text view to the RecyclerView's direct child, which is the row that
        // takes the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        EntryDetailActivity activity = follow(EntryDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(entryId, activity.getIntent().getStringExtra("entryId"));
        // The delete icon only shows once the entry has loaded.
        Backend.await(() -> activity.binding.deleteIcon.isShown());
        activity.binding.deleteIcon.performClick();

        // btn1 is the confirmation dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(activity::isFinishing);

        // The server keeps the row and sets its deleted flag.
        assertTrue(backend.server.table("entries").get(Integer.parseInt(entryId)).get("deleted").getAsBoolean());
    }

    @Test
    public void pressingTalkTakesTheSpeakingLockAndReleasingGivesItBack() throws Exception {
        // Granted before start, so pressing talk does not ask for the microphone.
        shadowOf(backend.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMain(R.id.dashboard_btn);
        Backend.await(() -> ShadowViews.withText(main.getWindow().getDecorView(), main.getString(R.string.watch_live)) != null);
        View watchLive = ShadowViews.withText(main.getWindow().getDecorView(), main.getString(R.string.watch_live));
        assertTrue(watchLive.isShown());
        watchLive.performClick();
        // Watch live starts the activity for a result, so its intent is taken from that queue.
        WatchLiveActivity activity = follow(WatchLiveActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals("Hallway", activity.binding.titleText.getText().toString());

        View talk = activity.findViewById(R.id.talk_btn);
        // Presses less than a second apart are dropped; this one comes long after any other.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // Read after the jump, so the touch events carry the new uptime.
        long now = SystemClock.uptimeMillis();
        // The press lands at (1, 1), inside the button.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The pulsator showing marks that talking has begun.
        Backend.await(() -> activity.findViewById(R.id.pulsator).getVisibility() == View.VISIBLE);

        // Release stamped 500 ms after the press, with the same down time.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        // The label's alpha returning to 1 marks the end of the press.
        Backend.await(() -> ((TextView) activity.findViewById(R.id.talk_label)).getAlpha() == 1f);
        assertEquals(View.GONE, activity.findViewById(R.id.pulsator).getVisibility());
    }
}
