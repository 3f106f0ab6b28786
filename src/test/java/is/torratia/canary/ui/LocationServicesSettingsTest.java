package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.settings.LocationServicesDebuggingFragment;
import is.torratia.canary.fragments.settings.SafetrekSettingsFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Location switches of the security screen: geofencing for auto-arming (L10's switch) and the
 * location debugging screen (L11); and the safety button's show-or-hide switch (S4).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesSettingsTest {

    private final Backend backend = new Backend();
    private ActivityController<SettingsFragmentStackActivity> controller;
    private SettingsFragmentStackActivity host;

    @Before
    public void start() throws Exception {
        backend.start();
        backend.server.addLocation(backend.customerId, "Beach house");
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        backend.stop();
    }

    private void open(String action, Fragment screen) throws Exception {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction(action);
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        host = controller.get();
        host.addFragment(screen);
        Backend.await(() -> host.getCurrentScreen() == screen);
    }

    @Test
    public void geofencingAndTheDebuggingSwitchesAreStored() throws Exception {
        open("locale", new SecurityFragment());
        boolean geofencing = DashboardPreferences.isGeofencingEnabled(host);
        host.findViewById(R.id.toggle_geofencing_layout).performClick();
        assertEquals(!geofencing, DashboardPreferences.isGeofencingEnabled(host));
        assertEquals(!geofencing, ((CompoundButton) host.findViewById(R.id.toggle_geofencing_checkbox)).isChecked());

        host.getCurrentScreen().requireView().findViewById(R.id.location_debug_layout).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof LocationServicesDebuggingFragment);
        android.view.View debugging = host.getCurrentScreen().requireView();
        boolean notifications = DashboardPreferences.isLocationNotificationsEnabled(host);
        debugging.findViewById(R.id.location_debug_layout).performClick();
        debugging.findViewById(R.id.location_notification_layout).performClick();

        assertTrue(DashboardPreferences.isLocationDebugEnabled(host));
        assertTrue(((CompoundButton) debugging.findViewById(R.id.setting_checkbox)).isChecked());
        assertEquals(!notifications, DashboardPreferences.isLocationNotificationsEnabled(host));
        assertEquals(!notifications, ((CompoundButton) debugging.findViewById(R.id.location_notification_checkbox)).isChecked());
    }

    @Test
    public void theSafetyButtonIsHiddenFromTheHomeScreen() throws Exception {
        open("locale", new SafetrekSettingsFragment()); // ManageServicesFragment opens it when connected
        CompoundButton shown = host.findViewById(R.id.panic_button_checkbox);
        assertTrue(shown.isChecked());

        host.findViewById(R.id.safe_trek_home_screen_layout).performClick();

        assertFalse(shown.isChecked());
        Backend.await(() -> !backend.server.table("customersettings").all().get(0)
                .get("display_safetrek_experience").getAsBoolean());
    }
}
