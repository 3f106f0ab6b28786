/*
 * Drives the firmware update and onboarding pager under Robolectric, using the server run by
 * Backend, which the tests also edit directly. openUpdate adds and names the camera, which yields
 * the OTAFragment. Helpers then find the current page fragment, wait on its text and tap its
 * buttons. The multi-page helpers call each other in order: toLocationAccess, then a deny or grant
 * step, then pastMasking. withPlan or toCompletePage can run first, because toLocationAccess opens
 * the update only while ota is still null. Edits to the server's rows, such as activateDevice, a
 * plan or a coupon, decide which page follows the masking page.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.content.pm.PackageManager;

import org.robolectric.shadows.ShadowActivity;

import is.torratia.canary.fragments.setup.OTAFragment;
import is.torratia.canary.fragments.setup.OTAMembershipPurchaseSuccessFragment;
import is.torratia.canary.fragments.setup.StartFreeMembershipFragment;
import is.torratia.canary.fragments.setup.OTAPurchaseMembershipFragment;
import is.torratia.canary.fragments.setup.SetupAlmostDoneFragment;
import is.torratia.canary.fragments.setup.ota.OTACompleteFragment;
import is.torratia.canary.fragments.setup.ota.OTADeviceBasedUpSellFragment;
import is.torratia.canary.fragments.setup.ota.OTALinkPremiumServiceFragment;
import is.torratia.canary.fragments.setup.ota.OTALinkProMonitoringFragment;
import is.torratia.canary.fragments.setup.ota.OTALocationMembersFragment;
import is.torratia.canary.fragments.setup.ota.OTAMaskingFragment;
import is.torratia.canary.fragments.setup.ota.OTAPrivacy;
import is.torratia.canary.fragments.setup.ota.OTAAwayModeFragment;
import is.torratia.canary.fragments.setup.ota.OTAGeofenceFragment;
import is.torratia.canary.fragments.setup.ota.OTAGeofencePositionFragment;
import is.torratia.canary.fragments.setup.ota.OTAHomeModeFragment;
import is.torratia.canary.fragments.setup.ota.OTAInitializeFragment;
import is.torratia.canary.fragments.setup.ota.OTALocationServicesFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * The firmware update and onboarding pager, as naming the first camera in setup opens it
 * (AddDeviceSteps), and the membership offer its complete page makes. The camera's
 * side (its update status, coming online) is played on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpdateTest {

    /**
     * Started in start and stopped in stop for every test. Its server's tables and subscription
     * objects are read back by the assertions.
     */
    private final Backend backend = new Backend();
    private AddDeviceSteps steps;
    /**
     * Id of the "Beach house" location; subscription lookups and the latitude check use it.
     */
    private int locationId;
    /**
     * The first row of the server's devices table, taken after the join step. Tests edit this
     * object directly to set the camera's update status.
     */
    private JsonObject device;
    /**
     * Stays null until openUpdate runs; toLocationAccess checks it so the camera is not added a
     * second time.
     */
    private OTAFragment ota;

    @Before
    public void start() throws Exception {
        // The server has to be running before the location can be added to it.
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        steps = new AddDeviceSteps(backend, locationId);
    }

    @After
    public void stop() throws Exception {
        // The setup steps are closed while the server still answers, then the server goes down.
        steps.close();
        backend.stop();
    }

    /** Adds the first camera, C200000001, which is downloading its update, and names it "Hallway". */
    private void openUpdate() throws InterruptedException {
        steps.firstDevice();
        steps.password("C200000001");
        steps.join("sunny-day-42");
        // The devices row only exists once the join step has finished, so it cannot be read
        // earlier.
        device = backend.server.table("devices").all().get(0);
        // Set before naming, so the pager's first status check already sees a download in
        // progress.
        device.addProperty("ota_status", "downloading");
        steps.name("Hallway");
        ota = steps.await(OTAFragment.class);
    }

    /** Lets the clock run, so the once-a-second status checks go on. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        Backend.await(() -> {
            // Each check moves the main looper 200 ms of virtual time, so posted timers run
            // without real waiting; about five checks cover one one-second status poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    private ViewPager2 pager() {
        return ota.requireView().findViewById(R.id.ota_view_pager);
    }

    private Fragment page() {
        // The tag is built from the current position, so this returns null until the fragment for
        // that position has been added.
        return ota.getChildFragmentManager().findFragmentByTag("f" + pager().getCurrentItem());
    }

    private void clickOnPage(int id) throws InterruptedException {
        // Pages are created as the pager reaches them, so the click waits until the current page
        // has a view.
        await(() -> page() != null && page().getView() != null);
        android.view.View view = page().requireView().findViewById(id);
        // Fails the test if the button a user would tap is hidden or disabled, instead of clicking
        // it anyway.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Waits until the page shows the text: a link page reads its plan before its button links it. */
    private void awaitPageText(String text) throws InterruptedException {
        // Searches the whole view tree of the current page, so the text may sit in any child view.
        await(() -> page() != null && page().getView() != null && ShadowViews.anyText(page().requireView(), text));
    }

    /** The shown page reads its line. */
    private void reads(int text) throws InterruptedException {
        awaitPageText(ota.getString(text));
    }

    @Test
    public void theUpdateProgressFollowsTheDeviceUntilItIsComplete() throws Exception {
        openUpdate();
        TextView status = ota.requireView().findViewById(R.id.ota_status_tv);
        await(() -> status.getText().toString().equals(ota.getString(R.string.downloading_latest_software)));

        backend.server.activateDevice(device.get("uuid").getAsString());
        await(() -> status.getText().toString().equals(ota.getString(R.string.all_set_you_have_the_latest)));
        // The status text changed, but the pager did not move: completion alone does not turn the
        // page.
        assertEquals(0, pager().getCurrentItem());
    }

    private void toLocationAccess() throws InterruptedException {
        if (ota == null) {
            openUpdate();
        }
        // Visits pages 0 to 3 in order (initialize, away mode, home mode, location services) and
        // reads each description before tapping its button.
        await(() -> page() instanceof OTAInitializeFragment);
        clickOnPage(R.id.continue_btn);
        await(() -> page() instanceof OTAAwayModeFragment);
        reads(R.string.away_mode_dsc);
        clickOnPage(R.id.next_btn);
        await(() -> page() instanceof OTAHomeModeFragment);
        reads(R.string.home_mode_dsc);
        clickOnPage(R.id.action_button);
        // Location access is not granted yet, so it is asked for next.
        await(() -> page() instanceof OTALocationServicesFragment);
        reads(R.string.canary_uses_location);
    }

    /** Asks for location access from its page; the user answers no. */
    private void denyLocationAccess() throws InterruptedException {
        clickOnPage(R.id.continue_button);
        // The host activity's permission request is read back from the Robolectric shadow, because
        // no system dialog appears.
        ShadowActivity.PermissionsRequest request = shadowOf(steps.host).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        // A new int array holds zeros, which means PERMISSION_GRANTED, so each slot is filled with
        // PERMISSION_DENIED (-1).
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        steps.host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
    }

    @Test
    public void theInformationPagesFollowOneAnotherUpToLocationAccess() throws Exception {
        toLocationAccess();
        // Index 3 counts the three information pages before it: 0, 1 and 2.
        assertEquals(3, pager().getCurrentItem());
    }

    @Test
    public void withoutLocationAccessTheGeofencePagesAreSkipped() throws Exception {
        toLocationAccess();
        denyLocationAccess();
        await(() -> page() instanceof OTALocationMembersFragment);
        // Without access the pager jumps from 3 straight to 6, past the geofence page and its
        // position page at 4 and 5.
        assertEquals(6, pager().getCurrentItem());
    }

    /** The user allows location access, and then access all the time. */
    private void grantLocationAccess() throws InterruptedException {
        clickOnPage(R.id.continue_button);
        ShadowActivity.PermissionsRequest request = shadowOf(steps.host).getLastRequestedPermission();
        // The shadow grant makes later permission checks see access; onRequestPermissionsResult
        // only reports the answer to the activity.
        shadowOf(backend.app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        steps.host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The first grant shows a dialog whose btn1 leads to the second request, the one for
        // access all the time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        request = shadowOf(steps.host).getLastRequestedPermission();
        shadowOf(backend.app).grantPermissions(request.requestedPermissions);
        // new int[1] answers one GRANTED result, so this relies on the second request carrying
        // exactly one permission.
        steps.host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
    }

    /** Google's map stays blank here: the position page's save waits for the map and saves nothing. */
    @Test
    public void withLocationAccessTheGeofenceIsShownAndItsPositionPageWaitsForTheMap() throws Exception {
        toLocationAccess();
        grantLocationAccess();
        await(() -> page() instanceof OTAGeofenceFragment);
        clickOnPage(R.id.needs_editing_btn);
        await(() -> page() instanceof OTAGeofencePositionFragment);

        clickOnPage(R.id.save_btn);
        // Gives the save one second of virtual time to act before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still on page 5, the position page, because the save did not go on.
        assertEquals(5, pager().getCurrentItem());
        // The location's latitude still reads 0.0, so no position reached the server.
        assertEquals(0.0, backend.server.table("locations").get(locationId).get("lat").getAsDouble(), 0);
    }

    /** From the first page past the masking page, without location access. */
    private void pastMasking() throws InterruptedException {
        // Without location access the masking page is reached through pages 6 (members) and 7
        // (privacy). Where its Next button leads depends on the camera's update state and the
        // location's plans.
        toLocationAccess();
        denyLocationAccess();
        await(() -> page() instanceof OTALocationMembersFragment);
        reads(R.string.reduce_false_alerts_by_making_sure_everyone_at_home_is_a_member_of_location);
        clickOnPage(R.id.next_btn);
        await(() -> page() instanceof OTAPrivacy);
        reads(R.string.privacy_mode_ota_dsc);
        clickOnPage(R.id.button);
        await(() -> page() instanceof OTAMaskingFragment);
        reads(R.string.reduce_false_alerts_by_setting_a_masked_area);
        clickOnPage(R.id.next_btn);
    }

    /**
     * Test code may make a plan paid: one plan of the given type on the given device serial (none:
     * bought but on no device yet), known from sign-in on; the new camera is updated.
     */
    private JsonObject withPlan(String type, String serialNumber) throws InterruptedException {
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "plan-1");
        plan.addProperty("type", type);
        plan.addProperty("isTrial", false);
        plan.addProperty("serialNumber", serialNumber);
        // The object added is the same instance the server keeps. Tests hold on to it and watch it
        // for a deviceUUID after linking.
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        openUpdate();
        // Marking the camera updated makes the masking page lead to the plan pages rather than to
        // the almost-done page.
        backend.server.activateDevice(device.get("uuid").getAsString());
        return plan;
    }

    /** From the first page of an updated device to the complete page. */
    private void toCompletePage() throws InterruptedException {
        openUpdate();
        // Activated before the pages are walked, so the masking page leads to the complete page.
        // pastMasking does not open the update again, because ota is already set.
        backend.server.activateDevice(device.get("uuid").getAsString());
        pastMasking();
        await(() -> page() instanceof OTACompleteFragment);
        await(() -> ((TextView) page().requireView().findViewById(R.id.device_name)).getText().toString().equals("Hallway"));
        // Its buttons choose by the location's plan, which the page reads after the device.
        await(() -> ((OTACompleteFragment) page()).getDeviceViewModel().getSubscription().getValue() != null);
    }

    /** The setup host's top screen once it is resumed. */
    private Fragment screen(Class<? extends Fragment> type) throws InterruptedException {
        return steps.await(type);
    }

    /** The web checkout page the app opened, with the plan still unpaid. */
    private Intent checkout(String page) {
        // Takes the most recently started activity off the shadow's queue, so each call sees the
        // next one back.
        Intent checkout = shadowOf(steps.host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), checkout.getComponent().getClassName());
        assertTrue(checkout.getStringExtra("url").startsWith(backend.server.baseUrl() + "/" + page));
        // Confirms nothing has been paid yet when the checkout opens.
        assertFalse(backend.server.subscription(locationId).get("hasMembership").getAsBoolean());
        return checkout;
    }

    private void assertStarted(Class<?> activity) {
        // Consumes the next started intent, so a second call checks the activity started before
        // it.
        assertEquals(activity.getName(), shadowOf(steps.host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdatedDeviceEndsOnTheCompletePageWhoseMembershipIsBoughtOnTheWeb() throws Exception {
        toCompletePage();
        // The plan is not paid: the complete page offers the membership.
        clickOnPage(R.id.top_btn);
        // With no paid plan, the top button opens the purchase screen.
        screen(OTAPurchaseMembershipFragment.class);
        steps.tap(R.id.next_btn);
        Intent checkout = checkout("purchase");

        // Test code may make a plan paid: the membership bought on the web page.
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "plan-1");
        plan.addProperty("type", "membership");
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        // The plan is added before the OK result comes back, so the app finds it paid when it
        // reads the subscription again.
        shadowOf(steps.host).receiveResult(checkout, Activity.RESULT_OK, null);
        screen(OTAMembershipPurchaseSuccessFragment.class);
        steps.tap(R.id.continue_success_btn);
        assertStarted(MainActivity.class);
    }

    @Test
    public void theFreeTrialGoesToTheWebCheckoutAndSkippingItEndsOnTheDashboard() throws Exception {
        toCompletePage();
        // The dashboard button first offers the free membership, because no plan is paid.
        clickOnPage(R.id.dashboard_btn);
        screen(StartFreeMembershipFragment.class);
        steps.tap(R.id.add_membership_btn);
        // Back from the web page unpaid: the trial is offered again, or skipped.
        shadowOf(steps.host).receiveResult(checkout("membership"), Activity.RESULT_CANCELED, null);
        // The retry-or-skip dialog is found through its skip text, because nothing else identifies
        // it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowViews.anyText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ota.getString(R.string.skip_free_trail)));
        ShadowViews.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ota.getString(R.string.skip_free_trail));
        assertStarted(MainActivity.class);
    }

    @Test
    public void watchLiveOnTheCompletePageOpensTheDashboardAndLiveViewOfTheDevice() throws Exception {
        toCompletePage();
        clickOnPage(R.id.watch_live_btn);
        // The latest started first: live view, over the dashboard started before it.
        Intent live = shadowOf(steps.host).getNextStartedActivity();
        // This intent is consumed first; assertStarted then checks the earlier one.
        assertEquals(WatchLiveActivity.class.getName(), live.getComponent().getClassName());
        // The live view is opened for this camera, identified by its uuid.
        assertEquals(device.get("uuid").getAsString(), live.getStringExtra("device_uuid"));
        assertStarted(MainActivity.class);
    }

    @Test
    public void aDeviceStillUpdatingWaitsOnAlmostDoneUntilTheUpdateCompletes() throws Exception {
        // openUpdate leaves the camera downloading, so after masking the pager waits on the
        // almost-done page.
        pastMasking();
        await(() -> page() instanceof SetupAlmostDoneFragment);

        // Once the server reports the camera updated, the pager moves on by itself, with no tap.
        backend.server.activateDevice(device.get("uuid").getAsString());
        await(() -> page() instanceof OTACompleteFragment);
    }

    @Test
    public void aPaidPlanNotYetOnADeviceIsLinkedToTheNewOne() throws Exception {
        // A null serial means the plan is on no device yet, which brings up the link page.
        JsonObject plan = withPlan("device_premium_service", null);
        pastMasking();
        await(() -> page() instanceof OTALinkPremiumServiceFragment);
        // The plural form for a count of one, with 1 as its format argument.
        awaitPageText(ota.getResources().getQuantityString(R.plurals.looks_like_you_have_a_premium_service, 1, 1));

        clickOnPage(R.id.link_btn);
        // Linking writes deviceUUID onto the server's plan object that withPlan returned.
        await(() -> plan.has("deviceUUID") && !plan.get("deviceUUID").isJsonNull());
        assertEquals(device.get("uuid").getAsString(), plan.get("deviceUUID").getAsString());
        // The plan's serial is now the new camera's.
        assertEquals("C200000001", plan.get("serialNumber").getAsString());
    }

    @Test
    public void aProMonitoringPlanNotYetOnADeviceIsLinkedAndTheCompletePageFollows() throws Exception {
        JsonObject plan = withPlan("pro_monitoring", null);
        pastMasking();
        await(() -> page() instanceof OTALinkProMonitoringFragment);
        awaitPageText(ota.getString(R.string.link_pm_plan, "Hallway"));

        clickOnPage(R.id.link_btn);
        await(() -> plan.get("deviceUUID") != null && !plan.get("deviceUUID").isJsonNull());
        assertEquals("C200000001", plan.get("serialNumber").getAsString());
        // Linking a monitoring plan ends in a confirmation dialog, and confirming it leads to the
        // complete page.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        await(() -> page() instanceof OTACompleteFragment);
    }

    /** Sends a code from the promo-code dialog of the upsell page. */
    private void sendPromoCode(String code) throws InterruptedException {
        clickOnPage(R.id.enter_promo_code_btn);
        // The latest dialog is the promo-code dialog that the button just opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.enter_text)).setText(code);
        dialog.findViewById(R.id.next_btn).performClick();
    }

    private void awaitDialog(int title) throws InterruptedException {
        // Waits for a dialog that is showing and contains the given title text, so an earlier
        // dialog cannot match.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowViews.anyText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ota.getString(title)));
    }

    @Test
    public void withAPlanOnAnotherDeviceTheUpsellTakesAPromoCodeAsTheServerAnswers() throws Exception {
        // The plan sits on another serial, so the new camera gets the upsell page instead of a
        // link page.
        withPlan("device_premium_service", "C100000009");
        backend.server.addCoupon("WELCOME10", 1000);
        pastMasking();
        await(() -> page() instanceof OTADeviceBasedUpSellFragment);

        // No coupon named EXPIRED was added, so the server turns this code down.
        sendPromoCode("EXPIRED");
        awaitDialog(R.string.promo_code_error);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The queued list is read once; later additions by the server show in this same array.
        JsonArray queued = backend.server.subscription(locationId).getAsJsonArray("queuedServiceProfiles");
        assertEquals(0, queued.size());

        // This code matches the coupon added above, so the server accepts it.
        sendPromoCode("WELCOME10");
        awaitDialog(R.string.all_set_premium_service_active);
        // The new plan waits unpaid for this device: payment is not made in the app.
        assertEquals("C200000001", queued.get(0).getAsJsonObject().get("serialNumber").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the success dialog leads on to the complete page.
        await(() -> page() instanceof OTACompleteFragment);
    }
}
