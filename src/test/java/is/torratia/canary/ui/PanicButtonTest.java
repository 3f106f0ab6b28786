/*
 * Sets up the safety button through route.setUpSafetyButton with PIN 2468, and the Done on its
 * completion screen opens the panic screen in a new settings host; the panic-screen tests begin
 * there. Holding and releasing the button starts a countdown on the main looper, which the tests
 * move forward with idleFor. Digits on the PIN pad then either stop the countdown or send an
 * alarm, which shows up in the server's safetrekalarm table. The last two tests build
 * AlarmUpdateService directly and check its foreground notification, its START and STOP handling,
 * and its restart with a null intent.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import is.torratia.canary.fragments.safetrek.SafeTrekPinFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekCompleteFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.services.noonlight.AlarmUpdateService;
import testing.Backend;

/**
 * The panic button and the start of the alarm's location service: hold and release
 * starts a 10 s countdown; the right PIN stops it, otherwise an alarm is sent. The fused location
 * provider has no fix here, so the alarm goes without a position.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicButtonTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();
    private SettingsFragmentStackActivity host;

    /** The panic button as the safety button's setup ends on it: its Done opens it. */
    @Before
    public void start() throws Exception {
        backend.start();
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US"); // the safety service's
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        // Element 1 of what setUpSafetyButton returns is the host showing the completion screen,
        // as the next line reads it.
        SettingsFragmentStackActivity setup = route.setUpSafetyButton(backend, "2468")[1];
        Route.tap(Route.screen(setup, SafeTrekCompleteFragment.class).binding.doneButton);
        host = route.next(setup, SettingsFragmentStackActivity.class);
        // Awaits the PIN fragment; every button lookup below goes through this host.
        Route.screen(host, SafeTrekPinFragment.class);
    }

    @After
    public void stop() throws Exception {
        route.close();
        backend.stop();
    }

    private void holdAndRelease() {
        View button = host.findViewById(R.id.hold_until_safe_btn);
        assertTrue(button.isShown());
        // Both events share the down time now, and the up event is stamped 500 ms later, so the
        // hold takes no real time.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void enter(String pin) throws Exception {
        int[] keys = {R.id.zero_btn, R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.four_btn,
                R.id.five_btn, R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.nine_btn};
        // Each digit indexes keys by digit minus '0': '2' gives index 2, R.id.two_btn; a character
        // that is not a digit would fall outside the array.
        for (char digit : pin.toCharArray()) {
            Route.tap(host.findViewById(keys[digit - '0']));
        }
    }

    private void waitOut(int seconds) {
        // Runs the main-looper tasks due within that span, so the countdown advances without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theRightPinStopsTheCountdown() throws Exception {
        holdAndRelease();
        waitOut(3);
        // Three seconds into the 10 s countdown the hold button is gone.
        assertEquals(View.GONE, host.findViewById(R.id.hold_until_safe_btn).getVisibility());
        enter("2468");
        Backend.await(() -> host.findViewById(R.id.hold_until_safe_btn).getVisibility() == View.VISIBLE);

        // Another 10 s runs past where the countdown would have ended; an empty table shows that
        // no alarm was sent.
        waitOut(10);
        assertEquals(0, backend.server.table("safetrekalarm").all().size());
    }

    @Test
    public void aWrongPinSendsTheAlarmAtOnceAndItsLocationServiceStarts() throws Exception {
        holdAndRelease();
        // The wrong PIN is entered right after release, with no looper time passed.
        enter("1111");

        Backend.await(() -> backend.server.table("safetrekalarm").all().size() == 1);
        JsonObject alarm = backend.server.table("safetrekalarm").all().get(0);
        assertEquals(backend.customerId, alarm.get("customer_id").getAsInt());
        assertTrue(alarm.get("active").getAsBoolean());

        // peek leaves the recorded start in place, so getNextStartedService below still returns
        // it.
        Backend.await(() -> shadowOf(backend.app).peekNextStartedService() != null);
        Intent service = shadowOf(backend.app).getNextStartedService();
        assertEquals(AlarmUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("START", service.getAction());
        // The alarm_id extra carries the server's id for the alarm; 0 is only the default used
        // when the extra is missing.
        assertEquals(alarm.get("id").getAsInt(), service.getIntExtra("alarm_id", 0));
    }

    /** A gateway's page in place of the server's answer: the user learns the alarm failed. */
    @Test
    public void anAlarmThatFailsWithAPageIsReported() throws Exception {
        // Replaces the server's answer to POST /safetrekalarm/ with a 502 and an HTML body, so the
        // app gets no JSON back.
        backend.answer("POST", "/safetrekalarm/",
                new MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"));
        holdAndRelease();
        enter("1111");

        String message = host.getString(R.string.error_occured);
        // The wait ends once the latest dialog is showing and holds the error_occured text.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Route.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
    }

    @Test
    public void withoutAPinTheAlarmGoesOutWhenTheCountdownEnds() throws Exception {
        holdAndRelease();
        // Eleven seconds is one more than the 10 s countdown.
        waitOut(11);

        Backend.await(() -> backend.server.table("safetrekalarm").all().size() == 1);
        // A visible cancel_alarm_btn shows that the screen moved on to the sent-alarm state.
        assertEquals(View.VISIBLE, host.findViewById(R.id.cancel_alarm_btn).getVisibility());
    }

    /**
     * The alarm's service keeps a foreground notification while it runs and stops on STOP.
     * Its fixes come from the fused location provider, which has none to give here.
     */
    @Test
    public void theAlarmLocationServiceRunsInTheForegroundUntilStopped() throws Exception {
        // Location permissions are granted before START so the service runs with them.
        shadowOf(backend.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent start = new Intent(backend.app, AlarmUpdateService.class).setAction("START").putExtra("alarm_id", 7);
        org.robolectric.android.controller.ServiceController<AlarmUpdateService> service =
                Robolectric.buildService(AlarmUpdateService.class, start).create().startCommand(0, 1);
        android.app.Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(backend.app.getString(R.string.active_alarm_tracking_in_the_background),
                shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        // withIntent swaps in the STOP intent, delivered as start id 2.
        service.withIntent(new Intent(backend.app, AlarmUpdateService.class).setAction("STOP")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    /** After the process dies mid-alarm, the system restarts the sticky service with no intent. */
    @Test
    public void theAlarmLocationServiceRestartedByTheSystemKeepsRunning() throws Exception {
        org.robolectric.android.controller.ServiceController<AlarmUpdateService> service =
                Robolectric.buildService(AlarmUpdateService.class).create();
        // Calls onStartCommand with a null intent, as a restart by the system delivers it, and
        // checks the START_STICKY return.
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
        // Even with no intent, the service posts its foreground notification.
        assertTrue(shadowOf(service.get()).getLastForegroundNotification() != null);
        service.destroy();
    }
}
