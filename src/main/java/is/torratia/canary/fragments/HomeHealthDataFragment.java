/*
 * Shows one device's sensor readings from the last day, one row per sensor. onCreateView titles
 * the screen with device_name, turns device_uri into a uuid, finds the device in the local
 * database and passes its number to loadReadings. That method fetches on a background thread and
 * keeps the newest reading per sensor. It then turns each reading into a row on the UI thread and
 * replaces the adapter's contents.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.production_beta.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.ReadingApi;
import app.account.CustomerSession;
import app.animation.DateUtils;
import app.animation.UriUtils;
import app.battery.BatteryStatus;
import app.database.DeviceDatabaseService;
import app.device.Device;
import app.viewholder.DeviceCardViewHolder;
import model.reading.Readings;

/**
 * The home health readings of one device: the latest value of each sensor type over the last day.
 * Arguments: device_uri and device_name.
 */
public class HomeHealthDataFragment extends SettingsFragment {

    public static HomeHealthDataFragment newInstance(String deviceUri, String deviceName) {
        HomeHealthDataFragment f = new HomeHealthDataFragment();
        Bundle args = new Bundle();
        args.putString("device_uri", deviceUri);
        args.putString("device_name", deviceName);
        f.setArguments(args);
        return f;
    }

    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_health_data, container, false);
        TextView title = view.findViewById(R.id.home_health_title);
        title.setText(requireArguments().getString("device_name"));
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = view.findViewById(R.id.home_health_list);
        listView.setAdapter(adapter);
        // The phone keeps a device's URI by its uuid; readings are asked for by its number.
        Device device = DeviceDatabaseService.getDeviceByUuid(inflater.getContext(),
                UriUtils.uuidFromUri(requireArguments().getString("device_uri")));
        // A device missing from the local database still triggers a request, with id 0.
        loadReadings(device == null ? 0 : device.deviceId);
        return view;
    }

    public void loadReadings(final int deviceId) {
        // 24 * 3,600,000 ms is 86,400,000 ms, so from is exactly one day before now.
        final Date from = new Date(DateUtils.getNow().getTime() - 24 * 3600000L);
        new Thread(() -> {
            // The map is keyed by sensor number. A LinkedHashMap keeps sensors in the order they
            // first appear, and that order becomes the row order.
            Map<Integer, BatteryStatus> latest = new LinkedHashMap<>();
            try {
                Readings readings = ReadingApi.getReadings(from, deviceId);
                if (readings.readings != null) {
                    for (BatteryStatus reading : readings.readings) {
                        BatteryStatus seen = latest.get(sensor(reading));
                        // A later reading replaces the stored one only when both have a created
                        // time and it is strictly newer. For sensor 2 seen at 10:00, then 09:00,
                        // then 11:00, the map holds 10:00 and then 11:00. If either time is
                        // missing, the stored reading stays.
                        if (seen == null || (reading.created != null && seen.created != null && reading.created.after(seen.created))) {
                            latest.put(sensor(reading), reading);
                        }
                    }
                }
            } catch (RuntimeException e) {
                // no readings to show
            }
            FragmentActivity activity = getActivity();
            // Without an activity the fragment is no longer attached, and the results are dropped.
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // The readings carry their sensor (1 humidity, 2 temperature), not a name;
                    // those two read as the dashboard card shows them, in the customer's unit.
                    List<String> rows = new ArrayList<>();
                    for (BatteryStatus reading : latest.values()) {
                        String value = String.valueOf(reading.value);
                        // Any other sensor shows its label, or its number when it has none,
                        // followed by the raw value. Sensor 3 with no label and value 5 gives "3:
                        // 5".
                        rows.add(sensor(reading) == 2 ? activity.getString(R.string.temperature_range_single,
                                DeviceCardViewHolder.formatTemperature(activity, reading, CustomerSession.getCustomer().isCelsius()))
                                : sensor(reading) == 1 ? activity.getString(R.string.humidity_range_single, DeviceCardViewHolder.formatHumidity(activity, reading))
                                : (reading.label != null ? reading.label : sensor(reading)) + ": " + value);
                    }
                    // Clear followed by addAll swaps in the new rows, so an empty map leaves the
                    // list empty.
                    adapter.clear();
                    adapter.addAll(rows);
                });
            }
        }).start();
    }

    /**
     * Readings with no connectionInfo count as sensor 0, so they share one row.
     */
    private static int sensor(BatteryStatus reading) {
        return reading.connectionInfo == null ? 0 : reading.connectionInfo.getValue();
    }

    @Override
    public String getScreenName() {
        return "home_health_data";
    }
}
