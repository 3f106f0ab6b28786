package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The phone's Bluetooth: whether it can talk to a device over Bluetooth LE, and whether the
 * adapter is on.
 */
public final class BluetoothUtils {

    private BluetoothUtils() {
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
