package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.DashboardPreferences;
import app.viewholder.DeviceViewHolder;
import app.viewholder.SecondaryContactViewHolder;
import app.model2.Schedule;
import is.torratia.canary.fragments.promonitoring.AllowNotificationsProSetup;
import is.torratia.canary.fragments.promonitoring.ConfirmAddressProSetup;
import is.torratia.canary.fragments.promonitoring.ConfirmContactsProSetupFragment;
import is.torratia.canary.fragments.promonitoring.DoneProSetupFragment;
import is.torratia.canary.fragments.promonitoring.EmergencyNumberProSetupFragment;
import is.torratia.canary.fragments.promonitoring.PauseProMonitoringFragment;
import is.torratia.canary.fragments.promonitoring.ProDeleteScheduleFilterDialog;
import is.torratia.canary.fragments.promonitoring.ProDevicesFragment;
import is.torratia.canary.fragments.promonitoring.ProEmergencyContactsFragment;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringPurchaseSuccess;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringUpSellFragment;
import is.torratia.canary.fragments.promonitoring.ScheduledPauseFragment;
import is.torratia.canary.fragments.promonitoring.SecondaryContactProSetupFragment;
import is.torratia.canary.fragments.promonitoring.TermsProSetupFragment;
import is.torratia.canary.fragments.promonitoring.VerifyCodeProSetup;
import is.torratia.canary.fragments.promonitoring.VerifyLocationDetails;
import is.torratia.canary.fragments.promonitoring.VerifyPrimaryEmergencyContact;
import is.torratia.canary.fragments.settings.AudioAlertsFragment;
import is.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/**
 * Professional monitoring, from the services hub that the menu opens (see ServicesTest)
 * and the screens its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class ProMonitoringTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private int locationId;
    private String deviceUuid;
    private int deviceId;
    private int ben;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        JsonObject device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        deviceUuid = device.get("uuid").getAsString();
        deviceId = device.get("id").getAsInt();
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        ServicesTest.close(opened);
        // The secondary-contact rows keep the switches turned on in a static list.
        SecondaryContactViewHolder.Companion.getSecondaryContactToggles().clear();
        backend.stop();
    }

    private SettingsFragmentStackActivity services() throws Exception {
        return ServicesTest.openServices(opened);
    }

    private static View screen(SettingsFragmentStackActivity host) {
        return host.getCurrentScreen().requireView();
    }

    private static void tap(View view) {
        ServicesTest.tap(view);
    }

    /** Types into the field's own text box. */
    private static void type(View screen, int id, String text) {
        View field = screen.findViewById(id);
        assertTrue(field.isShown());
        ((EditTextWithLabel) field).getEditText().setText(text);
    }

    /** The services hub's devices row, then the device's row on the devices screen. */
    private RecyclerView proDevices(SettingsFragmentStackActivity host, int row) throws Exception {
        tap(host.findViewById(row));
        Backend.await(() -> host.getCurrentScreen() instanceof ProDevicesFragment);
        RecyclerView rows = screen(host).findViewById(R.id.recycler_view_devices);
        Backend.await(() -> rows.getChildCount() == 1);
        assertTrue(ShadowViews.anyText(rows.getChildAt(0), "Hallway"));
        return rows;
    }

    @Test
    public void buyingProMonitoringQueuesAnUnpaidPlanAndShowsTheConfirmation() throws Exception {
        SettingsFragmentStackActivity host = services();
        RecyclerView rows = proDevices(host, R.id.pm_upsell_cta);
        // The row opens to what monitoring gives the device; upgrading offers the plan.
        tap(rows.getChildAt(0).findViewById(R.id.right_arrow));
        Backend.await(() -> ShadowViews.anyText(rows.getChildAt(0), "Learn more"));
        ServicesTest.tapText(rows.getChildAt(0), "Learn more");
        Backend.await(() -> host.getCurrentScreen() instanceof ProMonitoringLearnMoreFragment);
        assertEquals("Hallway (Beach house)", ((TextView) screen(host).findViewById(R.id.location_name)).getText().toString());
        TextView upgrade = screen(host).findViewById(R.id.add_member_button);
        assertEquals("Upgrade now", upgrade.getText().toString());
        tap(upgrade);
        Backend.await(() -> host.getCurrentScreen() instanceof ProfessionalMonitoringUpSellFragment);

        tap(screen(host).findViewById(R.id.continue_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof ProfessionalMonitoringPurchaseSuccess);
        assertEquals("We sent a professional monitoring confirmation email to ana@example.com.",
                ((TextView) screen(host).findViewById(R.id.sent_confirmation_email_tv)).getText().toString());

        // The plan waits unpaid: payment is not taken here.
        JsonObject subscription = backend.server.subscription(locationId);
        assertTrue(subscription.getAsJsonArray("currentServiceProfiles").isEmpty());
        JsonObject queued = subscription.getAsJsonArray("queuedServiceProfiles").get(0).getAsJsonObject();
        assertEquals("pro_monitoring", queued.get("type").getAsString());
        assertEquals("monthly", queued.get("recurrence").getAsString());
        assertEquals(deviceUuid, queued.get("deviceUUID").getAsString());
    }

    /** Paid by test code only: the location's plan, and monitoring set up; the hub opened after. */
    private SettingsFragmentStackActivity monitoredServices() throws Exception {
        pay(null);
        backend.server.startMonitoring(locationId);
        backend.signInAndSync();
        return services();
    }

    @Test
    public void aTimedPauseSnoozesMonitoringForThirtyMinutes() throws Exception {
        SettingsFragmentStackActivity host = monitoredServices();
        tap(host.findViewById(R.id.pm_pause_layout));
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);

        tap(screen(host).findViewById(R.id.temporary_pause_layout));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(ShadowViews.anyText(sheet.getWindow().getDecorView(), "Pause for how long?"));
        RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        Backend.await(() -> options.getChildCount() == 3);
        tap(options.getChildAt(0).findViewById(R.id.cell_layout));
        ShadowViews.click(sheet.getWindow().getDecorView(), "Done");

        Backend.await(() -> !backend.server.monitoring(locationId).get("snoozed_until").isJsonNull());
        long minutes = java.time.Duration.between(java.time.Instant.now(), java.time.Instant.parse(
                backend.server.monitoring(locationId).get("snoozed_until").getAsString())).toMinutes();
        assertTrue(minutes >= 28 && minutes <= 30);
    }

    @Test
    public void aScheduledPauseIsSavedOnceItHasANameAndADay() throws Exception {
        SettingsFragmentStackActivity host = monitoredServices();
        tap(host.findViewById(R.id.pm_pause_layout));
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);
        // With no pauses yet, the scheduled-pause switch opens a new one.
        tap(screen(host).findViewById(R.id.scheduled_pause_toggle));
        Backend.await(() -> host.getCurrentScreen() instanceof ScheduledPauseFragment);

        // Cancel leaves the new pause unsaved: neither the server nor the list holds it.
        type(screen(host), R.id.event_name_et, "Walker");
        tap(screen(host).findViewById(R.id.cancel_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);
        assertTrue(backend.server.table("schedulefilters").where(f -> true).isEmpty());
        assertNull(ShadowViews.withText(screen(host), "Walker"));
        tap(screen(host).findViewById(R.id.scheduled_pause_toggle));
        Backend.await(() -> host.getCurrentScreen() instanceof ScheduledPauseFragment);

        // Done without a name asks for one and stays (a day besides today, which the form starts with).
        int[] dayViews = {R.id.day_view_0, R.id.day_view_1, R.id.day_view_2, R.id.day_view_3,
                R.id.day_view_4, R.id.day_view_5, R.id.day_view_6};
        int today = app.animation.DateUtils.currentDayOfWeek();
        // Each day circle reads its day's short name beneath it, in the order the form reads the days.
        for (int i = 0; i < dayViews.length; i++) {
            View circle = screen(host).findViewById(dayViews[i]);
            View name = ShadowViews.withText(screen(host), Schedule.Companion.getDayName(i));
            assertNotNull(name);
            Backend.await(() -> name.isShown() && name.getWidth() > 0);
            int[] at = new int[2];
            int[] nameAt = new int[2];
            circle.getLocationInWindow(at);
            name.getLocationInWindow(nameAt);
            int middle = nameAt[0] + name.getWidth() / 2;
            assertTrue(middle > at[0] && middle < at[0] + circle.getWidth() && nameAt[1] >= at[1] + circle.getHeight());
        }
        tap(screen(host).findViewById(dayViews[today == 1 ? 2 : 1]));
        tap(host.rightButton);
        assertEquals("Done", host.rightButton.getText().toString());
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowViews.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Okay, got it");
        assertTrue(host.getCurrentScreen() instanceof ScheduledPauseFragment);

        // Named, the phone's back saves it.
        type(screen(host), R.id.event_name_et, "Cleaner");
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Backend.await(() -> !backend.server.table("schedulefilters").where(f -> true).isEmpty());
        JsonObject pause = backend.server.table("schedulefilters").where(f -> true).get(0);
        assertEquals(locationId, pause.get("location").getAsInt());
        assertEquals("Cleaner", pause.get("name").getAsString());
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);
        // Its row names each day the pause was saved for, once.
        List<Integer> days = new ArrayList<>();
        backend.server.table("schedulefilters").where(f -> true).forEach(f -> days.add(f.get("day").getAsInt()));
        Collections.sort(days);
        Backend.await(() -> ShadowViews.withText(screen(host), Schedule.Companion.formatDayNames(days)) != null);

        // Saved, scheduling reads on and "Add" shows.
        Backend.await(() -> ((SwitchCompat) screen(host).findViewById(R.id.scheduled_pause_toggle)).isChecked()
                && screen(host).findViewById(R.id.add_new_event_btn).isShown());
        // A second pause at the same time on another day shows as its own row, next to the first.
        tap(screen(host).findViewById(R.id.add_new_event_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof ScheduledPauseFragment);
        // Not today (which the form starts with, as the first pause has it): day 5, or 6.
        tap(screen(host).findViewById(dayViews[today]));
        tap(screen(host).findViewById(dayViews[today == 5 ? 6 : 5]));
        type(screen(host), R.id.event_name_et, "Gardner");
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment
                && ShadowViews.withText(screen(host), "Gardner") != null);
        assertNotNull(ShadowViews.withText(screen(host), "Cleaner"));

        // Renamed and given a day neither pause has in one edit, the second stays one row holding
        // both days, even when the new day's request reaches the server ahead of the renaming one.
        touchRow(host, "Gardner");
        Backend.await(() -> host.getCurrentScreen() instanceof ScheduledPauseFragment);
        tap(screen(host).findViewById(dayViews[today == 0 ? 2 : 0]));
        type(screen(host), R.id.event_name_et, "Gardener");
        postBeforePatch();
        tap(host.rightButton);
        List<Integer> gardenerDays = new ArrayList<>(java.util.Arrays.asList(today == 0 ? 2 : 0, today == 5 ? 6 : 5));
        Collections.sort(gardenerDays);
        awaitRows(host, () -> pauses("Gardener").size() == 2 && switchPauses(host) == 2
                && ShadowViews.withText(screen(host), Schedule.Companion.formatDayNames(gardenerDays)) != null);
        // Deleting the first removes its row and its days, and keeps the second.
        touchRow(host, "Cleaner");
        Backend.await(() -> host.getCurrentScreen() instanceof ScheduledPauseFragment);
        ServicesTest.tapText(screen(host), "Delete");
        awaitRows(host, () -> ShadowViews.withText(screen(host), "Cleaner") == null
                && ShadowViews.withText(screen(host), "Gardener") != null && switchPauses(host) == 1);
        assertTrue(pauses("Cleaner").isEmpty());
        assertEquals(2, pauses("Gardener").size());

        // Scheduling off hides "Add" and stays off when the pause screen is opened again; on
        // brings "Add" back.
        tap(screen(host).findViewById(R.id.scheduled_pause_toggle));
        Backend.await(() -> pauses("Gardener").stream().allMatch(f -> f.get("disabled").getAsBoolean()));
        assertFalse(screen(host).findViewById(R.id.add_new_event_btn).isShown());
        tap(host.backButton);
        tap(host.findViewById(R.id.pm_pause_layout));
        awaitRows(host, () -> ShadowViews.withText(screen(host), "Gardener") != null && switchPauses(host) == 1);
        assertFalse(((SwitchCompat) screen(host).findViewById(R.id.scheduled_pause_toggle)).isChecked());
        assertFalse(screen(host).findViewById(R.id.add_new_event_btn).isShown());
        // Opened once more and switched on as soon as the row shows, the switch's read (sent before
        // the tap) answers after it, as the server had the pause then: the switch and "Add" keep
        // what the tap set, and agree with the server.
        long hubReads = pauseReads();
        tap(host.backButton);
        Backend.await(() -> pauseReads() > hubReads); // the hub reads the pauses again as it shows
        java.util.concurrent.CountDownLatch late = openPausesSwitchReadLate(host);
        awaitRows(host, () -> ShadowViews.withText(screen(host), "Gardener") != null);
        tap(screen(host).findViewById(R.id.scheduled_pause_toggle));
        Backend.await(() -> pauses("Gardener").stream().noneMatch(f -> f.get("disabled").getAsBoolean()));
        assertTrue(screen(host).findViewById(R.id.add_new_event_btn).isShown());
        late.countDown();
        for (long until = System.currentTimeMillis() + 1000; System.currentTimeMillis() < until; Thread.sleep(10)) {
            awaitRows(host, () -> true);
            assertTrue(((SwitchCompat) screen(host).findViewById(R.id.scheduled_pause_toggle)).isChecked());
            assertTrue(screen(host).findViewById(R.id.add_new_event_btn).isShown());
        }

        // The row swiped left shows delete; the sheet it opens reads Cancel and Delete, and Delete
        // takes that pause off the list and the server.
        RecyclerView rows = screen(host).findViewById(R.id.recycler_view_pause_events);
        awaitRows(host, () -> ShadowViews.withText(rows, "Gardener") != null);
        View row = rows.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        float[] xs = {at[0] + row.getWidth() - 1, at[0] + row.getWidth() * 0.75f, at[0] + 1, at[0] + 1};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, actions[i], xs[i], y, 0));
        }
        MenuRows.touch(row.findViewById(R.id.delete_task));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowViews.anyText(sheet, "Cancel"));
        ShadowViews.click(sheet, "Delete");
        awaitRows(host, () -> ShadowViews.withText(rows, "Gardener") == null);
        Backend.await(() -> pauses("Gardener").isEmpty());
    }

    /** Awaits the pause list, its rows laid out (the list's layout pass runs as the clock moves). */
    private static void awaitRows(SettingsFragmentStackActivity host, java.util.function.BooleanSupplier shown)
            throws InterruptedException {
        Backend.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return host.getCurrentScreen() instanceof PauseProMonitoringFragment && shown.getAsBoolean();
        });
    }

    /** Touches the pause list's row that reads the text, once the list has laid it out and is scrolled to it. */
    private static void touchRow(SettingsFragmentStackActivity host, String text) throws InterruptedException {
        RecyclerView rows = screen(host).findViewById(R.id.recycler_view_pause_events);
        awaitRows(host, () -> !rows.hasPendingAdapterUpdates() && ShadowViews.withText(rows, text) != null);
        View row = ShadowViews.withText(rows, text);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true); // scrolled to
        MenuRows.touch(row);
    }

    /** The pauses the pause screen's scheduling switch has loaded (apart from its rows). */
    private static int switchPauses(SettingsFragmentStackActivity host) {
        return ((PauseProMonitoringFragment) host.getCurrentScreen()).getViewModel().getDisplayList().getValue().size();
    }

    /** The stand-in server's own web server, whose answers a test may hold back. */
    private okhttp3.mockwebserver.MockWebServer serverWeb() throws Exception {
        java.lang.reflect.Field field = stubs.server.ApiServer.class.getDeclaredField("web");
        field.setAccessible(true);
        return (okhttp3.mockwebserver.MockWebServer) field.get(backend.server);
    }

    /** The app's next POST reaches the stand-in server ahead of its PATCHes, as the network may have it. */
    private void postBeforePatch() throws Exception {
        okhttp3.mockwebserver.MockWebServer web = serverWeb();
        okhttp3.mockwebserver.Dispatcher served = web.getDispatcher();
        java.util.concurrent.CountDownLatch posted = new java.util.concurrent.CountDownLatch(1);
        web.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request)
                    throws InterruptedException {
                boolean pause = request.getPath().contains("schedule-filters");
                if (pause && request.getMethod().equals("PATCH")) {
                    posted.await(10, java.util.concurrent.TimeUnit.SECONDS);
                }
                okhttp3.mockwebserver.MockResponse response = served.dispatch(request);
                if (pause && request.getMethod().equals("POST")) {
                    posted.countDown();
                }
                return response;
            }
        });
    }

    /** The reads of the location's pauses the stand-in server has received. */
    private long pauseReads() {
        return backend.server.requests().stream()
                .filter(("GET /v1/locations/" + locationId + "/pro-monitoring/schedule-filters/")::equals).count();
    }

    /**
     * Opens the pause screen from the hub. It reads the pauses as it starts and, once resumed, for
     * its rows and then (a step later) for its switch; that last read is answered once the latch
     * returned counts down, as the server had the pauses when the read came.
     */
    private java.util.concurrent.CountDownLatch openPausesSwitchReadLate(SettingsFragmentStackActivity host)
            throws Exception {
        okhttp3.mockwebserver.MockWebServer web = serverWeb();
        okhttp3.mockwebserver.Dispatcher served = web.getDispatcher();
        java.util.concurrent.CountDownLatch late = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean held = new java.util.concurrent.atomic.AtomicBoolean();
        web.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request)
                    throws InterruptedException {
                okhttp3.mockwebserver.MockResponse response = served.dispatch(request);
                if (request.getMethod().equals("GET") && request.getPath().endsWith("schedule-filters/")
                        && held.compareAndSet(true, false)) {
                    late.await(10, java.util.concurrent.TimeUnit.SECONDS);
                }
                return response;
            }
        });
        long opened = pauseReads();
        tap(host.findViewById(R.id.pm_pause_layout));
        // Step by step, so that the first two reads reach the server before the switch's goes out.
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        while (!(host.getCurrentScreen() instanceof PauseProMonitoringFragment && host.getCurrentScreen().isResumed())) {
            looper.runOneTask();
        }
        for (long end = System.currentTimeMillis() + 10_000; pauseReads() < opened + 2; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        held.set(true);
        return late;
    }

    /** The schedule filters on the server of the pause of this name, one a day. */
    private List<JsonObject> pauses(String name) {
        return backend.server.table("schedulefilters").where(f -> f.get("name").getAsString().equals(name));
    }

    @Test
    public void theStatusSwitchOfThePaidServiceTurnsMonitoringOffAndBackOn() throws Exception {
        pay(deviceUuid); // the hub reads the monitoring status of a device with a plan
        SettingsFragmentStackActivity host = monitoredServices();
        SwitchCompat toggle = host.findViewById(R.id.pm_settings_status_toggle);
        // The switch shows monitoring on once the screen has loaded it.
        Backend.await(() -> toggle.isShown() && toggle.isChecked());

        tap(host.findViewById(R.id.pm_settings_status_container));
        assertFalse(toggle.isChecked());
        Backend.await(() -> !backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());

        // The hub left and opened again, its reads answered: the enrolled device keeps the rows
        // enabled, and the switch turns monitoring back on.
        SettingsFragmentStackActivity again = services();
        long answered = System.currentTimeMillis() + 2_000;
        Backend.await(() -> System.currentTimeMillis() > answered);
        assertTrue(again.findViewById(R.id.pm_pause_layout).isEnabled());
        assertTrue(again.findViewById(R.id.pm_settings_emergency_contacts).isEnabled());
        assertTrue(again.findViewById(R.id.pm_settings_audio_alerts).isEnabled());
        tap(again.findViewById(R.id.pm_settings_status_container));
        Backend.await(() -> backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());
        assertTrue(((SwitchCompat) again.findViewById(R.id.pm_settings_status_toggle)).isChecked());
    }

    @Test
    public void theModeScreenShowsTheMonitoringRowOnceMonitoringIsSetUp() throws Exception {
        pay(deviceUuid);
        backend.server.startMonitoring(locationId);
        backend.signInAndSync();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        Backend.await(() -> main.get().findViewById(R.id.mode_button_icon) != null
                && main.get().findViewById(R.id.mode_button_icon).isShown());
        tap(main.get().findViewById(R.id.mode_button_icon));
        Backend.await(() -> main.get().findViewById(R.id.pm_container) != null
                && main.get().findViewById(R.id.pm_container).isShown());
        // In Away (not privacy) the monitoring switch can be used, and reads on.
        SwitchCompat toggle = main.get().findViewById(R.id.pm_toggle);
        assertTrue(toggle.isEnabled());
        assertFalse(main.get().findViewById(R.id.privacy_mode_icon).isSelected());
        Backend.await(toggle::isChecked);
        // A tap turns auto-arm off on the server, rather than opening the setup.
        tap(main.get().findViewById(R.id.pm_container));
        Backend.await(() -> !backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());
    }

    /** Paid by test code only: a pro-monitoring plan for the device, or for the location (null). */
    private void pay(String device) {
        pay(backend, locationId, device);
    }

    /** Paid by test code only: a pro-monitoring plan at the location, for the device (or the location: null). */
    static void pay(Backend backend, int locationId, String device) {
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "pm-1");
        plan.addProperty("type", "pro_monitoring");
        plan.addProperty("proMonitoring", true);
        plan.addProperty("deviceUUID", device);
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
    }

    /** Setup starts from the device's row, with the device on a paid plan and monitoring not set up. */
    private SettingsFragmentStackActivity allowNotifications() throws Exception {
        pay(deviceUuid);
        backend.signInAndSync();
        SettingsFragmentStackActivity host = services();
        RecyclerView rows = proDevices(host, R.id.pm_settings_devices);
        // The row's tap sets up monitoring once the row knows the device's plan and monitoring.
        DeviceViewHolder row = (DeviceViewHolder) rows.getChildViewHolder(rows.getChildAt(0));
        Backend.await(() -> row.getViewModel().getMonitoringData().getValue() != null
                && row.getViewModel().getHasSubscriptionDevice().getValue() != null);
        tap(rows.getChildAt(0).findViewById(R.id.right_arrow));
        Backend.await(() -> host.getCurrentScreen() instanceof AllowNotificationsProSetup);
        tap(screen(host).findViewById(R.id.allow_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyLocationDetails);
        // One tap opens the step once: a second copy would lie under every later step.
        assertEquals(1, host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VerifyLocationDetails).count());
        return host;
    }

    /** The location step filled in row by row and its address confirmed. */
    private SettingsFragmentStackActivity confirmLocation() throws Exception {
        SettingsFragmentStackActivity host = allowNotifications();
        View form = screen(host);
        assertEquals("Beach house", ((EditTextWithLabel) form.findViewById(R.id.location_name)).getText());
        assertEquals(Backend.EMAIL, ((EditTextWithLabel) form.findViewById(R.id.location_state)).getText());
        type(form, R.id.location_address, "1 Ocean Ave");
        type(form, R.id.location_city, "Santa Cruz");
        type(form, R.id.location_postal_code, "95060");
        type(form, R.id.location_address_two, "+15555550100");
        tap(form.findViewById(R.id.next_btn));
        Backend.await(() -> host.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConfirmAddressProSetup && f.getView() != null));
        ConfirmAddressProSetup sheet = (ConfirmAddressProSetup) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmAddressProSetup).findFirst().get();
        // The sheet's last address line: the city and the state the form gives.
        assertEquals("Santa Cruz US", ((TextView) sheet.requireView().findViewById(R.id.address_line4_tv)).getText().toString());
        tap(sheet.requireView().findViewById(R.id.looks_good_address_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyPrimaryEmergencyContact);
        return host;
    }

    /** The primary contact's number verified with the code the stand-in server texted. */
    private SettingsFragmentStackActivity verifyPhone() throws Exception {
        SettingsFragmentStackActivity host = confirmLocation();
        type(screen(host), R.id.emergency_contact_number, "+15555550123");
        tap(screen(host).findViewById(R.id.next_btn_verify_contact));
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyCodeProSetup);
        Backend.await(() -> backend.server.lastOtp(Backend.EMAIL) != null);
        ((TextView) screen(host).findViewById(R.id.verification_code_et)).setText(backend.server.lastOtp(Backend.EMAIL));
        Backend.await(() -> host.getCurrentScreen() instanceof SecondaryContactProSetupFragment);
        return host;
    }

    /** A second member of the location, with a phone number. */
    private void addBen() {
        ben = backend.server.signUp("ben@example.com", "secret34", "Ben", "Cole");
        backend.server.table("customers").get(ben).addProperty("phone", "+15555550188");
        backend.server.addMember(locationId, ben);
    }

    /** A second member of the location picked and confirmed as the secondary contact. */
    private SettingsFragmentStackActivity confirmContacts() throws Exception {
        addBen();
        SettingsFragmentStackActivity host = verifyPhone();
        RecyclerView contacts = screen(host).findViewById(R.id.recycler_view_contacts);
        Backend.await(() -> contacts.getChildCount() >= 1);
        assertEquals("Ben Cole", ((TextView) contacts.getChildAt(0).findViewById(R.id.member_title)).getText().toString());
        tap(contacts.getChildAt(0).findViewById(R.id.contact_toggle));
        Backend.await(() -> screen(host).findViewById(R.id.next_btn).isEnabled());
        tap(screen(host).findViewById(R.id.next_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof ConfirmContactsProSetupFragment);
        // The owner heads the list as the primary contact, the chosen member after.
        RecyclerView confirmed = screen(host).findViewById(R.id.recycler_view_contacts);
        Backend.await(() -> confirmed.getChildCount() == 2);
        assertEquals("Ana Lee", ((TextView) confirmed.getChildAt(0).findViewById(R.id.member_title)).getText().toString());
        assertEquals("Ben Cole", ((TextView) confirmed.getChildAt(1).findViewById(R.id.member_title)).getText().toString());
        tap(screen(host).findViewById(R.id.confirm_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof EmergencyNumberProSetupFragment);
        return host;
    }

    /** The offer to save the monitoring number declined. */
    private SettingsFragmentStackActivity declineNumber() throws Exception {
        SettingsFragmentStackActivity host = confirmContacts();
        tap(screen(host).findViewById(R.id.no_thanks_btn));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sure = ShadowDialog.getLatestDialog();
        ShadowViews.click(sure.getWindow().getDecorView(), "No thanks");
        Backend.await(() -> host.getCurrentScreen() instanceof TermsProSetupFragment);
        return host;
    }

    @Test
    public void allowingNotificationsActivatesMonitoringAndOpensTheLocationStep() throws Exception {
        allowNotifications();
        assertNotNull(backend.server.monitoring(locationId));
    }

    @Test
    public void theConfirmedLocationDetailsAreSavedOnTheServer() throws Exception {
        confirmLocation();
        JsonObject location = backend.server.table("locations").get(locationId);
        assertEquals("Beach house", location.get("name").getAsString());
        assertEquals("1 Ocean Ave", location.get("address").getAsString());
        assertEquals("Santa Cruz", location.get("city").getAsString());
        assertEquals("95060", location.get("zip").getAsString());
        assertEquals("+15555550100", location.get("phone").getAsString());
        assertEquals("US", location.get("state_code").getAsString());
    }

    @Test
    public void theTextedCodeVerifiesThePrimaryContactsNumber() throws Exception {
        verifyPhone();
        JsonObject customer = backend.server.table("customers").get(backend.customerId);
        assertEquals("+15555550123", customer.get("phone").getAsString());
        assertTrue(customer.get("phone_verified").getAsBoolean());
    }

    @Test
    public void theChosenMemberBecomesTheSecondaryContact() throws Exception {
        confirmContacts();
        List<JsonObject> contacts = backend.server.table("contacts").where(c -> c.get("location_id").getAsInt() == locationId);
        assertEquals(1, contacts.size());
        assertEquals(ben, contacts.get(0).get("customer_id").getAsInt());
    }

    @Test
    public void decliningToSaveTheNumberLeadsToTheTerms() throws Exception {
        declineNumber();
    }

    @Test
    public void acceptingTheTermsTurnsMonitoringOn() throws Exception {
        SettingsFragmentStackActivity host = declineNumber();
        tap(screen(host).findViewById(R.id.accept_btn));
        Backend.await(() -> host.getCurrentScreen() instanceof DoneProSetupFragment);
        assertTrue(ShadowViews.anyText(screen(host), "Setup complete"));
        assertTrue(backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());
        // The done page returns to the main screen; the services hub opened then shows monitoring on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        services.Sync.executor.submit(() -> { }).get(); // what the app does in the background first
        SettingsFragmentStackActivity hub = services();
        SwitchCompat toggle = hub.findViewById(R.id.pm_settings_status_toggle);
        Backend.await(() -> toggle.isShown() && toggle.isChecked());
        assertNotNull(ShadowViews.withText(screen(hub), hub.getString(R.string.services_pro_mon_status_enabled)));
    }

    @Test
    public void aDeviceRowShowsItsNameAndAddingItGoesToTheWebCheckout() throws Exception {
        SettingsFragmentStackActivity host = services();
        RecyclerView rows = proDevices(host, R.id.pm_upsell_cta);
        assertTrue(ShadowViews.anyText(rows.getChildAt(0), "Add now"));

        tap(ShadowViews.find(rows.getChildAt(0), ButtonPlus.class));
        Intent checkout = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").isEmpty());
    }

    @Test
    public void aMemberTurnedOnBecomesAnEmergencyContact() throws Exception {
        addBen();
        SettingsFragmentStackActivity host = monitoredServices();
        Backend.await(() -> host.findViewById(R.id.pm_settings_emergency_contacts).isEnabled());
        tap(host.findViewById(R.id.pm_settings_emergency_contacts));
        Backend.await(() -> host.getCurrentScreen() instanceof ProEmergencyContactsFragment);
        RecyclerView rows = screen(host).findViewById(R.id.recycler_view_contacts);
        Backend.await(() -> rows.getChildCount() == 3);
        assertTrue(ShadowViews.anyText(rows.getChildAt(1), "Ben Cole"));

        tap(rows.getChildAt(1).findViewById(R.id.contact_toggle));
        Backend.await(() -> !backend.server.table("contacts").where(c -> c.get("customer_id").getAsInt() == ben).isEmpty());
    }

    @Test
    public void mutingADeviceTurnsOffItsSirenAndChirp() throws Exception {
        backend.server.table("devices").get(deviceId).addProperty("application_version", "5.4.0");
        pay(deviceUuid);
        SettingsFragmentStackActivity host = monitoredServices();
        tap(host.findViewById(R.id.pm_settings_audio_alerts));
        Backend.await(() -> host.getCurrentScreen() instanceof AudioAlertsFragment);
        RecyclerView rows = ShadowViews.find(screen(host), RecyclerView.class);
        Backend.await(() -> rows.getChildCount() == 1);
        ServicesTest.tapText(rows.getChildAt(0), "Hallway");

        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        Backend.await(() -> options.getChildCount() == 3);
        tap(options.getChildAt(2).findViewById(R.id.cell_layout)); // mute
        ShadowViews.click(sheet.getWindow().getDecorView(), "Done");
        Backend.await(() -> !backend.server.deviceSettings(deviceId).get("siren").getAsBoolean());
        assertFalse(backend.server.deviceSettings(deviceId).get("chirp").getAsBoolean());
    }

    @Test
    public void theDeletePauseSheetStaysOpenWhenTheScreenTurns() throws Exception {
        SettingsFragmentStackActivity host = monitoredServices();
        tap(host.findViewById(R.id.pm_pause_layout));
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);
        ProDeleteScheduleFilterDialog.Companion.newInstance(locationId)
                .show(host.getCurrentScreen().getParentFragmentManager(), null);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        ActivityController<?> settings = opened.get(opened.size() - 1);
        settings.recreate();
        SettingsFragmentStackActivity turned = (SettingsFragmentStackActivity) settings.get();
        assertTrue(turned.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProDeleteScheduleFilterDialog));
    }
}
