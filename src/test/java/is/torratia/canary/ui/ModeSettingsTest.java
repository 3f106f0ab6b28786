/*
 * Drives the app under Robolectric against a test Backend. Each test seeds one location with one
 * device, signs in and syncs, then goes from MainActivity's mode button through the picker's
 * settings button into a SettingsFragmentStackActivity showing ModeSettingsFragment. The tests
 * check results in the server's tables rather than in the UI, so each one ends by awaiting the
 * server value its taps should change. Both opened activities are kept in fields so that stop can
 * destroy them before the backend stops.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import is.torratia.canary.fragments.settings.ConfigureModeSettingsFragment;
import is.torratia.canary.fragments.settings.ModeSettingsFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.widget.CanaryBottomSheet;
import testing.Backend;

/**
 * The mode settings list with its auto night-mode switch and configuring one mode's recording
 * per device through the option sheet, opened from the main screen's mode picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeSettingsTest {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own backend and server
     * state.
     */
    private final Backend backend = new Backend();
    /**
     * Set only once openModeSettings runs; it stays null if a test fails earlier, which stop
     * checks for.
     */
    private ActivityController<SettingsFragmentStackActivity> controller;
    private ActivityController<MainActivity> main;
    /**
     * Keys the locations table for location(); the device's resource_uri matches the away-mode
     * settings rows.
     */
    private int locationId;
    private JsonObject device;

    @Before
    public void start() throws Exception {
        // The server is seeded after it starts and before signInAndSync, so the first sync already
        // sees the location and device.
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        // Each controller is taken through pause, stop and destroy in lifecycle order.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        // The backend stops last, after the activities that talk to it are gone.
        backend.stop();
    }

    /** From the main screen: the mode button, then the mode picker's settings button. */
    private SettingsFragmentStackActivity openModeSettings() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View modeButton = main.get().findViewById(R.id.mode_button_icon);
        // Waits until the synced dashboard shows the mode button before clicking it.
        Backend.await(modeButton::isShown);
        modeButton.performClick();
        // The settings button belongs to the picker that the click opens, so it may not exist yet;
        // the null check guards the isShown call.
        Backend.await(() -> main.get().findViewById(R.id.mode_settings_btn) != null
                && main.get().findViewById(R.id.mode_settings_btn).isShown());
        main.get().findViewById(R.id.mode_settings_btn).performClick();
        // Robolectric records a started activity instead of launching it, so the test takes the
        // intent and builds the settings host from it.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsFragmentStackActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        SettingsFragmentStackActivity host = controller.get();
        // The host's first screen can become current after setup returns, hence the wait.
        Backend.await(() -> host.getCurrentScreen() instanceof ModeSettingsFragment);
        return host;
    }

    private JsonObject location() {
        // Reads the server row on each call, so awaits that poll it see later changes.
        return backend.server.table("locations").get(locationId);
    }

    @Test
    public void theAutoNightModeSwitchTurnsNightModeOnAtTheServer() throws Exception {
        SettingsFragmentStackActivity host = openModeSettings();
        assertEquals("Modes", host.headerTitle.getText().toString());
        // The location starts with night mode off, so the await below shows that the toggle
        // changed it.
        assertFalse(location().get("night_mode_enabled").getAsBoolean());

        host.findViewById(R.id.connectivity_settings_toggle_layout).performClick();
        Backend.await(() -> location().get("night_mode_enabled").getAsBoolean());
    }

    @Test
    public void recordingNothingInAwayModeIsSavedForTheDevice() throws Exception {
        SettingsFragmentStackActivity host = openModeSettings();
        host.findViewById(R.id.away_mode_btn).performClick();
        // The configure screen can be current before its view is inflated, so both the fragment
        // and the view id are awaited.
        Backend.await(() -> host.getCurrentScreen() instanceof ConfigureModeSettingsFragment);
        Backend.await(() -> host.findViewById(R.id.top_mode_config) != null);

        host.findViewById(R.id.top_mode_config).performClick();
        // The option sheet is a fragment in the host's manager; waiting for its view lets
        // requireView below succeed.
        Backend.await(() -> host.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CanaryBottomSheet && f.getView() != null));
        View sheet = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CanaryBottomSheet).findFirst().get().requireView();
        androidx.recyclerview.widget.RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        // The last option is "Nothing", with or without a recording plan.
        Backend.await(() -> options.getChildCount() >= 2);
        options.getChildAt(options.getChildCount() - 1).findViewById(R.id.cell_layout).performClick();
        // DashboardTest.button finds the sheet's button by its Done text; this click commits the
        // chosen option.
        DashboardTest.button(sheet, host.getString(R.string.done)).performClick();

        String uri = device.get("resource_uri").getAsString();
        // Filters the device settings rows by this device's resource_uri and the away mode name;
        // the wait ends once none of those rows has video_recording set.
        Backend.await(() -> backend.server.table("devicemodesettings").where(
                s -> uri.equals(s.get("device").getAsString()) && "away".equals(s.get("mode_name").getAsString()))
                .stream().noneMatch(s -> s.get("video_recording").getAsBoolean()));
    }
}
