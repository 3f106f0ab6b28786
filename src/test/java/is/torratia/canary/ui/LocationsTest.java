package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.animation.DashboardPreferences;
import app.database.LocationStore;
import app.databinding.SettingsEditAddressBinding;
import is.torratia.canary.fragments.settings.EditLocationFragment;
import is.torratia.canary.fragments.settings.GeofenceFragment;
import is.torratia.canary.fragments.settings.GeofenceRadiusFragment;
import is.torratia.canary.fragments.settings.LocationSettingsFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * A location's settings from the menu (L1), its address (L2), its geofence (L5) and the geofence
 * size (L7). The map is Google's MapView: without Play services here it stays blank, and the
 * screens' own code runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    private final Backend backend = new Backend();
    private ActivityController<SettingsFragmentStackActivity> controller;
    private SettingsFragmentStackActivity host;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("main_menu_settings").putExtra("extra_locationId", locationId);
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        host = controller.get();
        // The menu's LOCATION row opens this screen.
        host.addFragment(LocationSettingsFragment.Companion.newInstance(locationId), 1);
        Backend.await(() -> host.getCurrentScreen() instanceof LocationSettingsFragment);
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
    }

    @Test
    public void removingTheLocationDeletesItAndClosesTheSettings() throws Exception {
        LocationSettingsFragment screen = (LocationSettingsFragment) host.getCurrentScreen();
        Backend.await(() -> LocationStore.findById(locationId) != null);
        screen.getBinding().saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();

        Backend.await(host::isFinishing);
        assertNull(backend.server.table("locations").get(locationId));
        assertNull(LocationStore.findById(locationId));
    }

    @Test
    public void theGeofenceSizeIsChosenAndSaved() throws Exception {
        LocationSettingsFragment screen = (LocationSettingsFragment) host.getCurrentScreen();
        screen.getBinding().addressField.performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof GeofenceFragment);
        host.findViewById(R.id.edit_size).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof GeofenceRadiusFragment);

        host.findViewById(R.id.large_layout).performClick();
        assertTrue(host.findViewById(R.id.save_btn).isEnabled());
        host.findViewById(R.id.save_btn).performClick();

        Backend.await(() -> host.getCurrentScreen() instanceof GeofenceFragment);
        Backend.await(() -> backend.server.table("locations").get(locationId).has("setting_id"));
        assertEquals(450, backend.server.table("locations").get(locationId).get("setting_id").getAsInt());
    }

    @Test
    public void theEditedAddressIsSavedOnTheServer() throws Exception {
        LocationSettingsFragment screen = (LocationSettingsFragment) host.getCurrentScreen();
        screen.getBinding().firstField.performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof EditLocationFragment);
        SettingsEditAddressBinding form = androidx.databinding.DataBindingUtil.findBinding(
                host.getCurrentScreen().requireView());
        form.labelledField.setText("7 Ocean Drive");
        form.addressField3.setText("Miami");
        form.saveButton.performClick();

        Backend.await(() -> !(host.getCurrentScreen() instanceof EditLocationFragment));
        assertEquals("7 Ocean Drive", backend.server.table("locations").get(locationId).get("address").getAsString());
        assertEquals("Miami", backend.server.table("locations").get(locationId).get("city").getAsString());
    }
}
