/*
 * Shows a choice between Wi-Fi and Ethernet for a Canary and opens the next setup or
 * change-network screen for the choice. Its behavior comes from the arguments bundle. The
 * "bluetooth" flag sends a Wi-Fi tap to the network list. Otherwise, outside the setup flow, the
 * device is looked up by "device_uri", and the find-canaries screen opens if the device supports
 * advanced features and Bluetooth is available. Every next screen is opened for a result with
 * request code 1. navigateToFindCanaries puts "bluetooth_change_wifi" into these arguments, and
 * onResume removes it again.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bluetooth.BluetoothUtils;

import app.database.DeviceDatabaseService;

import app.databinding.BaseInternetConnectionBinding;

import app.device.Device;
import app.device.DeviceType;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.BaseActivity;

/**
 * Fragment that shows the connection types options for a Canary
 */
public class SetCanaryConnectionTypeFragment extends BTLEBaseFragment {

    private BaseInternetConnectionBinding binding;

    public SetCanaryConnectionTypeFragment() {
    }

    /**
     * Uses the caller's bundle as is, so it must already carry the keys this screen reads, such as
     * "bluetooth", "device_uri" or "changing_wifi".
     */
    public static SetCanaryConnectionTypeFragment newInstance(Bundle bundle) {
        SetCanaryConnectionTypeFragment f = new SetCanaryConnectionTypeFragment();
        f.setArguments(bundle);

        return f;
    }

    /**
     * Factory method that creates a new instance of the SetCanaryConnectionTypeFragment for changing network for a device
     *
     * @param changingWifi stored as the "changing_wifi" argument
     * @param device       device to change network for
     * @return new instance of the fragment
     */
    public static SetCanaryConnectionTypeFragment newInstanceForDevice(boolean changingWifi, Device device) {
        // Stores only the serial, resource URI and type id, not the Device itself. device and its
        // deviceType must be non-null, because their fields are read directly.
        SetCanaryConnectionTypeFragment f = new SetCanaryConnectionTypeFragment();
        Bundle b = new Bundle();
        b.putBoolean("changing_wifi", changingWifi);
        b.putString("device_serial", device.serialNumber);
        b.putString("device_uri", device.resourceUri);
        b.putInt("device_type", device.deviceType.id);
        f.setArguments(b);

        return f;
    }

    @Override
    public String getScreenName() {
        return "choose_connection_type";
    }

    @Override
    public void onHelpRequested() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_INTERNET));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).hideKeyboard();
        ((BaseActivity) getActivity()).showHeader();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_connection_type, container, false);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs on every pause, not only when the user goes back.
        host.onBackFromFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the flag set by navigateToFindCanaries, so when this screen shows again a later
        // Ethernet or Bluetooth choice does not carry a stale change-Wi-Fi flag.
        getArguments().remove("bluetooth_change_wifi");
        host.setNavigationEnabled(false);
        // The fragment is added to the host's stack again on every resume.
        host.addFragmentToStack(this, true);
        host.setHeaderTitle(R.string.connect);

        host.hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.wifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing "bluetooth" key counts as false.
                if (getArguments().getBoolean("bluetooth", false)) {
                    GetCanaryWifiNetworksFragment getCanaryWifiNetworksFragment = GetCanaryWifiNetworksFragment.newInstance(getArguments(), DeviceType.DeviceModel.CANARY_AIO.getId());
                    showFragmentForResult(getCanaryWifiNetworksFragment, 1);
                } else {
                    // If any of these checks fails, the tap does nothing: setup flow, no
                    // "device_uri", device not in the database, no advanced features, or Bluetooth
                    // unavailable.
                    if (!isSetupFlow()) {
                        String deviceUri = getArguments().getString("device_uri", null);
                        if (deviceUri != null) {
                            Device device = DeviceDatabaseService.getDeviceByResourceUri(deviceUri);
                            if (device != null && device.supportsAdvancedFeatures()) {
                                if (BluetoothUtils.isBluetoothAvailable(requireContext())) {
                                    openFindCanaries(SetCanaryConnectionTypeFragment.this);
                                }
                            }
                        }
                    }
                }
            }
        });

        binding.ethernetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectEthernetCableFragment f = createFragment(ConnectEthernetCableFragment.class);
                // Uses request code 1, the same as the Wi-Fi paths.
                showFragmentForResult(f, 1);
            }
        });


        // Keeps the layout's default header in the setup flow and swaps to the change-internet
        // text otherwise.
        if (!isSetupFlow()) {
            binding.headerText.setText(R.string.change_internet);
        }
    }

    /**
     * Opens the {@link FindCanariesFragment} for the change network flow
     *
     * @param fragment fragment that is initiating the navigation
     */
    public static void openFindCanaries(SetCanaryConnectionTypeFragment fragment) {
        fragment.navigateToFindCanaries();
    }

    private void navigateToFindCanaries() {
        getArguments().putBoolean("bluetooth_change_wifi", true);
        showFragmentForResult(FindCanariesFragment.newInstance(getArguments()), 1);
    }
}
