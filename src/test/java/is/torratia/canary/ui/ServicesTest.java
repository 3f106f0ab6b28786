package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.PremiumServiceDevicesFragment;
import is.torratia.canary.fragments.settings.PremiumServiceLearnMoreFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Services and plans (SU1-SU3): the services hub of the settings host and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Backend backend = new Backend();
    private ActivityController<SettingsFragmentStackActivity> controller;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        // DialogUtils keeps its dialog in a static field and shows no new one while it shows.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** The hub as the menu's SERVICES item opens it. */
    private SettingsFragmentStackActivity openServices() throws Exception {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("manage_services").putExtra("extra_locationId", locationId);
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        SettingsFragmentStackActivity host = controller.get();
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        assertEquals("Services", host.headerTitle.getText().toString());
        return host;
    }

    private static String text(SettingsFragmentStackActivity host, int id) {
        return ((TextView) host.getCurrentScreen().requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDevicesRowListsTheDevicesAndBuyingAPlanGoesToTheWebCheckoutUnpaid() throws Exception {
        SettingsFragmentStackActivity host = openServices();

        host.findViewById(R.id.ps_settings_devices).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof PremiumServiceDevicesFragment
                && host.getCurrentScreen().requireView().findViewById(R.id.premium_device_name) != null);
        assertEquals("Hallway", text(host, R.id.premium_device_name));
        assertEquals("Activate membership", text(host, R.id.premium_device_action));

        host.getCurrentScreen().requireView().findViewById(R.id.premium_device_action).performClick();
        Intent checkout = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("url").startsWith(backend.server.baseUrl() + "/membership"));
        assertFalse(backend.server.subscription(locationId).get("hasMembership").getAsBoolean());
    }

    @Test
    public void learnMoreShowsTheLocationAndThePlanFeatures() throws Exception {
        SettingsFragmentStackActivity host = openServices();

        host.findViewById(R.id.ps_settings_learn_more).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof PremiumServiceLearnMoreFragment);
        Backend.await(() -> "Beach house".equals(text(host, R.id.location_name)));
        assertTrue(ShadowViews.anyText(host.getCurrentScreen().requireView(), "30-day video history"));
    }

    @Test
    public void incidentSupportAsksAndThenOpensTheDialer() throws Exception {
        SettingsFragmentStackActivity host = openServices();

        host.findViewById(R.id.ps_settings_incident_support).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShadowViews.click(dialog, host.getString(R.string.premium_service_incident_support_alert_action_call));

        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }
}
