/*
 * Drives a location's settings screens under Robolectric against a local test backend: removing
 * the location, choosing a geofence size, editing the address, and a sync that drops another
 * location. Setup signs in, opens the menu through UserRoute, taps My location and waits both for
 * the location settings screen and for the location to reach LocationStore. Checks read the
 * server's tables and LocationStore after Backend.await polls for the saves. Teardown dismisses
 * any dialog still shown, then pauses, stops and destroys each opened activity before stopping the
 * backend.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.animation.DashboardPreferences;
import app.animation.MathUtils;
import app.database.LocationStore;
import is.torratia.canary.fragments.settings.EditLocationFragment;
import is.torratia.canary.fragments.settings.GeofenceFragment;
import is.torratia.canary.fragments.settings.GeofenceRadiusFragment;
import is.torratia.canary.fragments.settings.LocationSettingsFragment;
import is.torratia.canary.production_beta.R;
import services.Sync;
import testing.Backend;

/**
 * A location's settings from the menu's My location row, its address, its geofence
 * and the geofence size. The map is Google's MapView: without Play services here it stays
 * blank, and the screens' own code runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {

    private final Backend backend = new Backend();
    /**
     * Controllers of the activities UserRoute opens, kept so teardown can take each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private SettingsFragmentStackActivity host;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        host = UserRoute.openMenu(opened);
        UserRoute.tap(host.getCurrentScreen().requireView(), host.getString(R.string.my_location));
        // Both waits are needed: the screen can show before the sync has stored the location the
        // tests later read by id.
        Backend.await(() -> host.getCurrentScreen() instanceof LocationSettingsFragment);
        Backend.await(() -> LocationStore.findById(locationId) != null);
    }

    @After
    public void stop() throws Exception {
        // A confirm dialog a test left open is dismissed before its activity is destroyed.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        for (ActivityController<?> controller : opened) {
            // Pause, stop, destroy is the lifecycle order in which an activity is taken down.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private View screen() {
        return host.getCurrentScreen().requireView();
    }

    @Test
    public void removingTheLocationDeletesItAndClosesTheSettings() throws Exception {
        UserRoute.tap(screen(), host.getString(R.string.remove_location));
        // btn1 is the confirm dialog's button that removes the location.
        View remove = ShadowDialog.getLatestDialog().findViewById(R.id.btn1);
        assertTrue(remove.isShown());
        remove.performClick();

        // The settings activity finishing marks the removal as done; only then are the server row
        // and the local row checked.
        Backend.await(host::isFinishing);
        assertNull(backend.server.table("locations").get(locationId));
        assertNull(LocationStore.findById(locationId));
    }

    @Test
    public void theGeofenceSizeIsChosenAndSaved() throws Exception {
        UserRoute.tap(screen(), host.getString(R.string.geofence));
        Backend.await(() -> host.getCurrentScreen() instanceof GeofenceFragment);
        UserRoute.tap(screen(), host.getString(R.string.geofence_size));
        Backend.await(() -> host.getCurrentScreen() instanceof GeofenceRadiusFragment);

        UserRoute.tap(screen(), host.getString(R.string.large));
        UserRoute.tap(screen(), host.getString(R.string.save));

        Backend.await(() -> host.getCurrentScreen() instanceof GeofenceFragment);
        // setting_id appears on the server row only once the save has reached it, so the wait
        // comes before the value check; the large size is expected to be stored as 450.
        Backend.await(() -> backend.server.table("locations").get(locationId).has("setting_id"));
        assertEquals(450, backend.server.table("locations").get(locationId).get("setting_id").getAsInt());
    }

    /** The form has no save button outside setup: one back leaves it, saving, to My location. */
    @Test
    public void theEditedAddressIsSavedOnLeavingWithOneBack() throws Exception {
        UserRoute.tap(screen(), host.getString(R.string.edit_address));
        Backend.await(() -> host.getCurrentScreen() instanceof EditLocationFragment);
        // next_btn is hidden outside setup, so the form can only be left by back.
        assertFalse(screen().findViewById(R.id.next_btn).isShown());
        UserRoute.type(screen(), host.getString(R.string.label_street_address), "7 Ocean Drive");
        UserRoute.type(screen(), host.getString(R.string.label_city), "Miami");
        host.onBackPressed();

        Backend.await(() -> host.getCurrentScreen() instanceof LocationSettingsFragment);
        // Waiting on the city first means the address is read only after the saved row has
        // arrived.
        Backend.await(() -> "Miami".equals(backend.server.table("locations").get(locationId).get("city").getAsString()));
        assertEquals("7 Ocean Drive", backend.server.table("locations").get(locationId).get("address").getAsString());
        // The save's answer (stored, then the screen that was left is not popped again) keeps My location.
        Backend.await(() -> "Miami".equals(LocationStore.findById(locationId).city()));
        assertTrue(host.getCurrentScreen() instanceof LocationSettingsFragment);
    }

    /** A sync that no longer lists another location keeps the location the user chose. */
    @Test
    public void aSyncThatDropsAnotherLocationKeepsTheChosenOne() throws Exception {
        int cabin = backend.server.addLocation(backend.customerId, "Cabin");
        int office = backend.server.addLocation(backend.customerId, "Office");
        // The first sync brings cabin and office into the local store before office is selected.
        Sync.runNow(backend.app);
        // Office, not cabin, is selected, so dropping the cabin must leave this choice alone.
        MathUtils.setSelectedLocationId(office);
        // The user is no longer a member of the cabin.
        backend.server.table("memberships").where(m -> m.get("location").getAsString().equals("/v1/locations/" + cabin + "/"))
                .forEach(m -> m.addProperty("customer", "/v1/customers/0/"));

        // This sync no longer sees the cabin membership, since its customer now points at customer
        // 0.
        Sync.runNow(backend.app);

        // The cabin is gone locally while the selected id stays office.
        assertNull(LocationStore.findById(cabin));
        assertEquals(office, MathUtils.getSelectedLocationId());
    }
}
