/*
 * Shows the Wi-Fi networks a Bluetooth-connected device reports and routes the user to the next
 * setup screen. onResume starts a BLE scan and a loading dialog, but only when a device is
 * connected. The result arrives as an event in onNetworksScanned, which rebuilds the shared
 * networks list, refreshes the adapter and dismisses loading. A click on the last two rows opens
 * manual network entry or Ethernet setup; a click on any other row opens the password screen for
 * that network's SSID. The arguments carry any caller-supplied data plus "device_type", which
 * decides whether the header invites any Wi-Fi network or only a 2.4 GHz one.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.adapter.NetworkListAdapter;

import analytics.AnalyticsEvent;

import ble.BleNetworkResponse;

import bluetooth.BluetoothUtils;

import com.squareup.otto.Subscribe;

import app.databinding.SetupWifiNetworksBinding;

import app.device.DeviceType.DeviceModel;

import app.navigation.OnboardingStep;

import is.torratia.canary.production_beta.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.analytics.Analytics;

import app.animation.Logger;
import app.animation.ThrottleUtils;

public class GetCanaryWifiNetworksFragment extends BTLEBaseFragment {

    public SetupWifiNetworksBinding binding;

    /**
     * Each entry is a one-key map under "ssid". This list object is the one handed to the adapter
     * in onViewCreated, and it is refreshed in place and followed by notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> networks = new ArrayList<>();
    public NetworkListAdapter networkAdapter;

    /**
     * Copies the caller's bundle into a new one, so a null bundle is allowed, and adds the raw
     * type id under "device_type".
     */
    public static GetCanaryWifiNetworksFragment newInstance(Bundle bundle, int deviceType) {
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putInt("device_type", deviceType);
        GetCanaryWifiNetworksFragment f = new GetCanaryWifiNetworksFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Same as newInstance, but takes the type id from the DeviceModel.
     */
    public static GetCanaryWifiNetworksFragment newInstanceForDevice(Bundle bundle, DeviceModel type) {
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putInt("device_type", type.typeId);
        GetCanaryWifiNetworksFragment f = new GetCanaryWifiNetworksFragment();
        f.setArguments(args);
        return f;

    }

    /**
     * Runs when a BleNetworkResponse event is posted to a bus this fragment is registered with.
     */
    @Subscribe public void onNetworksScanned(BleNetworkResponse bleNetworkResponse) {

        Logger.debug("BLE Response", bleNetworkResponse.getMessage());

        // Clearing first means a new scan replaces the previous results instead of adding to them.
        networks.clear();

        host.setFooterLoading(this, true);

        // A set drops duplicate SSIDs
        Set<HashMap<String, String>> networkSet = new HashSet<>();
        // HashMap equality compares contents, so two maps holding the same SSID count as one. The
        // resulting order follows the HashSet's iteration, not the scan order.
        for (String network : bleNetworkResponse.getSsids()) {
            HashMap<String, String> networkMap = new HashMap<>();
            networkMap.put("ssid", network);
            networkSet.add(networkMap);
        }

        networks.addAll(networkSet);

        networkAdapter.notifyDataSetChanged();

        showLoading(false, null);
    }

    @Override public String getScreenName() {
        return AnalyticsEvent.AvailableNetworks.screen();
    }

    /**
     * Back leads to the internet help screen instead of the previous step.
     */
    @Override public void onBackNavigated() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_INTERNET));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = SetupWifiNetworksBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        host.setHeaderTitle(R.string.connect);
        host.clearActions();
        host.setFooterLoading(this, true);

        // With no connected device no scan starts and no loading dialog shows, so the list stays
        // as it is until an event arrives.
        if (BluetoothUtils.getManager().getConnectedDevice() != null) {
            BluetoothUtils.getInstance().startScan();
            showLoadingDialog(true, getString(R.string.loading_dialog), false);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        networkAdapter = new NetworkListAdapter(getActivity(), networks, "ssid");
        binding.networksList.setAdapter(networkAdapter);

        binding.networksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Ignores taps that come too soon after an earlier one, so one item can't open
                // several screens.
                if (ThrottleUtils.isThrottled()) return;

                // The last two adapter rows are fixed entries, not scanned networks. With a count
                // of 5, position 3 opens password entry with no SSID, position 4 opens Ethernet
                // setup, and positions 0–2 index into networks.
                if (position == networkAdapter.getCount() - 2) {
                    Bundle savedData = getArguments();
                    // These removals act on this fragment's own arguments Bundle, which is then
                    // also handed to the new fragment, so the stored SSID and password are gone
                    // from both.
                    savedData.remove("ssid");
                    savedData.remove("wifi_password");

                    Fragment fragment = new GetWifiPasswordAfterBluetoothFragment();
                    fragment.setArguments(savedData);
                    showFragmentForResult(fragment, 1);
                    return;
                }

                if (position == networkAdapter.getCount() - 1) {
                    ConnectEthernetCableFragment ethernetFragment =
                            newFragmentInstance(ConnectEthernetCableFragment.class);
                    showFragmentForResult(ethernetFragment, 1);
                    return;
                }

                OnboardingStep step = OnboardingStep.SelectNetwork;
                Analytics.trackEventWithDetails(step.category(), step.action(), null, null,
                        getAnalyticsLabel(), null);

                // The position indexes networks directly, which holds because the special rows sit
                // after every network row.
                String ssid = networks.get(position).get("ssid");
                GetWifiPasswordAfterBluetoothFragment fragment =
                        GetWifiPasswordAfterBluetoothFragment.newInstance(ssid, getArguments());
                showFragmentForResult(fragment, 1);
            }
        });

        // A missing "device_type" defaults to 0 before it is mapped to a type.
        DeviceModel.Type type = DeviceModel.Type.fromInteger(getArguments().getInt("device_type", 0));
        if (type.hasFiveGHz()) {
            binding.headerText.setText(R.string.choose_a_wifi_network);
        } else {
            binding.headerText.setText(R.string.choose_a_two_four_network);
        }
    }
}
