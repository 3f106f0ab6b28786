/*
 * Tests three flows through Route. A device screen that polls the server opens the failed-update
 * screen. Watch Live's siren and emergency-call controls act through the server and the dialer.
 * The failed-update screen is also opened directly by its intent action. start seeds a location, a
 * Hallway device and a police emergency contact tied to the location's URI, and tests that need a
 * second device add it themselves. route.close ends what Route opened before the backend stops.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.databinding.ItemDeviceCardBinding;
import androidx.databinding.DataBindingUtil;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.settings.FailedDeviceOTAFragment;
import is.torratia.canary.fragments.settings.ManageDevicesFragment;
import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Jobs joined to their openers: a failed firmware update that a sync finds shows its screen;
 * Watch Live's siren control sounds the device's siren and its emergency-call control dials a
 * number of the location.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenedJobsTest {

    private final Backend backend = new Backend();
    /**
     * Route keeps the activities it opens so that close can end them.
     */
    private final Route route = new Route();
    private int locationId;
    private JsonObject hallway;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        hallway = backend.server.addDevice(locationId, "Hallway", "C100000001");
        JsonObject police = new JsonObject();
        // The contact refers to its location by resource URI in the /v1/locations/<id>/ form.
        police.addProperty("location", "/v1/locations/" + locationId + "/");
        police.addProperty("contact_type", "police");
        // The emergency-call test expects this number back in the dial intent as tel:5550100.
        police.addProperty("number", "5550100");
        backend.server.table("emergencycontacts").insert(police);
    }

    @After
    public void stop() throws Exception {
        route.close();
        backend.stop();
    }

    /** Watch Live, as the dashboard's device card opens it. */
    private WatchLiveActivity watchLive() throws Exception {
        // Opens the dashboard, taps the first device card's action button through its data
        // binding, and takes the Watch Live activity that the tap started.
        MainActivity main = route.main(backend);
        Route.tap(((ItemDeviceCardBinding) DataBindingUtil.getBinding(Route.firstCard(main))).actionButton);
        return route.next(main, WatchLiveActivity.class);
    }

    @Test
    public void aFailedUpdateFoundWhileTheDeviceScreenPollsShowsItsScreen() throws Exception {
        JsonObject garage = backend.server.addDevice(locationId, "Garage", "C100000002");
        // The device starts inactive and mid-download; its status is switched to failed only after
        // the edit screen is open and polling.
        garage.addProperty("device_activated", false);
        garage.addProperty("ota_status", "downloading");
        SettingsFragmentStackActivity host = route.menu(route.main(backend));
        Route.tapRow(host.getWindow().getDecorView(), host.getString(R.string.my_devices));
        Route.tapRow(Route.screen(host, ManageDevicesFragment.class).requireView(), "Garage");
        Route.screen(host, EditDeviceFragment.class);

        garage.addProperty("ota_status", "failed");
        for (int i = 0; i < 30; i++) { // the screen reads the device once a period (5 s): the clock runs 6 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        // The failed-update screen opens in a new settings host that the polling screen starts.
        SettingsFragmentStackActivity failed = route.next(host, SettingsFragmentStackActivity.class);
        FailedDeviceOTAFragment screen = Route.screen(failed, FailedDeviceOTAFragment.class);
        // The message is awaited because the binding can set its text after the fragment shows.
        Backend.await(() -> failed.getString(R.string.setup_failed_dsc_canary).contentEquals(screen.binding.messageView.getText()));
    }

    @Test
    public void theSirenSoundedFromWatchLiveIsHeldByTheServer() throws Exception {
        WatchLiveActivity live = watchLive();
        Route.tap(live.findViewById(R.id.siren_btn));
        // The siren button asks for confirmation in a dialog first; the sound_siren button
        // confirms it.
        Route.tapInDialog(live.getString(R.string.sound_siren));

        // A single devicecommands row shows that exactly one command was sent.
        Backend.await(() -> backend.server.table("devicecommands").all().size() == 1);
        // Reads siren_active from the devices table, using the Hallway device's id.
        assertTrue(backend.server.table("devices").get(hallway.get("id").getAsInt()).get("siren_active").getAsBoolean());
    }

    @Test
    public void aNumberPickedInTheEmergencySheetIsDialled() throws Exception {
        WatchLiveActivity live = watchLive();
        Route.tap(live.findViewById(R.id.emergency_call_btn));
        // The sheet reads the location's numbers while it opens; a person's tap comes after that.
        Backend.await(() -> live.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof is.torratia.canary.fragments.EmergencyOptionsBottomDialog
                        && ((is.torratia.canary.fragments.EmergencyOptionsBottomDialog) f).getEmergencyContacts() != null));
        // dialogWith finds the open dialog that holds this button, and the tap goes to the button
        // inside it.
        Route.tap(Route.dialogWith(R.id.emergency_number_four_button).findViewById(R.id.emergency_number_four_button));
        Route.tapInDialog(live.getString(R.string.yes_call_police));

        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent dial = shadowOf(backend.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    @Test
    public void theFailedUpdateScreensHelpOfAProDeviceIsTheProsHelp() throws Exception {
        JsonObject garage = backend.server.addDevice(locationId, "Garage", "C100000002");
        garage.getAsJsonObject("device_type").addProperty("id", 6); // IRVING, a Pro
        garage.addProperty("device_activated", false);
        garage.addProperty("ota_status", "failed");
        route.main(backend);
        // The screen as a sync's failure broadcast opens it.
        SettingsFragmentStackActivity failed = route.open(SettingsFragmentStackActivity.class,
                new Intent(backend.app, SettingsFragmentStackActivity.class).setAction("device_update_failed")
                        .putExtra("device_uri", garage.get("resource_uri").getAsString()));
        FailedDeviceOTAFragment screen = Route.screen(failed, FailedDeviceOTAFragment.class);
        // The screen loads the device named by the device_uri extra, and help is tapped only after
        // that load.
        Backend.await(() -> screen.device != null);
        Route.tap(screen.requireView().findViewById(R.id.help_btn));

        GetHelpFragment help = Route.screen(failed, GetHelpFragment.class);
        // The help screen's kind arrives as the enum constant's name in the help_type argument.
        assertEquals(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_CANARY.name(),
                help.requireArguments().getString("help_type"));
    }
}
