/*
 * Tests the timeline screen under Robolectric against data held by the Backend server. Setup adds
 * a location with a "Hallway" camera, back-dates the plan by an hour, and adds two motion entries
 * described "Front door" and "Back yard". Tests may change those JsonObjects or add entries before
 * calling openTimeline. openTimeline signs in, syncs, starts MainActivity and taps the timeline
 * button until an EntryListFragment is resumed. row() and the ShadowViews helpers then find rows,
 * texts and dialogs by what they read.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import app.animation.DateUtils;
import app.timeline.TimelineEntryViewHolder;
import is.torratia.canary.fragments.EntryListFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * The timeline feed and its bookmark filter, bookmarking an entry from its row, the
 * membership footer's gift card offer.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen shows every row without scrolling.
@Config(qualifiers = "h2000dp")
public class TimelineTest {

    private final Backend backend = new Backend();
    private ActivityController<MainActivity> controller;
    private int locationId;
    /**
     * These are the server's own stored objects: properties set on them before sync reach the app,
     * and a bookmark made in the app shows up in their "starred" field.
     */
    private JsonObject frontDoor;
    private JsonObject backYard;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        // The device's uuid becomes the camera each entry is recorded by.
        String uuid = backend.server.addDevice(locationId, "Hallway", "C100000001").get("uuid").getAsString();
        // The plan began an hour ago: the app fetches what changed since then.
        backend.server.subscription(locationId).addProperty("createdAt",
                Instant.now().minus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        // The entries are 600 and 300 seconds old, so both fall inside the hour since the plan
        // began and are fetched.
        frontDoor = backend.server.addEntry(locationId, uuid, Instant.now().minusSeconds(600), 30, "motion");
        frontDoor.addProperty("description", "Front door");
        backYard = backend.server.addEntry(locationId, uuid, Instant.now().minusSeconds(300), 30, "motion");
        backYard.addProperty("description", "Back yard");
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
    }

    private EntryListFragment openTimeline() throws Exception {
        backend.signInAndSync();
        // Built only after sign-in and sync, and kept in the field so teardown can stop it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Backend.await(() -> main.findViewById(R.id.timeline_btn) != null);
        main.findViewById(R.id.timeline_btn).performClick();
        // A one-element array lets the polling lambda hand the found fragment back, since captured
        // locals must be effectively final.
        Fragment[] found = new Fragment[1];
        Backend.await(() -> {
            Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            found[0] = navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            // Waiting until the fragment is resumed, not just found, is what lets callers use its
            // binding.
            return found[0] instanceof EntryListFragment && found[0].isResumed();
        });
        return (EntryListFragment) found[0];
    }

    /** The entry row that reads the description, or null. */
    private static TimelineEntryViewHolder row(RecyclerView list, String description) {
        // Only children the list has laid out are scanned, so a row off-screen is not found; the
        // tall screen qualifier keeps every row laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Rows whose main layout is hidden are skipped even when their summary text matches.
            if (holder instanceof TimelineEntryViewHolder
                    && ((TimelineEntryViewHolder) holder).mainLayout.getVisibility() == View.VISIBLE
                    && description.contentEquals(((TimelineEntryViewHolder) holder).summaryText.getText())) {
                return (TimelineEntryViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void theFeedListsTheEntriesTheBookmarkFilterOnlyTheBookmarkedAndARowOpensItsEntry() throws Exception {
        // Starred before sync, so the bookmark filter later keeps this entry and drops "Back
        // yard".
        frontDoor.addProperty("starred", true);
        // A member is asked to rate the app.
        backend.server.subscription(locationId).addProperty("hasMembership", true);
        EntryListFragment timeline = openTimeline();
        RecyclerView list = timeline.binding.entryList;
        Backend.await(() -> row(list, "Front door") != null && row(list, "Back yard") != null);
        // Each entry's thumbnail names the camera it was recorded by.
        Backend.await(() -> ShadowViews.withText(list, "Hallway") != null);
        // The week label names the middle of the current week, where the week pager opens.
        Calendar week = DateUtils.getCalendar();
        // Sets the first day of the current week, then adds three days. For a Sunday-start week
        // that gives Wednesday; for a Monday start, Thursday.
        week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
        week.add(Calendar.DAY_OF_WEEK, 3);
        assertEquals(DateUtils.formatDisplayDate(controller.get(), week.getTime()), timeline.binding.countText.getText().toString());
        // The rating prompt asks first; "I love it" offers a review in its place.
        Backend.await(() -> ShadowViews.anyText(list, "I love it"));
        ShadowViews.click(list, "I love it");
        Backend.await(() -> ShadowViews.anyText(list, "Rate the app") && !ShadowViews.anyText(list, "I love it"));
        ShadowViews.click(list, "No thanks");
        Backend.await(() -> ShadowViews.anyText(list, "Thank you for your feedback!"));

        // This tap applies the bookmark filter: afterwards only the starred row remains.
        timeline.binding.addButton.performClick();
        Backend.await(() -> row(list, "Back yard") == null && row(list, "Front door") != null);

        row(list, "Front door").itemView.performClick();
        // Tapping a row queues an EntryDetailActivity start carrying the entry's server id as
        // "entryId".
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(frontDoor.get("id").getAsString(), next.getStringExtra("entryId"));

        // Once answered, the prompt does not ask again when the timeline is opened again.
        controller.get().findViewById(R.id.dashboard_btn).performClick();
        controller.get().findViewById(R.id.timeline_btn).performClick();
        // Going to the dashboard and back must create a fresh EntryListFragment, hence shown !=
        // timeline, before its rows are checked.
        Backend.await(() -> {
            Fragment navigation = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            Fragment shown = navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            return shown != timeline && shown instanceof EntryListFragment && shown.isResumed()
                    && row(((EntryListFragment) shown).binding.entryList, "Front door") != null;
        });
        // The whole window is searched so that a prompt placed outside the list would also be
        // caught.
        assertFalse(ShadowViews.anyText(controller.get().getWindow().getDecorView(), "How is your experience with HomeCam?"));
    }

    @Test
    public void aHomeHealthRowShowsItsDescriptionAsItsSummary() throws Exception {
        // The first devices row is the "Hallway" camera added in setup.
        String uuid = backend.server.table("devices").all().get(0).get("uuid").getAsString();
        // A temperature_high entry is drawn with the home-health layout, which has its own summary
        // view.
        backend.server.addEntry(locationId, uuid, Instant.now().minusSeconds(120), 30, "temperature_high")
                .addProperty("description", "Too warm");
        RecyclerView list = openTimeline().binding.entryList;
        Backend.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each laid-out child is searched by id, because home-health rows are not matched
                // by row().
                TextView summary = list.getChildAt(i).findViewById(R.id.entry_homehealth_summary);
                if (summary != null && "Too warm".contentEquals(summary.getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theRowFlagBookmarksTheEntryOnTheServerAndAgainRemovesTheBookmark() throws Exception {
        RecyclerView list = openTimeline().binding.entryList;
        Backend.await(() -> row(list, "Back yard") != null);

        // The first tap explains saved videos.
        row(list, "Back yard").flagIcon.performClick();
        // The first tap opens an explainer dialog instead of bookmarking.
        Dialog explainer = ShadowDialog.getLatestDialog();
        assertTrue(ShadowViews.anyText(explainer.getWindow().getDecorView(), "Save video"));
        ShadowViews.click(explainer.getWindow().getDecorView(), "Okay");

        // Taps less than a second apart are dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // This tap, two seconds after the first, bookmarks.
        row(list, "Back yard").flagIcon.performClick();
        // The server's stored entry flips to starred; the row's flag then shows as selected.
        Backend.await(() -> backYard.get("starred").getAsBoolean());
        assertTrue(row(list, "Back yard").flagIcon.isSelected());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(list, "Back yard").flagIcon.performClick();
        // Removing a bookmark needs a confirming tap in a dialog.
        ShadowViews.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove bookmark");
        Backend.await(() -> !backYard.get("starred").getAsBoolean());
        assertFalse(row(list, "Back yard").flagIcon.isSelected());
    }

    @Test
    public void aPersonRowNamesItsCameraAboveTheTimeItStarted() throws Exception {
        // The entry's first device is the Hallway camera's uuid.
        String camera = frontDoor.get("devices").getAsJsonArray().get(0).getAsString();
        // nve_motion_detected entries are drawn as person rows with a title and time.
        backend.server.addEntry(locationId, camera, Instant.now().minusSeconds(120), 30, "nve_motion_detected");
        RecyclerView list = openTimeline().binding.entryList;
        Backend.await(() -> list.findViewById(R.id.nve_event_title) != null
                && "Hallway".contentEquals(((TextView) list.findViewById(R.id.nve_event_title)).getText()));
        String time = ((TextView) list.findViewById(R.id.nve_event_time)).getText().toString();
        // The time line must be filled and must not just repeat the camera name.
        assertFalse(time.isEmpty() || time.equals("Hallway"));
    }

    @Test
    public void theFooterOffersTheVerifiedOwnerWithoutAMembershipAGiftCardOnTheWeb() throws Exception {
        // The owner is verified but, unlike the first test, has no membership, so the footer
        // offers the gift card.
        backend.server.table("customers").get(backend.customerId).addProperty("phone_verified", true);
        RecyclerView list = openTimeline().binding.entryList;
        String offer = backend.app.getString(R.string.redeem_free_hundred_dollar_gift_card);
        Backend.await(() -> ShadowViews.withText(list, offer) != null);

        // The membership button opens WebActivity; its "url" extra carries the campaign as a query
        // parameter.
        list.findViewById(R.id.add_membership_button).performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("getgiftcard50_android", android.net.Uri.parse(web.getStringExtra("url")).getQueryParameter("campaign"));
    }
}
