package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.databinding.EditDeviceBinding;
import app.databinding.SimpleListBinding;
import databinding.PowerAndBatteryNotificationBinding;
import is.torratia.canary.fragments.settings.AboutDeviceFragment;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.settings.HomeHealthNotificationSettingsFragment;
import is.torratia.canary.fragments.settings.PowerAndBatteryNotificationFragment;
import is.torratia.canary.fragments.settings.RecordingRangeFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/**
 * The device settings hub as the dashboard's device card opens it, and the screens it opens:
 * about, recording range, power and battery alerts, Home Health alerts. The
 * server marks the device as one with recording ranges and deactivation (is_iwm_enabled).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();
    private int locationId;
    private JsonObject device;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        device.addProperty("is_iwm_enabled", true);
        backend.server.addMask(device.get("id").getAsInt(), "Mask 1", 0.1, 0.1, 0.5, 0.1, 0.3, 0.5);
    }

    @After
    public void stop() throws Exception {
        route.close();
        backend.stop();
    }

    /** The host as the dashboard's device card opens it. */
    private SettingsFragmentStackActivity openDevice() throws Exception {
        return route.deviceScreen(route.main(backend), "Hallway");
    }

    /** The hub once the device has loaded, and its binding (its views are found through it). */
    private EditDeviceBinding hub(SettingsFragmentStackActivity host) throws Exception {
        assertTrue(host.getCurrentScreen() instanceof EditDeviceFragment);
        Backend.await(() -> "Hallway".equals(host.headerTitle.getText().toString()));
        return DataBindingUtil.getBinding(host.getCurrentScreen().requireView());
    }

    private static Dialog dialogWith(int viewId) throws Exception {
        return Route.dialogWith(viewId);
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    /** Types into the password dialog and taps its Remove text. */
    private static void enterPassword(String password) throws Exception {
        Dialog dialog = dialogWith(R.id.enter_text);
        ((EditText) dialog.findViewById(R.id.enter_text)).setText(password);
        Route.tap(dialog.findViewById(R.id.next_btn));
    }

    @Test
    public void theHubShowsTheDeviceAndTheOwnerRemovesIt() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        EditDeviceBinding binding = hub(host);
        Backend.await(() -> host.getString(R.string.online).equals(binding.titleText.getText().toString()));
        // No readings yet: a dash, as on its dashboard card, not 32°F and 0%.
        Backend.await(() -> "\u2014".equals(binding.advancedBinding.detailText.getText().toString()));
        assertEquals("\u2014", binding.advancedBinding.subtitleText.getText().toString());

        Route.tap(binding.deleteButton);
        Dialog confirm = dialogWith(R.id.btn1);
        assertEquals(host.getString(R.string.are_you_sure_remove, "Hallway"), text(confirm, R.id.title));
        Route.tap(confirm.findViewById(R.id.btn1));

        Backend.await(() -> backend.server.table("devices").all().isEmpty());
        Backend.await(host::isFinishing);
    }

    @Test
    public void deactivatingAsksForThePasswordAgainWhenItIsWrong() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        EditDeviceBinding binding = hub(host);

        Route.tap(binding.saveButton);
        enterPassword("wrong");
        Dialog again = dialogWith(R.id.enter_text);
        Backend.await(() -> host.getString(R.string.remove_device_header_incorrect).equals(text(again, R.id.alert_header)));
        assertEquals("activated", backend.server.table("devices").all().get(0).get("activation_status").getAsString());

        enterPassword(Backend.PASSWORD);
        Backend.await(() -> "deactivated".equals(
                backend.server.table("devices").all().get(0).get("activation_status").getAsString()));
        Backend.await(host::isFinishing);
    }

    @Test
    public void rotatingTheVideoClearsTheMasksAndSavesTheRotation() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        EditDeviceBinding binding = hub(host);
        Backend.await(() -> binding.getDeviceSettings().getDeviceMasks().getValue() != null
                && !binding.getDeviceSettings().getDeviceMasks().getValue().isEmpty());

        Route.tap(binding.nicknameInput);
        Dialog confirm = dialogWith(R.id.btn1);
        assertEquals(host.getString(R.string.rotating_your_videos_will_remove_masks), text(confirm, R.id.title));
        Route.tap(confirm.findViewById(R.id.btn1));

        int id = device.get("id").getAsInt();
        Backend.await(() -> backend.server.deviceSettings(id).get("video_rotation").getAsInt() == 180);
        // The masks are cleared by a request of their own, which may end after the rotation's.
        Backend.await(() -> backend.server.table("masks").all().get(0).getAsJsonArray("vertices").size() == 0);
        assertTrue(binding.soundSwitch.isChecked());
    }

    private static <T extends androidx.fragment.app.Fragment> T screen(SettingsFragmentStackActivity host, Class<T> type) throws Exception {
        return Route.screen(host, type);
    }

    @Test
    public void aboutShowsTheDevicesNameSerialAndVersion() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        Route.tap(hub(host).nameInput);
        View about = screen(host, AboutDeviceFragment.class).requireView();

        assertEquals("Hallway", ((EditTextWithLabel) about.findViewById(R.id.label_input)).getEditText().getText().toString());
        assertEquals("C100000001", ((EditTextWithLabel) about.findViewById(R.id.second_input)).getEditText().getText().toString());
        assertEquals("5.3.0", ((EditTextWithLabel) about.findViewById(R.id.third_input)).getEditText().getText().toString());

        // The header's back: the device's settings are named by the device again.
        Route.tap(host.backButton);
        assertHeaderReads(host, "Hallway");
    }

    /** The screen on top is the device's settings (back from a screen it opened), and the header reads title. */
    private static void assertHeaderReads(SettingsFragmentStackActivity host, String title) throws Exception {
        Backend.await(() -> host.getCurrentScreen() instanceof EditDeviceFragment && host.getCurrentScreen().isResumed());
        assertTrue(host.headerTitle.isShown());
        assertEquals(title, host.headerTitle.getText().toString());
    }

    @Test
    public void aRecordingRangePickedIsSavedOnTheDevice() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        Route.tap(hub(host).serialInput);
        SimpleListBinding range = DataBindingUtil.getBinding(screen(host, RecordingRangeFragment.class).requireView());
        ListView list = range.listView;
        Backend.await(() -> list.getCheckedItemPosition() == 1);

        assertTrue(list.getChildAt(3).isShown());
        list.performItemClick(list.getChildAt(3), 3, 3);

        int id = device.get("id").getAsInt();
        Backend.await(() -> backend.server.deviceSettings(id).get("pir_sensitivity").getAsInt() == 7);
        assertEquals(3, list.getCheckedItemPosition());
    }

    @Test
    public void thePowerSourceSwitchIsSavedOnTheDevice() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        Route.tap(hub(host).emailInput);
        PowerAndBatteryNotificationBinding power =
                DataBindingUtil.getBinding(screen(host, PowerAndBatteryNotificationFragment.class).requireView());
        Backend.await(() -> power.powerSwitch.isChecked());

        Route.tap(power.powerRow);

        int id = device.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_power_source_notifications").getAsBoolean());
        assertTrue(backend.server.deviceSettings(id).get("send_battery_full_notifications").getAsBoolean());
    }

    @Test
    public void theBatterySwitchTurnedOffStaysOffOnceSaved() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        Route.tap(hub(host).emailInput);
        PowerAndBatteryNotificationBinding alerts =
                DataBindingUtil.getBinding(screen(host, PowerAndBatteryNotificationFragment.class).requireView());
        Backend.await(() -> alerts.batterySwitch.isChecked());

        Route.tap(alerts.batteryRow);

        int id = device.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_battery_full_notifications").getAsBoolean());
        for (int tenth = 0; tenth < 20; tenth++) { // the server's answer comes back meanwhile
            tick();
            assertTrue(!alerts.batterySwitch.isChecked());
        }
    }

    @Test
    public void homeHealthAlertsTurnedOffAreSavedOnLeaving() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        Route.tap(hub(host).batteryInput);
        View alerts = screen(host, HomeHealthNotificationSettingsFragment.class).requireView();
        SwitchCompat master = alerts.findViewById(R.id.mode_setting_checkbox);
        assertTrue(master.isChecked());

        Route.tap(alerts.findViewById(R.id.home_health_settings_toggle_layout));
        assertTrue(!master.isChecked());
        host.onBackPressed(); // the phone's back

        int id = device.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_homehealth_notifications").getAsBoolean());
        assertHeaderReads(host, "Hallway");
    }

    /** Alerts that are off stay off when the screen is only opened and left. */
    @Test
    public void homeHealthAlertsThatAreOffStayOffWhenTheScreenIsOnlyOpened() throws Exception {
        int id = device.get("id").getAsInt();
        backend.server.deviceSettings(id).addProperty("send_homehealth_notifications", false);
        SettingsFragmentStackActivity host = openDevice();
        Route.tap(hub(host).batteryInput);
        View alerts = screen(host, HomeHealthNotificationSettingsFragment.class).requireView();
        assertTrue(!((SwitchCompat) alerts.findViewById(R.id.mode_setting_checkbox)).isChecked());
        host.onBackPressed(); // the phone's back

        assertHeaderReads(host, "Hallway");
        for (int i = 0; i < 10; i++) {
            tick();
        }
        assertTrue(!backend.server.deviceSettings(id).get("send_homehealth_notifications").getAsBoolean());
    }

    /** Reads of the device from the server so far. */
    private long deviceReads() {
        return backend.server.requests().stream().filter(("GET /v1/devices/" + device.get("uuid").getAsString())::equals).count();
    }

    /** The clock runs a tenth of a second, and the server has time to answer. */
    private static void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** A camera being updated: read on opening, then once a period (5 s) while the update runs. */
    @Test
    public void aCameraBeingUpdatedIsReadOnceAPeriodAndDoesNotNameTheScreenOverIt() throws Exception {
        device.addProperty("ota_status", "downloading");
        MainActivity main = route.main(backend);
        device.addProperty("device_activated", false); // on the server until its update ends
        SettingsFragmentStackActivity host = route.deviceScreen(main, "Hallway");
        EditDeviceBinding binding = hub(host);
        for (int tenth = 1; tenth <= 90; tenth++) { // 9 s: the read on opening (out before now), one more a period
            tick();
            assertTrue(deviceReads() + " reads", deviceReads() <= 2 + tenth / 50);
        }

        // About opens while a read is out; the device read back under it leaves About's header (none).
        long reads = deviceReads();
        for (int tenth = 0; deviceReads() == reads && tenth < 60; tenth++) {
            tick();
        }
        Object out = binding.getDeviceSettings().getDevice().getValue();
        Route.tap(binding.nameInput);
        host.getSupportFragmentManager().executePendingTransactions(); // About on top before the answer
        Backend.await(() -> binding.getDeviceSettings().getDevice().getValue() != out);
        assertTrue(host.getCurrentScreen() instanceof AboutDeviceFragment);
        assertEquals("", host.headerTitle.getText().toString());

        // Back on the camera's screen, covered again once its read is answered, and back once more:
        // it goes on reading the camera while the update runs.
        Route.tap(host.backButton);
        Backend.await(() -> host.getCurrentScreen() instanceof EditDeviceFragment);
        Object answered = binding.getDeviceSettings().getDevice().getValue();
        for (int tenth = 0; binding.getDeviceSettings().getDevice().getValue() == answered && tenth < 60; tenth++) {
            tick();
        }
        Route.tap(binding.nameInput);
        Backend.await(() -> host.getCurrentScreen() instanceof AboutDeviceFragment);
        Route.tap(host.backButton);
        Backend.await(() -> host.getCurrentScreen() instanceof EditDeviceFragment);
        long back = deviceReads();
        for (int tenth = 0; deviceReads() == back && tenth < 60; tenth++) {
            tick();
        }
        assertTrue(deviceReads() > back);
    }

    /** A camera not yet active whose record carries no update status: its screen opens and reads it. */
    @Test
    public void aCameraWithNoUpdateStatusOpensItsScreen() throws Exception {
        device.remove("ota_status");
        MainActivity main = route.main(backend);
        device.addProperty("device_activated", false);
        SettingsFragmentStackActivity host = route.deviceScreen(main, "Hallway");
        hub(host);
        for (int tenth = 0; tenth < 20; tenth++) {
            tick();
        }
        assertTrue(deviceReads() >= 1);
        assertTrue(host.getCurrentScreen() instanceof EditDeviceFragment);
    }
}
