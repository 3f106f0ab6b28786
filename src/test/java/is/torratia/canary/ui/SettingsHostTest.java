/*
 * Drives the settings host activity under Robolectric against a local test backend. Each test
 * builds the host from an intent whose action picks the first screen. It then checks which
 * fragment is current, what the header reads, or how taps and back presses move between screens.
 * start() sets up one location with one device and signs in, so screens that need an account or a
 * device have one. Both open helpers record their controller in opened, which is how stop()
 * reaches and destroys every activity before stopping the backend. One test reaches the host from
 * the main activity's dashboard instead, replaying the intent the dashboard started.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import is.torratia.canary.fragments.CountryCodeSelectFragment;
import is.torratia.canary.fragments.SafetrekMembershipUpsellFragment;
import is.torratia.canary.fragments.SetupMFAFragment;
import is.torratia.canary.fragments.promonitoring.AllowNotificationsProSetup;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringUpSellFragment;
import is.torratia.canary.fragments.safetrek.SafeTrekPinFragment;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.settings.ConfigureModeSettingsFragment;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.settings.FlexConnectivityInfoFragment;
import is.torratia.canary.fragments.settings.GetHelpFragment;
import is.torratia.canary.fragments.settings.ManageMembersFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.fragments.settings.ModeSettingsFragment;
import is.torratia.canary.fragments.settings.PreferencesFragment;
import is.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment;
import is.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.fragments.troubleshooting.StepOneFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import testing.Backend;

/** The settings host: the screen of an action, its header, screens stacked on it and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHostTest {

    /**
     * A new instance for each test method, since JUnit builds a fresh test object per test;
     * start() and stop() bracket its life.
     */
    private final Backend backend = new Backend();
    /**
     * Every controller this test built, in build order; stop() pauses, stops and destroys each so
     * no activity outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend.start();
        // The location and device are added before signInAndSync, so the sync after sign-in brings
        // them into the app.
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        device = backend.server.addDevice(locationId, "Hallway", "C100000001").get("uuid").getAsString();
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /**
     * UUID of the one device from start(); open(String) attaches it to every action it sends.
     */
    private String device;

    private SettingsFragmentStackActivity open(String action) {
        // The UUID goes under both extra keys on every action; the helper does not vary the extras
        // by screen.
        return open(new Intent(backend.app, SettingsFragmentStackActivity.class).setAction(action)
                .putExtra("extra_deviceUUID", device).putExtra("DEVICE", device));
    }

    private SettingsFragmentStackActivity open(Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its first screen
        // is in place when the helper returns.
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        // Recorded before returning, so stop() destroys this host even if a later assertion fails.
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void theLocaleActionOpensThePreferencesUnderTheirTitle() {
        SettingsFragmentStackActivity host = open("locale");

        assertTrue(host.getCurrentScreen() instanceof PreferencesFragment);
        assertEquals("Preferences", host.headerTitle.getText().toString());
    }

    @Test
    public void eachActionOpensItsScreen() {
        // A LinkedHashMap opens the actions in the listed order; each key doubles as the assertion
        // message, so a failure names the action.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("main_menu_settings", MenuFragment.class);
        screens.put("device_info", EditDeviceFragment.class);
        screens.put("flex_connectivity", FlexConnectivityInfoFragment.class);
        screens.put("reconnect_offline_device", StepOneFragment.class);
        screens.put("mode_settings", ModeSettingsFragment.class);
        screens.put("manage_services", ManageServicesFragment.class);
        screens.put("faq", GetHelpFragment.class);
        screens.put("setup_two_factor_auth", SetupMFAFragment.class);
        screens.put("invite_members", ManageMembersFragment.class);
        screens.put("add_a_location", SelectNewDeviceLocationFragment.class);
        screens.put("safetrek_upsell", SafetrekMembershipUpsellFragment.class);
        screens.put("safetrek_intro", SafeTrekIntroFragment.class);
        screens.put("safetrek_pin", SafeTrekPinFragment.class);
        screens.put("pro_monitoring_upsell", ProfessionalMonitoringUpSellFragment.class);
        screens.put("pro_monitoring_learn_more", ProMonitoringLearnMoreFragment.class);
        screens.put("pro_monitoring_setup", AllowNotificationsProSetup.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            // Each call builds a fresh host, and every one stays alive in opened until stop().
            assertEquals(screen.getKey(), screen.getValue(), open(screen.getKey()).getCurrentScreen().getClass());
        }
    }

    @Test
    public void theLearnMoreScreenOfTheOfferTurnsToItsNextPage() throws Exception {
        View screen = open("pro_monitoring_learn_more").getCurrentScreen().requireView();
        // Tapping the button with this id on the learn-more screen should turn the pager; item 1
        // is its second page.
        Backend.tap(screen.findViewById(R.id.add_member_button));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private static DashboardFragment dashboard(MainActivity main) {
        // The dashboard sits two fragment managers deep: a navigation fragment in the main
        // activity's container, and the content in that fragment's child manager. While either
        // level is still empty this returns null, so callers can poll on it.
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        Fragment content = navigation == null ? null : navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return content instanceof DashboardFragment ? (DashboardFragment) content : null;
    }

    @Test
    public void theDashboardsWatchLiveOffButtonOpensTheSettingsOfTheLocationsMode() throws Exception {
        // Live view is off for the camera in the location's mode, away.
        backend.server.table("devices").all().get(0).addProperty("watch_live", false);
        // Pulls the changed device row into the app before the main activity builds its dashboard.
        services.Sync.runNow(backend.app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        // Waits until the dashboard is attached and its list has bound a row; the first row is the
        // one device from start().
        Backend.await(() -> dashboard(main.get()) != null && dashboard(main.get()).binding.deviceList.getChildCount() > 0);
        ShadowViews.find(dashboard(main.get()).binding.deviceList.getChildAt(0), ButtonPlus.class).performClick();

        // Robolectric records but does not launch the intent the dashboard started, so the test
        // builds the host from that intent itself.
        SettingsFragmentStackActivity host = open(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(host.getCurrentScreen() instanceof ConfigureModeSettingsFragment);
        assertTrue(ShadowViews.anyText(host.getCurrentScreen().requireView(), host.getString(R.string.away_mode_dsc)));
    }

    @Test
    public void anActionWithoutAScreenClosesTheHost() {
        // An action that matches no screen leaves the host finishing right after setup.
        assertTrue(open("no_such_screen").isFinishing());
    }

    @Test
    public void backLeavesAStackedScreenAndThenTheHost() throws Exception {
        SettingsFragmentStackActivity host = open("locale");
        // Stacks the language picker on top of the preferences.
        host.findViewById(R.id.locale_layout).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof CountryCodeSelectFragment);

        // Neither screen shows the header's Back here: the phone's back leaves each.
        host.getOnBackPressedDispatcher().onBackPressed();
        Backend.await(() -> host.getCurrentScreen() instanceof PreferencesFragment);
        assertEquals("Preferences", host.headerTitle.getText().toString());

        host.getOnBackPressedDispatcher().onBackPressed();
        // With only the preferences left, the second back finishes the host.
        assertTrue(host.isFinishing());
    }
}
