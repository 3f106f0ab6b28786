package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.animation.DashboardPreferences;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekCompleteFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekInfoFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekTestPinFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * The safety button's setup (S3): intro, info, the service's connect page in WebActivity (its
 * answer, the page's redirect with the tokens, is played by the test), practice, the test PIN
 * that registers the tokens, and the last screen. Location access is already granted.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetySetupTest {

    private final Backend backend = new Backend();
    private ActivityController<SettingsFragmentStackActivity> controller;
    private SettingsFragmentStackActivity host;

    @Before
    public void start() throws Exception {
        backend.start();
        backend.server.addLocation(backend.customerId, "Beach house");
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction("safetrek_intro");
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        host = controller.get();
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
    }

    @Test
    public void connectingRegistersTheTokensWithThePin() throws Exception {
        assertTrue(host.getCurrentScreen() instanceof SafeTrekIntroFragment);
        host.findViewById(R.id.learn_more_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof SafeTrekInfoFragment);

        host.getCurrentScreen().requireView().findViewById(R.id.connect_safetrek_btn).performClick();
        Intent web = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        shadowOf(host).receiveResult(web, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("https://connect.example/done?access_token=acc1&refresh_token=ref1")));
        Backend.await(() -> host.getCurrentScreen() instanceof SafeTrekButtonPressFragment);

        host.getCurrentScreen().requireView().findViewById(R.id.next_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof SafeTrekTestPinFragment);
        for (int key : new int[]{R.id.one_btn, R.id.three_btn, R.id.five_btn, R.id.seven_btn}) {
            host.getCurrentScreen().requireView().findViewById(key).performClick();
        }

        Backend.await(() -> host.getCurrentScreen() instanceof SafeTrekCompleteFragment);
        assertTrue(backend.server.table("customersettings").all().get(0).get("safetrek_connected").getAsBoolean());
    }
}
