/*
 * Runs the launcher activity under Robolectric against a local test backend and checks which
 * screen it starts next. With no access token stored it starts sign-in, after sign-in and sync it
 * starts the main screen, and for notification intents it starts both the main screen and the
 * screen the extras name. Each test builds the launcher through launch, then reads the intents
 * queued on the application's shadow. The backend is started before and stopped after every test,
 * so its state does not carry between tests.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import auth.TokenStore;
import testing.Backend;

/** The launcher: signed out to sign-in, signed in to the main screen, notifications beneath it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * One backend per test instance; its app field is the application whose shadow records the
     * activities the launcher starts.
     */
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /** Starts the launcher; signed in, it routes once the account sync queued before it is done. */
    private LaunchActivity launch(Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start and resume, so the launcher's routing
        // begins before get returns.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Routing ends with the launcher finishing, so isFinishing marks the point after which the
        // started-activity queue is complete.
        Backend.await(launcher::isFinishing);
        return launcher;
    }

    private String nextStarted() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next one; an empty queue makes getComponent throw rather than fail an assertion.
        return shadowOf(backend.app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutATokenTheLauncherOpensSignIn() throws Exception {
        // No stored token, so the launcher sees a signed-out user.
        TokenStore.setAccessToken(null);
        LaunchActivity launcher = launch(new Intent(Intent.ACTION_MAIN));

        assertEquals(SetupFragmentStackActivity.class.getName(), nextStarted());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void signedInTheLauncherOpensTheMainScreen() throws Exception {
        backend.signInAndSync();
        launch(new Intent(Intent.ACTION_MAIN));

        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /** The screens a notification launch started, main screen included. */
    private List<Intent> startedBy(Intent intent) throws InterruptedException {
        launch(intent);
        // Drains the whole queue so a second startedBy in the same test starts from an empty
        // queue.
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(backend.app).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    private static Intent find(List<Intent> started, Class<?> type) {
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Lists every started intent so the failure shows what came instead.
        throw new AssertionError(type.getSimpleName() + " was not started: " + started);
    }

    @Test
    public void notificationsOpenTheirScreenOverTheMainScreen() throws Exception {
        backend.signInAndSync();
        // No action is set: the from_notification extra marks the notification launch, and entryId
        // must reach the detail screen's intent.
        List<Intent> started = startedBy(new Intent().putExtra("from_notification", true).putExtra("entryId", "7"));
        // Exactly two: the main screen beneath and the entry's screen over it.
        assertEquals(2, started.size());
        find(started, MainActivity.class);
        assertEquals("7", find(started, EntryDetailActivity.class).getStringExtra("entryId"));

        // Here the action watchlive picks the screen, and device_uuid must reach the live-view
        // intent.
        started = startedBy(new Intent("watchlive").putExtra("device_uuid", "abc"));
        assertEquals(2, started.size());
        find(started, MainActivity.class);
        assertEquals("abc", find(started, WatchLiveActivity.class).getStringExtra("device_uuid"));
    }
}
