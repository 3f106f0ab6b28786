/*
 * Signs in with one location, starts SettingsFragmentStackActivity with the main_menu_settings
 * action, then goes through My account to Password and security with MenuRows. At each step it
 * waits for both the fragment and its view. One test sets a passcode through the screen that asks
 * for it twice; the other flips the geofencing switch. Both tests check DashboardPreferences on
 * the device rather than the server.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.settings.AccountFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.settings.SetPassCodeFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Password and security, opened from the menu's My account: adding a passcode, asked twice,
 * and the geofencing switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    private final Backend backend = new Backend();
    /**
     * Passed to backend.stop, which ends it along with the backend.
     */
    private ActivityController<SettingsFragmentStackActivity> controller;
    private SettingsFragmentStackActivity host;

    @Before
    public void start() throws Exception {
        backend.start();
        backend.server.addLocation(backend.customerId, "Home");
        backend.signInAndSync();
        // The dashboard's settings button opens the menu.
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction("main_menu_settings");
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        host = controller.get();
        MenuRows.tap(host, host.getString(R.string.my_account));
        // Both the fragment type and a non-null view are awaited, so requireView on the next line
        // succeeds.
        Backend.await(() -> host.getCurrentScreen() instanceof AccountFragment && host.getCurrentScreen().getView() != null);
        MenuRows.tapText(host.getCurrentScreen().requireView(), host.getString(R.string.password_and_security));
        Backend.await(() -> host.getCurrentScreen() instanceof SecurityFragment && host.getCurrentScreen().getView() != null);
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
    }

    private void enter(String code) {
        ((EditText) host.findViewById(R.id.passcode_input)).setText(code);
        host.findViewById(R.id.passcode_continue).performClick();
    }

    @Test
    public void aPasscodeEnteredTwiceIsSavedAndAMismatchAsksAgain() throws Exception {
        MenuRows.tapText(host.getCurrentScreen().requireView(), host.getString(R.string.settings_add_passcode));
        Backend.await(() -> host.getCurrentScreen() instanceof SetPassCodeFragment);

        enter("1234");
        enter("9999");
        // After a mismatch the screen stays and shows the passcode_mismatch text.
        assertEquals(host.getString(R.string.passcode_mismatch),
                ((android.widget.TextView) host.findViewById(R.id.passcode_error)).getText().toString());

        // After the mismatch the entry starts over, so two matching entries are needed to return
        // to SecurityFragment.
        enter("1234");
        enter("1234");
        Backend.await(() -> host.getCurrentScreen() instanceof SecurityFragment);
        assertTrue(DashboardPreferences.hasPasscode(host));
        // The passcode is stored in preferences exactly as typed.
        assertEquals("1234", DashboardPreferences.getPasscode(host));
        // With a passcode saved, the security screen shows the edit-passcode row.
        assertTrue(host.findViewById(R.id.edit_passcode_layout).isShown());
    }

    @Test
    public void aTapOnTheGeofencingSwitchChangesTheSetting() throws Exception {
        CompoundButton geofencing = host.getCurrentScreen().requireView().findViewById(R.id.toggle_geofencing_checkbox);
        // The starting value is read rather than assumed, so the test holds for either default.
        boolean before = DashboardPreferences.isGeofencingEnabled(host);
        assertEquals(before, geofencing.isChecked());

        // After one touch, the stored flag and the switch must both hold the opposite of the
        // starting value.
        MenuRows.touch(geofencing);
        assertEquals(!before, DashboardPreferences.isGeofencingEnabled(host));
        assertEquals(!before, geofencing.isChecked());
    }
}
