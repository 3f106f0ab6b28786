package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.animation.DashboardPreferences;
import is.torratia.canary.database.AppDatabase;
import is.torratia.canary.fragments.settings.AddAMemberFragment;
import is.torratia.canary.fragments.settings.ManageMembersFragment;
import is.torratia.canary.fragments.settings.ViewBackupMemberFragment;
import is.torratia.canary.fragments.settings.ViewInvitedMemberFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/** Location members (MB1-MB4): the list, inviting, cancelling an invitation, removing a member. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private final Backend backend = new Backend();
    private ActivityController<SettingsFragmentStackActivity> controller;
    private SettingsFragmentStackActivity host;
    private int locationId;
    private int benId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        benId = backend.server.signUp("ben@example.com", "secret12", "Ben", "Cole");
        backend.server.addMember(locationId, benId);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("location", "/v1/locations/" + locationId + "/");
        invitation.addProperty("email", "cy@example.com");
        invitation.addProperty("first_name", "Cy");
        invitation.addProperty("last_name", "Dunn");
        invitation.addProperty("status", "pending");
        backend.server.table("invitations").insert(invitation);
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL); // as the sign-in screen keeps it
        Backend.await(this::invitationStored);
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class)
                .setAction("invite_members").putExtra("extra_locationId", locationId);
        controller = Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        host = controller.get();
    }

    @After
    public void stop() throws Exception {
        backend.stop(controller);
    }

    private boolean invitationStored() {
        try (Cursor count = AppDatabase.Companion.getDatabase(backend.app).getOpenHelper()
                .getReadableDatabase().query("SELECT COUNT(*) FROM InvitationEntity")) {
            return count.moveToFirst() && count.getInt(0) > 0;
        }
    }

    private ListView list() {
        return host.findViewById(R.id.list_view);
    }

    /** The row whose title reads text, clicked as a user taps it. */
    private void tapRow(String text) throws Exception {
        Backend.await(() -> rowOf(text) >= 0);
        ListView list = list();
        int position = rowOf(text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The list position of the row whose title reads text, or -1. */
    private int rowOf(String text) {
        ListView list = list();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.member_title);
            if (title != null && text.contentEquals(title.getText())) {
                return i;
            }
        }
        return -1;
    }

    private void type(int id, String text) {
        View field = host.findViewById(id);
        EditText edit = field instanceof EditTextWithLabel ? ((EditTextWithLabel) field).getEditText() : (EditText) field;
        edit.setText(text);
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
    }

    @Test
    public void theListShowsMembersAndInvitationsAndTheSwitchIsSentOnLeaving() throws Exception {
        Backend.await(() -> host.getCurrentScreen() instanceof ManageMembersFragment);
        Backend.await(() -> rowOf("Ana Lee") >= 0);
        assertTrue(rowOf("Ben Cole") > rowOf("Ana Lee"));
        assertTrue(rowOf("Cy Dunn") > rowOf("Ben Cole"));

        SwitchCompat adminSwitch = host.findViewById(R.id.members_switch);
        boolean before = adminSwitch.isChecked();
        adminSwitch.toggle();
        controller.pause();
        Backend.await(() -> backend.server.table("memberships").where(m ->
                m.get("customer").getAsString().endsWith("/" + backend.customerId + "/")
                        && m.has("admin") && m.get("admin").getAsBoolean() != before).size() == 1);
        controller.resume();
    }

    @Test
    public void anInvitationIsSentAndAnInvalidAddressIsRefusedFirst() throws Exception {
        tapRow(host.getString(R.string.invite_a_person));
        Backend.await(() -> host.getCurrentScreen() instanceof AddAMemberFragment);
        type(R.id.name_input, "Dee");
        type(R.id.phone_input, "Fox");
        type(R.id.email_input, "dee@example");
        type(R.id.notes_input, "dee@example");
        assertFalse(host.findViewById(R.id.add_button).isEnabled());

        type(R.id.email_input, "dee@example.com");
        type(R.id.notes_input, "dee@example.com");
        assertTrue(host.findViewById(R.id.add_button).isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        host.findViewById(R.id.add_button).performClick();

        Backend.await(() -> host.getCurrentScreen() instanceof ManageMembersFragment);
        assertEquals(1, backend.server.table("invitations").where(i ->
                "dee@example.com".equals(i.get("email").getAsString())).size());
        Backend.await(() -> rowOf("Dee Fox") >= 0);
    }

    @Test
    public void aPendingInvitationIsCancelled() throws Exception {
        tapRow("Cy Dunn");
        Backend.await(() -> host.getCurrentScreen() instanceof ViewInvitedMemberFragment);
        host.rightButton.performClick();
        confirm();

        Backend.await(() -> host.getCurrentScreen() instanceof ManageMembersFragment);
        assertEquals(0, backend.server.table("invitations").all().size());
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        tapRow("Ben Cole");
        Backend.await(() -> host.getCurrentScreen() instanceof ViewBackupMemberFragment);
        host.findViewById(R.id.remove_button).performClick();
        confirm();

        Backend.await(() -> host.getCurrentScreen() instanceof ManageMembersFragment);
        assertEquals(0, backend.server.table("memberships").where(m ->
                m.get("customer").getAsString().endsWith("/" + benId + "/")).size());
    }
}
