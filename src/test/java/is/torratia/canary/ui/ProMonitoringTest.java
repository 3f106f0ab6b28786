package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.animation.DashboardPreferences;
import app.garrotia.SecondaryContactViewHolder;
import is.torratia.canary.fragments.CountryCodeSelectFragment;
import is.torratia.canary.fragments.promonitoring.AllowNotificationsProSetup;
import is.torratia.canary.fragments.promonitoring.ConfirmAddressProSetup;
import is.torratia.canary.fragments.promonitoring.ConfirmContactsProSetupFragment;
import is.torratia.canary.fragments.promonitoring.DoneProSetupFragment;
import is.torratia.canary.fragments.promonitoring.EmergencyNumberProSetupFragment;
import is.torratia.canary.fragments.promonitoring.PauseProMonitoringFragment;
import is.torratia.canary.fragments.promonitoring.ProDevicesFragment;
import is.torratia.canary.fragments.promonitoring.ProEmergencyContactsFragment;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringPurchaseSuccess;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringUpSellFragment;
import is.torratia.canary.fragments.promonitoring.ScheduledPauseFragment;
import is.torratia.canary.fragments.promonitoring.SecondaryContactProSetupFragment;
import is.torratia.canary.fragments.promonitoring.TermsProSetupFragment;
import is.torratia.canary.fragments.promonitoring.VerifyCodeProSetup;
import is.torratia.canary.fragments.promonitoring.VerifyLocationDetails;
import is.torratia.canary.fragments.promonitoring.VerifyPrimaryEmergencyContact;
import is.torratia.canary.fragments.settings.AudioAlertsFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import java.lang.reflect.Field;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.ProMonViewModel;
import kotlin.Lazy;
import app.databinding.VerifyLocationDetailsBinding;
import testing.Backend;

/** Professional monitoring (PM1-PM14), from the settings host's actions and the services hub. */
@RunWith(RobolectricTestRunner.class)
public class ProMonitoringTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();
    private int locationId;
    private String deviceUuid;
    private int deviceId;
    private int ben;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        JsonObject device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        deviceUuid = device.get("uuid").getAsString();
        deviceId = device.get("id").getAsInt();
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        // DialogUtils keeps its dialog in a static field and shows no new one while it shows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // The secondary-contact rows keep the switches turned on in a static list.
        SecondaryContactViewHolder.Companion.getSecondaryContactToggles().clear();
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private SettingsFragmentStackActivity open(String action) {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction(action).putExtra("extra_locationId", locationId);
        return open(intent);
    }

    private SettingsFragmentStackActivity open(Intent intent) {
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static View screen(SettingsFragmentStackActivity host) {
        return host.getCurrentScreen().requireView();
    }

    @Test
    public void buyingProMonitoringQueuesAnUnpaidPlanAndShowsTheConfirmation() throws Exception {
        // The extras that MainActivity's price offer sends for a single device.
        SettingsFragmentStackActivity host = open(new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("pro_monitoring_upsell").putExtra("extra_locationId", locationId)
                .putExtra("extra_deviceUUID", deviceUuid).putExtra("extra_recurrence", "monthly")
                .putExtra("extra_subscription_type", "pro_monitoring").putExtra("extra_serial", "C100000001"));
        Backend.await(() -> host.getCurrentScreen() instanceof ProfessionalMonitoringUpSellFragment);

        screen(host).findViewById(R.id.continue_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ProfessionalMonitoringPurchaseSuccess);
        assertEquals("We sent a professional monitoring confirmation email to ana@example.com.",
                ((TextView) screen(host).findViewById(R.id.sent_confirmation_email_tv)).getText().toString());

        // The plan waits unpaid: payment is not taken here.
        JsonObject subscription = backend.server.subscription(locationId);
        assertTrue(subscription.getAsJsonArray("currentServiceProfiles").isEmpty());
        JsonObject queued = subscription.getAsJsonArray("queuedServiceProfiles").get(0).getAsJsonObject();
        assertEquals("pro_monitoring", queued.get("type").getAsString());
        assertEquals("monthly", queued.get("recurrence").getAsString());
        assertEquals(deviceUuid, queued.get("deviceUUID").getAsString());
    }

    @Test
    public void aTimedPauseSnoozesMonitoringForThirtyMinutes() throws Exception {
        backend.server.startMonitoring(locationId);
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_pause_layout).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);

        screen(host).findViewById(R.id.temporary_pause_layout).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(ShadowViews.anyText(sheet.getWindow().getDecorView(), "Pause for how long?"));
        RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        Backend.await(() -> options.getChildCount() == 3);
        options.getChildAt(0).findViewById(R.id.cell_layout).performClick();
        ShadowViews.click(sheet.getWindow().getDecorView(), "Done");

        Backend.await(() -> !backend.server.monitoring(locationId).get("snoozed_until").isJsonNull());
        long minutes = java.time.Duration.between(java.time.Instant.now(), java.time.Instant.parse(
                backend.server.monitoring(locationId).get("snoozed_until").getAsString())).toMinutes();
        assertTrue(minutes >= 28 && minutes <= 30);
    }

    @Test
    public void aScheduledPauseIsSavedForTheChosenDay() throws Exception {
        backend.server.startMonitoring(locationId);
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_pause_layout).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof PauseProMonitoringFragment);
        screen(host).findViewById(R.id.add_new_event_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ScheduledPauseFragment);

        type(screen(host), R.id.event_name_et, "Cleaner");
        screen(host).findViewById(R.id.day_view_1).performClick();
        host.rightButton.performClick();
        Backend.await(() -> !backend.server.table("schedulefilters").where(f -> true).isEmpty());
        JsonObject pause = backend.server.table("schedulefilters").where(f -> true).get(0);
        assertEquals(locationId, pause.get("location").getAsInt());
        assertEquals("Cleaner", pause.get("name").getAsString());
    }

    @Test
    public void theStatusSwitchOfThePaidServiceTurnsMonitoringOff() throws Exception {
        // Paid by test code only: a pro-monitoring plan for the location, and monitoring active.
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "pm-1");
        plan.addProperty("type", "pro_monitoring");
        plan.addProperty("proMonitoring", true);
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        backend.server.startMonitoring(locationId);
        backend.signInAndSync();

        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        Backend.await(() -> host.findViewById(R.id.pro_mon_settings).isShown());
        SwitchCompat toggle = host.findViewById(R.id.pm_settings_status_toggle);
        // The tap turns over the monitoring the screen has loaded: wait for it to load.
        Field config = ProMonViewModel.class.getDeclaredField("proMonConfig$delegate");
        config.setAccessible(true);
        ProMonViewModel settings = new ViewModelProvider(host.getCurrentScreen()).get(ProMonViewModel.class);
        Backend.await(() -> ((LiveData<?>) ((Lazy<?>) get(config, settings)).getValue()).getValue() != null);

        boolean shown = toggle.isChecked();
        host.findViewById(R.id.pm_settings_status_container).performClick();
        assertEquals(!shown, toggle.isChecked());
        Backend.await(() -> !backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());
    }

    @Test
    public void learnMoreShowsTheLocationAndUpgradingGoesToTheWebCheckout() throws Exception {
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_settings_learn_more).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ProMonitoringLearnMoreFragment);
        assertEquals("Beach house", ((TextView) screen(host).findViewById(R.id.location_name)).getText().toString());
        TextView upgrade = screen(host).findViewById(R.id.add_member_button);
        assertEquals("Upgrade now", upgrade.getText().toString());

        upgrade.performClick();
        Intent checkout = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(checkout);
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").isEmpty());
    }

    /** Paid by test code only: the device's pro-monitoring plan. */
    private void payForDevice() {
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "pm-1");
        plan.addProperty("type", "pro_monitoring");
        plan.addProperty("proMonitoring", true);
        plan.addProperty("deviceUUID", deviceUuid);
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
    }

    /** Setup starts as the mode screen starts it, with the device on a paid plan. */
    private SettingsFragmentStackActivity allowNotifications() throws Exception {
        payForDevice();
        backend.signInAndSync();
        SettingsFragmentStackActivity host = open("pro_monitoring_setup");
        Backend.await(() -> host.getCurrentScreen() instanceof AllowNotificationsProSetup);
        screen(host).findViewById(R.id.allow_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyLocationDetails);
        return host;
    }

    private static void type(View screen, int id, String text) {
        ((EditTextWithLabel) screen.findViewById(id)).setText(text);
    }

    /** The location step filled in and its address confirmed. */
    private SettingsFragmentStackActivity confirmLocation() throws Exception {
        SettingsFragmentStackActivity host = allowNotifications();
        screen(host).findViewById(R.id.location_country).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof CountryCodeSelectFragment);
        ListView countries = ShadowViews.find(screen(host), ListView.class);
        int us = 0;
        while (!"United States".equals(countries.getItemAtPosition(us))) {
            us++;
        }
        countries.performItemClick(null, us, us);
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyLocationDetails);
        // The form's rows as the screen reads them: name, street, city, postal code.
        VerifyLocationDetailsBinding form = ((VerifyLocationDetails) host.getCurrentScreen()).binding;
        form.nameField.setText("Beach house");
        form.addressField.setText("1 Ocean Ave");
        form.cityField.setText("Santa Cruz");
        form.zipField.setText("95060");
        screen(host).findViewById(R.id.next_btn).performClick();
        Backend.await(() -> host.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConfirmAddressProSetup && f.getView() != null));
        ConfirmAddressProSetup sheet = (ConfirmAddressProSetup) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmAddressProSetup).findFirst().get();
        sheet.requireView().findViewById(R.id.looks_good_address_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyPrimaryEmergencyContact);
        return host;
    }

    /** The primary contact's number verified with the code the stand-in server texted. */
    private SettingsFragmentStackActivity verifyPhone() throws Exception {
        SettingsFragmentStackActivity host = confirmLocation();
        type(screen(host), R.id.emergency_contact_number, "+15555550123");
        screen(host).findViewById(R.id.next_btn_verify_contact).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof VerifyCodeProSetup);
        Backend.await(() -> backend.server.lastOtp(Backend.EMAIL) != null);
        ((TextView) screen(host).findViewById(R.id.verification_code_et)).setText(backend.server.lastOtp(Backend.EMAIL));
        Backend.await(() -> host.getCurrentScreen() instanceof SecondaryContactProSetupFragment);
        return host;
    }

    /** A second member of the location, with a phone number. */
    private void addBen() {
        ben = backend.server.signUp("ben@example.com", "secret34", "Ben", "Cole");
        backend.server.table("customers").get(ben).addProperty("phone", "+15555550188");
        backend.server.addMember(locationId, ben);
    }

    /** A second member of the location picked and confirmed as the secondary contact. */
    private SettingsFragmentStackActivity confirmContacts() throws Exception {
        addBen();
        SettingsFragmentStackActivity host = verifyPhone();
        RecyclerView contacts = screen(host).findViewById(R.id.recycler_view_contacts);
        Backend.await(() -> contacts.getChildCount() == 2);
        assertEquals("Ben Cole", ((TextView) contacts.getChildAt(0).findViewById(R.id.member_title)).getText().toString());
        contacts.getChildAt(0).findViewById(R.id.contact_toggle).performClick();
        Backend.await(() -> screen(host).findViewById(R.id.next_btn).isEnabled());
        screen(host).findViewById(R.id.next_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ConfirmContactsProSetupFragment);
        screen(host).findViewById(R.id.confirm_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof EmergencyNumberProSetupFragment);
        return host;
    }

    /** The offer to save the monitoring number declined. */
    private SettingsFragmentStackActivity declineNumber() throws Exception {
        SettingsFragmentStackActivity host = confirmContacts();
        screen(host).findViewById(R.id.no_thanks_btn).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sure = ShadowDialog.getLatestDialog();
        ShadowViews.click(sure.getWindow().getDecorView(), "No thanks");
        Backend.await(() -> host.getCurrentScreen() instanceof TermsProSetupFragment);
        return host;
    }

    @Test
    public void allowingNotificationsActivatesMonitoringAndOpensTheLocationStep() throws Exception {
        allowNotifications();
        assertNotNull(backend.server.monitoring(locationId));
    }

    @Test
    public void theConfirmedLocationDetailsAreSavedOnTheServer() throws Exception {
        confirmLocation();
        JsonObject location = backend.server.table("locations").get(locationId);
        assertEquals("Beach house", location.get("name").getAsString());
        assertEquals("1 Ocean Ave", location.get("address").getAsString());
        assertEquals("Santa Cruz", location.get("city").getAsString());
        assertEquals("95060", location.get("zip").getAsString());
        assertEquals("US", location.get("state_code").getAsString());
    }

    @Test
    public void theTextedCodeVerifiesThePrimaryContactsNumber() throws Exception {
        verifyPhone();
        JsonObject customer = backend.server.table("customers").get(backend.customerId);
        assertEquals("+15555550123", customer.get("phone").getAsString());
        assertTrue(customer.get("phone_verified").getAsBoolean());
    }

    @Test
    public void theChosenMemberBecomesTheSecondaryContact() throws Exception {
        confirmContacts();
        List<JsonObject> contacts = backend.server.table("contacts").where(c -> c.get("location_id").getAsInt() == locationId);
        assertEquals(1, contacts.size());
        assertEquals(ben, contacts.get(0).get("customer_id").getAsInt());
    }

    @Test
    public void decliningToSaveTheNumberLeadsToTheTerms() throws Exception {
        declineNumber();
    }

    @Test
    public void acceptingTheTermsTurnsMonitoringOn() throws Exception {
        SettingsFragmentStackActivity host = declineNumber();
        screen(host).findViewById(R.id.accept_btn).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof DoneProSetupFragment);
        assertTrue(backend.server.monitoring(locationId).get("user_enabled").getAsBoolean());
    }

    @Test
    public void aDeviceRowShowsItsNameAndAddingItGoesToTheWebCheckout() throws Exception {
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_settings_devices).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ProDevicesFragment);
        RecyclerView rows = screen(host).findViewById(R.id.recycler_view_devices);
        Backend.await(() -> rows.getChildCount() == 1);
        assertTrue(ShadowViews.anyText(rows.getChildAt(0), "Hallway"));
        assertTrue(ShadowViews.anyText(rows.getChildAt(0), "Add now"));

        ShadowViews.find(rows.getChildAt(0), ButtonPlus.class).performClick();
        Intent checkout = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").isEmpty());
    }

    @Test
    public void aMemberTurnedOnBecomesAnEmergencyContact() throws Exception {
        addBen();
        payForDevice();
        backend.server.startMonitoring(locationId);
        backend.signInAndSync();
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        Backend.await(() -> host.findViewById(R.id.pro_mon_settings).isShown());
        host.findViewById(R.id.pm_settings_emergency_contacts).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof ProEmergencyContactsFragment);
        RecyclerView rows = screen(host).findViewById(R.id.recycler_view_contacts);
        Backend.await(() -> rows.getChildCount() == 3);
        assertTrue(ShadowViews.anyText(rows.getChildAt(1), "Ben Cole"));

        rows.getChildAt(1).findViewById(R.id.contact_toggle).performClick();
        Backend.await(() -> !backend.server.table("contacts").where(c -> c.get("customer_id").getAsInt() == ben).isEmpty());
    }

    @Test
    public void mutingADeviceTurnsOffItsSirenAndChirp() throws Exception {
        backend.server.table("devices").get(deviceId).addProperty("application_version", "5.4.0");
        payForDevice();
        backend.server.startMonitoring(locationId);
        backend.signInAndSync();
        SettingsFragmentStackActivity host = open("manage_services");
        Backend.await(() -> host.getCurrentScreen() instanceof ManageServicesFragment);
        host.findViewById(R.id.pm_settings_audio_alerts).performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof AudioAlertsFragment);
        RecyclerView rows = ShadowViews.find(screen(host), RecyclerView.class);
        Backend.await(() -> rows.getChildCount() == 1);
        ShadowViews.withText(rows.getChildAt(0), "Hallway").performClick();

        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.recyclerview_options);
        Backend.await(() -> options.getChildCount() == 3);
        options.getChildAt(2).findViewById(R.id.cell_layout).performClick(); // mute
        ShadowViews.click(sheet.getWindow().getDecorView(), "Done");
        Backend.await(() -> !backend.server.deviceSettings(deviceId).get("siren").getAsBoolean());
        assertFalse(backend.server.deviceSettings(deviceId).get("chirp").getAsBoolean());
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
