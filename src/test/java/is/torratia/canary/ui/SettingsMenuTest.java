/*
 * Runs settings jobs end to end under Robolectric. Each test starts a settings host and walks its
 * screens through taps, back presses and dialogs. It then checks the screen it reaches, the intent
 * the app started, or the rows the local test server holds afterwards. start() seeds one location
 * with one offline device and signs in, and the host field points at the latest host, which every
 * helper reads. Waits go through Backend.await, which polls a condition, because a screen change,
 * sync or server write may not have landed when a tap returns. stop() dismisses shown dialogs,
 * destroys every opened host, then stops the backend.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.animation.DashboardPreferences;
import auth.TokenStore;
import is.torratia.canary.fragments.CountryCodeSelectFragment;
import is.torratia.canary.fragments.GenericWebviewFragment;
import is.torratia.canary.fragments.SetupMFAFragment;
import is.torratia.canary.fragments.VerifyCodeFragment;
import is.torratia.canary.fragments.VerifyPhoneFragment;
import is.torratia.canary.fragments.settings.AboutCanaryFragment;
import is.torratia.canary.fragments.settings.AccountFragment;
import is.torratia.canary.fragments.settings.AppFeedbackHelpFragment;
import is.torratia.canary.fragments.settings.ChangePasswordFragment;
import is.torratia.canary.fragments.settings.GetHelpFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.fragments.settings.PreferencesFragment;
import is.torratia.canary.fragments.settings.ProfileFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.settings.SubmitAppFeedbackFragment;
import is.torratia.canary.fragments.setup.FindCanariesFragment;
import is.torratia.canary.fragments.setup.GetWifiPasswordAfterBluetoothFragment;
import is.torratia.canary.fragments.setup.SetCanaryConnectionTypeFragment;
import is.torratia.canary.fragments.troubleshooting.StepOneFragment;
import is.torratia.canary.fragments.troubleshooting.StepThreeFragment;
import is.torratia.canary.fragments.troubleshooting.StepTwoReconnectToWifiFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/**
 * Jobs of the settings menu, each opened from the menu that
 * the dashboard's settings button opens (settings host, action main_menu_settings), or from the
 * settings-host action that the dashboard sends (setup_two_factor_auth, faq,
 * reconnect_offline_device).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * A fresh backend for each test, started in start() and stopped in stop().
     */
    private final Backend backend = new Backend();
    /**
     * Every host built, torn down in stop(); the rotation test recreates the last one in this
     * list.
     */
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();
    /**
     * The host the helpers act on. It must be set before they run, by open(), by the rotation test
     * after recreate, or by the troubleshooting test.
     */
    private SettingsFragmentStackActivity host;
    /**
     * Used by the monitoring and troubleshooting tests to name the device from start().
     */
    private String deviceUuid;
    /**
     * The location's id, used to find its server rows and to fill intent extras.
     */
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        int location = backend.server.addLocation(backend.customerId, "Home");
        JsonObject device = backend.server.addDevice(location, "Hallway", "C1000001");
        // Marked offline before the sync, which the troubleshooting test needs so that its status
        // check reports the device offline.
        device.addProperty("online", false);
        deviceUuid = device.get("uuid").getAsString();
        locationId = location;
        backend.signInAndSync();
        // What the sign-in screen stores for the screens that sign in again.
        DashboardPreferences.setUsername(Backend.EMAIL);
    }

    @After
    public void stop() throws Exception {
        // The app keeps its one shown dialog in a static field.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs are dismissed before the hosts are destroyed, so none stays in the app's
            // static field into the next test.
            dialog.dismiss();
        }
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private SettingsFragmentStackActivity open(String action) {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction(action);
        // setup() brings the activity to resumed, so its first screen is attached when host is
        // set.
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        host = controller.get();
        return host;
    }

    private <T extends Fragment> T await(Class<T> type) throws InterruptedException {
        // Waits for the view as well as the type, so requireView() on the returned fragment does
        // not throw.
        Backend.await(() -> type.isInstance(host.getCurrentScreen()) && host.getCurrentScreen().getView() != null);
        return type.cast(host.getCurrentScreen());
    }

    /** Opens the menu (unless it shows) and taps the row that reads the string. */
    private void openFromMenu(int row) throws Exception {
        // A menu already showing, for example after back from one of its rows, is reused;
        // otherwise a new host starts with the menu action.
        if (!(host != null && host.getCurrentScreen() instanceof MenuFragment)) {
            open("main_menu_settings");
        }
        await(MenuFragment.class);
        // Taps the row whose text is the resolved string, not a position, so the tap does not
        // depend on which holder is bound to it.
        MenuRows.tap(host, host.getString(row));
    }

    /** Opens a row of the account screen (My account in the menu). */
    private <T extends Fragment> T openFromAccount(int row, Class<T> screen) throws Exception {
        openFromMenu(R.string.my_account);
        // Taps the row by its text once the account screen has a view.
        MenuRows.tapText(await(AccountFragment.class).requireView(), host.getString(row));
        return await(screen);
    }

    private void pressBack() {
        // Goes through the dispatcher, the same path the phone's back takes, not the header's Back
        // button.
        host.getOnBackPressedDispatcher().onBackPressed();
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest is dismissed, so await can poll
        // until the wanted text appears; only the latest dialog is searched.
        return dialog == null || !dialog.isShowing() ? null : ShadowViews.withText(dialog.getWindow().getDecorView(), text);
    }

    private Intent nextStarted() {
        // Reads the application's shadow, which records activities started from it; each call
        // takes the next recorded intent off, so a test reading two intents gets them in start
        // order.
        return shadowOf(backend.app).getNextStartedActivity();
    }

    private JsonObject customer() {
        // Reads the server's customer row on every call, so a polling condition sees writes the
        // app makes later.
        return backend.server.table("customers").get(backend.customerId);
    }

    private List<JsonObject> authenticators() {
        // Read from the server each time, like customer(), so await sees authenticators being
        // added or removed.
        return backend.server.table("authenticators").all();
    }

    private void enterCode(View screen, String code) {
        ((EditText) screen.findViewById(R.id.verification_code_et)).setText(code);
    }

    // ------------------------------------------------------------------------------ menu rows

    @Test
    public void theMenuRowsOpenTheirScreens() throws Exception {
        // Rows far down the list are bound again to holders that showed other rows.
        openFromMenu(R.string.my_account);
        // Each open is followed by back, which returns to the menu, so the next openFromMenu
        // reuses the same host.
        await(AccountFragment.class);
        pressBack();
        openFromMenu(R.string.faqs);
        await(GetHelpFragment.class);
        pressBack();
        openFromMenu(R.string.feedback);
        await(AppFeedbackHelpFragment.class);
        pressBack();
        openFromMenu(R.string.about_canary);
        AboutCanaryFragment about = await(AboutCanaryFragment.class);
        // The header reads the row's own title.
        assertEquals(host.getString(R.string.about_canary), host.headerTitle.getText().toString());
        assertTrue(ShadowViews.anyText(about.requireView(), "Version 1.0"));

        // The privacy row stays in the app and opens a web view screen.
        MenuRows.tapText(about.requireView(), host.getString(R.string.privacy_policy));
        await(GenericWebviewFragment.class);
    }

    @Test
    public void theBannerAsksForTheEmergencyNumbersAndOpensThem() throws Exception {
        // Emergency calls come with a paid membership, which only test code can grant.
        backend.server.subscription(locationId).addProperty("hasMembership", true);
        backend.server.subscription(locationId).addProperty("appEmergencyCalls", true);
        // Carries the membership flags into the app before the menu opens, so the banner can ask
        // for the numbers.
        services.Sync.runNow(backend.app);
        open("main_menu_settings");
        View banner = host.findViewById(R.id.banner_background);
        TextView text = host.findViewById(R.id.alert_text_view);
        // The expected text is the format string filled with the location's name from start().
        String expected = host.getString(R.string.emergency_numbers_missing, "Home");
        // Waits for the banner to show and for its text, rather than asserting either at once.
        Backend.await(() -> banner.isShown() && expected.contentEquals(text.getText()));

        banner.performClick();
        Intent next = nextStarted();
        assertEquals("location_emergency_contact", next.getAction());
        // getIntExtra falls back to 0, so a missing extra fails this comparison whenever the
        // location id is not 0.
        assertEquals(locationId, next.getIntExtra("extra_locationId", 0));
    }

    // ------------------------------------------------------------------------------ membership offer

    @Test
    public void aUsLocationWithoutAMembershipIsOfferedOneOnTheWeb() throws Exception {
        // A US country code with no membership is what this test sets up for the offer.
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        services.Sync.runNow(backend.app);
        open("main_menu_settings");
        View banner = host.findViewById(R.id.cta_membership_banner_background);
        Backend.await(banner::isShown);
        // The banner's action reads the buy-now string.
        assertEquals(host.getString(R.string.buy_now), ((TextView) host.findViewById(R.id.cta_action_text_view)).getText().toString());

        banner.performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the campaign parameter of the url extra is checked, not the rest of the address.
        assertEquals("saveforty", android.net.Uri.parse(web.getStringExtra("url")).getQueryParameter("campaign"));
    }

    @Test
    public void aUsLocationSharedWithAMemberIsOfferedProMonitoringAtAStruckOutPrice() throws Exception {
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        // Signs up a second account and adds it as a member, making the location shared.
        backend.server.addMember(locationId, backend.server.signUp("ben@example.com", "secret12", "Ben", "Cole"));
        // The coupon of 500 is the 5.00 that the bundle price below subtracts.
        backend.server.addCoupon("ps-pm-bundle", 500);
        services.Sync.runNow(backend.app);
        open("main_menu_settings");
        View banner = host.findViewById(R.id.cta_pro_mon_banner_background);
        Backend.await(banner::isShown);

        banner.performClick();
        // The bundle: pro monitoring (24.99) less the 5.00 coupon, plus the membership (9.99) and a
        // cent; the struck-out price is the marked-up one.
        Backend.await(() -> inDialog("$29.99 per month") != null);
        TextView struck = (TextView) inDialog("Only $59.99 per month");
        // Checks the strike-through bit in the paint flags; the text alone does not show that it
        // is struck out.
        assertTrue((struck.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // The dialog's subtitle button leaves for the web.
        ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_button).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------ two-step verification

    @Test
    public void twoStepVerificationIsTurnedOnWithANumberEnteredOnTheWay() throws Exception {
        openFromAccount(R.string.password_and_security, SecurityFragment.class)
                .requireView().findViewById(R.id.two_step_verification_layout).performClick();
        // The setup screen's button starts the number check.
        await(SetupMFAFragment.class).requireView().findViewById(R.id.get_me_set_up_btn).performClick();
        // No number on file: the screen asks for one.
        View phone = await(VerifyPhoneFragment.class).requireView();
        TextView button = phone.findViewById(R.id.looks_good_btn);
        // With no number on file, the screen says so and its button reads update number.
        assertTrue(ShadowViews.anyText(phone, host.getString(R.string.no_valid_number_found)));
        assertEquals(host.getString(R.string.update_number), button.getText().toString());
        button.performClick();
        // The update button leads to the profile screen to enter a number.
        View profile = await(ProfileFragment.class).requireView();
        ((EditTextWithLabel) profile.findViewById(R.id.mobile_phone_layout)).getEditText().setText("4155550123");
        // The header's Back leaves the profile; since the number changed, a confirm dialog appears
        // first.
        host.backButton.performClick();
        Backend.await(() -> inDialog(host.getString(R.string.continue_text)) != null);
        inDialog(host.getString(R.string.continue_text)).performClick();

        // Back on the number, which now reads the one entered; the header reads no title, not Profile's.
        await(VerifyPhoneFragment.class);
        // Waits for the number screen to resume before the header is read.
        Backend.await(() -> host.getCurrentScreen().isResumed());
        assertEquals("", host.headerTitle.getText().toString());
        Backend.await(() -> host.getString(R.string.looks_good).contentEquals(button.getText()));
        // Compares with the platform's US formatting of the saved number rather than a
        // hand-written string.
        assertTrue(ShadowViews.anyText(phone, android.telephony.PhoneNumberUtils.formatNumber("+14155550123", "US")));
        assertTrue(!ShadowViews.anyText(phone, host.getString(R.string.no_valid_number_found)));
        button.performClick();
        View code = await(VerifyCodeFragment.class).requireView();
        // Looks good registers an authenticator on the server; its phone is the 10 digits entered,
        // prefixed with +1.
        Backend.await(() -> authenticators().size() == 1);
        assertEquals("+14155550123", authenticators().get(0).get("phone").getAsString());
        // The code field is used only once the sending spinner is hidden.
        Backend.await(() -> code.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);

        String right = backend.server.lastOtp(Backend.EMAIL);
        // The wrong code is chosen to differ from the right one: if the server's last code is
        // 000000 the test enters 111111, otherwise 000000.
        enterCode(code, "000000".equals(right) ? "111111" : "000000");
        TextView hint = code.findViewById(R.id.security_code_info_et);
        Backend.await(() -> hint.getText().length() > 0);
        // A wrong code fills the hint with the check-your-code message.
        assertEquals(host.getString(R.string.please_check_security_code), hint.getText().toString());

        // The right code verifies the authenticator and returns to the security screen.
        enterCode(code, right);
        await(SecurityFragment.class);
        assertTrue(authenticators().get(0).get("verified").getAsBoolean());
    }

    @Test
    public void aNumberTheServerRefusesOffersToUpdateIt() throws Exception {
        // A two-digit number on file, which the server refuses as a phone.
        customer().addProperty("phone", "12");
        services.Sync.runNow(backend.app);
        // The dashboard's two-step notice sends this action.
        open("setup_two_factor_auth").findViewById(R.id.get_me_set_up_btn).performClick();
        View screen = await(VerifyPhoneFragment.class).requireView();
        // Looks good sends the refused number; the error shows, and no authenticator is stored.
        screen.findViewById(R.id.looks_good_btn).performClick();

        TextView error = screen.findViewById(R.id.phone_error_et);
        Backend.await(() -> error.isShown() && host.getString(R.string.number_is_invalid).contentEquals(error.getText()));
        assertTrue(authenticators().isEmpty());
        // After the refusal, the same button leads to the profile so that the number can be
        // changed.
        screen.findViewById(R.id.looks_good_btn).performClick();
        await(ProfileFragment.class);
    }

    @Test
    public void twoStepVerificationIsTurnedOffFromTheSecurityScreen() throws Exception {
        // Enabled on the server first, so the checkbox turns checked once the security screen
        // loads the state.
        backend.server.enableMfa(Backend.EMAIL, "+15555550100");
        SecurityFragment security = openFromAccount(R.string.password_and_security, SecurityFragment.class);
        Backend.await(() -> ((android.widget.CompoundButton) security.requireView()
                .findViewById(R.id.two_step_verification_checkbox)).isChecked());

        // A touch rather than a click starts turning it off, which asks for a code first.
        MenuRows.touch(security.requireView().findViewById(R.id.two_step_verification_checkbox));
        View screen = await(VerifyCodeFragment.class).requireView();
        Backend.await(() -> screen.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        // The last code the server issued for the account confirms the change.
        enterCode(screen, backend.server.lastOtp(Backend.EMAIL));

        await(SecurityFragment.class);
        // Confirming removes the authenticator on the server.
        assertTrue(authenticators().isEmpty());
    }

    // ------------------------------------------------------------------------------ profile

    @Test
    public void theProfileSavesTheNewNumberAndPhotoOnLeaving() throws Exception {
        View profile = openFromAccount(R.string.account_profile, ProfileFragment.class).requireView();
        // Each label of the profile form appears on the screen.
        for (int label : new int[]{R.string.label_name, R.string.pm_label_address, R.string.pm_label_phone}) {
            assertTrue(ShadowViews.anyText(profile, host.getString(label)));
        }
        // The email is shown, not taken: the profile saves no email.
        assertTrue(!((EditTextWithLabel) profile.findViewById(R.id.email_address)).getEditText().isFocusable());
        ((EditTextWithLabel) profile.findViewById(R.id.mobile_phone_layout)).getEditText().setText("5555550199");

        // A photo from the gallery: the picker stands in as the file it hands back.
        MenuRows.tapText(profile, host.getString(R.string.settings_change_photo));
        android.widget.ListView options = ShadowViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // Picks the option at position 1, building its view so that performItemClick has one to
        // pass.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        // The picker intent is recorded on the host; receiveResult answers it with the URI of a 40
        // by 30 PNG written to the cache directory.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(backend.app.getCacheDir(), "photo.png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", photo);
        shadowOf(host).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));

        // Back first asks to confirm the changed number.
        host.backButton.performClick();
        Backend.await(() -> inDialog(host.getString(R.string.confirm_phone_number)) != null);
        // The dialog holds the profile screen until it is confirmed.
        assertTrue(host.getCurrentScreen() instanceof ProfileFragment);
        inDialog(host.getString(R.string.continue_text)).performClick();
        await(AccountFragment.class);
        // The saved phone is the 10 digits with +1 in front: +15555550199.
        Backend.await(() -> "+15555550199".equals(customer().get("phone").getAsString()));
        // The photo is uploaded as a single avatar row, and the customer row then holds an avatar
        // object.
        Backend.await(() -> backend.server.table("avatars").all().size() == 1);
        assertTrue(customer().get("avatar").isJsonObject());
    }

    @Test
    public void backFromAnUnchangedProfileLeavesOnlyTheProfile() throws Exception {
        // A number already on file in the form the app saves, so back is expected to leave without
        // the confirm dialog.
        customer().addProperty("phone", "+15555550100");
        services.Sync.runNow(backend.app);
        openFromAccount(R.string.account_profile, ProfileFragment.class);

        host.backButton.performClick();
        await(AccountFragment.class);
    }

    @Test
    public void aNameOfOneWordIsSavedWithAnEmptyLastName() throws Exception {
        customer().addProperty("phone", "+15555550100");
        services.Sync.runNow(backend.app);
        View profile = openFromAccount(R.string.account_profile, ProfileFragment.class).requireView();
        // A single word typed into the first-name field is the whole name.
        Backend.type(profile.findViewById(R.id.first_name_layout), "Kofi");
        host.backButton.performClick();
        await(AccountFragment.class);
        Backend.await(() -> "Kofi".equals(customer().get("first_name").getAsString()));
        // The last name is saved as an empty string.
        assertEquals("", customer().get("last_name").getAsString());

        // The next start reads the name back from the server.
        services.Sync.runNow(backend.app);
        // Opens the profile again after the sync, so the field is filled from the server's row.
        MenuRows.tapText(await(AccountFragment.class).requireView(), host.getString(R.string.account_profile));
        View again = await(ProfileFragment.class).requireView();
        assertEquals("Kofi", ((EditTextWithLabel) again.findViewById(R.id.first_name_layout)).getText());
    }

    @Test
    public void eachProfileFieldKeepsItsOwnTextWhenThePhoneTurns() throws Exception {
        View profile = openFromAccount(R.string.account_profile, ProfileFragment.class).requireView();
        Backend.type(profile.findViewById(R.id.first_name_layout), "Ama Owusu");
        Backend.type(profile.findViewById(R.id.last_name_layout), "12 Palm Road");
        Backend.type(profile.findViewById(R.id.mobile_phone_layout), "5555550123");

        // Switches the qualifiers to landscape; recreate then builds a new activity under them.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<SettingsFragmentStackActivity> controller = opened.get(opened.size() - 1);
        controller.recreate();
        // recreate replaces the activity, so host must point at the new instance before the
        // helpers use it.
        host = controller.get();
        View turned = await(ProfileFragment.class).requireView();
        // Each field is checked for the text typed into it, not into a neighbour.
        assertEquals("Ama Owusu", ((EditTextWithLabel) turned.findViewById(R.id.first_name_layout)).getText());
        assertEquals("12 Palm Road", ((EditTextWithLabel) turned.findViewById(R.id.last_name_layout)).getText());
        assertEquals("5555550123", ((EditTextWithLabel) turned.findViewById(R.id.mobile_phone_layout)).getText());
    }

    @Test
    public void onAMonitoredLocationTheProfileRefusesACountryOutsideTheUs() throws Exception {
        // A US location whose camera is on a paid plan, with monitoring set up.
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        // Payment and monitoring are set on the server before the sync, so the app sees a
        // monitored location.
        ProMonitoringTest.pay(backend, locationId, deviceUuid);
        backend.server.startMonitoring(locationId);
        services.Sync.runNow(backend.app);
        ProfileFragment screen = openFromAccount(R.string.account_profile, ProfileFragment.class);
        // Waits for the view model to report pro monitoring, so the country is picked under the
        // monitoring rule.
        Backend.await(() -> Boolean.TRUE.equals(new androidx.lifecycle.ViewModelProvider(screen)
                .get(app.viewmodel.ProMonitoringViewModel.class).getHasProMonitoring().getValue()));
        EditTextWithLabel country = screen.requireView().findViewById(R.id.country_code_layout);
        Backend.tap(country);
        android.widget.ListView countries = ShadowViews.find(await(CountryCodeSelectFragment.class).requireView(), android.widget.ListView.class);
        // Item 1 is checked first, so the click below picks a country outside the US.
        assertEquals("Canada (+1)", countries.getAdapter().getItem(1));
        countries.performItemClick(null, 1, 1);

        String refused = host.getString(R.string.you_can_only_use_a_us_physical_address);
        Backend.await(() -> inDialog(refused) != null);
        inDialog(host.getString(R.string.okay_got_it)).performClick();
        await(ProfileFragment.class);
        // After the refusal, the field still reads the US.
        assertEquals("United States", country.getText());
    }

    @Test
    public void theProfileSavesTheNumberWithTheDialCodeOfThePickedCountry() throws Exception {
        View profile = openFromAccount(R.string.account_profile, ProfileFragment.class).requireView();
        ((EditTextWithLabel) profile.findViewById(R.id.mobile_phone_layout)).getEditText().setText("5555550199");
        Backend.tap(profile.findViewById(R.id.country_code_layout));
        android.widget.ListView countries = ShadowViews.find(await(CountryCodeSelectFragment.class).requireView(), android.widget.ListView.class);
        // Item 2 is checked first, so the click picks that country's dial code.
        assertEquals("Mexico (+52)", countries.getAdapter().getItem(2));
        countries.performItemClick(null, 2, 2);
        await(ProfileFragment.class);

        host.backButton.performClick();
        Backend.await(() -> inDialog(host.getString(R.string.continue_text)) != null);
        inDialog(host.getString(R.string.continue_text)).performClick();
        await(AccountFragment.class);
        // The saved number joins the picked dial code and the entered digits: +52 and 5555550199
        // give +525555550199.
        Backend.await(() -> "+525555550199".equals(customer().get("phone").getAsString()));
    }

    @Test
    public void aNewPasswordIsSetAndTheAppSignsInWithIt() throws Exception {
        openFromAccount(R.string.password_and_security, SecurityFragment.class)
                .requireView().findViewById(R.id.reset_password_layout).performClick();
        View screen = await(ChangePasswordFragment.class).requireView();
        // The token before the change, to compare with the one stored afterwards.
        String oldToken = TokenStore.getAccessToken();
        ((EditTextWithLabel) screen.findViewById(R.id.old_password_text_view)).getEditText().setText(Backend.PASSWORD);
        ((EditTextWithLabel) screen.findViewById(R.id.new_password_text_view)).getEditText().setText("Brand#New42x");
        View change = screen.findViewById(R.id.change_password_button);
        // The change button must be shown and enabled once both fields hold text.
        assertTrue(change.isShown() && change.isEnabled());
        change.performClick();

        await(SecurityFragment.class);
        // A different stored access token shows that the app signed in again with the new
        // password.
        assertTrue(!oldToken.equals(TokenStore.getAccessToken()));
    }

    @Test
    public void theUnitAndLanguageAreSavedOnLeavingThePreferences() throws Exception {
        View screen = openFromAccount(R.string.preferences, PreferencesFragment.class).requireView();
        assertTrue(ShadowViews.anyText(screen, host.getString(R.string.label_app_language)));
        MenuRows.tapText(screen, host.getString(R.string.settings_celsius));
        // Tapping the Celsius text selects the Celsius view.
        assertTrue(screen.findViewById(R.id.celsius).isSelected());

        MenuRows.tapText(screen, host.getString(R.string.settings_notification_sound));
        // The notification sound row opens the system's channel settings.
        assertEquals(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, nextStarted().getAction());

        screen.findViewById(R.id.locale_layout).performClick();
        android.widget.ListView languages = ShadowViews.find(await(CountryCodeSelectFragment.class).requireView(), android.widget.ListView.class);
        // Item 1 of the language list is the one saved below as es.
        languages.performItemClick(null, 1, 1);
        await(PreferencesFragment.class);

        host.backButton.performClick();
        Backend.await(() -> customer().get("celsius").getAsBoolean());
        Backend.await(() -> "es".equals(customer().get("language_preference").getAsString()));
        // Sets the app language back to English after the test switched it.
        app.animation.LocaleHelper.setLanguage(backend.app, "en");
    }

    // ------------------------------------------------------------------------------ help

    @Test
    public void eachFaqRowOpensItsHelpPageInTheBrowser() throws Exception {
        openFromMenu(R.string.faqs);
        View faq = await(GetHelpFragment.class).requireView();
        MenuRows.tapText(faq, host.getString(R.string.settings_faq_device_offline));
        // Each FAQ row's intent carries its page address as the data string.
        assertEquals(host.getString(R.string.why_is_my_canary_offline_url), nextStarted().getDataString());

        MenuRows.tapText(faq, host.getString(R.string.settings_faq_masks));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        assertEquals(host.getString(R.string.how_do_i_setup_masks), browser.getDataString());
    }

    @Test
    public void theSecurityScreensHelpOpensTheTwoStepTopic() throws Exception {
        openFromAccount(R.string.password_and_security, SecurityFragment.class);
        assertTrue(host.helpButton.isShown());
        host.helpButton.performClick();
        // The setup package's help screen, not the settings one imported above, hence the full
        // name.
        Fragment help = await(is.torratia.canary.fragments.setup.GetHelpFragment.class);

        MenuRows.tapText(help.requireView(), host.getString(R.string.help_center));
        Intent browser = nextStarted();
        assertNotNull(browser);
        // The help center link carries the two-step topic as its tag parameter.
        assertEquals("get_help_type_mfa_help", browser.getData().getQueryParameter("tag"));
    }

    @Test
    public void feedbackRoutesABugReportToSupportAndLoveToTheReview() throws Exception {
        openFromMenu(R.string.feedback);
        View feedback = await(AppFeedbackHelpFragment.class).requireView();
        MenuRows.tapText(feedback, host.getString(R.string.report_a_bug));
        // A bug report opens support with its own tag.
        assertEquals("mobile_bug_report", nextStarted().getData().getQueryParameter("tag"));

        MenuRows.tapText(feedback, host.getString(R.string.send_app_feedback));
        View submit = await(SubmitAppFeedbackFragment.class).requireView();
        MenuRows.tapText(submit, host.getString(R.string.settings_feedback_unsatisfied));
        // The unsatisfied choice asks in a dialog before sending the feedback to support.
        inDialog(host.getString(R.string.send_feedback)).performClick();
        assertEquals("mobile_app_feedback", nextStarted().getData().getQueryParameter("tag"));

        // The store's review service is not here: the review request fails and the screen closes.
        MenuRows.tapText(submit, host.getString(R.string.settings_feedback_love));
        // Waits only until another screen is current, since the review request fails here.
        Backend.await(() -> !(host.getCurrentScreen() instanceof SubmitAppFeedbackFragment));
    }

    // ------------------------------------------------------------------------------ troubleshooting

    @Test
    public void anOfflineDeviceThatStaysOfflineLeadsToTheWifiStep() throws Exception {
        // The dashboard's offline banner sends this intent.
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction("reconnect_offline_device")
                .putExtra("locationIdExtra", locationId).putExtra("extra_deviceUUID", deviceUuid);
        // Built by hand rather than by open(), because this intent carries the location and device
        // extras.
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        host = controller.get();
        View stepOne = await(StepOneFragment.class).requireView();
        // The device is offline, so the status check ends in a dialog offering the next step.
        stepOne.findViewById(R.id.check_device_status).performClick();

        Backend.await(() -> inDialog(host.getString(R.string.next_step)) != null);
        inDialog(host.getString(R.string.next_step)).performClick();
        View stepTwo = await(StepTwoReconnectToWifiFragment.class).requireView();
        assertTrue(ShadowViews.anyText(stepTwo, host.getString(R.string.set_up_wifi_again)));

        // Paired over Bluetooth, the camera joins "Home" again but stays offline: step three.
        AddDeviceSteps steps = new AddDeviceSteps(backend, locationId);
        // The helper acts on this host, so it must be set before any step.
        steps.host = host;
        // Advertises the device's serial, so the scan started by pairing finds it.
        steps.advertise("C1000001");
        stepTwo.findViewById(R.id.pair_my_device_btn).performClick();
        steps.await(FindCanariesFragment.class);
        Backend.await(() -> ShadowViews.anyText(steps.top().requireView(), "C1000001"));
        // Picks the found device by its serial in the list.
        steps.tapRow(R.id.main_list_view, "C1000001");
        steps.await(SetCanaryConnectionTypeFragment.class);
        steps.networks();
        // Picks the network with the location's name from the listed networks.
        steps.tapRow(R.id.list, "Home");
        steps.await(GetWifiPasswordAfterBluetoothFragment.class);
        steps.enterPassword("password1");
        // The device's status is checked 30 s after it joined.
        Backend.await(() -> {
            // Each poll moves the main looper on one second, so the delayed check comes due after
            // about thirty polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return inDialog(host.getString(R.string.next_step)) != null;
        });
        inDialog(host.getString(R.string.next_step)).performClick();
        View stepThree = await(StepThreeFragment.class).requireView();
        // Step three shows the offline text and the reactivate option.
        assertTrue(ShadowViews.anyText(stepThree, host.getString(R.string.device_offline_dsc)));
        assertTrue(ShadowViews.anyText(stepThree, host.getString(R.string.reactivate_my_device)));
        // Releases what the setup helper opened for this test.
        steps.close();
    }
}
