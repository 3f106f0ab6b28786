/*
 * Drives the add-device flow with AddDeviceSteps against a testing Backend, then checks the
 * server's tables, the Bluetooth device that BluetoothUtils holds, and the arguments each setup
 * page receives. Before each test, the backend starts, a location named "Beach house" is added for
 * the customer, and the steps are built for that location. After each test, the steps close before
 * the backend stops. Most tests reach the device type page through the menu's "Add a device" row.
 * Two tests reach it through firstDevice, where the location starts with no device and the main
 * screen opens setup itself.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.animation.UriUtils;
import bluetooth.BleSetupDevice;
import bluetooth.BluetoothUtils;
import is.torratia.canary.fragments.settings.DeviceNamingFragment;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.ConnectEthernetCableFragment;
import is.torratia.canary.fragments.setup.GetCanaryWifiNetworksFragment;
import is.torratia.canary.fragments.setup.GetWifiPasswordAfterBluetoothFragment;
import is.torratia.canary.fragments.setup.OTAFragment;
import is.torratia.canary.fragments.setup.PlaceCanaryFragment;
import is.torratia.canary.fragments.setup.SetCanaryConnectionTypeFragment;
import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Adding a device from the menu's "Add a device" row, and
 * the first one in setup, as AddDeviceSteps goes; the camera is the stand-in bluetooth.BleSetupDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and server
     * tables.
     */
    private final Backend backend = new Backend();
    /**
     * Built in start(), because the steps need the location id, which only exists once the backend
     * runs.
     */
    private AddDeviceSteps steps;
    private int locationId;

    @Before
    public void start() throws Exception {
        // Must run before addLocation, because the server tables belong to the started backend.
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        // The steps' constructor turns on Bluetooth LE and sets the phone's Wi-Fi scan results on
        // the app that the backend holds, so it needs a started backend.
        steps = new AddDeviceSteps(backend, locationId);
    }

    @After
    public void stop() throws Exception {
        // Closing the steps dismisses shown dialogs and destroys the opened activities before the
        // backend they talk to goes away.
        steps.close();
        backend.stop();
    }

    @Test
    public void choosingProAfterTheWifiPromptAsksWhereToPlaceIt() throws Exception {
        steps.addADevice();
        steps.choosePro();
        PlaceCanaryFragment place = steps.await(PlaceCanaryFragment.class);
        // The location URI ends with a slash, so location 7 would give "/v1/locations/7/".
        assertEquals(1, place.requireArguments().getInt("device_type"));
        assertEquals("/v1/locations/" + locationId + "/", place.requireArguments().getString("location_uri"));
    }

    /** Sends a code from the promo-code dialog of the add-on screen. */
    private void sendPromoCode(String code) {
        // Taps through the steps, so the add-on screen must be on top and its promo button shown
        // and enabled.
        steps.tap(R.id.enter_promo_code_btn);
        // The promo-code dialog was just opened by the tap, so it is the latest shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.enter_text)).setText(code);
        dialog.findViewById(R.id.next_btn).performClick();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is false before any dialog has been shown, and false once the latest one is
        // dismissed.
        return dialog != null && dialog.isShowing() && ShadowViews.anyText(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void withAMembershipContractAndADeviceThePremiumAddOnTakesAPromoCodeAndGoesOn() throws Exception {
        // Test code may make a plan paid: a membership contract.
        JsonObject plan = new JsonObject();
        // The plan is added to the location's currentServiceProfiles. The test later reads
        // couponCode from this same object, so it sees whatever the server writes onto the plan.
        plan.addProperty("subscriptionId", "plan-1");
        plan.addProperty("type", "membership-contract");
        plan.addProperty("recurrence", "monthly");
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        // Only WELCOME10 is registered, so "EXPIRED" gets refused.
        backend.server.addCoupon("WELCOME10", 1000);
        AddADeviceFragment page = steps.addADevice();
        // The test waits for the page to load the subscription and the Hallway device before
        // tapping Pro. With both loaded, Pro leads to the add-on screen instead of straight to the
        // place page, as in the first test.
        Backend.await(() -> page.getSubscription() != null && !page.getDevices().isEmpty());
        steps.choosePro();
        steps.await(PremiumServiceAddOnFragment.class);

        sendPromoCode("EXPIRED");
        Backend.await(() -> dialogShows(steps.host.getString(R.string.promo_code_error)));
        // Dismisses the error. A refused code leaves the plan without a coupon.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertFalse(plan.has("couponCode"));

        sendPromoCode("WELCOME10");
        Backend.await(() -> dialogShows(steps.host.getString(R.string.promo_code_applied)));
        assertEquals("WELCOME10", plan.get("couponCode").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Once the code is applied and confirmed, the flow goes on to the place page with the same
        // device type as without a plan.
        assertEquals(1, steps.await(PlaceCanaryFragment.class).requireArguments().getInt("device_type"));
    }

    /** The device with this serial on the server. */
    private JsonObject device(String serial) {
        // Takes the first device row whose serial matches.
        return backend.server.table("devices").where(d -> serial.equals(d.get("serial_number").getAsString())).get(0);
    }

    @Test
    public void searchingFindsTheAdvertisingDeviceAndPickingItAttachesItToTheLocation() throws Exception {
        steps.addADevice();
        // Picking the advertised camera in the search is what creates its device row, checked
        // below.
        SetCanaryConnectionTypeFragment next = steps.connectionType("C300000042");

        JsonObject device = device("C300000042");
        assertEquals("/v1/locations/" + locationId + "/", device.get("location").getAsString());
        assertEquals("pending", device.get("activation_status").getAsString());
        // The next page must carry the same activation token the server stored for the device.
        assertEquals(device.get("activation_token").getAsString(), next.requireArguments().getString("activation_token"));
        assertEquals("C300000042", BluetoothUtils.getManager().getConnectedDevice().getName());
    }

    @Test
    public void theConnectionTypeLeadsToEthernet() throws Exception {
        steps.addADevice();
        steps.connectionType("C200000001");
        steps.tap(R.id.ethernet_button);
        steps.await(ConnectEthernetCableFragment.class);
        steps.tap(R.id.ethernet_next_button);
        steps.await(DeviceNamingFragment.class);
        // After the cable step, naming shows no header title.
        assertEquals("", headerTitle());
    }

    /** The title the header shows ("" when it is hidden), in the setup host or the settings host. */
    private String headerTitle() {
        // Each host keeps its own headerTitle field, so the cast follows the host type.
        TextView title = steps.host instanceof SetupFragmentStackActivity ? ((SetupFragmentStackActivity) steps.host).headerTitle
                : ((SettingsFragmentStackActivity) steps.host).headerTitle;
        // A hidden title counts as "", so a hidden header and an empty title both give "".
        return title.isShown() ? title.getText().toString() : "";
    }

    @Test
    public void theNetworksTheDeviceSeesAreListedAndOneIsPicked() throws Exception {
        steps.addADevice();
        steps.connectionType("C200000001");
        ListView list = steps.networks().requireView().findViewById(R.id.list);
        // The count is four although the phone's scan lists two networks, because the list also
        // holds non-network rows such as the Ethernet option checked below.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(ShadowViews.anyText(list, "Guest"));
        assertTrue(ShadowViews.anyText(list, steps.host.getString(R.string.connect_with_ethernet_cable)));

        steps.tapRow(R.id.list, "Home");
        // The chosen network reaches the password page as its "ssid" argument.
        assertEquals("Home", steps.await(GetWifiPasswordAfterBluetoothFragment.class).requireArguments().getString("ssid"));

        // The password page's Back goes back to the network list.
        steps.back();
        steps.await(GetCanaryWifiNetworksFragment.class);
    }

    @Test
    public void thePasswordIsSentToTheDeviceWhichComesOnlineAndIsNamedBeforeItsUpdate() throws Exception {
        // The location has no device yet, so the steps follow the main screen into setup.
        steps.firstDevice();
        steps.password("C200000001");
        // In setup too, the password page's Back goes back to the list; Home is picked again.
        steps.back();
        steps.await(GetCanaryWifiNetworksFragment.class);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // one row tap a second
        steps.tapRow(R.id.list, "Home");
        steps.await(GetWifiPasswordAfterBluetoothFragment.class);
        // The camera is captured before joining, because the Bluetooth connection is gone once it
        // joins, as the check below shows.
        BleSetupDevice camera = BluetoothUtils.getManager().getConnectedDevice();
        DeviceNamingFragment naming = steps.join("sunny-day-42");
        assertTrue(ShadowViews.anyText(naming.requireView(), naming.getString(R.string.name_your_device)));
        // Naming sets no title: the header reads none, not the Wi-Fi pages' "Connect".
        assertEquals("", headerTitle());
        JsonObject device = device("C200000001");
        assertEquals("Home", camera.getJoinedNetwork());
        assertEquals(device.get("activation_token").getAsString(), camera.getActivationToken());
        assertEquals(null, BluetoothUtils.getManager().getConnectedDevice());
        // Naming edits the device row that the pick created, addressed by its resource URI.
        assertEquals(device.get("resource_uri").getAsString(), naming.requireArguments().getString("device_uri"));

        // Named, the device goes on to its software update.
        steps.name("Porch");
        OTAFragment update = steps.await(OTAFragment.class);
        // The update page shows the "updating" title.
        assertEquals(update.getString(R.string.updating), headerTitle());
        assertEquals("Porch", device.get("name").getAsString());
        assertEquals(1, backend.server.table("devices").all().size()); // renamed, not added again
        assertEquals(device.get("uuid").getAsString(), UriUtils.getUuidFromUri(update.requireArguments().getString("device_uri")));
    }

    @Test
    public void theCameraPickedAgainAfterBackIsSetUpOnce() throws Exception {
        steps.addADevice();
        steps.password("C200000001");
        steps.join("sunny-day-42");
        // Back from naming to the search, through the password page, the networks and the connection type.
        for (Class<?> page : new Class<?>[]{GetWifiPasswordAfterBluetoothFragment.class,
                GetCanaryWifiNetworksFragment.class, SetCanaryConnectionTypeFragment.class}) {
            steps.back();
            Backend.await(() -> page.isInstance(steps.top()) && steps.top().isResumed());
        }
        // This last Back returns to the search, and pick waits for it.
        steps.back();
        steps.pick("C200000001");
        steps.await(SetCanaryConnectionTypeFragment.class);
        steps.networks();
        steps.tapRow(R.id.list, "Home");
        steps.await(GetWifiPasswordAfterBluetoothFragment.class);
        steps.join("sunny-day-42");
        steps.name("Porch");
        steps.await(OTAFragment.class);
        assertEquals(1, backend.server.table("devices").where(d -> d.get("location").getAsString()
                .equals("/v1/locations/" + locationId + "/") && d.get("name").getAsString().equals("Porch")).size());
        // Two rows means the second pass renamed the row from the first pass instead of adding a
        // new one.
        assertEquals(2, backend.server.table("devices").all().size()); // Hallway and Porch
    }

    @Test
    public void aCameraThatAnotherLocationHoldsIsRefusedInTheServersWords() throws Exception {
        steps.addADevice();
        // The serial belongs to "Shed" in a second location, "Cabin", before the camera
        // advertises.
        backend.server.addDevice(backend.server.addLocation(backend.customerId, "Cabin"), "Shed", "C300000099");
        steps.advertise("C300000099");
        steps.choosePro();
        steps.await(PlaceCanaryFragment.class);
        // Setup is driven by hand instead of through connectionType, because the connection type
        // page never opens for a refused camera.
        AddDeviceSteps.tap(steps.top().requireView(), steps.host.getString(R.string.pair_your_canary));
        steps.pick("C300000099");
        // This is the server's message, shown as received.
        Backend.await(() -> dialogShows("This device is registered already."));
    }

    @Test
    public void aPasswordTheDeviceRefusesIsShown() throws Exception {
        steps.addADevice();
        steps.password("C200000001");
        BleSetupDevice camera = BluetoothUtils.getManager().getConnectedDevice();
        // The camera refuses "short". The page stays on the password page, and the camera joins no
        // network.
        steps.enterPassword("short");
        Backend.await(() -> dialogShows("Wrong password for Home"));
        assertTrue(steps.top() instanceof GetWifiPasswordAfterBluetoothFragment);
        assertEquals(null, camera.getJoinedNetwork());
    }

    @Test
    public void bluetoothStopsAfterFiveIdleMinutesInTheBackgroundOfSetup() throws Exception {
        steps.firstDevice();
        steps.connectionType("C200000001");
        // Pausing the setup host stands for the app in the background. Four minutes keep the
        // connection, and the fifth minute drops it.
        steps.controller.pause();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        assertNotNull(BluetoothUtils.getManager().getConnectedDevice());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        assertEquals(null, BluetoothUtils.getManager().getConnectedDevice());
        // Resumed so that close() can pause and stop this controller as it does any other
        // controller still running.
        steps.controller.resume();
    }
}
