/*
 * Shows and edits the connectivity-notification flag of each active device at one location.
 * onViewCreated reads the location id, loads the devices and their settings, builds one checkmark
 * row per device when there is more than one, and turns the master switch on if any device flag is
 * set. The master switch sets every flag at once and expands or collapses the row list, while a
 * row tap flips only its own device's flag. The DeviceSettings objects are changed in place and
 * sent to DeviceApi in onStop. Event-bus registration between onStart and onStop lets a
 * DevicesChangedEvent rebuild the rows.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.database.DeviceDatabaseService;
import app.databinding.ConnectivityNotificationsSettingsBinding;
import app.device.Device;
import app.device.DeviceSettings;

import api.DeviceApi;

import events.DevicesChangedEvent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CustomCheckedView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

import app.animation.AnimationHelper;
import util.EventBus;
import app.animation.UriUtils;

public class ConnectivityNotificationSettingsFragment extends SettingsFragment {
    /**
     * Active devices for the location, replaced on each loadDevices call.
     */
    public List<Device> devices;
    /**
     * One entry per device that has stored settings, so it can be shorter than devices. Rows and
     * the master switch write into these same objects, which onStop then sends.
     */
    public List<DeviceSettings> settings = new ArrayList<>();
    // Unmodified copies of the settings as they were loaded
    public List<DeviceSettings> originalSettings = new ArrayList<>();

    public ConnectivityNotificationsSettingsBinding binding;
    public int locationId;
    public LayoutInflater inflater;

    @NonNull
    public static ConnectivityNotificationSettingsFragment newInstance(int locationId) {
        // onViewCreated reads the location id back from the arguments, so the fragment is expected
        // to be created through this factory.
        Bundle args = new Bundle();
        args.putInt("location_id", locationId);

        ConnectivityNotificationSettingsFragment fragment = new ConnectivityNotificationSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rows are cleared before being added again, so repeated calls from the switch or from
     * DevicesChangedEvent do not duplicate them. A device is matched to a setting whose URI ends
     * in its id: devices 7 and 9 with URIs ending /7 and /9 give two rows, and a device with no
     * match gets no row. With one device or none, the details list is hidden instead.
     */
    private void buildRows() {
        if (devices.size()>1) {
            binding.detailsLayout.removeAllViews();

            for (Device device : devices) {
                DeviceSettings matchingSetting = null;
                for (DeviceSettings setting : settings) {
                    // The device id is the last segment of the settings' resource URI
                    int settingId = UriUtils.getIntAtEnd(setting.resourceUri);
                    if (device.deviceId == settingId) {
                        matchingSetting = setting;
                        break;
                    }
                }

                if(matchingSetting!=null) {
                    addRow(device, matchingSetting);
                }
            }
        } else {
            binding.detailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The click handler flips the flag on the same DeviceSettings held in settings, so the change
     * reaches the list that onStop sends. The row is inflated without attaching and is then added
     * explicitly.
     */
    private void addRow(@NonNull Device device, @NonNull final DeviceSettings deviceSettings) {
        final CustomCheckedView cv = (CustomCheckedView) inflater.inflate(R.layout.setting_row_checkmark, (ViewGroup) getView(), false);
        cv.getTitleView().setText(device.name);
        binding.detailsLayout.addView(cv);

        cv.setChecked(deviceSettings.sendConnectivityNotifications);
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceSettings.sendConnectivityNotifications = !deviceSettings.sendConnectivityNotifications;
                cv.setChecked(deviceSettings.sendConnectivityNotifications);
            }
        });
    }

    /**
     * Returns true for an empty list too, which leaves the master switch off.
     */
    private boolean allUnchecked() {
        boolean unchecked = true;

        for(DeviceSettings deviceSettings : settings) {
            if(deviceSettings.sendConnectivityNotifications) {
                unchecked = false;
                break;
            }
        }

        return unchecked;
    }

    /**
     * Both lists are cleared first so a reload does not append duplicates. originalSettings
     * receives constructor copies, so later edits to settings do not touch them.
     */
    private void loadDevices() {
        devices = DeviceDatabaseService.getActiveDevices(locationId);
        settings.clear();
        originalSettings.clear();
        for (Device device : devices) {
            DeviceSettings setting = DeviceDatabaseService.loadDeviceSettings(device.deviceId);
            if (setting != null) {
                settings.add(setting);
                originalSettings.add(new DeviceSettings(setting));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionHelper.setHeaderTitle(R.string.connectivity_header);
        sessionHelper.setHeaderMode(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);

        // Each setting is sent. While the master switch is off, every flag is forced to false
        // first, whatever its row showed.
        for (DeviceSettings ds : settings) {
            if (!binding.notificationSwitch.isChecked())
                ds.sendConnectivityNotifications = false;

            DeviceApi.updateDeviceSettings(getContext(), ds);
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The location id must be set before loadDevices, and the inflater before buildRows,
        // because addRow uses it.
        locationId = getArguments().getInt("location_id");
        inflater = LayoutInflater.from(getContext());
        loadDevices();
        buildRows();

        binding.notificationSwitch.setChecked(!allUnchecked());
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new switch state is copied into every flag, so turning the switch on enables
                // all devices instead of restoring earlier per-device choices.
                binding.notificationSwitch.toggle();
                for (DeviceSettings ds : settings) {
                    ds.sendConnectivityNotifications = binding.notificationSwitch.isChecked();
                }

                // Rows are rebuilt before expanding so their checkmarks show the new all-on state.
                // On collapse, the DevicesChangedEvent is delayed by the same 250 ms as the
                // animation and rebuilds the rows through onDevicesChanged.
                if (devices.size() > 1) {
                    if (binding.notificationSwitch.isChecked()) {
                        buildRows();
                        AnimationHelper.expand(binding.settingsLayout, getActivity(), 250L);
                    } else {
                        AnimationHelper.collapse(binding.settingsLayout, getActivity(), 250L);
                        EventBus.postDelayed(new DevicesChangedEvent(), 250L);
                    }
                }
            }
        });

        if (!binding.notificationSwitch.isChecked()) {
            binding.settingsLayout.setVisibility(View.GONE);
            binding.detailsLayout.removeAllViews();
        }

        // With fewer than two settings, the panel stays hidden even when the switch is on.
        if (settings.size() < 2) {
            binding.settingsLayout.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void onDevicesChanged(DevicesChangedEvent devicesChangedEvent) {
        buildRows();
    }

    @Override
    public void onContentCleared() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConnectivityNotificationsSettingsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public String getTrackingName() {
        return "connection_notification_settings";
    }
}
