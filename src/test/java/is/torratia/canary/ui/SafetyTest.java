package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
import is.torratia.canary.fragments.SafetrekMembershipUpsellFragment;
import is.torratia.canary.fragments.settings.LocationEmergencyContactFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** The safety button's membership upsell (S5) and a location's emergency numbers (S6). */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        for (String[] contact : new String[][]{{"police", "911"}, {"fire", "112"}, {"ems", "999"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("location", "/v1/locations/" + locationId + "/");
            row.addProperty("customer", "/v1/customers/" + backend.customerId + "/");
            row.addProperty("contact_type", contact[0]);
            row.addProperty("number", contact[1]);
            row.addProperty("source", "default");
            backend.server.table("emergencycontacts").insert(row);
        }
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
    }

    @After
    public void stop() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private ActivityController<SettingsFragmentStackActivity> open(String action) {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction(action).putExtra("extra_locationId", locationId);
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    @Test
    public void withoutAMembershipTheUpsellOffersTheMembershipPage() throws Exception {
        SettingsFragmentStackActivity host = open("safetrek_upsell").get();
        assertTrue(host.getCurrentScreen() instanceof SafetrekMembershipUpsellFragment);
        Backend.await(() -> host.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);

        host.findViewById(R.id.add_membership_btn).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains(String.valueOf(locationId)));
    }

    @Test
    public void withAMembershipTheUpsellLeaves() throws Exception {
        backend.server.subscription(locationId).addProperty("hasMembership", true);
        SettingsFragmentStackActivity host = open("safetrek_upsell").get();
        Backend.await(host::isFinishing);
    }

    /**
     * The numbers come from the server through EmergencyContactService; the local store keeps no
     * number, so the fields fill when the update is confirmed. Leaving the screen saves an edit.
     */
    @Test
    public void emergencyNumbersAreSyncedShownAndAnEditIsSaved() throws Exception {
        SettingsFragmentStackActivity host = open("location_emergency_contact").get();
        LocationEmergencyContactFragment screen = (LocationEmergencyContactFragment) host.getCurrentScreen();
        screen.contactBinding.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(() -> "911".equals(screen.contactBinding.contactEmailInput.getText()));
        assertEquals("999", screen.contactBinding.contactNameInput.getText());
        assertEquals("112", screen.contactBinding.contactPhoneInput.getText());

        screen.contactBinding.contactEmailInput.getEditText().setText("5551234");
        opened.remove(0).pause().stop().destroy();
        Backend.await(() -> backend.server.table("emergencycontacts").where(c ->
                "police".equals(c.get("contact_type").getAsString())
                        && "5551234".equals(c.get("number").getAsString())
                        && "user".equals(c.get("source").getAsString())).size() == 1);
    }
}
