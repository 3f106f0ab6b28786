/*
 * Drives the safety button's setup through the app's own screens under Robolectric, against the
 * Backend fake server seeded with one US location holding one device. Each test reaches the setup
 * through a Route, which records every activity it opens so that the @After step can dismiss shown
 * dialogs and tear the activities down, last first, before the backend stops. The first test
 * reuses Route.setUpSafetyButton and then follows Done and the return to the services. The second
 * grants no location access, so it walks the permission screen by hand up to the connect page.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import is.torratia.canary.fragments.safetrek.SafeTrekPinFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.SafetrekSettingsFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekCompleteFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekInfoFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekLocationPermissionsFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * The safety button's setup from the services' safety-button row: intro, info, the service's
 * connect page in WebActivity (the page and the token address it hands back), practice, the test PIN that registers the tokens, and the last
 * screen, whose Done opens the panic button. Connected, the services' row opens the safety
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetySetupTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();

    @Before
    public void start() throws Exception {
        backend.start();
        // addLocation returns the id that table("locations").get looks up, so the stored location
        // row is edited in place before any test signs in and syncs it.
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US"); // the safety service's
        backend.server.addDevice(locationId, "Hallway", "C100000001");
    }

    @After
    public void stop() throws Exception {
        // Route is closed before the backend stops, the reverse of the order in which they were
        // started.
        route.close();
        backend.stop();
    }

    @Test
    public void connectingRegistersTheTokensWithThePinAndTheServicesRowThenOpensTheSafetySettings() throws Exception {
        // The PIN is typed digit by digit on the keypad: for '1', '1' - '0' is 1, so digits[1]
        // picks R.id.one_btn, then the three, five and seven keys follow.
        SettingsFragmentStackActivity[] hosts = route.setUpSafetyButton(backend, "1357");
        // Only the first customersettings row is read, and its flag must be present and true once
        // the setup reaches its last screen.
        assertTrue(backend.server.table("customersettings").all().get(0).get("safetrek_connected").getAsBoolean());
        Route.tap(Route.screen(hosts[1], SafeTrekCompleteFragment.class).binding.doneButton);
        // next pauses the setup host and opens the activity it started, whose top screen must be
        // the PIN fragment; hosts[1] is the setup's host and hosts[0] the services'.
        Route.screen(route.next(hosts[1], SettingsFragmentStackActivity.class), SafeTrekPinFragment.class);

        // Back at the services (the panic button closed), the user opens them again from the menu.
        SettingsFragmentStackActivity services = hosts[0];
        // The services host was paused when the setup host opened over it, so it is resumed by
        // hand before back is pressed and the My services row is tapped again.
        route.resume(services);
        services.onBackPressed();
        MenuRows.tap(services, services.getString(R.string.my_services));
        View row = Route.screen(services, ManageServicesFragment.class).requireView().findViewById(R.id.ps_settings_safety_button);
        // row is looked up once, outside the lambda, and the wait polls its tag; a null or
        // non-TRUE tag keeps the test waiting before the tap.
        Backend.await(() -> Boolean.TRUE.equals(row.getTag())); // the stored settings have loaded
        Route.tap(row);
        Route.screen(services, SafetrekSettingsFragment.class);
    }

    @Test
    public void withoutLocationAccessItsScreenAsksForItAndThenOpensTheConnectPage() throws Exception {
        // Unlike setUpSafetyButton, no location permission is granted, so the connect button leads
        // to the location-permissions screen instead of the web page.
        SettingsFragmentStackActivity services = route.menu(route.main(backend));
        MenuRows.tap(services, services.getString(R.string.my_services));
        Route.tap(Route.screen(services, ManageServicesFragment.class).requireView().findViewById(R.id.ps_settings_safety_button));
        SettingsFragmentStackActivity setup = route.next(services, SettingsFragmentStackActivity.class);
        Route.tap(Route.screen(setup, SafeTrekIntroFragment.class).requireView().findViewById(R.id.learn_more_btn));
        Route.tap(Route.screen(setup, SafeTrekInfoFragment.class).requireView().findViewById(R.id.connect_safetrek_btn));
        Route.tap(Route.screen(setup, SafeTrekLocationPermissionsFragment.class).requireView().findViewById(R.id.allows_always_btn));

        // Robolectric records the permission request instead of showing the system dialog, so the
        // test grants exactly the requested permissions on the application and then delivers the
        // result to the activity itself.
        ShadowActivity.PermissionsRequest request = shadowOf(setup).getLastRequestedPermission();
        assertNotNull(request); // the system asks for location access
        shadowOf(backend.app).grantPermissions(request.requestedPermissions);
        setup.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        // The connect page must now be started for a result in WebActivity, the same intent that
        // setUpSafetyButton goes on to feed to WebActivity.
        Intent started = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
    }
}
