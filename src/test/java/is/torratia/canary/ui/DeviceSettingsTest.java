package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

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
import java.util.List;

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
 * The device settings hub (V1) and the screens it opens, in the settings host: about (V11),
 * recording range (V4), power and battery alerts (V5), Home Health alerts (V6).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();
    private int locationId;
    private JsonObject device;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.server.addMask(device.get("id").getAsInt(), "Mask 1", 0.1, 0.1, 0.5, 0.1, 0.3, 0.5);
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** The host as the dashboard's device card opens it. */
    private SettingsFragmentStackActivity openDevice() {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction("device_info")
                .putExtra("extra_deviceUUID", device.get("uuid").getAsString())
                .putExtra("extra_device_count", 1);
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The hub once the device has loaded, and its binding (its views are found through it). */
    private EditDeviceBinding hub(SettingsFragmentStackActivity host) throws Exception {
        assertTrue(host.getCurrentScreen() instanceof EditDeviceFragment);
        Backend.await(() -> "Hallway".equals(host.headerTitle.getText().toString()));
        return DataBindingUtil.getBinding(host.getCurrentScreen().requireView());
    }

    private static Dialog dialogWith(int viewId) throws Exception {
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    /** Types into the password dialog and taps its Remove text. */
    private static void enterPassword(String password) throws Exception {
        Dialog dialog = dialogWith(R.id.enter_text);
        ((EditText) dialog.findViewById(R.id.enter_text)).setText(password);
        dialog.findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void theHubShowsTheDeviceAndTheOwnerRemovesIt() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        EditDeviceBinding binding = hub(host);
        Backend.await(() -> host.getString(R.string.online).equals(binding.titleText.getText().toString()));

        binding.deleteButton.performClick();
        Dialog confirm = dialogWith(R.id.btn1);
        assertEquals(host.getString(R.string.are_you_sure_remove, "Hallway"), text(confirm, R.id.title));
        confirm.findViewById(R.id.btn1).performClick();

        Backend.await(() -> backend.server.table("devices").all().isEmpty());
        Backend.await(host::isFinishing);
    }

    @Test
    public void deactivatingAsksForThePasswordAgainWhenItIsWrong() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        EditDeviceBinding binding = hub(host);

        binding.saveButton.performClick();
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

        binding.nicknameInput.performClick();
        Dialog confirm = dialogWith(R.id.btn1);
        assertEquals(host.getString(R.string.rotating_your_videos_will_remove_masks), text(confirm, R.id.title));
        confirm.findViewById(R.id.btn1).performClick();

        int id = device.get("id").getAsInt();
        Backend.await(() -> backend.server.deviceSettings(id).get("video_rotation").getAsInt() == 180);
        // The masks are cleared by a request of their own, which may end after the rotation's.
        Backend.await(() -> backend.server.table("masks").all().get(0).getAsJsonArray("vertices").size() == 0);
        assertTrue(binding.soundSwitch.isChecked());
    }

    private static <T> T screen(SettingsFragmentStackActivity host, Class<T> type) throws Exception {
        Backend.await(() -> type.isInstance(host.getCurrentScreen()) && host.getCurrentScreen().getView() != null);
        return type.cast(host.getCurrentScreen());
    }

    @Test
    public void aboutShowsTheDevicesNameSerialAndVersion() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        hub(host).nameInput.performClick();
        View about = screen(host, AboutDeviceFragment.class).requireView();

        assertEquals("Hallway", ((EditTextWithLabel) about.findViewById(R.id.label_input)).getEditText().getText().toString());
        assertEquals("C100000001", ((EditTextWithLabel) about.findViewById(R.id.second_input)).getEditText().getText().toString());
        assertEquals("5.3.0", ((EditTextWithLabel) about.findViewById(R.id.third_input)).getEditText().getText().toString());
    }

    @Test
    public void aRecordingRangePickedIsSavedOnTheDevice() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        hub(host).serialInput.performClick();
        SimpleListBinding range = DataBindingUtil.getBinding(screen(host, RecordingRangeFragment.class).requireView());
        ListView list = range.listView;
        Backend.await(() -> list.getCheckedItemPosition() == 1);

        list.performItemClick(list.getChildAt(3), 3, 3);

        int id = device.get("id").getAsInt();
        Backend.await(() -> backend.server.deviceSettings(id).get("pir_sensitivity").getAsInt() == 7);
        assertEquals(3, list.getCheckedItemPosition());
    }

    @Test
    public void thePowerSourceSwitchIsSavedOnTheDevice() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        hub(host).emailInput.performClick();
        PowerAndBatteryNotificationBinding power =
                DataBindingUtil.getBinding(screen(host, PowerAndBatteryNotificationFragment.class).requireView());
        Backend.await(() -> power.powerSwitch.isChecked());

        power.powerRow.performClick();

        int id = device.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_power_source_notifications").getAsBoolean());
        assertTrue(backend.server.deviceSettings(id).get("send_battery_full_notifications").getAsBoolean());
    }

    @Test
    public void homeHealthAlertsTurnedOffAreSavedOnLeaving() throws Exception {
        SettingsFragmentStackActivity host = openDevice();
        hub(host).batteryInput.performClick();
        View alerts = screen(host, HomeHealthNotificationSettingsFragment.class).requireView();
        SwitchCompat master = alerts.findViewById(R.id.mode_setting_checkbox);
        assertTrue(master.isChecked());

        alerts.findViewById(R.id.home_health_settings_toggle_layout).performClick();
        assertTrue(!master.isChecked());
        host.backButton.performClick();

        int id = device.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_homehealth_notifications").getAsBoolean());
    }
}
