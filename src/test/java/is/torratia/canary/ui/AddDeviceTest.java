package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;

import bluetooth.BleSetupDevice;
import bluetooth.BluetoothUtils;
import is.torratia.canary.fragments.settings.DeviceNamingFragment;
import is.torratia.canary.fragments.setup.ConnectEthernetCableFragment;
import is.torratia.canary.fragments.setup.FindCanariesFragment;
import is.torratia.canary.fragments.setup.GetCanaryWifiNetworksFragment;
import is.torratia.canary.fragments.setup.GetWifiPasswordAfterBluetoothFragment;
import is.torratia.canary.fragments.setup.OTAFragment;
import is.torratia.canary.fragments.setup.SetCanaryConnectionTypeFragment;
import is.torratia.canary.ui.views.EditTextWithLabel;

import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.PlaceCanaryFragment;
import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Adding a device (O1-O5, and the premium add-on SU6) in the setup host, signed in with a
 * location. The phone has Bluetooth LE; the camera is bluetooth.BleSetupDevice, linked the way the
 * setup screens link it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    private final Backend backend = new Backend();
    private ActivityController<SetupFragmentStackActivity> controller;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.signInAndSync();
        shadowOf(backend.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        // The Wi-Fi networks in range, which the camera beside the phone sees too.
        shadowOf((WifiManager) backend.app.getSystemService(android.content.Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "00:00:00:00:00:01", "[WPA2-PSK]", -40, 2412),
                ShadowScanResult.newInstance("Guest", "00:00:00:00:00:02", "[ESS]", -60, 2437)));
        controller = Robolectric.buildActivity(SetupFragmentStackActivity.class).setup();
    }

    @After
    public void stop() throws Exception {
        // The app's dialog helper keeps the dialog it shows; one left open would stop the next.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        controller.pause().stop().destroy();
        BluetoothUtils.shutdown();
        backend.stop();
    }

    private Fragment top() {
        return controller.get().getTopFragment();
    }

    private BluetoothAdapter adapter() {
        return backend.app.getSystemService(BluetoothManager.class).getAdapter();
    }

    /** The camera advertises over Bluetooth under its serial number. */
    private void advertise(String serial) {
        BluetoothDevice camera = adapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(camera).setName(serial);
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(new ScanResult(camera, null, -50, 0));
    }

    /** A device attached to the location and linked over Bluetooth, as the search leaves it. */
    private Bundle linkedDevice() {
        JsonObject device = backend.server.addDevice(locationId, null, "C200000001");
        BluetoothUtils.getManager().connect(new BleSetupDevice(backend.app, "C200000001"));
        Bundle args = new Bundle();
        args.putBoolean("bluetooth", true);
        args.putString("location_uri", "/v1/locations/" + locationId + "/");
        args.putString("device_uri", device.get("resource_uri").getAsString());
        args.putString("activation_token", device.get("activation_token").getAsString());
        return args;
    }

    private void open(Fragment screen) throws InterruptedException {
        controller.get().addFragment(screen);
        Backend.await(() -> top() == screen && screen.isResumed());
    }

    private String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.setting_title)).getText().toString();
    }

    @Test
    public void choosingProAfterTheWifiPromptAsksWhereToPlaceIt() throws Exception {
        Backend.await(() -> top() instanceof AddADeviceFragment);
        ((AddADeviceFragment) top()).binding.proButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(() -> top() instanceof PlaceCanaryFragment);
        assertEquals(1, top().requireArguments().getInt("device_type"));
    }

    /** Sends a code from the promo-code dialog of the add-on screen. */
    private void sendPromoCode(String code) {
        top().requireView().findViewById(R.id.enter_promo_code_btn).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.enter_text)).setText(code);
        dialog.findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void withAMembershipContractAndADeviceThePremiumAddOnTakesAPromoCodeAndGoesOn() throws Exception {
        // Test code may make a plan paid: a membership contract, with a device already at the location.
        JsonObject plan = new JsonObject();
        plan.addProperty("subscriptionId", "plan-1");
        plan.addProperty("type", "membership-contract");
        plan.addProperty("recurrence", "monthly");
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.server.addCoupon("WELCOME10", 1000);
        backend.signInAndSync();
        // The setup host starts again, knowing the plan and the device now.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SetupFragmentStackActivity.class).setup();
        Backend.await(() -> top() instanceof AddADeviceFragment && ((AddADeviceFragment) top()).getSubscription() != null
                && !((AddADeviceFragment) top()).getDevices().isEmpty());
        ((AddADeviceFragment) top()).binding.proButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(() -> top() instanceof PremiumServiceAddOnFragment && top().isResumed());

        sendPromoCode("EXPIRED");
        Backend.await(() -> dialogShows(controller.get().getString(R.string.promo_code_error)));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertFalse(plan.has("couponCode"));

        sendPromoCode("WELCOME10");
        Backend.await(() -> dialogShows(controller.get().getString(R.string.promo_code_applied)));
        assertEquals("WELCOME10", plan.get("couponCode").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Backend.await(() -> top() instanceof PlaceCanaryFragment);
        assertEquals(1, top().requireArguments().getInt("device_type"));
    }

    @Test
    public void theConnectionTypeLeadsToEthernetOrToTheNetworksTheDeviceSees() throws Exception {
        open(SetCanaryConnectionTypeFragment.newInstance(linkedDevice()));
        controller.get().findViewById(R.id.ethernet_button).performClick();
        Backend.await(() -> top() instanceof ConnectEthernetCableFragment);

        controller.get().getSupportFragmentManager().popBackStackImmediate();
        Backend.await(() -> top() instanceof SetCanaryConnectionTypeFragment);
        controller.get().findViewById(R.id.wifi_button).performClick();
        Backend.await(() -> top() instanceof GetCanaryWifiNetworksFragment);
    }

    @Test
    public void searchingFindsTheAdvertisingDeviceAndPickingItAttachesItToTheLocation() throws Exception {
        advertise("C300000042");
        Backend.await(() -> top() instanceof AddADeviceFragment);
        ((AddADeviceFragment) top()).binding.proButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(() -> top() instanceof PlaceCanaryFragment);
        // The screen's one button (no id in the layout): next.
        ((android.view.ViewGroup) top().requireView()).getChildAt(0).performClick();
        Backend.await(() -> top() instanceof FindCanariesFragment && top().isResumed());

        ListView list = controller.get().findViewById(R.id.main_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("C300000042", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.device_name_text_view)).getText().toString());
        shadowOf(list).performItemClick(0);
        Backend.await(() -> top() instanceof SetCanaryConnectionTypeFragment);

        JsonObject device = backend.server.table("devices").all().get(0);
        assertEquals("C300000042", device.get("serial_number").getAsString());
        assertEquals("/v1/locations/" + locationId + "/", device.get("location").getAsString());
        assertEquals("pending", device.get("activation_status").getAsString());
        assertEquals(device.get("activation_token").getAsString(), top().requireArguments().getString("activation_token"));
        assertEquals("C300000042", BluetoothUtils.getManager().getConnectedDevice().getName());
    }

    @Test
    public void theNetworksTheDeviceSeesAreListedAndOneIsPicked() throws Exception {
        open(GetCanaryWifiNetworksFragment.newInstance(linkedDevice(), 1));
        ListView list = controller.get().findViewById(R.id.list);
        Backend.await(() -> list.getAdapter().getCount() == 4);
        int home = row(list, 0).equals("Home") ? 0 : 1;
        assertEquals(Arrays.asList("Home", "Guest"), Arrays.asList(row(list, home), row(list, 1 - home)));
        assertEquals(controller.get().getString(R.string.connect_with_ethernet_cable), row(list, 3));

        shadowOf(list).performItemClick(home);
        Backend.await(() -> top() instanceof GetWifiPasswordAfterBluetoothFragment);
        assertEquals("Home", top().requireArguments().getString("ssid"));
    }

    private static boolean dialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void enterPassword(String password) {
        EditTextWithLabel input = controller.get().findViewById(R.id.wifi_password_container);
        input.getEditText().setText(password);
        controller.get().findViewById(R.id.next_btn).performClick();
    }

    @Test
    public void thePasswordIsSentToTheDeviceWhichComesOnlineAndIsNamedBeforeItsUpdate() throws Exception {
        open(GetWifiPasswordAfterBluetoothFragment.newInstance("Home", linkedDevice()));
        BleSetupDevice camera = BluetoothUtils.getManager().getConnectedDevice();
        enterPassword("sunny-day-42");
        // The connected message shows for half a second before naming opens.
        Backend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return top() instanceof DeviceNamingFragment;
        });

        JsonObject device = backend.server.table("devices").all().get(0);
        assertEquals("Home", camera.getJoinedNetwork());
        assertEquals(device.get("activation_token").getAsString(), camera.getActivationToken());
        assertEquals(null, BluetoothUtils.getManager().getConnectedDevice());
        assertEquals(device.get("resource_uri").getAsString(), top().requireArguments().getString("device_uri"));

        // Named, the device goes on to its software update.
        ((DeviceNamingFragment) top()).nameInput.setText("Porch");
        top().requireView().findViewById(R.id.next_btn).performClick();
        Backend.await(() -> top() instanceof OTAFragment);
        assertEquals("Porch", device.get("name").getAsString());
        assertEquals(1, backend.server.table("devices").all().size());
    }

    @Test
    public void aPasswordTheDeviceRefusesIsShown() throws Exception {
        open(GetWifiPasswordAfterBluetoothFragment.newInstance("Home", linkedDevice()));
        BleSetupDevice camera = BluetoothUtils.getManager().getConnectedDevice();
        enterPassword("short");
        Backend.await(() -> dialogShows("Wrong password for Home"));
        assertTrue(top() instanceof GetWifiPasswordAfterBluetoothFragment);
        assertEquals(null, camera.getJoinedNetwork());
    }

    @Test
    public void bluetoothStopsAfterFiveIdleMinutesInTheBackground() throws Exception {
        linkedDevice();
        controller.pause();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        assertNotNull(BluetoothUtils.getManager().getConnectedDevice());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        assertEquals(null, BluetoothUtils.getManager().getConnectedDevice());
        controller.resume();
    }
}
