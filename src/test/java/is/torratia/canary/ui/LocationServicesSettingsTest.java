package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.SafetrekMembershipUpsellFragment;
import is.torratia.canary.fragments.settings.AccountFragment;
import is.torratia.canary.fragments.settings.LocationServicesDebuggingFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.SafetrekSettingsFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Location switches of the security screen (settings, My account): geofencing for auto-arming
 * and the location debugging screen; and, from the services' safety-button row
 * once the service is connected, its show-or-hide switch and its connect button.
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
        backend.server.table("locations").get(locationId).addProperty("country_code", "US"); // the safety service's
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
        MenuRows.tap(host, host.getString(row));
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
        Route.tap(debugging.findViewById(R.id.location_debug_layout));

        // The location-notification row shows in debuggable builds only.
        assertTrue(DashboardPreferences.isLocationDebugEnabled(host));
        assertTrue(((CompoundButton) debugging.findViewById(R.id.setting_checkbox)).isChecked());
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

    /**
     * Without a membership the service's button offers it. (With one, the services screen shows no
     * safety-button row, so its disconnect and connect are not reached from the start here.)
     */
    @Test
    public void withoutAMembershipTheServiceButtonOffersIt() throws Exception {
        connected();
        openSafetySettings();
        Route.tap(host.getCurrentScreen().requireView().findViewById(R.id.connect_safetrek_btn));
        Route.screen(route.next(host, SettingsFragmentStackActivity.class), SafetrekMembershipUpsellFragment.class);
    }

    @Test
    public void withoutTheServiceHereTheButtonOffersItForTheLocationThatHasIt() throws Exception {
        backend.server.table("locations").get(locationId).addProperty("country_code", "GB");
        int cabin = backend.server.addLocation(backend.customerId, "Cabin");
        backend.server.table("locations").get(cabin).addProperty("country_code", "US");
        connected();
        route.main(backend);
        assertEquals(locationId, app.animation.MathUtils.getCurrentLocationId());
        // The cabin's services, as adding a device there opens them; its safety-button row.
        host = route.open(SettingsFragmentStackActivity.class, new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("manage_services").putExtra("extra_locationId", cabin));
        View row = Route.screen(host, ManageServicesFragment.class).requireView().findViewById(R.id.ps_settings_safety_button);
        Backend.await(() -> Boolean.TRUE.equals(row.getTag()));
        Route.tap(row);
        Route.tap(Route.screen(host, SafetrekSettingsFragment.class).requireView().findViewById(R.id.connect_safetrek_btn));
        assertEquals(cabin, Route.screen(route.next(host, SettingsFragmentStackActivity.class), SafetrekMembershipUpsellFragment.class).locationId);
    }
}
