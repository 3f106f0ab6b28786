package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import ble.BleNetworkResponse;
import btle.BtleError;
import util.EventBus;
import wifi.WifiEvent;
import wifi.WifiResponse;

/**
 * The phone's Bluetooth: whether it can talk to a device over Bluetooth LE, and whether the
 * adapter is on; and the Bluetooth setup link to the device being set up (see BleSetupDevice).
 * Answers from the device arrive on util.EventBus, on the main thread, after the call returns:
 * BleNetworkResponse for a scan, WifiResponse for a connect, WifiEvent once the device is on the
 * network, BtleError when the link is gone.
 */
public final class BluetoothUtils {

    private static final BluetoothUtils INSTANCE = new BluetoothUtils();
    private static final Manager MANAGER = new Manager();
    private static final Connector CONNECTOR = new Connector();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BluetoothUtils() {
    }

    public static BluetoothUtils getInstance() {
        return INSTANCE;
    }

    public static Manager getManager() {
        return MANAGER;
    }

    public static Connector getConnector() {
        return CONNECTOR;
    }

    /** Drops the link to the connected device. */
    public static void disconnect() {
        MANAGER.connectedDevice = null;
    }

    /** Stops all Bluetooth work: the link is dropped and nothing more is posted. */
    public static void shutdown() {
        disconnect();
        MAIN.removeCallbacksAndMessages(null);
    }

    /** Asks the connected device which Wi-Fi networks it sees; answers with BleNetworkResponse. */
    public void startScan() {
        final BleSetupDevice device = MANAGER.connectedDevice;
        if (device == null) {
            postLater(new BtleError(BtleError.Type.APP_CLOSE));
            return;
        }
        postLater(new BleNetworkResponse(device.getName(), device.scanNetworks()));
    }

    private static void postLater(final Object event) {
        MAIN.post(() -> EventBus.post(event));
    }

    /** The link to the device being set up. */
    public static final class Manager {

        private BleSetupDevice connectedDevice;

        /** Links to device; the one linked before is dropped. */
        public void connect(BleSetupDevice device) {
            connectedDevice = device;
        }

        public BleSetupDevice getConnectedDevice() {
            return connectedDevice;
        }

        /** Bluetooth is on and a device is linked. */
        public boolean isReady(Context context) {
            return connectedDevice != null && isBluetoothAvailable(context);
        }
    }

    /** Sends the Wi-Fi credentials and the activation token to the connected device. */
    public static final class Connector {

        /**
         * The device joins ssid with password: WifiResponse tells whether it took them. A device
         * being added then waits for its activation token (activate).
         */
        public void connect(String ssid, String password, boolean onboarding) {
            BleSetupDevice device = MANAGER.connectedDevice;
            if (device == null) {
                postLater(new BtleError(BtleError.Type.APP_CLOSE));
                return;
            }
            String error = device.joinNetwork(ssid, password);
            postLater(new WifiResponse(error == null, error));
        }

        /**
         * Hands the device its activation token; once it has it, the device comes online on the
         * network it joined (WifiEvent). Without a joined network it answers with a failure.
         */
        public void activate(String token, boolean retry) {
            BleSetupDevice device = MANAGER.connectedDevice;
            if (device == null) {
                postLater(new BtleError(BtleError.Type.APP_CLOSE));
                return;
            }
            String error = device.activate(token);
            if (error == null) {
                postLater(new WifiEvent());
            } else {
                postLater(new WifiResponse(false, error));
            }
        }
    }

    /** The phone has Bluetooth LE hardware. */
    public static boolean hasBluetooth(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Bluetooth LE hardware with an adapter the app can use. */
    public static boolean isBluetoothSupported(Context context) {
        return hasBluetooth(context) && adapter(context) != null;
    }

    /** The adapter exists and is switched on. */
    public static boolean isBluetoothAvailable(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** Bluetooth is still on: the adapter exists and is enabled. */
    public static boolean isActive(Context context) {
        return isBluetoothAvailable(context);
    }

    public static boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private static BluetoothAdapter adapter(Context context) {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
