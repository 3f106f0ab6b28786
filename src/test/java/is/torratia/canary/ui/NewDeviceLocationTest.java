/*
 * Seeds one location with a device, signs in, stores the username, then opens the settings menu
 * through UserRoute and taps Add a device until SelectNewDeviceLocationFragment is current. Every
 * test starts from that chooser screen. One test keeps the current location. The other opens the
 * new-location form, fills each field by its label, and reads the server's locations table. Every
 * activity UserRoute opens is added to opened, so stop can destroy them all.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment;
import is.torratia.canary.fragments.setup.SetAddressFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Choosing the location for a new device from the menu's Add a device row, and creating a
 * location on the way. The phone's position and the geocoder have nothing to give here, so
 * the address is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceLocationTest {

    private final Backend backend = new Backend();
    /**
     * Filled by UserRoute.openMenu; it can hold more than one controller.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private SettingsFragmentStackActivity host;

    @Before
    public void start() throws Exception {
        backend.start();
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        host = UserRoute.openMenu(opened);
        UserRoute.tap(host.getCurrentScreen().requireView(), host.getString(R.string.add_a_device));
        // The helpers below read host.getCurrentScreen, so setup waits until the chooser is
        // current.
        Backend.await(() -> host.getCurrentScreen() instanceof SelectNewDeviceLocationFragment);
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private View shown(int id) {
        // Searches only the current screen's view, so views with the same id on screens lower in
        // the stack are not found.
        View view = host.getCurrentScreen().requireView().findViewById(id);
        // Fails at once on a view the user could not see, instead of clicking it.
        assertTrue(view.isShown());
        return view;
    }

    @Test
    public void theCurrentLocationIsChosenAndSetupGoesOnToTheDevice() throws Exception {
        // Next with nothing changed keeps the seeded location and moves on to AddADeviceFragment.
        shown(R.id.next_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof AddADeviceFragment);
    }

    @Test
    public void aNewLocationIsCreatedFromTheTypedAddressOnly() throws Exception {
        shown(R.id.setup_new_location_btn).performClick();
        // Checking the view as well as the type lets requireView on the next line succeed.
        Backend.await(() -> host.getCurrentScreen() instanceof SetAddressFragment && host.getCurrentScreen().getView() != null);
        View form = host.getCurrentScreen().requireView();
        assertFalse(shown(R.id.next_btn).isEnabled()); // nothing typed: nothing to save
        // UserRoute.type finds each field by its label string and types into it.
        UserRoute.type(form, host.getString(R.string.label_location_name), "Cabin");
        UserRoute.type(form, host.getString(R.string.label_street_address), "12 Main St");
        UserRoute.type(form, host.getString(R.string.label_city), "Springfield");
        UserRoute.type(form, host.getString(R.string.label_state), "IL");
        UserRoute.type(form, host.getString(R.string.label_postal_code), "62701");
        // Only after all five fields are typed is Next enabled.
        assertTrue(shown(R.id.next_btn).isEnabled());
        shown(R.id.next_btn).performClick();

        Backend.await(() -> host.getCurrentScreen() instanceof AddADeviceFragment);
        // Exactly one Cabin row shows that the location was saved once; the city and address
        // checks show the typed values were stored as entered.
        List<JsonObject> cabin = backend.server.table("locations").where(l -> "Cabin".equals(l.get("name").getAsString()));
        assertEquals(1, cabin.size());
        assertEquals("Springfield", cabin.get(0).get("city").getAsString());
        assertEquals("12 Main St", cabin.get(0).get("address").getAsString());
    }
}
