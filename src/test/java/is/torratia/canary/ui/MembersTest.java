/*
 * Tests a location's members screen under Robolectric against a local test backend. Setup adds a
 * location with a device, a second account joined as a member (Ben Cole) and a pending invitation
 * for Cy Dunn. It then opens the main screen, its settings, My location and, through the location
 * screen's city field, the members list. The tests check the listed names and the presence switch,
 * an invitation form that stays disabled for an incomplete address, cancelling the pending
 * invitation and removing Ben, each confirmed on the server's tables. Route holds the opened
 * screens and is closed before the backend stops.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.database.MembershipDatabaseService;
import app.databinding.FragmentSettingsLocationBinding;
import is.torratia.canary.fragments.settings.AddAMemberFragment;
import is.torratia.canary.fragments.settings.LocationSettingsFragment;
import is.torratia.canary.fragments.settings.ManageMembersFragment;
import is.torratia.canary.fragments.settings.ViewBackupMemberFragment;
import is.torratia.canary.fragments.settings.ViewInvitedMemberFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/**
 * Location members (MB1-MB4) from the main screen's settings, My location: the list and its
 * presence switch, inviting, cancelling an invitation, removing a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private final Backend backend = new Backend();
    private final Route route = new Route();
    private SettingsFragmentStackActivity host;
    private int locationId;
    /**
     * Ben's customer id; removal is checked by membership customer paths ending in it.
     */
    private int benId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        // A second account joined to the location, listed as Ben Cole.
        benId = backend.server.signUp("ben@example.com", "secret12", "Ben", "Cole");
        backend.server.addMember(locationId, benId);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("location", "/v1/locations/" + locationId + "/");
        invitation.addProperty("email", "cy@example.com");
        invitation.addProperty("first_name", "Cy");
        invitation.addProperty("last_name", "Dunn");
        invitation.addProperty("status", "pending");
        // A pending invitation, so the list shows Cy Dunn beside the members.
        backend.server.table("invitations").insert(invitation);
        // The members of the location: main screen, settings, My location, its members field.
        host = route.menu(route.main(backend));
        Route.tapRow(host.getWindow().getDecorView(), host.getString(R.string.my_location));
        openMembers();
    }

    @After
    public void stop() throws Exception {
        route.close();
        backend.stop();
    }

    private void openMembers() throws Exception {
        View location = Route.screen(host, LocationSettingsFragment.class).requireView();
        // The members list is reached through the location binding's cityField, tapped by its
        // binding field rather than by text.
        Route.tap(((FragmentSettingsLocationBinding) DataBindingUtil.getBinding(location)).cityField);
        Route.screen(host, ManageMembersFragment.class);
    }

    private View root() {
        return host.getWindow().getDecorView();
    }

    private void type(int id, String text) {
        View field = host.getCurrentScreen().requireView().findViewById(id);
        // A field may be the labelled wrapper, whose inner EditText takes the text, or a plain
        // EditText.
        EditText edit = field instanceof EditTextWithLabel ? ((EditTextWithLabel) field).getEditText() : (EditText) field;
        // Typing only into a shown field keeps the test to what the user can reach.
        assertTrue(edit.isShown());
        edit.setText(text);
    }

    private static Dialog confirm() throws Exception {
        // The dialog holding a btn1 view, the confirm button these tests tap.
        return Route.dialogWith(R.id.btn1);
    }

    @Test
    public void theListShowsMembersAndInvitationsAndTheSwitchIsKeptAfterLeaving() throws Exception {
        Backend.await(() -> Route.shown(root(), "Ana Lee") != null);
        assertTrue(Route.shown(root(), "Ben Cole") != null);
        Backend.await(() -> Route.shown(root(), "Cy Dunn") != null);

        SwitchCompat presence = host.getCurrentScreen().requireView().findViewById(R.id.members_switch);
        // The starting state is recorded so the checks hold whichever way the switch began.
        boolean before = presence.isChecked();
        Route.tap(presence);
        host.onBackPressed(); // the phone's back
        // Exactly one membership of the signed-in customer, an admin, must carry the flipped
        // presence_notifications; leaving with back is what comes before it.
        Backend.await(() -> backend.server.table("memberships").where(m ->
                m.get("customer").getAsString().endsWith("/" + backend.customerId + "/")
                        && m.has("presence_notifications") && m.get("presence_notifications").getAsBoolean() != before
                        && m.get("admin").getAsBoolean()).size() == 1);

        // The answer is stored when it arrives; then the user opens the members again.
        Backend.await(() -> MembershipDatabaseService.getPresence(host, locationId, backend.customerId).isEnabled() != before);
        openMembers();
        assertEquals(!before, ((SwitchCompat) host.getCurrentScreen().requireView().findViewById(R.id.members_switch)).isChecked());
    }

    @Test
    public void anInvitationIsSentAndAnInvalidAddressIsRefusedFirst() throws Exception {
        Route.tapRow(root(), host.getString(R.string.invite_a_person));
        Route.screen(host, AddAMemberFragment.class);
        type(R.id.name_input, "Dee");
        // Fox, typed here, is what appears after Dee in the listed row.
        type(R.id.phone_input, "Fox");
        // Both email_input and notes_input get the address; without a suffix after the domain it
        // is refused and add stays disabled.
        type(R.id.email_input, "dee@example");
        type(R.id.notes_input, "dee@example");
        assertFalse(host.findViewById(R.id.add_button).isEnabled());

        type(R.id.email_input, "dee@example.com");
        type(R.id.notes_input, "dee@example.com");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Route.tap(host.findViewById(R.id.add_button));

        Route.screen(host, ManageMembersFragment.class);
        // Exactly one invitation for the address, so the refused first entry sent nothing.
        assertEquals(1, backend.server.table("invitations").where(i ->
                "dee@example.com".equals(i.get("email").getAsString())).size());
        Backend.await(() -> Route.shownRow(root(), "Dee Fox") != null);
    }

    @Test
    public void aPendingInvitationIsCancelled() throws Exception {
        Route.tapRow(root(), "Cy Dunn");
        Route.screen(host, ViewInvitedMemberFragment.class);
        // The host's right button opens the confirm for the invitation on screen.
        Route.tap(host.rightButton);
        Dialog dialog = confirm();
        // The confirm text names the invitee by first name, Cy.
        assertTrue(Route.shown(dialog.getWindow().getDecorView(), host.getString(R.string.cancel_invitation, "Cy")) != null);
        Route.tap(dialog.findViewById(R.id.btn1));

        Route.screen(host, ManageMembersFragment.class);
        // Cy's was the only invitation, so none remain.
        assertEquals(0, backend.server.table("invitations").all().size());
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        Route.tapRow(root(), "Ben Cole");
        Route.screen(host, ViewBackupMemberFragment.class);
        Route.tap(host.getCurrentScreen().requireView().findViewById(R.id.remove_button));
        Route.tap(confirm().findViewById(R.id.btn1));

        Route.screen(host, ManageMembersFragment.class);
        // No membership whose customer path ends in Ben's id remains.
        assertEquals(0, backend.server.table("memberships").where(m ->
                m.get("customer").getAsString().endsWith("/" + benId + "/")).size());
    }
}
