package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import is.torratia.canary.production_beta.R;

import app.device.Device;

/**
 * Bluetooth search for devices in range. Arguments: bluetooth_change_wifi (the device is already
 * set up and only its Wi-Fi is changed), device_serial, device_uri and device_uuid of that device.
 */
public class FindCanariesFragment extends BTLEBaseFragment {

    public static FindCanariesFragment newInstance(Bundle bundle) {
        FindCanariesFragment f = new FindCanariesFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        f.setArguments(args);
        return f;
    }

    public static FindCanariesFragment newInstance(boolean changeWifi, Device device) {
        return newInstance(changeWifi, device, null);
    }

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
        return view;
    }

    @Override
    public String getScreenName() {
        return "find_devices";
    }
}
