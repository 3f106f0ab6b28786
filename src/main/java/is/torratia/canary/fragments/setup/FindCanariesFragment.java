/*
 * Lists nearby named Bluetooth devices and starts setup on the one the user taps. onCreateView
 * builds the adapter that the scan callback fills. onResume starts a scan and onPause stops it, so
 * results only arrive while the screen is in front. A tap connects to the device, marks the
 * arguments as a Bluetooth setup and opens SetCanaryConnectionTypeFragment with them, either at
 * once for a Wi-Fi change or after the server has created the device.
 */
package is.torratia.canary.fragments.setup;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import is.torratia.canary.production_beta.R;

import api.DeviceApi;
import app.adapter.BluetoothDeviceAdapter;
import app.animation.UriUtils;
import app.device.Device;
import app.device.DeviceInfoRequest;
import bluetooth.BleSetupDevice;
import bluetooth.BluetoothUtils;
import org.json.JSONException;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import util.DialogUtils;

/**
 * Bluetooth search for devices in range. Arguments: bluetooth_change_wifi (the device is already
 * set up and only its Wi-Fi is changed), device_serial, device_uri and device_uuid of that device.
 */
public class FindCanariesFragment extends BTLEBaseFragment {

    /**
     * Created in onCreateView and used by both the scan callback and the row click listener; the
     * scan only starts in onResume, once the view and this adapter exist.
     */
    private BluetoothDeviceAdapter adapter;
    /**
     * Null when Bluetooth is unavailable; onPause stops the scan only if onResume started one.
     */
    private BluetoothLeScanner scanner;

    /** Each device that advertises joins the list once. */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results without a name are dropped because the name is what onDevicePicked passes to
            // BleSetupDevice and DeviceInfoRequest.
            if (result.getDevice() != null && result.getDevice().getName() != null) {
                adapter.addDevice(result.getDevice());
            }
        }
    };

    public static FindCanariesFragment newInstance(Bundle bundle) {
        FindCanariesFragment f = new FindCanariesFragment();
        Bundle args = new Bundle();
        // A fresh bundle takes a copy of the caller's entries, so the keys this screen adds later
        // go into its own bundle and not into the caller's.
        if (bundle != null) {
            args.putAll(bundle);
        }
        f.setArguments(args);
        return f;
    }

    public static FindCanariesFragment newInstance(boolean changeWifi, Device device) {
        return newInstance(changeWifi, device, null);
    }

    /**
     * The device must not be null, since its fields are read. Its three keys are put after the
     * copy, so they replace any keys of the same name in bundle.
     */
    public static FindCanariesFragment newInstance(boolean changeWifi, Device device, Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putBoolean("bluetooth_change_wifi", changeWifi);
        args.putString("device_serial", device.serialNumber);
        args.putString("device_uri", device.resourceUri);
        args.putString("device_uuid", device.uuid);
        return newInstance(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_bluetooth_devices, container, false);
        // Until a device answers, the list shows the empty view.
        ListView listView = view.findViewById(R.id.main_list_view);
        listView.setEmptyView(view.findViewById(R.id.empty_view));
        adapter = new BluetoothDeviceAdapter(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) ->
                onDevicePicked((BluetoothDevice) adapter.getItem(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BluetoothManager manager = (BluetoothManager) requireContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // Without Bluetooth no scan runs and the list keeps its empty view.
        scanner = BluetoothUtils.isBluetoothAvailable(requireContext()) ? manager.getAdapter().getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    /**
     * Links to the picked device. A device being added is first attached to the location under
     * its advertised serial; its activation token and URI go on with the arguments.
     */
    private void onDevicePicked(BluetoothDevice picked) {
        BluetoothUtils.getManager().connect(new BleSetupDevice(requireContext(), picked.getName()));
        final Bundle args = requireArguments();
        // This is set before the branch, so both paths pass it on to the next screen.
        args.putBoolean("bluetooth", true);
        // For a Wi-Fi change the device already exists and its serial, URI and UUID came in
        // through newInstance, so no device is created.
        if (args.getBoolean("bluetooth_change_wifi", false)) {
            showFragmentForResult(SetCanaryConnectionTypeFragment.newInstance(args), 1);
            return;
        }
        // Both callbacks hide this loading dialog before doing anything else.
        showLoading(true, null);
        DeviceApi.createDevice(new DeviceInfoRequest(picked.getName(), args.getString("location_uri"), null),
                new Callback<Device>() {
                    @Override
                    public void success(Device device, Response response) {
                        showLoading(false, null);
                        // These values are written into this screen's own arguments bundle, which
                        // then goes to the next screen along with the activation token.
                        args.putString("device_serial", device.serialNumber);
                        args.putString("device_uri", device.resourceUri);
                        args.putString("device_uuid", device.uuid);
                        args.putString("activation_token", device.activationToken);
                        showFragmentForResult(SetCanaryConnectionTypeFragment.newInstance(args), 1);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showLoading(false, null);
                        // The error dialog needs a context, and requireContext would throw once
                        // the screen is detached, so the dialog is shown only while the screen is
                        // added.
                        if (isAdded()) {
                            String message;
                            try {
                                message = UriUtils.getErrorMessageFromRetrofit(requireContext(), error);
                            } catch (JSONException e) {
                                message = error.getMessage();
                            }
                            DialogUtils.showErrorDialog(requireContext(), message);
                        }
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "find_devices";
    }
}
