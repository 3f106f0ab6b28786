package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.settings.SetPassCodeFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Password and security (MF1): adding a passcode, asked twice, from the security screen. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    private final Backend backend = new Backend();
    private ActivityController<SettingsFragmentStackActivity> controller;

    @Before
    public void start() throws Exception {
        backend.start();
        backend.signInAndSync();
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction("locale");
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        backend.stop();
    }

    private void enter(SettingsFragmentStackActivity host, String code) {
        ((EditText) host.findViewById(R.id.passcode_input)).setText(code);
        host.findViewById(R.id.passcode_continue).performClick();
    }

    @Test
    public void aPasscodeEnteredTwiceIsSavedAndAMismatchAsksAgain() throws Exception {
        SettingsFragmentStackActivity host = controller.get();
        host.addFragment(new SecurityFragment());
        Backend.await(() -> host.getCurrentScreen() instanceof SecurityFragment);
        host.findViewById(R.id.add_passcode_layout).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof SetPassCodeFragment);

        enter(host, "1234");
        enter(host, "9999");
        assertEquals(host.getString(R.string.passcode_mismatch),
                ((android.widget.TextView) host.findViewById(R.id.passcode_error)).getText().toString());

        enter(host, "1234");
        enter(host, "1234");
        Backend.await(() -> host.getCurrentScreen() instanceof SecurityFragment);
        assertTrue(DashboardPreferences.hasPasscode(host));
        assertEquals("1234", DashboardPreferences.getPasscode(host));
    }
}
