package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.settings.LocationServicesDebuggingFragment;
import is.torratia.canary.fragments.settings.SafetrekSettingsFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Location switches of the security screen: geofencing for auto-arming (L10's switch) and the
 * location debugging screen (L11); and the safety button's show-or-hide switch and its service's
 * disconnect and connect (S4).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesSettingsTest {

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
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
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

    @Test
    public void theSafetyServiceIsDisconnectedAndConnectedAgain() throws Exception {
        // Paid by test code only: a membership; the service is connected.
        JsonObject membership = new JsonObject();
        membership.addProperty("type", "membership");
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(membership);
        backend.server.table("customersettings").all().get(0).addProperty("safetrek_connected", true);
        backend.signInAndSync();
        open("locale", new SafetrekSettingsFragment()); // ManageServicesFragment opens it when connected
        ImageButton button = host.findViewById(R.id.connect_safetrek_btn);

        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(() -> !backend.server.table("customersettings").all().get(0)
                .get("safetrek_connected").getAsBoolean());
        Backend.await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.safetrek_connect);

        button.performClick();
        Intent web = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        shadowOf(host).receiveResult(web, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("https://connect.example/done?access_token=acc1&refresh_token=ref1")));
        Backend.await(() -> host.getCurrentScreen() instanceof SafeTrekButtonPressFragment);
    }
}
