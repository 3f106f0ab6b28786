/*
 * Drives sign-in from the splash screen through the Backend server under Robolectric, checking
 * both where the app lands and whether a token is saved. Setup starts the backend, clears the
 * access token, launches the app and requires the splash screen on top. Teardown dismisses shown
 * dialogs and then stops the backend. The success case waits for a started activity and opens it.
 * The failure case waits for the error dialog and checks that nothing was saved or started.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import auth.TokenStore;
import is.torratia.canary.fragments.MainNavigationFragment;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.setup.SplashScreenFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Sign-in on the first screen, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Backend backend = new Backend();
    private SetupFragmentStackActivity setup;

    @Before
    public void start() throws Exception {
        backend.start();
        // Clearing the token first means hasToken reflects only what this test's sign-in saved.
        TokenStore.setAccessToken(null);
        setup = (SetupFragmentStackActivity) backend.launch();
        assertTrue(setup.getTopFragment() instanceof SplashScreenFragment);
    }

    @After
    public void stop() throws Exception {
        // Dialogs still showing, such as the invalid-credentials one, are dismissed before the
        // backend stops.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        backend.stop();
    }

    @Test
    public void aCustomerWithACameraSignsInOnTheScreenAndLandsOnTheDashboard() throws Exception {
        int location = backend.server.addLocation(backend.customerId, "Home");
        backend.server.addDevice(location, "Hallway", "C1000002");
        Backend.signInOnScreen(setup.getTopFragment().requireView(), Backend.EMAIL, Backend.PASSWORD);
        // Sign-in finishes asynchronously, so this polls until a start is queued; peeking leaves
        // the intent queued for the next line to take.
        Backend.await(() -> shadowOf(backend.app).peekNextStartedActivity() != null);

        // getNextStartedActivity removes the queued intent, and backend.open builds the activity
        // from it.
        Activity landed = backend.open(shadowOf(backend.app).getNextStartedActivity());
        assertTrue(TokenStore.hasToken());
        assertEquals(MainActivity.class, landed.getClass());
        Fragment navigation = ((MainActivity) landed).getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertTrue(navigation instanceof MainNavigationFragment);
        // The navigation fragment adds its child fragment later, so the test waits before reading
        // the first child.
        Backend.await(() -> !navigation.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(DashboardFragment.class, navigation.getChildFragmentManager().getFragments().get(0).getClass());
    }

    @Test
    public void aWrongPasswordSaysSoAndSavesNoToken() throws Exception {
        Backend.signInOnScreen(setup.getTopFragment().requireView(), Backend.EMAIL, "wrong-password");
        // The dialog is matched by the localised error string anywhere in its decor view, not by
        // the dialog's type.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowViews.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        setup.getString(R.string.invalid_login_credentials)) != null);

        assertFalse(TokenStore.hasToken());
        // Null means the failed sign-in queued no activity start.
        assertNull(shadowOf(backend.app).getNextStartedActivity());
    }
}
