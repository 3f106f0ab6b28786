package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import is.torratia.canary.fragments.promonitoring.PauseProMonitoringFragment;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringPurchaseSuccess;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringUpSellFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Professional monitoring (PM1-PM14), from the settings host's actions and the services hub. */
@RunWith(RobolectricTestRunner.class)
public class ProMonitoringTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();
    private int locationId;
    private String deviceUuid;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        deviceUuid = backend.server.addDevice(locationId, "Hallway", "C100000001").get("uuid").getAsString();
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        // DialogUtils keeps its dialog in a static field and shows no new one while it shows.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private SettingsFragmentStackActivity open(String action) {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction(action).putExtra("extra_locationId", locationId);
        return open(intent);
    }

    private SettingsFragmentStackActivity open(Intent intent) {
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static View screen(SettingsFragmentStackActivity host) {
        return host.getCurrentScreen().requireView();
    }

    @Test
    public void buyingProMonitoringQueuesAnUnpaidPlanAndShowsTheConfirmation() throws Exception {
        // The extras that MainActivity's price offer sends for a single device.
        SettingsFragmentStackActivity host = open(new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("pro_monitoring_upsell").putExtra("extra_locationId", locationId)
                .putExtra("extra_deviceUUID", deviceUuid).putExtra("extra_recurrence", "monthly")
                .putExtra("extra_subscription_type", "pro_monitoring").putExtra("extra_serial", "C100000001"));
        Backend.await(() -> host.getCurrentScreen() instanceof ProfessionalMonitoringUpSellFragment);

        screen(host).findViewById(R.id.continue_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ProfessionalMonitoringPurchaseSuccess);
        assertEquals("We sent a professional monitoring confirmation email to ana@example.com.",
                ((TextView) screen(host).findViewById(R.id.sent_confirmation_email_tv)).getText().toString());

        // The plan waits unpaid: payment is not taken here.
        JsonObject subscription = backend.server.subscription(locationId);
        assertTrue(subscription.getAsJsonArray("currentServiceProfiles").isEmpty());
        JsonObject queued = subscription.getAsJsonArray("queuedServiceProfiles").get(0).getAsJsonObject();
        assertEquals("pro_monitoring", queued.get("type").getAsString());
        assertEquals("monthly", queued.get("recurrence").getAsString());
        assertEquals(deviceUuid, queued.get("deviceUUID").getAsString());
    }

    @Test
    public void aTimedPauseSnoozesMonitoringForThirtyMinutes() throws Exception {
        backend.server.startMonitoring(locationId);
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_pause_layout).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);

        screen(host).findViewById(R.id.temporary_pause_layout).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(ShadowViews.anyText(sheet.getWindow().getDecorView(), "Pause for how long?"));
        RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        Backend.await(() -> options.getChildCount() == 3);
        options.getChildAt(0).findViewById(R.id.item_radio).performClick();
        ShadowViews.click(sheet.getWindow().getDecorView(), "Done");

        Backend.await(() -> !backend.server.monitoring(locationId).get("snoozed_until").isJsonNull());
        long minutes = java.time.Duration.between(java.time.Instant.now(), java.time.Instant.parse(
                backend.server.monitoring(locationId).get("snoozed_until").getAsString())).toMinutes();
        assertTrue(minutes >= 28 && minutes <= 30);
    }

    @Test
    public void theStatusSwitchOfThePaidServiceTurnsMonitoringOff() throws Exception {
        // Paid by test code only: a pro-monitoring plan for the location, and monitoring active.
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "pm-1");
        plan.addProperty("type", "pro_monitoring");
        plan.addProperty("proMonitoring", true);
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        backend.server.startMonitoring(locationId);
        backend.signInAndSync();

        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        Backend.await(() -> host.findViewById(R.id.pro_mon_settings).isShown());
        SwitchCompat toggle = host.findViewById(R.id.pm_settings_status_toggle);

        boolean shown = toggle.isChecked();

        host.findViewById(R.id.pm_settings_status_container).performClick();
        assertEquals(!shown, toggle.isChecked());
        Backend.await(() -> !backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());
    }

    @Test
    public void learnMoreShowsTheLocationAndUpgradingGoesToTheWebCheckout() throws Exception {
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_settings_learn_more).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ProMonitoringLearnMoreFragment);
        assertEquals("Beach house", ((TextView) screen(host).findViewById(R.id.location_name)).getText().toString());
        TextView upgrade = screen(host).findViewById(R.id.add_member_button);
        assertEquals("Upgrade now", upgrade.getText().toString());

        upgrade.performClick();
        Intent checkout = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(checkout);
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").isEmpty());
    }
}
