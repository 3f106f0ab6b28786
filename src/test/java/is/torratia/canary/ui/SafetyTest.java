/*
 * Tests the dashboard's safety card and a location's emergency numbers against the Backend fake
 * server, which is seeded with one US location, one device and three default emergency contacts.
 * Each test signs in through Route.main and reaches its screen by taps. It then checks the started
 * intents, the server's tables or the local EmergencyContactStore. Membership is set by editing
 * the server's subscription object for the location before the screen reads it, and backend.answer
 * swaps one endpoint's reply for a canned MockResponse to stage a failure. Route.close and then
 * Backend.stop tear each test down.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import app.databinding.FragmentSettingsLocationBinding;
import app.databinding.SafeTrekBinding2;
import app.database.EmergencyContactStore;
import app.emergency.EmergencyContact;
import is.torratia.canary.fragments.SafetrekMembershipUpsellFragment;
import is.torratia.canary.fragments.settings.LocationEmergencyContactFragment;
import is.torratia.canary.fragments.settings.LocationSettingsFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * The dashboard's safety button (a US location's): without a membership its upsell, with one
 * the setup; and a location's emergency numbers from the settings' My location.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();
    /**
     * Kept from start so that tests can set this location's subscription and check that the
     * membership page's url carries its id.
     */
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.table("locations").get(locationId).addProperty("country_code", "US");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        // Each pair is a contact type and its number, and the three numbers differ so that each
        // input can be matched to its type: police 911, fire 112, ems 999.
        for (String[] contact : new String[][]{{"police", "911"}, {"fire", "112"}, {"ems", "999"}}) {
            JsonObject row = new JsonObject();
            // The rows point at the seeded location and customer through resource paths of the
            // form "/v1/locations/<id>/".
            row.addProperty("location", "/v1/locations/" + locationId + "/");
            row.addProperty("customer", "/v1/customers/" + backend.customerId + "/");
            row.addProperty("contact_type", contact[0]);
            row.addProperty("number", contact[1]);
            row.addProperty("source", "default");
            backend.server.table("emergencycontacts").insert(row);
        }
    }

    @After
    public void stop() throws Exception {
        route.close();
        backend.stop();
    }

    /** The host that the dashboard's safety button opens. */
    private SettingsFragmentStackActivity safetyButton() throws Exception {
        // The overload that takes main lets a test change the backend's answers after sign-in but
        // before the safety card is tapped, as aMembershipThatCannotBeReadIsReported does.
        return safetyButton(route.main(backend));
    }

    private SettingsFragmentStackActivity safetyButton(MainActivity main) throws Exception {
        RecyclerView cards = Route.dashboard(main).binding.deviceList;
        // The safety card lies below the camera cards: the user scrolls down to it.
        Backend.await(() -> {
            // The wait reruns this lambda on each poll, so each poll scrolls the list by half its
            // height: a 1000 px list moves 500 px per poll until a safety card is attached.
            cards.scrollBy(0, cards.getHeight() / 2);
            return safetyCard(cards) != null;
        });
        Route.tap(safetyCard(cards).cardView);
        return route.next(main, SettingsFragmentStackActivity.class);
    }

    /**
     * The safety card is found by its binding class, not by text; only attached children are
     * checked, so a card that is scrolled off the list yields null.
     */
    private static SafeTrekBinding2 safetyCard(RecyclerView cards) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(cards.getChildAt(i)) instanceof SafeTrekBinding2) {
                return DataBindingUtil.getBinding(cards.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void withoutAMembershipTheSafetyButtonOffersTheMembershipPage() throws Exception {
        SettingsFragmentStackActivity host = safetyButton();
        View upsell = Route.screen(host, SafetrekMembershipUpsellFragment.class).requireView();
        // The content layout turning visible is taken as the membership having loaded, and only
        // then is the add-membership button tapped.
        Backend.await(() -> upsell.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);

        Route.tap(upsell.findViewById(R.id.add_membership_btn));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The membership page's url must contain the location id as decimal text.
        assertTrue(started.getStringExtra("url").contains(String.valueOf(locationId)));
    }

    /** Without a network the membership cannot be read: the upsell says so. */
    @Test
    public void aMembershipThatCannotBeReadIsReported() throws Exception {
        MainActivity main = route.main(backend);
        // The subscription GET is answered with a dropped connection only after sign-in, so the
        // upsell's read of the membership fails while the sign-in itself is unaffected.
        backend.answer("GET", "/subscription", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        SettingsFragmentStackActivity host = safetyButton(main);
        Route.screen(host, SafetrekMembershipUpsellFragment.class);
        // The error text must show in the latest dialog while that dialog is showing, polled until
        // it does.
        Backend.await(() -> shownInDialog(host.getString(R.string.error_occured)));
    }

    @Test
    public void withAMembershipTheSafetyButtonOpensItsSetup() throws Exception {
        // With both flags set on the server before sign-in, the card opens the setup's intro
        // screen instead of the upsell.
        backend.server.subscription(locationId).addProperty("hasMembership", true);
        backend.server.subscription(locationId).addProperty("safetyButton", true);
        Route.screen(safetyButton(), SafeTrekIntroFragment.class);
    }

    /** The numbers synced at sign-in show; an edit and a cleared number are saved on leaving. */
    @Test
    public void emergencyNumbersShowAndAnEditAndAClearedNumberAreSaved() throws Exception {
        // Paid by test code only: a plan with emergency calls, which shows the emergency numbers row.
        backend.server.subscription(locationId).addProperty("appEmergencyCalls", true);
        SettingsFragmentStackActivity host = route.menu(route.main(backend));
        LocationEmergencyContactFragment screen = emergencyNumbers(host);
        // The three inputs map to types as the seeded numbers show: the email input holds police's
        // 911, the name input ems's 999 and the phone input fire's 112.
        assertEquals("911", screen.contactBinding.contactEmailInput.getText());
        assertEquals("999", screen.contactBinding.contactNameInput.getText());
        assertEquals("112", screen.contactBinding.contactPhoneInput.getText());

        assertTrue(screen.contactBinding.contactEmailInput.getEditText().isShown());
        // Police is changed to 5551234 and fire is emptied; neither is sent until back leaves the
        // screen.
        screen.contactBinding.contactEmailInput.getEditText().setText("5551234");
        screen.contactBinding.contactPhoneInput.getEditText().setText("");
        host.onBackPressed(); // the phone's back
        // Each wait counts the matching rows and needs exactly one: police with the new number and
        // source "user", and fire still present as a row with an empty number.
        Backend.await(() -> backend.server.table("emergencycontacts").where(c ->
                "police".equals(c.get("contact_type").getAsString())
                        && "5551234".equals(c.get("number").getAsString())
                        && "user".equals(c.get("source").getAsString())).size() == 1);
        Backend.await(() -> backend.server.table("emergencycontacts").where(c ->
                "fire".equals(c.get("contact_type").getAsString()) && c.get("number").getAsString().isEmpty()).size() == 1);
    }

    /** An edit that the server turns down: the stored numbers go back to the server's. */
    @Test
    public void aNumberTheServerRejectsIsNotKept() throws Exception {
        backend.server.subscription(locationId).addProperty("appEmergencyCalls", true);
        // Every PATCH to the contacts endpoint is answered 400 with a field error, so the police
        // edit is refused.
        backend.answer("PATCH", "/v1/emergencycontacts/", new MockResponse().setResponseCode(400)
                .setBody("{\"number\": [\"Enter a valid phone number.\"]}"));
        SettingsFragmentStackActivity host = route.menu(route.main(backend));
        LocationEmergencyContactFragment screen = emergencyNumbers(host);
        screen.contactBinding.contactEmailInput.getEditText().setText("5551234");
        host.onBackPressed(); // the phone's back
        Backend.await(() -> screen.getView() == null); // left: the edit is stored and sent
        // The local store for this location is polled until police reads 911 again, the server's
        // number from before the edit.
        Backend.await(() -> "911".equals(EmergencyContactStore.mapByType(locationId).get(EmergencyContact.EmergencyType.police).number));
    }

    /** A number edited, then the Update button confirmed: the edit is saved, not lost to the update. */
    @Test
    public void aNumberEditedBeforeTheUpdateButtonIsSaved() throws Exception {
        backend.server.subscription(locationId).addProperty("appEmergencyCalls", true);
        SettingsFragmentStackActivity host = route.menu(route.main(backend));
        LocationEmergencyContactFragment screen = emergencyNumbers(host);
        screen.contactBinding.contactEmailInput.getEditText().setText("5551234");
        // The save button opens a dialog, and tapping its Update text must still send the typed
        // 5551234, as the server's police row shows.
        Route.tap(screen.contactBinding.saveButton);
        Route.tapInDialog(host.getString(R.string.update));

        Backend.await(() -> backend.server.table("emergencycontacts").where(c ->
                "police".equals(c.get("contact_type").getAsString())
                        && "5551234".equals(c.get("number").getAsString())).size() == 1);
    }

    /**
     * Only the latest dialog is searched, and only while it is showing.
     */
    private static boolean shownInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Route.shown(dialog.getWindow().getDecorView(), text) != null;
    }

    /** From the menu: My location, then its emergency numbers. */
    private static LocationEmergencyContactFragment emergencyNumbers(SettingsFragmentStackActivity host) throws Exception {
        // tapRow scrolls the menu's list to the My location row if it is not yet shown; the
        // location screen's zip field then opens the emergency numbers.
        Route.tapRow(host.getWindow().getDecorView(), host.getString(R.string.my_location));
        View location = Route.screen(host, LocationSettingsFragment.class).requireView();
        Route.tap(((FragmentSettingsLocationBinding) DataBindingUtil.getBinding(location)).zipField);
        return Route.screen(host, LocationEmergencyContactFragment.class);
    }
}
