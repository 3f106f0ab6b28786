package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.databinding.SplashScreenSetupBinding;
import auth.TokenStore;
import is.torratia.canary.fragments.setup.SplashScreenFragment;
import testing.Backend;

/** Sign-in on the first setup screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Backend backend = new Backend();
    private SetupFragmentStackActivity setup;
    private SplashScreenSetupBinding binding;

    @Before
    public void start() throws Exception {
        backend.start();
        TokenStore.setAccessToken(null);
        setup = Robolectric.buildActivity(SetupFragmentStackActivity.class, new Intent()).setup().get();
        Fragment screen = setup.getSupportFragmentManager().getFragments().get(0);
        assertTrue(screen instanceof SplashScreenFragment);
        Field field = SplashScreenFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        binding = (SplashScreenSetupBinding) field.get(screen);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private void signIn(String email, String password) {
        binding.usernameField.setText(email);
        binding.emailInput.setText(password);
        binding.skipButton.setEnabled(true);
        binding.skipButton.performClick();
    }

    @Test
    public void theRightPasswordSavesTheTokensAndOpensTheLauncher() throws Exception {
        signIn(Backend.EMAIL, Backend.PASSWORD);
        Backend.await(TokenStore::hasToken);

        Intent next = shadowOf(backend.app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordSavesNoToken() throws Exception {
        signIn(Backend.EMAIL, "wrong-password");
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);

        assertFalse(TokenStore.hasToken());
        assertEquals(null, shadowOf(backend.app).getNextStartedActivity());
    }
}
