/*
 * Runs the main screen against a testing Backend and checks the dashboard, its tabs, the mode
 * picker, switching location, the home health screen, the location permission requests, and the
 * gift card offer after live view. Each test adds a location named "Beach house" to the server.
 * Most tests also add a device, because a location without one sends the user to setup instead of
 * the dashboard. openMain signs in and syncs before building MainActivity, and records the
 * controller so stop() can tear it down after dismissing any latest dialog. Most checks wait
 * through Backend.await, because the screens load their data asynchronously.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.animation.DashboardPreferences;
import app.animation.MathUtils;
import app.viewholder.DeviceCardViewHolder;
import app.viewmodel.DeviceViewModel2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import is.torratia.canary.fragments.EntryListFragment;
import is.torratia.canary.fragments.MainNavigationFragment;
import is.torratia.canary.fragments.ModeFragment;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.widget.CanaryBottomSheet;
import testing.Backend;

/**
 * The main shell, the location dashboard, switching location, changing the mode,
 * a device's home health readings, location access for auto-arming and the
 * gift card offer after live view, from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Holds each MainActivity controller that a test builds, so stop() can pause, stop and destroy
     * it.
     */
    private final Backend backend = new Backend();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private int locationId;
    /**
     * Kept so tests can read the server's row for the device they added.
     */
    private JsonObject device;

    @Before
    public void start() throws Exception {
        backend.start();
        // No device yet, so each test decides whether the location gets one.
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
    }

    @After
    public void stop() throws Exception {
        // DialogUtils keeps its dialog in a static field and shows no new one while it shows.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Each recorded controller was set up to resumed, so pause, stop and destroy go in
        // lifecycle order.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private MainActivity openMain() throws Exception {
        // The server's data must be synced before the activity is built, so the first dashboard
        // shows this location.
        backend.signInAndSync();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Fragment content(MainActivity main) {
        // The main screen hosts a navigation fragment. The tab content lives in that fragment's
        // own child manager.
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The dashboard of a location with a camera, its mode picker opened from the mode button. */
    private MainActivity openModePicker() throws Exception {
        // With a device the main screen stays on the dashboard, as
        // aLocationWithoutAnActivatedDeviceSendsTheUserToSetup shows happens without one.
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        MainActivity main = openMain();
        dashboard(main);
        main.findViewById(R.id.mode_button_icon).performClick();
        // The picker's buttons are looked up from the activity, so the wait ends once both are
        // inflated.
        Backend.await(() -> main.findViewById(R.id.state_home_btn) != null && main.findViewById(R.id.state_privacy_btn) != null);
        return main;
    }

    private static DashboardFragment dashboard(MainActivity main) throws Exception {
        // Requires the content to be both the dashboard and resumed, so its binding is ready to
        // use.
        Backend.await(() -> content(main) instanceof DashboardFragment && content(main).isResumed());
        return (DashboardFragment) content(main);
    }

    @Test
    public void theMainScreenOpensOnTheDashboardAndItsTabsSwapTheContent() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        MainActivity main = openMain();
        dashboard(main);

        main.findViewById(R.id.timeline_btn).performClick();
        // The timeline tab replaces the content with the entry list. The dashboard tab then brings
        // the dashboard back.
        Backend.await(() -> content(main) instanceof EntryListFragment);
        main.findViewById(R.id.dashboard_btn).performClick();
        dashboard(main);

        main.findViewById(R.id.mode_button_icon).performClick();
        // The mode button adds the picker by the tag "ModeFragment".
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("ModeFragment") != null);
    }

    /** No Play services here: the tracker asks for the location's geofence and is refused. */
    @Test
    public void withoutLocationAccessTheMainScreenAsksForItAndThenStartsTracking() throws Exception {
        // Coordinates on the location give the tracker a place to ask a geofence for.
        backend.server.table("locations").get(locationId).addProperty("lat", 25.79);
        backend.server.table("locations").get(locationId).addProperty("lng", -80.13);
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        // Set before openMain, so the main screen reads it as it starts.
        DashboardPreferences.setLocationDebugEnabled(backend.app, true);
        MainActivity main = openMain();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The first request asks for more than one permission, and its second entry is fine
        // location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[1]);

        shadowOf(backend.app).grantPermissions(request.requestedPermissions);
        // The shadow only records the request, so the result is handed to the activity directly,
        // with one grant for each of the two requested permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Tapping the dialog that follows the grant leads to the background location request
        // checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();

        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Waits on the "LocationEvents" log tag for the refused geofence message.
        Backend.await(() -> ShadowLog.getLogsForTag("LocationEvents").stream()
                .anyMatch(log -> log.msg.startsWith("Geofences not added")));
    }

    @Test
    public void aLocationWithoutAnActivatedDeviceSendsTheUserToSetup() throws Exception {
        MainActivity main = openMain();
        // Without a device, the main screen starts the setup host on its own, asynchronously.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupFragmentStackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickingHomeSavesTheModeAndTheModeButtonShowsIt() throws Exception {
        MainActivity main = openModePicker();

        main.findViewById(R.id.state_home_btn).performClick();
        // The picker removes itself once a mode is picked.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("ModeFragment") == null);

        // The pick reaches the server as the lowercase mode "home".
        assertEquals("home", backend.server.table("locations").get(locationId).get("mode").getAsString());
        android.widget.TextView modeButton = main.findViewById(R.id.mode_button);
        // The button's label updates after the save, so it is awaited.
        Backend.await(() -> main.getString(R.string.home_mode).contentEquals(modeButton.getText()));
    }

    @Test
    public void pickingPrivacyMakesTheModeButtonShowPrivacy() throws Exception {
        MainActivity main = openModePicker();

        main.findViewById(R.id.state_privacy_btn).performClick();

        android.widget.TextView modeButton = main.findViewById(R.id.mode_button);
        // Unlike Home, the Privacy label is checked at once, with no wait and no server check.
        assertEquals(main.getString(R.string.privacy_mode), modeButton.getText().toString());
    }

    @Test
    public void theDashboardShowsTheDeviceAndItsSettingsButtonOpensTheSettingsMenu() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        MainActivity main = openMain();
        DashboardFragment dashboard = dashboard(main);
        // The dashboard's title is the location's name.
        assertEquals("Beach house", dashboard.binding.titleText.getText().toString());
        Backend.await(() -> dashboard.binding.deviceList.getAdapter().getItemCount() > 0);

        assertTrue(dashboard.binding.settingsButton.isShown());
        dashboard.binding.settingsButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The settings screen is started with the "main_menu_settings" action and the location id
        // in "locationIdExtra". The 0 default would fail the check if the extra were missing.
        assertEquals("main_menu_settings", next.getAction());
        assertEquals(locationId, next.getIntExtra("locationIdExtra", 0));
    }

    @Test
    public void backFromTheSettingsMenuTheCardObservesItsReadingsOnce() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        MainActivity main = openMain();
        DashboardFragment dashboard = dashboard(main);
        RecyclerView list = dashboard.binding.deviceList;
        Backend.await(() -> list.getChildCount() > 0);

        // Back on the dashboard its card is bound again.
        dashboard.binding.settingsButton.performClick();
        // Only the main screen is paused and resumed, to stand for returning from the settings
        // menu. The settings activity is never built.
        opened.get(0).pause().resume();
        // Waits for a layout pass, so the card is bound again before its observers are counted.
        Backend.await(() -> !list.isLayoutRequested());
        // Both fields are private, so reflection reads the card's view model and the LiveData's
        // observer map.
        Field model = DeviceCardViewHolder.class.getDeclaredField("viewModel");
        Field observers = LiveData.class.getDeclaredField("mObservers");
        model.setAccessible(true);
        observers.setAccessible(true);
        LiveData<?> readings = ((DeviceViewModel2) model.get(list.getChildViewHolder(list.getChildAt(0)))).getTemperatureReadings();
        // One observer after the card is bound again means rebinding replaced the earlier
        // observation instead of adding a second one.
        assertEquals(1, ((SafeIterableMap<?, ?>) observers.get(readings)).size());
    }

    @Test
    public void afterWatchLiveTheOwnerOfAUsLocationWithoutAPlanIsOfferedAGiftCardAtMostEveryThreeDays() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        // A US location whose customer is primary, with no plan added to its subscription, meets
        // the offer's conditions.
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        backend.server.table("customers").get(backend.customerId).addProperty("is_primary", true);
        MainActivity main = openMain();
        DashboardFragment dashboard = dashboard(main);
        Backend.await(() -> dashboard.binding.deviceList.getChildCount() > 0);
        // The first card's ButtonPlus is its watch-live button.
        View watchLive = ShadowViews.find(dashboard.binding.deviceList.getChildAt(0), is.torratia.canary.ui.views.ButtonPlus.class);

        assertTrue(watchLive.isShown());
        watchLive.performClick();
        // Live view is started for a result, and a cancelled result brings the user back to the
        // dashboard.
        Intent live = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WatchLiveActivity.class.getName(), live.getComponent().getClassName());
        shadowOf(main).receiveResult(live, android.app.Activity.RESULT_CANCELED, null);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_one_btn).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The offer's web page is opened with its campaign in the URL's query.
        assertEquals("getgiftcard50_android", android.net.Uri.parse(web.getStringExtra("url")).getQueryParameter("campaign"));

        // Shown moments ago: not again for three days.
        watchLive.performClick();
        // A second round of live view, this time with no wait.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        // Runs pending main-thread work, so any dialog would have been shown by now.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The latest dialog is still the first offer, dismissed by its tap, so no new offer was
        // shown.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLocationSheetSwitchesTheDashboardToTheOtherLocation() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        int cabin = backend.server.addLocation(backend.customerId, "Cabin");
        // The second location gets a device too, so switching to it keeps a dashboard.
        backend.server.addDevice(cabin, "Porch", "C100000002");
        MainActivity main = openMain();
        DashboardFragment dashboard = dashboard(main);
        Backend.await(() -> "Beach house".contentEquals(dashboard.binding.titleText.getText()));

        View sheet = openSheet(dashboard);
        RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        // One row for each location. The second row is the one that, as the checks below show,
        // switches to Cabin.
        Backend.await(() -> options.getChildCount() == 2);
        options.getChildAt(1).findViewById(R.id.cell_layout).performClick();
        button(sheet, main.getString(R.string.go)).performClick();

        Backend.await(() -> "Cabin".contentEquals(dashboard.binding.titleText.getText()));
        // Switching also records the location in the static lastViewedLocationId.
        assertEquals(cabin, MathUtils.lastViewedLocationId);
    }

    @Test
    public void withManyLocationsTheSheetOpensTheFullListWhichSwitchesTheDashboard() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        // With Studio, the customer has five locations. The sheet then offers the full list
        // instead of only rows.
        for (String name : new String[] {"Cabin", "Loft", "Barn"}) {
            backend.server.addLocation(backend.customerId, name);
        }
        int studio = backend.server.addLocation(backend.customerId, "Studio");
        backend.server.addDevice(studio, "Porch", "C100000002");
        MainActivity main = openMain();
        DashboardFragment dashboard = dashboard(main);
        Backend.await(() -> "Beach house".contentEquals(dashboard.binding.titleText.getText()));

        View sheet = openSheet(dashboard);
        Backend.await(() -> button(sheet, main.getString(R.string.switch_location)) != null);
        button(sheet, main.getString(R.string.switch_location)).performClick();
        Backend.await(() -> dashboard.getParentFragmentManager().findFragmentByTag("SwitchLocationFragment") != null
                && dashboard.getParentFragmentManager().findFragmentByTag("SwitchLocationFragment").isResumed());
        View list = dashboard.getParentFragmentManager().findFragmentByTag("SwitchLocationFragment").requireView();
        RecyclerView locations = list.findViewById(R.id.recycler_view_devices);
        // The full list holds all five locations.
        Backend.await(() -> locations.getAdapter() != null && locations.getAdapter().getItemCount() == 5);
        // Studio is the fifth row, so scrolling binds its row before searching for its text.
        locations.scrollToPosition(4);
        Backend.await(() -> ShadowViews.withText(list, "Studio") != null);
        View row = ShadowViews.withText(list, "Studio");
        // Climbs from the name's text view to the row directly under the RecyclerView, where the
        // clickable layout is.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_device_layout).performClick();
        // The Go button shows once a row is selected.
        assertTrue(list.findViewById(R.id.location_selection_go_btn).isShown());
        list.findViewById(R.id.location_selection_go_btn).performClick();

        // Go closes the list before the dashboard switches.
        Backend.await(() -> dashboard.getParentFragmentManager().findFragmentByTag("SwitchLocationFragment") == null);
        Backend.await(() -> "Studio".contentEquals(dashboard.binding.titleText.getText()));
        assertEquals(studio, MathUtils.lastViewedLocationId);
    }

    @Test
    public void theCardsReadingsOpenHomeHealthWithTheLatestReadingOfEachSensor() throws Exception {
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        int id = device.get("id").getAsInt();
        Instant now = Instant.now();
        // Two readings of the same sensor, taken two hours ago and ten minutes ago. Only the later
        // one should show.
        backend.server.addReading(id, 2, 19.0, now.minusSeconds(7200));
        backend.server.addReading(id, 2, 21.5, now.minusSeconds(600));
        backend.server.addReading(id, 1, 40.0, now.minusSeconds(600));
        backend.server.addReading(id, 3, 0.8, now.minusSeconds(600));
        MainActivity main = openMain();
        DashboardFragment dashboard = dashboard(main);
        Backend.await(() -> dashboard.binding.deviceList.findViewById(R.id.container) != null);

        Backend.await(() -> dashboard.binding.deviceList.findViewById(R.id.container).isShown());
        // The card shows the readings once they are fetched.
        android.widget.TextView temperature = dashboard.binding.deviceList.findViewById(R.id.title_view);
        android.widget.TextView humidity = dashboard.binding.deviceList.findViewById(R.id.value_view);
        // The 40.0 reading shows as "40%". Its arrival means the card's readings have been
        // fetched.
        Backend.await(() -> "40%".contentEquals(humidity.getText()));
        // 71°F matches 21.5 taken as Celsius (21.5 × 9 / 5 + 32 = 70.7, rounded). The older 19.0
        // would give 66.2, which shows as 66°F.
        assertEquals("71\u00B0F", temperature.getText().toString());
        dashboard.binding.deviceList.findViewById(R.id.container).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Tapping the readings first shows a dialog, and its continue button opens home health.
        ShadowViews.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.continue_text));

        Backend.await(() -> dashboard.getParentFragmentManager().findFragmentByTag("HomeHealthDataFragment") != null
                && dashboard.getParentFragmentManager().findFragmentByTag("HomeHealthDataFragment").getView() != null);
        View screen = dashboard.getParentFragmentManager().findFragmentByTag("HomeHealthDataFragment").requireView();
        assertNotNull(ShadowViews.withText(screen, "Hallway"));
        // Each reading as the card shows it.
        Backend.await(() -> ShadowViews.withText(screen, main.getString(R.string.temperature_range_single, "71\u00B0F")) != null);
        // Each reading is checked in the same form the card shows it.
        assertNotNull(ShadowViews.withText(screen, main.getString(R.string.humidity_range_single, "40%")));
        // The older temperature must not be listed.
        assertNull(ShadowViews.withText(screen, main.getString(R.string.temperature_range_single, "66\u00B0F")));
        // The bottom navigation stays visible over home health.
        assertTrue(main.findViewById(R.id.bottom_navigator).isShown());

        // Back pops home health, and the dashboard resumes and shows again.
        main.onBackPressed();
        Backend.await(() -> dashboard.isResumed() && dashboard.requireView().isShown());
    }

    /** Taps the location name; returns the location sheet's view. */
    private static View openSheet(DashboardFragment dashboard) throws Exception {
        assertTrue(dashboard.binding.titleText.isShown());
        dashboard.binding.titleText.performClick();
        // The sheet is added to the dashboard's parent manager asynchronously, so the test waits
        // for it and its view.
        Backend.await(() -> sheet(dashboard) != null && sheet(dashboard).getView() != null);
        return sheet(dashboard).requireView();
    }

    /** The shown button under root that reads text. */
    static View button(View root, String text) {
        // A matching but hidden button gives null here, and the caller's loop goes on to the next
        // sibling, so the first shown match found depth-first wins.
        if (root instanceof android.widget.Button && text.contentEquals(((android.widget.Button) root).getText())) {
            return root.isShown() ? root : null;
        }
        // The instanceof test in the condition makes a view that is not a group end the loop at
        // once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = button(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CanaryBottomSheet sheet(DashboardFragment dashboard) {
        // Returns the first bottom sheet in the dashboard's parent manager, or null before one is
        // added.
        for (Fragment f : dashboard.getParentFragmentManager().getFragments()) {
            if (f instanceof CanaryBottomSheet) {
                return (CanaryBottomSheet) f;
            }
        }
        return null;
    }
}
