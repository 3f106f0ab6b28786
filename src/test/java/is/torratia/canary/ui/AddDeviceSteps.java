package is.torratia.canary.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bluetooth.BluetoothUtils;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.settings.DeviceNamingFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.FindCanariesFragment;
import is.torratia.canary.fragments.setup.GetCanaryWifiNetworksFragment;
import is.torratia.canary.fragments.setup.GetWifiPasswordAfterBluetoothFragment;
import is.torratia.canary.fragments.setup.PlaceCanaryFragment;
import is.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment;
import is.torratia.canary.fragments.setup.SetCanaryConnectionTypeFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/**
 * Adding a camera the way a user does: signed in, the dashboard's settings button, the menu's
 * "Add a device" row, the location's confirmation, then the setup pages, tapping what shows. The
 * phone has Bluetooth LE and sees two Wi-Fi networks; the camera advertises under its serial.
 */
final class AddDeviceSteps {

    private final Backend backend;
    private final int locationId;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<ActivityController<?>> stopped = new ArrayList<>();
    BaseActivity host;
    ActivityController<? extends BaseActivity> controller;

    AddDeviceSteps(Backend backend, int locationId) {
        this.backend = backend;
        this.locationId = locationId;
        shadowOf(backend.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        shadowOf((WifiManager) backend.app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "00:00:00:00:00:01", "[WPA2-PSK]", -40, 2412),
                ShadowScanResult.newInstance("Guest", "00:00:00:00:00:02", "[ESS]", -60, 2437)));
    }

    void close() {
        // The app's dialog helper keeps the dialog it shows; one left open would stop the next.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (ActivityController<?> controller : opened) {
            if (!stopped.contains(controller)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
        BluetoothUtils.shutdown();
    }

    private BluetoothAdapter adapter() {
        return backend.app.getSystemService(BluetoothManager.class).getAdapter();
    }

    /** The camera advertises over Bluetooth under its serial number. */
    void advertise(String serial) {
        BluetoothDevice camera = adapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(camera).setName(serial);
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(new ScanResult(camera, null, -50, 0));
    }

    Fragment top() {
        return host.getTopFragment();
    }

    <T extends Fragment> T await(Class<T> type) throws InterruptedException {
        Backend.await(() -> type.isInstance(top()) && top().isResumed());
        return type.cast(top());
    }

    /** Taps the view of the screen on top, which shows. */
    void tap(int id) {
        View view = top().requireView().findViewById(id);
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Taps the header's Back, which shows, in the setup host or the settings host. */
    void back() {
        View back = host.findViewById(host instanceof SetupFragmentStackActivity ? R.id.header_view_left_button : R.id.settings_header_back);
        assertTrue(back.isShown() && back.isEnabled());
        back.performClick();
    }

    /** Taps the shown row or button under root that reads text. */
    static void tap(View root, String text) {
        View view = ShadowViews.withText(root, text);
        assertTrue(text, view != null && view.isShown());
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the dialog's button that reads text. */
    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the list row that reads text. */
    void tapRow(int list, String text) {
        ListView rows = top().requireView().findViewById(list);
        View row = ShadowViews.withText(rows, text);
        assertTrue(text, row != null && row.isShown());
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        shadowOf(rows).performItemClick(rows.getPositionForView(row));
    }

    /** Signs in and opens the main screen, as a reopened app does. */
    private ActivityController<MainActivity> openMain() throws InterruptedException {
        backend.signInAndSync();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        return main;
    }

    /** Opens the activity that the screen started, which then goes to the background. */
    private <T extends BaseActivity> void follow(ActivityController<?> from, Class<T> type) throws InterruptedException {
        Backend.await(() -> shadowOf(from.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        from.pause();
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        from.stop();
        stopped.add(from);
        opened.add(next);
        controller = next;
        host = next.get();
    }

    /**
     * The device type page of the current location, from the dashboard's settings button, the
     * menu's "Add a device" row and the location's confirmation. The location has a device, Hallway.
     */
    AddADeviceFragment addADevice() throws InterruptedException {
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        ActivityController<MainActivity> main = openMain();
        Backend.await(() -> dashboard(main.get()) != null && dashboard(main.get()).isResumed());
        View settingsButton = ((DashboardFragment) dashboard(main.get())).binding.settingsButton;
        assertTrue(settingsButton.isShown());
        settingsButton.performClick();
        follow(main, SettingsFragmentStackActivity.class);
        Backend.await(() -> top() instanceof MenuFragment && top().isResumed());
        MenuRows.tap((SettingsFragmentStackActivity) host, host.getString(R.string.add_a_device));
        await(SelectNewDeviceLocationFragment.class);
        tap(R.id.next_btn);
        return await(AddADeviceFragment.class);
    }

    /** The device type page of a location with no device yet: the main screen opens setup itself. */
    AddADeviceFragment firstDevice() throws InterruptedException {
        follow(openMain(), SetupFragmentStackActivity.class);
        return await(AddADeviceFragment.class);
    }

    private static Fragment dashboard(MainActivity main) {
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        Fragment content = navigation == null ? null : navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return content instanceof DashboardFragment ? content : null;
    }

    /** The device type page's Pro, after the Wi-Fi prompt. */
    void choosePro() throws InterruptedException {
        tap(R.id.canary_selection);
        tapInDialog(host.getString(R.string.lets_get_started));
    }

    /** From the device type page to the connection type, the camera found and picked in the search. */
    SetCanaryConnectionTypeFragment connectionType(String serial) throws InterruptedException {
        advertise(serial);
        choosePro();
        await(PlaceCanaryFragment.class);
        tap(top().requireView(), host.getString(R.string.pair_your_canary));
        pick(serial);
        return await(SetCanaryConnectionTypeFragment.class);
    }

    /** Picks the camera in the device search once it is listed. */
    void pick(String serial) throws InterruptedException {
        await(FindCanariesFragment.class);
        Backend.await(() -> ShadowViews.anyText(top().requireView(), serial));
        tapRow(R.id.main_list_view, serial);
    }

    /** From the device type page to the password page of the network "Home". */
    GetWifiPasswordAfterBluetoothFragment password(String serial) throws InterruptedException {
        connectionType(serial);
        networks();
        tapRow(R.id.list, "Home");
        return await(GetWifiPasswordAfterBluetoothFragment.class);
    }

    /** Wi-Fi on the connection type page: the networks the camera sees. */
    GetCanaryWifiNetworksFragment networks() throws InterruptedException {
        tap(R.id.wifi_button);
        GetCanaryWifiNetworksFragment networks = await(GetCanaryWifiNetworksFragment.class);
        Backend.await(() -> ShadowViews.anyText(top().requireView(), "Home"));
        return networks;
    }

    /** Types the password and taps Next. */
    void enterPassword(String password) {
        EditTextWithLabel input = top().requireView().findViewById(R.id.wifi_password_container);
        assertTrue(input.getEditText().isShown());
        input.getEditText().setText(password);
        tap(R.id.next_btn);
    }

    /** Types the password of "Home"; the camera joins it and comes online, and naming opens. */
    DeviceNamingFragment join(String password) throws InterruptedException {
        enterPassword(password);
        // The connected message shows for half a second before naming opens.
        Backend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return top() instanceof DeviceNamingFragment && top().isResumed();
        });
        return (DeviceNamingFragment) top();
    }

    /** Names the camera and taps Next. */
    void name(String name) {
        TextView input = top().requireView().findViewById(R.id.name_input);
        assertTrue(input.isShown());
        input.setText(name);
        tap(R.id.next_btn);
    }
}
