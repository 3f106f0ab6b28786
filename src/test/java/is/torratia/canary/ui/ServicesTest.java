/*
 * Tests the services hub, reached by the dashboard's settings button and the menu's My services
 * row, using helpers of its own instead of Route. The activities are built directly and recorded
 * in a list, and @After closes them all. Sign-in happens in start, so openServices only has to
 * launch the main screen and follow the menu intent. Each test taps one hub row and checks the
 * screen, dialog or started intent that follows. Some tests read results back from the server's
 * JSON objects, which the app's requests change in place.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;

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

import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.fragments.settings.PremiumServiceDevicesFragment;
import is.torratia.canary.fragments.settings.PremiumServiceLearnMoreFragment;
import is.torratia.canary.fragments.setup.premium_contract.LinkPremiumServiceSuccessFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Services and plans: the services hub, opened from the menu, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Backend backend = new Backend();
    /**
     * Holds every controller that openServices builds, in the order opened, for close to tear
     * down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        // Signing in and syncing here, before any activity exists, lets openServices build
        // MainActivity with no intent.
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        close(opened);
        backend.stop();
    }

    /** Closes the dialogs (DialogUtils keeps its one dialog in a static field) and the activities. */
    static void close(List<ActivityController<?>> opened) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Activities are torn down in the order they were opened, the main screen first and then
        // the settings host, after the dialogs have been dismissed.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** The services hub as a user opens it: the dashboard's settings button, then the menu's row. */
    static SettingsFragmentStackActivity openServices(List<ActivityController<?>> opened) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        // The wait needs both the resumed dashboard and its shown settings button before the tap.
        Backend.await(() -> dashboard(main.get()) != null && dashboard(main.get()).binding.settingsButton.isShown());
        tap(dashboard(main.get()).binding.settingsButton);
        Intent menu = shadowOf(main.get()).getNextStartedActivity();
        // The main screen may start other activities first, so started intents are taken one by
        // one until one has the action "main_menu_settings".
        while (!"main_menu_settings".equals(menu.getAction())) {
            menu = shadowOf(main.get()).getNextStartedActivity();
        }
        // The settings host is built by hand from that intent, so the main screen is not paused
        // here as Route.next would do.
        ActivityController<SettingsFragmentStackActivity> settings =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, menu).setup();
        opened.add(settings);
        SettingsFragmentStackActivity host = settings.get();
        String row = host.getString(R.string.my_services);
        Backend.await(() -> host.getCurrentScreen() instanceof MenuFragment);
        MenuRows.tap(host, row);
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        return host;
    }

    private static DashboardFragment dashboard(MainActivity main) {
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        Fragment content = navigation == null ? null
                : navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return content instanceof DashboardFragment && content.isResumed() ? (DashboardFragment) content : null;
    }

    /** Taps a control the user sees and may use. */
    static void tap(View view) {
        // A missing view fails at once instead of being polled.
        assertNotNull(view);
        // The screen shows and enables its rows once what they read has loaded.
        try {
            Backend.await(() -> view.isShown() && view.isEnabled());
        } catch (InterruptedException e) {
            // The checked InterruptedException from the wait is rethrown as an AssertionError, so
            // tap and tapText need no throws clause.
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Taps the row or button that shows text: the nearest clickable view holding it. */
    static void tapText(View root, String text) {
        View found = ShadowViews.withText(root, text);
        assertNotNull("nothing reads " + text, found);
        // Climbs from the view that reads text to the nearest clickable ancestor, stopping at root
        // or at a parent that is not a ViewGroup; a TextView inside a clickable row resolves to
        // that row.
        while (!found.isClickable() && found.getParent() instanceof ViewGroup && found != root) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    /**
     * Reads the TextView with this id in the host's current screen.
     */
    private static String text(SettingsFragmentStackActivity host, int id) {
        return ((TextView) host.getCurrentScreen().requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void theDevicesRowListsTheDevicesAndBuyingAPlanGoesToTheWebCheckoutUnpaid() throws Exception {
        SettingsFragmentStackActivity host = openServices(opened);
        assertEquals("Services", host.headerTitle.getText().toString());

        tap(host.findViewById(R.id.ps_settings_devices));
        Backend.await(() -> host.getCurrentScreen() instanceof PremiumServiceDevicesFragment
                && host.getCurrentScreen().requireView().findViewById(R.id.premium_device_name) != null);
        assertEquals("Hallway", text(host, R.id.premium_device_name));
        // With no plan, the device's row offers activation.
        assertEquals("Activate membership", text(host, R.id.premium_device_action));

        tap(host.getCurrentScreen().requireView().findViewById(R.id.premium_device_action));
        Intent checkout = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("url").startsWith(backend.server.baseUrl() + "/membership"));
        // Tapping activation only starts the web checkout at the server's /membership address, so
        // the server's membership flag stays false.
        assertFalse(backend.server.subscription(locationId).get("hasMembership").getAsBoolean());
    }

    @Test
    public void anUnassignedPlanIsLinkedToTheDeviceFromItsRow() throws Exception {
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "plan-1");
        plan.addProperty("type", "device_premium_service");
        // A plan with no serial number is added to the location's current service profiles, so the
        // devices screen offers Link for it.
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        SettingsFragmentStackActivity host = openServices(opened);

        tap(host.findViewById(R.id.ps_settings_devices));
        String link = host.getString(R.string.link);
        Backend.await(() -> host.getCurrentScreen() instanceof PremiumServiceDevicesFragment
                && ShadowViews.anyText(host.getCurrentScreen().requireView(), link));
        tapText(host.getCurrentScreen().requireView(), link);

        Backend.await(() -> host.getCurrentScreen() instanceof LinkPremiumServiceSuccessFragment);
        View success = host.getCurrentScreen().requireView();
        assertTrue(ShadowViews.anyText(success, host.getString(R.string.all_set_premium_service_linked)));
        assertTrue(ShadowViews.anyText(success, host.getString(R.string.continue_text)));
        // plan is the same JsonObject the server holds, so the linking request's serial number
        // shows on it and must be the seeded device's.
        assertEquals("C100000001", plan.get("serialNumber").getAsString());
    }

    @Test
    public void learnMoreShowsTheLocationAndThePlanFeatures() throws Exception {
        SettingsFragmentStackActivity host = openServices(opened);

        tap(host.findViewById(R.id.ps_settings_learn_more));
        Backend.await(() -> host.getCurrentScreen() instanceof PremiumServiceLearnMoreFragment);
        // The location name fills in after the screen shows, so it is awaited rather than read at
        // once.
        Backend.await(() -> "Beach house".equals(text(host, R.id.location_name)));
        assertTrue(ShadowViews.anyText(host.getCurrentScreen().requireView(), "30-day video history"));
    }

    @Test
    public void incidentSupportAsksAndThenOpensTheDialer() throws Exception {
        SettingsFragmentStackActivity host = openServices(opened);

        tap(host.findViewById(R.id.ps_settings_incident_support));
        // Incident support first shows a dialog, and only clicking its call action starts the
        // dialer.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShadowViews.click(dialog, host.getString(R.string.premium_service_incident_support_alert_action_call));

        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent must carry a tel: URI, checked by scheme alone.
        assertEquals("tel", dial.getData().getScheme());
    }
}
