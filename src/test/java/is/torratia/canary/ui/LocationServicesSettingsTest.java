package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;


import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.settings.AccountFragment;
import is.torratia.canary.fragments.settings.LocationServicesDebuggingFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.SafetrekSettingsFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Location switches of the security screen (settings, My account): geofencing for auto-arming
 * (L10's switch) and the location debugging screen (L11); and, from the services' safety-button row
 * once the service is connected, its show-or-hide switch and the service's disconnect and connect
 * (S4).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesSettingsTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();
    private SettingsFragmentStackActivity host;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
    }

    @After
    public void stop() throws Exception {
        route.close();
        backend.stop();
    }

    /** Opens the main screen's settings and taps the menu row that reads row. */
    private void openMenuRow(int row) throws Exception {
        host = route.menu(route.main(backend));
        Route.tapRow(host.getWindow().getDecorView(), host.getString(row));
    }

    /** The services' safety-button row, which opens the safety settings once it is connected. */
    private void openSafetySettings() throws Exception {
        openMenuRow(R.string.my_services);
        View row = Route.screen(host, ManageServicesFragment.class).requireView().findViewById(R.id.ps_settings_safety_button);
        Backend.await(() -> Boolean.TRUE.equals(row.getTag())); // the stored settings have loaded
        Route.tap(row);
        Route.screen(host, SafetrekSettingsFragment.class);
    }

    /** Connected on the server, as an earlier setup left it; the app syncs it at sign-in. */
    private void connected() {
        backend.server.table("customersettings").all().get(0).addProperty("safetrek_connected", true);
    }

    @Test
    public void geofencingAndTheDebuggingSwitchesAreStored() throws Exception {
        openMenuRow(R.string.my_account);
        Route.tap(Route.screen(host, AccountFragment.class).requireView().findViewById(R.id.account_security_row));
        View security = Route.screen(host, SecurityFragment.class).requireView();
        boolean geofencing = DashboardPreferences.isGeofencingEnabled(host);
        Route.tap(security.findViewById(R.id.toggle_geofencing_layout));
        assertEquals(!geofencing, DashboardPreferences.isGeofencingEnabled(host));
        assertEquals(!geofencing, ((CompoundButton) security.findViewById(R.id.toggle_geofencing_checkbox)).isChecked());

        Route.tap(security.findViewById(R.id.location_debug_layout));
        View debugging = Route.screen(host, LocationServicesDebuggingFragment.class).requireView();
        boolean notifications = DashboardPreferences.isLocationNotificationsEnabled(host);
        Route.tap(debugging.findViewById(R.id.location_debug_layout));
        Route.tap(debugging.findViewById(R.id.location_notification_layout));

        assertTrue(DashboardPreferences.isLocationDebugEnabled(host));
        assertTrue(((CompoundButton) debugging.findViewById(R.id.setting_checkbox)).isChecked());
        assertEquals(!notifications, DashboardPreferences.isLocationNotificationsEnabled(host));
        assertEquals(!notifications, ((CompoundButton) debugging.findViewById(R.id.location_notification_checkbox)).isChecked());
    }

    @Test
    public void theSafetyButtonIsHiddenFromTheHomeScreen() throws Exception {
        connected();
        openSafetySettings();
        CompoundButton shown = host.getCurrentScreen().requireView().findViewById(R.id.panic_button_checkbox);
        assertTrue(shown.isChecked());

        Route.tap(host.getCurrentScreen().requireView().findViewById(R.id.safe_trek_home_screen_layout));

        assertFalse(shown.isChecked());
        Backend.await(() -> !backend.server.table("customersettings").all().get(0)
                .get("display_safetrek_experience").getAsBoolean());
    }

    @Test
    public void theSafetyServiceIsDisconnectedAndConnectedAgain() throws Exception {
        // Paid by test code only: a membership.
        JsonObject membership = new JsonObject();
        membership.addProperty("type", "membership");
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(membership);
        connected();
        openSafetySettings();
        ImageButton button = host.getCurrentScreen().requireView().findViewById(R.id.connect_safetrek_btn);

        Route.tap(button);
        Route.tap(Route.dialogWith(R.id.btn1).findViewById(R.id.btn1));
        Backend.await(() -> !backend.server.table("customersettings").all().get(0)
                .get("safetrek_connected").getAsBoolean());
        Backend.await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.safetrek_connect);

        Route.tap(button);
        Intent web = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        shadowOf(host).receiveResult(web, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("https://connect.example/done?access_token=acc1&refresh_token=ref1")));
        Route.screen(host, SafeTrekButtonPressFragment.class);
    }
}
