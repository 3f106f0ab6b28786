package is.torratia.canary.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ids.ViewIds;
import is.torratia.canary.fragments.settings.ConnectivityNotificationSettingsFragment;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.settings.FlexConnectivityInfoFragment;
import is.torratia.canary.fragments.settings.ManageDevicesFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * My devices (V2) from the settings menu, and a device's Wi-Fi and battery status (V3) with its
 * offline alerts (V7), as the dashboard's status card opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListAndStatusTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();
    private int locationId;
    private JsonObject hallway;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        hallway = backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.server.addDevice(locationId, "Garage", "C100000002");
        JsonObject gone = backend.server.addDevice(locationId, "Old one", "C100000003");
        gone.addProperty("activation_status", "deactivated");
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private SettingsFragmentStackActivity open(Intent intent) {
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static <T> T screen(SettingsFragmentStackActivity host, Class<T> type) throws Exception {
        Backend.await(() -> type.isInstance(host.getCurrentScreen()) && host.getCurrentScreen().getView() != null);
        return type.cast(host.getCurrentScreen());
    }

    /** Taps the list row (a direct child of a RecyclerView) that shows this text. */
    private static void tapRow(View root, String text) throws Exception {
        Backend.await(() -> ShadowViews.withText(root, text) != null);
        View view = ShadowViews.withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void myDevicesListsTheLocationsDevicesThatAreNotDeactivatedAndOpensOne() throws Exception {
        SettingsFragmentStackActivity host = open(new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("main_menu_settings").putExtra("extra_locationId", locationId));
        tapRow(host.getWindow().getDecorView(), host.getString(R.string.my_devices));
        View list = screen(host, ManageDevicesFragment.class).requireView();

        tapRow(list, "Garage");
        assertTrue(ShadowViews.withText(list, "Hallway") != null);
        assertTrue(ShadowViews.withText(list, "Old one") == null);
        screen(host, EditDeviceFragment.class);
        Backend.await(() -> "Garage".equals(host.headerTitle.getText().toString()));
    }

    @Test
    public void theStatusShowsTheWifiStateAndOfflineAlertsTurnedOffAreSaved() throws Exception {
        SettingsFragmentStackActivity host = open(new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("flex_connectivity").putExtra("DEVICE", hallway.get("uuid").getAsString()));
        View status = screen(host, FlexConnectivityInfoFragment.class).requireView();
        TextView wifi = status.findViewById(ViewIds.wifi_level_text_view);
        // The screen shows the last reading stored on the phone; none is stored yet.
        Backend.await(() -> host.getString(R.string.offline).equals(wifi.getText().toString()));

        status.findViewById(ViewIds.wifi_notification_settings_btn).performClick();
        ConnectivityNotificationSettingsFragment alerts = screen(host, ConnectivityNotificationSettingsFragment.class);
        assertTrue(alerts.binding.notificationSwitch.isChecked());
        alerts.binding.contentLayout.performClick();
        host.backButton.performClick();

        int id = hallway.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_connectivity_notifications").getAsBoolean());
    }
}
