package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.animation.DashboardPreferences;
import app.databinding.SettingsEditAddressBinding;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment;
import is.torratia.canary.fragments.setup.SetAddressFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Choosing the location for a new device (L4) and creating a location on the way (L3). The
 * phone's position and the geocoder have nothing to give here, so the address is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceLocationTest {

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
                .setAction("add_a_location").putExtra("extra_locationId", locationId);
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        host = controller.get();
        assertTrue(host.getCurrentScreen() instanceof SelectNewDeviceLocationFragment);
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
    }

    @Test
    public void theCurrentLocationIsChosenAndSetupGoesOnToTheDevice() throws Exception {
        host.findViewById(R.id.next_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof AddADeviceFragment);
    }

    @Test
    public void aNewLocationIsCreatedFromTheTypedAddress() throws Exception {
        host.findViewById(R.id.setup_new_location_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof SetAddressFragment);
        SettingsEditAddressBinding form = ((SetAddressFragment) host.getCurrentScreen()).binding;
        form.addressField5.setText("Cabin");
        form.labelledField.setText("12 Main St");
        form.addressField3.setText("Springfield");
        form.addressField7.setText("IL");
        form.addressField6.setText("62701");
        form.saveButton.setEnabled(true);
        form.saveButton.performClick();

        Backend.await(() -> host.getCurrentScreen() instanceof AddADeviceFragment);
        List<JsonObject> cabin = backend.server.table("locations").where(l -> "Cabin".equals(l.get("name").getAsString()));
        assertEquals(1, cabin.size());
        assertEquals("Springfield", cabin.get(0).get("city").getAsString());
    }
}
