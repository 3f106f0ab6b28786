/*
 * Drives the app under Robolectric against a local test backend whose location holds three
 * devices, one of them deactivated. The first test goes through the main screen's settings menu to
 * the device list, checks which devices it shows, opens Garage, and removes it from its settings
 * screen. The second test taps the first dashboard card's Wi-Fi indicator and checks the status
 * text. It then turns the offline alerts switch off, leaves with the back key, and waits for the
 * server to hold the change. Both tests share the backend and route fields, which are set up
 * before each test and torn down after it.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.ids.ViewIds;
import is.torratia.canary.fragments.settings.ConnectivityNotificationSettingsFragment;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.settings.FlexConnectivityInfoFragment;
import is.torratia.canary.fragments.settings.ManageDevicesFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * My devices from the main screen's settings menu, and a device's Wi-Fi and battery status
 * with its offline alerts, as the dashboard's device card opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListAndStatusTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();
    private int locationId;
    private JsonObject hallway;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        // Hallway is kept because the second test reads its saved settings by this record's id.
        hallway = backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.server.addDevice(locationId, "Garage", "C100000002");
        JsonObject gone = backend.server.addDevice(locationId, "Old one", "C100000003");
        // The record is changed in place after being added, and the list test expects this device
        // to be absent.
        gone.addProperty("activation_status", "deactivated");
    }

    @After
    public void stop() throws Exception {
        // The route's screens are closed while the backend they talk to is still running.
        route.close();
        backend.stop();
    }

    @Test
    public void myDevicesListsTheLocationsDevicesThatAreNotDeactivatedAndOpensOne() throws Exception {
        SettingsFragmentStackActivity host = route.menu(route.main(backend));
        Route.tapRow(host.getWindow().getDecorView(), host.getString(R.string.my_devices));
        View list = Route.screen(host, ManageDevicesFragment.class).requireView();

        Route.tapRow(list, "Garage");
        assertTrue(Route.shown(list, "Hallway") != null);
        // Absence is checked with a plain text search, since there is no row to wait for.
        assertTrue(ShadowViews.withText(list, "Old one") == null);
        EditDeviceFragment hub = Route.screen(host, EditDeviceFragment.class);
        // The header names the device only once its record has loaded, so this polls rather than
        // asserting at once.
        Backend.await(() -> "Garage".equals(host.headerTitle.getText().toString()));

        // Removed there, it is gone from the list that the screen returns to.
        Route.tap(((app.databinding.EditDeviceBinding) androidx.databinding.DataBindingUtil.getBinding(hub.requireView())).deleteButton);
        // The removal goes through only after the confirm dialog's button is tapped.
        Route.tap(Route.dialogWith(R.id.btn1).findViewById(R.id.btn1));
        View back = Route.screen(host, ManageDevicesFragment.class).requireView();
        // The list reloads asynchronously, so both conditions are awaited together.
        Backend.await(() -> Route.shown(back, "Hallway") != null && ShadowViews.withText(back, "Garage") == null);
    }

    @Test
    public void theStatusShowsTheWifiStateAndOfflineAlertsTurnedOffAreSaved() throws Exception {
        MainActivity main = route.main(backend);
        Route.tap(((app.databinding.ItemDeviceCardBinding) androidx.databinding.DataBindingUtil.getBinding(
                Route.firstCard(main))).wifiIndicator);
        SettingsFragmentStackActivity host = route.next(main, SettingsFragmentStackActivity.class);
        View status = Route.screen(host, FlexConnectivityInfoFragment.class).requireView();
        TextView wifi = status.findViewById(ViewIds.wifi_level_text_view);
        // The screen shows the last reading stored on the phone; none is stored yet.
        Backend.await(() -> host.getString(R.string.offline).equals(wifi.getText().toString()));

        Route.tap(status.findViewById(ViewIds.wifi_notification_settings_btn));
        ConnectivityNotificationSettingsFragment alerts = Route.screen(host, ConnectivityNotificationSettingsFragment.class);
        // The switch starts on, so the single tap below turns the alerts off.
        assertTrue(alerts.binding.notificationSwitch.isChecked());
        Route.tap(alerts.binding.contentLayout);
        host.onBackPressed(); // the phone's back

        // The first card is taken to be Hallway's, so its id is where the saved setting is read.
        int id = hallway.get("id").getAsInt();
        Backend.await(() -> !backend.server.deviceSettings(id).get("send_connectivity_notifications").getAsBoolean());
    }
}
