package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.animation.DashboardPreferences;
import app.animation.UrlBuilder;
import app.databinding.SplashScreenSetupBinding;
import auth.TokenStore;
import is.torratia.canary.fragments.VerifySignInCodeFragment;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.CreateAccountFragment;
import is.torratia.canary.fragments.setup.ForgotPasswordFragment;
import is.torratia.canary.fragments.setup.EditUserDetailsFragment;
import is.torratia.canary.fragments.setup.SetAddressFragment;
import is.torratia.canary.fragments.setup.SplashScreenFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/**
 * Jobs of the sign-in screen and the setup host (E5-E7, E9-E12): the setup host's first screen,
 * the host preference, the two-step code, creating an account and the password reset; the web
 * page host (E6).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend.start();
        TokenStore.setAccessToken(null);
    }

    @After
    public void stop() throws Exception {
        // The app keeps its one shown dialog in a static field.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private SetupFragmentStackActivity setup;
    private Intent started;

    private SplashScreenSetupBinding splash() throws Exception {
        setup = open(SetupFragmentStackActivity.class, new Intent(backend.app, SetupFragmentStackActivity.class));
        Fragment screen = setup.getTopFragment();
        assertTrue(screen instanceof SplashScreenFragment);
        Field field = SplashScreenFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (SplashScreenSetupBinding) field.get(screen);
    }

    private static void type(View root, int id, String text) {
        ((EditTextWithLabel) root.findViewById(id)).setText(text);
    }

    /** The text view of the shown dialog that holds text, or null. */
    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ShadowViews.withText(dialog.getWindow().getDecorView(), text);
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void signedInWithoutALocationTheSetupHostAsksForTheAddress() throws Exception {
        backend.signInAndSync();
        open(MainActivity.class, new Intent(backend.app, MainActivity.class));
        Intent next = shadowOf(backend.app).getNextStartedActivity();
        while (next != null && !SetupFragmentStackActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(backend.app).getNextStartedActivity();
        }
        assertNotNull(next);

        SetupFragmentStackActivity host = open(SetupFragmentStackActivity.class, next);
        assertTrue(host.getTopFragment() instanceof SetAddressFragment);
    }

    @Test
    public void withALocationButNoCameraTheSetupHostAddsADevice() throws Exception {
        backend.server.addLocation(backend.customerId, "Home");
        backend.signInAndSync();
        open(MainActivity.class, new Intent(backend.app, MainActivity.class));
        Backend.await(() -> {
            Intent next = shadowOf(backend.app).getNextStartedActivity();
            if (next != null && SetupFragmentStackActivity.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
            return started != null;
        });

        SetupFragmentStackActivity host = open(SetupFragmentStackActivity.class, started);
        assertTrue(host.getTopFragment() instanceof AddADeviceFragment);
    }

    @Test
    public void thePreferencesButtonOpensTheHostSettingAndSaveKeepsIt() throws Exception {
        splash().preferencesButton.performClick();
        Intent next = shadowOf(backend.app).getNextStartedActivity();
        assertEquals(MyPreferencesActivity.class.getName(), next.getComponent().getClassName());

        MyPreferencesActivity preferences = open(MyPreferencesActivity.class, next);
        EditText url = preferences.findViewById(R.id.preferences_url_field);
        assertEquals(backend.server.baseUrl(), url.getText().toString());
        String other = backend.server.baseUrl() + "v1/";
        url.setText(other);
        preferences.findViewById(R.id.preferences_save_button).performClick();

        assertTrue(preferences.isFinishing());
        assertEquals(other, PreferenceManager.getDefaultSharedPreferences(backend.app).getString("url", null));
        UrlBuilder.setBaseUrl(backend.server.baseUrl());
    }

    @Test
    public void aTwoStepAccountSignsInWithTheTextedCode() throws Exception {
        backend.server.enableMfa(Backend.EMAIL, "+15555550100");
        SplashScreenSetupBinding binding = splash();
        binding.usernameField.setText(Backend.EMAIL);
        binding.emailInput.setText(Backend.PASSWORD);
        binding.skipButton.setEnabled(true);
        binding.skipButton.performClick();
        Backend.await(() -> setup.getTopFragment() instanceof VerifySignInCodeFragment);
        View code = setup.getTopFragment().requireView();
        // The screen asks for a fresh code when it opens; the last one texted counts.
        Backend.await(() -> code.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);

        ((EditText) code.findViewById(R.id.verification_code_sign_in_et)).setText("000000".equals(
                backend.server.lastOtp(Backend.EMAIL)) ? "111111" : "000000");
        TextView hint = code.findViewById(R.id.security_code_info_et);
        Backend.await(() -> hint.getText().length() > 0);
        assertEquals(setup.getString(R.string.please_check_security_code), hint.getText().toString());
        assertFalse(TokenStore.hasToken());

        // Resend opens after a minute and texts a new code.
        String first = backend.server.lastOtp(Backend.EMAIL);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        View resend = code.findViewById(R.id.resend_sign_in_code_tv);
        assertTrue(resend.isEnabled());
        resend.performClick();
        Backend.await(() -> !first.equals(backend.server.lastOtp(Backend.EMAIL)));

        ((EditText) code.findViewById(R.id.verification_code_sign_in_et)).setText(backend.server.lastOtp(Backend.EMAIL));
        Backend.await(TokenStore::hasToken);
        Backend.await(() -> {
            Intent next = shadowOf(backend.app).peekNextStartedActivity();
            return next != null && LaunchActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aNewAccountIsCreatedSignedInAndAsksForTheAddress() throws Exception {
        splash().registerButton.performClick();
        Backend.await(() -> setup.getTopFragment() instanceof CreateAccountFragment);
        View form = setup.getTopFragment().requireView();
        type(form, R.id.email_address, "new@example.com");
        type(form, R.id.confirm_email_address, "new@example.com");
        type(form, R.id.password_et, "Longer#Pass9");
        type(form, R.id.confirm_password_et, "Longer#Pass9");
        form.findViewById(R.id.next_btn).performClick();
        Backend.await(() -> dialogView(R.id.i_accept_btn) != null);
        dialogView(R.id.i_accept_btn).performClick();

        Backend.await(() -> setup.getTopFragment() instanceof EditUserDetailsFragment);
        EditUserDetailsFragment details = (EditUserDetailsFragment) setup.getTopFragment();
        details.binding.lastNameInput.setText("Noa");
        details.binding.phoneInput.setText("Diaz");
        details.binding.passwordInput.setText("5555550123");
        // A photo from the gallery: the picker stands in as the file it hands back.
        details.binding.formContainer.performClick();
        android.widget.ListView options = ShadowViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        Intent picker = shadowOf(setup).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(backend.app.getCacheDir(), "photo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(setup).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        assertEquals(setup.getString(R.string.change_photo), details.binding.headerText.getText().toString());
        details.binding.saveButton.performClick();

        Backend.await(() -> setup.getTopFragment() instanceof SetAddressFragment);
        assertTrue(TokenStore.hasToken());
        com.google.gson.JsonObject customer = backend.server.table("customers")
                .where(c -> "new@example.com".equals(c.get("email").getAsString())).get(0);
        assertEquals("Noa", customer.get("first_name").getAsString());
        assertEquals("Diaz", customer.get("last_name").getAsString());
        Backend.await(() -> backend.server.table("avatars").all().size() == 1);
    }

    @Test
    public void differentPasswordsAreRefusedBeforeTheTerms() throws Exception {
        splash().registerButton.performClick();
        Backend.await(() -> setup.getTopFragment() instanceof CreateAccountFragment);
        View form = setup.getTopFragment().requireView();
        type(form, R.id.email_address, "new@example.com");
        type(form, R.id.confirm_email_address, "new@example.com");
        type(form, R.id.password_et, "Longer#Pass9");
        type(form, R.id.confirm_password_et, "Longer#Pass8");
        form.findViewById(R.id.next_btn).performClick();

        assertNotNull(inDialog(setup.getString(R.string.passwords_dont_match)));
        assertTrue(setup.getTopFragment() instanceof CreateAccountFragment);
        assertEquals(1, backend.server.table("customers").all().size());
    }

    @Test
    public void anEmailInUseOffersToSignIn() throws Exception {
        backend.server.signUp("taken@example.com", "Longer#Pass9", "Ana", "Lee");
        splash().registerButton.performClick();
        Backend.await(() -> setup.getTopFragment() instanceof CreateAccountFragment);
        View form = setup.getTopFragment().requireView();
        type(form, R.id.email_address, "taken@example.com");
        type(form, R.id.confirm_email_address, "taken@example.com");
        type(form, R.id.password_et, "Longer#Pass9");
        type(form, R.id.confirm_password_et, "Longer#Pass9");
        form.findViewById(R.id.next_btn).performClick();
        Backend.await(() -> dialogView(R.id.i_accept_btn) != null);
        dialogView(R.id.i_accept_btn).performClick();
        Backend.await(() -> setup.getTopFragment() instanceof EditUserDetailsFragment);
        EditUserDetailsFragment details = (EditUserDetailsFragment) setup.getTopFragment();
        details.binding.lastNameInput.setText("Ana");
        details.binding.phoneInput.setText("Lee");
        details.binding.passwordInput.setText("5555550123");
        details.binding.saveButton.performClick();

        Backend.await(() -> inDialog(setup.getString(R.string.sign_in)) != null);
        inDialog(setup.getString(R.string.sign_in)).performClick();
        Backend.await(TokenStore::hasToken);
        assertEquals(2, backend.server.table("customers").all().size());
    }

    @Test
    public void theResetFieldAsksTheServerToMailAReset() throws Exception {
        SplashScreenSetupBinding binding = splash();
        binding.passwordField.setText(Backend.EMAIL);
        binding.loginButton.setEnabled(true);
        binding.loginButton.performClick();

        Backend.await(() -> inDialog(setup.getString(R.string.reset_password_follow_up)) != null);
        assertEquals(Backend.EMAIL, backend.server.table("passwordresets").all().get(0)
                .get("email").getAsString());
    }

    @Test
    public void theWebPageHostShowsThePageAndHandsBackATokenAddress() {
        // The intent the partner-connect and membership screens send.
        String page = backend.server.baseUrl() + "connect";
        WebActivity web = open(WebActivity.class, WebActivity.newIntent(backend.app, page, "Connect", true));
        assertEquals("Connect", ((TextView) web.findViewById(R.id.header_title_text_view)).getText().toString());
        android.webkit.WebView view = web.findViewById(R.id.webview);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        String back = "https://example.com/done?access_token=a1&refresh_token=r1";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, back));
        assertTrue(web.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("a1", shadowOf(web).getResultIntent().getData().getQueryParameter("access_token"));
    }

    @Test
    public void forgotPasswordFromDeviceRemovalMailsAResetAndReturnsToSignIn() throws Exception {
        int location = backend.server.addLocation(backend.customerId, "Home");
        backend.server.addDevice(location, "Hallway", "C1000002").addProperty("is_iwm_enabled", true);
        Route route = new Route();
        try {
            // The device screen that the dashboard's device card opens; its deactivate button.
            SettingsFragmentStackActivity host = route.deviceScreen(route.main(backend), "Hallway");
            View screen = Route.screen(host, EditDeviceFragment.class).requireView();
            Route.tap(((app.databinding.EditDeviceBinding) androidx.databinding.DataBindingUtil.getBinding(screen)).saveButton);
            // The remove dialog's forgotten-password button.
            Backend.await(() -> dialogView(R.id.extra_btn) != null);
            Route.tap(dialogView(R.id.extra_btn));

            Route.screen(host, ForgotPasswordFragment.class);
            Route.tap(host.rightButton);
            Backend.await(() -> inDialog(host.getString(R.string.reset_password_follow_up)) != null);
            assertEquals(Backend.EMAIL, backend.server.table("passwordresets").all().get(0).get("email").getAsString());
            Route.tap(inDialog(host.getString(R.string.okay)));
            assertEquals(LaunchActivity.class.getName(), shadowOf(backend.app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            route.close();
        }
    }
}
