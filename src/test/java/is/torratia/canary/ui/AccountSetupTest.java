/*
 * Drives the sign-in and setup screens under Robolectric against a Backend harness whose server
 * keeps customers, resets, incidents and codes in tables the tests inspect. Each test starts the
 * backend signed out. It reaches a screen through backend.launch and the splash fragment or
 * through Route, taps and types with Backend helpers, and waits with Backend.await for fragments,
 * dialogs or server rows. Several tests close a screen before its server answer arrives, then run
 * the looper so a late callback has its chance to throw.
 */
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
import testing.Backend;

/**
 * Jobs of the sign-in screen and the setup host: the setup host's first screen,
 * the host preference, the two-step code, creating an account and the password reset. The web
 * page host runs in SafetySetupTest, where the safety service's connect page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {

    private final Backend backend = new Backend();
    /**
     * Holds the controllers this class builds itself, while backend.opened holds the ones the
     * harness built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend.start();
        // Clearing the access token makes the launcher open sign-in unless a test signs in first.
        TokenStore.setAccessToken(null);
    }

    @After
    public void stop() throws Exception {
        // The app keeps its one shown dialog in a static field.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissing each shown dialog keeps it from being found by the next test's dialog
            // lookups.
            dialog.dismiss();
        }
        for (ActivityController<?> controller : opened) {
            // Each activity built here is paused, stopped and destroyed before the backend stops.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be tapped.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Set by splash(), and read by the tests that go through the first screen to get its top
     * fragment.
     */
    private SetupFragmentStackActivity setup;

    /** The first screen of sign-in that the launcher opens signed out (its root view). */
    private View splash() throws Exception {
        // Signed out, the launch ends on the setup host, and the cast throws if it ends anywhere
        // else.
        setup = (SetupFragmentStackActivity) backend.launch();
        assertTrue(setup.getTopFragment() instanceof SplashScreenFragment);
        return setup.getTopFragment().requireView();
    }

    private static void type(View root, int id, String text) {
        Backend.type(root.findViewById(id), text);
    }

    /** The setup hosts that the reopened app started, opened in turn; there must be one. */
    private SetupFragmentStackActivity theOneSetupHost() throws Exception {
        // launch can open several activities, so the loop below picks the setup hosts out of all
        // the controllers the harness opened.
        backend.launch();
        List<SetupFragmentStackActivity> hosts = new ArrayList<>();
        for (ActivityController<?> controller : backend.opened) {
            if (controller.get() instanceof SetupFragmentStackActivity) {
                hosts.add((SetupFragmentStackActivity) controller.get());
            }
        }
        // A host that the main screen starts after its background device read counts too.
        int later = 0;
        // Runs about half a second of idling in 10 ms steps, draining every started intent each
        // round and counting those aimed at the setup host.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Intent next; (next = shadowOf(backend.app).getNextStartedActivity()) != null; ) {
                later += SetupFragmentStackActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
            }
        }
        // Exactly one host across both sources must exist. For example, one host at launch plus
        // one started later gives 2, and the assertion fails.
        assertEquals(1, hosts.size() + later);
        return hosts.get(0);
    }

    /** The text view of the shown dialog that holds text, or null. */
    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while there is no dialog or the latest one is dismissed, so await can poll
        // this until the dialog shows.
        return dialog == null || !dialog.isShowing() ? null : ShadowViews.withText(dialog.getWindow().getDecorView(), text);
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Follows the same rule as inDialog, but finds the view by id instead of by text.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void signedInWithoutALocationTheSetupHostAsksForTheAddress() throws Exception {
        backend.signInAndSync();
        // With no location on the server, the sync leads the signed-in user to the address step.
        assertTrue(theOneSetupHost().getTopFragment() instanceof SetAddressFragment);
    }

    @Test
    public void withALocationButNoCameraTheSetupHostAddsADevice() throws Exception {
        backend.server.addLocation(backend.customerId, "Home");
        backend.signInAndSync();
        assertTrue(theOneSetupHost().getTopFragment() instanceof AddADeviceFragment);
    }

    @Test
    public void thePreferencesButtonOpensTheHostSettingAndSaveKeepsIt() throws Exception {
        // A debug build (this one) shows the button.
        Backend.tap(ShadowViews.withText(splash(), setup.getString(R.string.setup_preferences)));
        // Tapping the button only records an intent for the preferences activity, so the activity
        // is opened by hand below.
        Intent next = shadowOf(backend.app).getNextStartedActivity();
        assertEquals(MyPreferencesActivity.class.getName(), next.getComponent().getClassName());

        MyPreferencesActivity preferences = open(MyPreferencesActivity.class, next);
        EditText url = preferences.findViewById(R.id.preferences_url_field);
        // The field is filled from the stored "url" value, which here is the test server's
        // address.
        assertEquals(backend.server.baseUrl(), url.getText().toString());
        // Any value that differs from the current one shows whether save writes the field.
        String other = backend.server.baseUrl() + "v1/";
        url.setText(other);
        Backend.tap(preferences.findViewById(R.id.preferences_save_button));

        // Save both stores the field's text and closes the screen.
        assertTrue(preferences.isFinishing());
        assertEquals(other, PreferenceManager.getDefaultSharedPreferences(backend.app).getString("url", null));
        // Resets UrlBuilder to the test server after the change.
        UrlBuilder.setBaseUrl(backend.server.baseUrl());
    }

    @Test
    public void aTwoStepAccountSignsInWithTheTextedCode() throws Exception {
        // Turning MFA on for the account makes sign-in stop at the code step.
        backend.server.enableMfa(Backend.EMAIL, "+15555550100");
        Backend.signInOnScreen(splash(), Backend.EMAIL, Backend.PASSWORD);
        Backend.await(() -> setup.getTopFragment() instanceof VerifySignInCodeFragment);
        View code = setup.getTopFragment().requireView();
        // The screen asks for a fresh code when it opens; the last one texted counts.
        Backend.await(() -> code.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);

        ((EditText) code.findViewById(R.id.verification_code_sign_in_et)).setText("000000".equals(
                backend.server.lastOtp(Backend.EMAIL)) ? "111111" : "000000");
        TextView hint = code.findViewById(R.id.security_code_info_et);
        // No button is tapped, so the six digits alone trigger the check. The code typed is always
        // wrong: 111111 if the last code sent is 000000, otherwise 000000. So the hint fills and
        // no token is stored.
        Backend.await(() -> hint.getText().length() > 0);
        assertEquals(setup.getString(R.string.please_check_security_code), hint.getText().toString());
        assertFalse(TokenStore.hasToken());

        // Resend opens after a minute and texts a new code.
        String first = backend.server.lastOtp(Backend.EMAIL);
        // Moves the main looper's clock 61 seconds forward, past the one-minute resend wait, and
        // runs the timers that fall due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        View resend = code.findViewById(R.id.resend_sign_in_code_tv);
        assertTrue(resend.isEnabled());
        Backend.tap(resend);
        // Waits until the server has sent a code different from the one saved before the resend.
        Backend.await(() -> !first.equals(backend.server.lastOtp(Backend.EMAIL)));

        ((EditText) code.findViewById(R.id.verification_code_sign_in_et)).setText(backend.server.lastOtp(Backend.EMAIL));
        // The right code signs in: tokens are stored first, then the launcher is started again.
        Backend.await(TokenStore::hasToken);
        Backend.await(() -> {
            // peekNextStartedActivity leaves the intent in the queue rather than taking it out.
            Intent next = shadowOf(backend.app).peekNextStartedActivity();
            return next != null && LaunchActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** From the first screen: Sign up, the new account's form filled in, Next. */
    private void signUp(String email, String password, String confirmPassword) throws Exception {
        // splash() launches the app again on each call, so signUp must be the first use of the
        // first screen in a test.
        Backend.tap(splash().findViewById(R.id.sign_up_btn));
        Backend.await(() -> setup.getTopFragment() instanceof CreateAccountFragment);
        View form = setup.getTopFragment().requireView();
        type(form, R.id.email_address, email);
        type(form, R.id.confirm_email_address, email);
        type(form, R.id.password_et, password);
        type(form, R.id.confirm_password_et, confirmPassword);
        assertTrue(ShadowViews.anyText(form, setup.getString(R.string.label_confirm_password)));
        Backend.tap(form.findViewById(R.id.next_btn));
    }

    @Test
    public void aNewAccountIsCreatedSignedInAndAsksForTheAddress() throws Exception {
        signUp("new@example.com", "Longer#Pass9", "Longer#Pass9");
        // When the passwords match, the terms dialog comes up, and accepting it moves on to the
        // details form.
        Backend.await(() -> dialogView(R.id.i_accept_btn) != null);
        Backend.tap(dialogView(R.id.i_accept_btn));

        Backend.await(() -> setup.getTopFragment() instanceof EditUserDetailsFragment);
        EditUserDetailsFragment details = (EditUserDetailsFragment) setup.getTopFragment();
        for (int label : new int[]{R.string.label_first_name, R.string.label_last_name, R.string.pm_label_phone}) {
            assertTrue(ShadowViews.anyText(details.requireView(), setup.getString(label)));
        }
        Backend.type(details.binding.lastNameInput, "Noa");
        Backend.type(details.binding.phoneInput, "Diaz");
        Backend.type(details.binding.passwordInput, "5555550123");
        // A photo from the gallery: the picker stands in as the file it hands back.
        Backend.tap(details.binding.formContainer);
        // The photo-source dialog shows a list, and item 1 is clicked with its own view, position
        // 1 and id 1.
        android.widget.ListView options = ShadowViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        // The picker request is taken unanswered, and receiveResult below answers it with a file
        // URI.
        Intent picker = shadowOf(setup).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(backend.app.getCacheDir(), "photo.png");
        // A 40 by 30 RGB image written with ImageIO gives a valid PNG file for the app to decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(setup).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The header text changes to the change-photo label once a photo is set.
        assertEquals(setup.getString(R.string.change_photo), details.binding.headerText.getText().toString());
        Backend.tap(details.binding.saveButton);

        Backend.await(() -> setup.getTopFragment() instanceof SetAddressFragment);
        assertTrue(TokenStore.hasToken());
        // The customer row is found by the new email, and its names show what the form sent.
        com.google.gson.JsonObject customer = backend.server.table("customers")
                .where(c -> "new@example.com".equals(c.get("email").getAsString())).get(0);
        assertEquals("Noa", customer.get("first_name").getAsString());
        assertEquals("Diaz", customer.get("last_name").getAsString());
        // The avatar upload can finish after the screen has moved on, so its row is awaited on its
        // own.
        Backend.await(() -> backend.server.table("avatars").all().size() == 1);
    }

    @Test
    public void differentPasswordsAreRefusedBeforeTheTerms() throws Exception {
        signUp("new@example.com", "Longer#Pass9", "Longer#Pass8");

        // A mismatch is caught before any request: an error dialog shows, the screen stays, and
        // the table still holds only the harness's own customer.
        assertNotNull(inDialog(setup.getString(R.string.passwords_dont_match)));
        assertTrue(setup.getTopFragment() instanceof CreateAccountFragment);
        assertEquals(1, backend.server.table("customers").all().size());
    }

    @Test
    public void anEmailInUseOffersToSignIn() throws Exception {
        // Registering the address on the server first makes this sign-up's save fail as a
        // duplicate.
        backend.server.signUp("taken@example.com", "Longer#Pass9", "Ana", "Lee");
        signUp("taken@example.com", "Longer#Pass9", "Longer#Pass9");
        Backend.await(() -> dialogView(R.id.i_accept_btn) != null);
        Backend.tap(dialogView(R.id.i_accept_btn));
        Backend.await(() -> setup.getTopFragment() instanceof EditUserDetailsFragment);
        EditUserDetailsFragment details = (EditUserDetailsFragment) setup.getTopFragment();
        Backend.type(details.binding.lastNameInput, "Ana");
        Backend.type(details.binding.phoneInput, "Lee");
        Backend.type(details.binding.passwordInput, "5555550123");
        Backend.tap(details.binding.saveButton);

        // The refusal dialog offers a sign-in button, and tapping it ends with a stored token.
        Backend.await(() -> inDialog(setup.getString(R.string.sign_in)) != null);
        Backend.tap(inDialog(setup.getString(R.string.sign_in)));
        Backend.await(TokenStore::hasToken);
        // There are still two customers, the harness's and the one registered above, so the
        // sign-up created none.
        assertEquals(2, backend.server.table("customers").all().size());
    }

    @Test
    public void theResetFieldAsksTheServerToMailAReset() throws Exception {
        requestReset(Backend.EMAIL);
        Backend.await(() -> inDialog(setup.getString(R.string.reset_password_follow_up)) != null);
        // The request is stored on the server under the typed email.
        assertEquals(Backend.EMAIL, backend.server.table("passwordresets").all().get(0)
                .get("email").getAsString());
    }

    @Test
    public void aResetForAnAddressNoAccountUsesShowsTheServersMessage() throws Exception {
        requestReset("nobody@example.com");
        // The dialog shows the server's own message for an unknown address, not a text from the
        // app's resources.
        Backend.await(() -> inDialog("No account uses this email address.") != null);
        assertTrue(backend.server.table("passwordresets").all().isEmpty());
    }

    @Test
    public void aResetOfTheFirstScreenAnsweredAfterItIsGoneDoesNotCrash() throws Exception {
        // The server row shows that the request arrived before the looper runs through its answer.
        requestResetAndLeave(Backend.EMAIL);
        Backend.await(() -> backend.server.table("passwordresets").all().size() == 1);
        // Nothing is asserted after this, so the test fails only if the late answer throws.
        idleUntilAnswered();
    }

    @Test
    public void aRefusedResetOfTheFirstScreenAnsweredAfterItIsGoneDoesNotCrash() throws Exception {
        requestResetAndLeave("nobody@example.com");
        idleUntilAnswered();
        // An unknown address leaves no reset row, even with the screen gone.
        assertTrue(backend.server.table("passwordresets").all().isEmpty());
    }

    /** The first screen asks for a reset of email; its host closes before the answer. */
    private void requestResetAndLeave(String email) throws Exception {
        requestReset(email);
        // Removes the controller the harness opened last, the setup host, and destroys it, so the
        // answer arrives with no screen to show it on.
        backend.opened.remove(backend.opened.size() - 1).pause().stop().destroy();
    }

    /** From the first screen: Sign in, Forgot password?, the address, Reset password. */
    private void requestReset(String email) throws Exception {
        // All three steps happen inside the splash fragment's own view, where each section shows
        // in turn.
        View splash = splash();
        Backend.tap(splash.findViewById(R.id.go_to_sign_in_btn));
        Backend.await(() -> splash.findViewById(R.id.forgot_password_text_view).isShown());
        Backend.tap(splash.findViewById(R.id.forgot_password_text_view));
        Backend.await(() -> splash.findViewById(R.id.email_forgot_password).isShown());
        type(splash, R.id.email_forgot_password, email);
        Backend.tap(splash.findViewById(R.id.forgot_password_btn));
    }

    @Test
    public void forgotPasswordFromDeviceRemovalMailsAResetAndReturnsToSignIn() throws Exception {
        Route route = new Route();
        try {
            SettingsFragmentStackActivity host = resetScreenOfDeviceRemoval(route);
            // The reset screen reached this way shows the email label.
            assertTrue(ShadowViews.anyText(Route.screen(host, ForgotPasswordFragment.class).requireView(), host.getString(R.string.label_email)));
            Route.tap(host.rightButton);
            Backend.await(() -> inDialog(host.getString(R.string.reset_password_follow_up)) != null);
            assertEquals(Backend.EMAIL, backend.server.table("passwordresets").all().get(0).get("email").getAsString());
            // Tapping OK on the follow-up dialog restarts the launcher.
            Route.tap(inDialog(host.getString(R.string.okay)));
            Intent launch = shadowOf(backend.app).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
            // The launcher it restarts opens sign-in.
            opened.add(Robolectric.buildActivity(LaunchActivity.class, launch).setup());
            // The next activity the rebuilt launcher starts is the setup host.
            assertEquals(SetupFragmentStackActivity.class.getName(), shadowOf(backend.app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // close sits in finally, so it runs even when an assertion fails.
            route.close();
        }
    }

    @Test
    public void aResetAnsweredAfterItsScreenIsGoneDoesNotCrash() throws Exception {
        leaveTheResetScreen(Backend.EMAIL);
        Backend.await(() -> backend.server.table("passwordresets").all().size() == 1);
        idleUntilAnswered();
    }

    @Test
    public void aRefusedResetAnsweredAfterItsScreenIsGoneDoesNotCrash() throws Exception {
        leaveTheResetScreen("nobody@example.com");
        idleUntilAnswered();
        assertTrue(backend.server.table("passwordresets").all().isEmpty());
    }

    /** The password reset screen that the device screen's remove dialog opens. */
    private SettingsFragmentStackActivity resetScreenOfDeviceRemoval(Route route) throws Exception {
        int location = backend.server.addLocation(backend.customerId, "Home");
        backend.server.addDevice(location, "Hallway", "C1000002").addProperty("is_iwm_enabled", true);
        // The device screen that the dashboard's device card opens; its deactivate button.
        SettingsFragmentStackActivity host = route.deviceScreen(route.main(backend), "Hallway");
        View screen = Route.screen(host, EditDeviceFragment.class).requireView();
        // DataBindingUtil.getBinding returns the binding attached to the fragment's root view,
        // which gives direct access to its save button.
        Route.tap(((app.databinding.EditDeviceBinding) androidx.databinding.DataBindingUtil.getBinding(screen)).saveButton);
        // The remove dialog's forgotten-password button.
        Backend.await(() -> dialogView(R.id.extra_btn) != null);
        Route.tap(dialogView(R.id.extra_btn));
        return host;
    }

    /** The reset screen of device removal asks for a reset of email; the user leaves before the answer. */
    private void leaveTheResetScreen(String email) throws Exception {
        Route route = new Route();
        try {
            SettingsFragmentStackActivity host = resetScreenOfDeviceRemoval(route);
            // The email goes into the reset screen's field through its binding before the send.
            Backend.type(Route.screen(host, ForgotPasswordFragment.class).binding.emailField, email);
            Route.tap(host.rightButton);
        } finally {
            route.close();
        }
    }

    private static void idleUntilAnswered() throws InterruptedException {
        // Runs about half a second of main-looper idling in 10 ms steps so a late answer can be
        // delivered. Any exception it causes fails the calling test.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
