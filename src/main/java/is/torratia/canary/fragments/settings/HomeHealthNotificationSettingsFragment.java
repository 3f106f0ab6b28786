/*
 * Lets the user view and edit home-health notification settings (temperature range, humidity
 * range, air-quality level and an on/off flag) for the active devices at one location.
 * onViewCreated loads the settings into two index-aligned lists: an editable one and a baseline
 * built from each loaded entry. A master switch turns notifications on or off for every device. A
 * segmented control chooses between one shared row, which copies the first device's values onto
 * all devices, and one row per device. Slider listeners write into the in-memory settings, and
 * onStop sends them through DeviceApi when any differ from the baseline.
 */
package is.torratia.canary.fragments.settings;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.account.Customer;
import app.account.CustomerSession;

import app.animation.AnimationHelper;
import app.animation.DisplayUtils;
import app.animation.MathUtils;
import app.animation.UriUtils;

import api.DeviceApi;

import app.database.DeviceDatabaseService;

import app.device.Device;
import app.device.DeviceSettings;

import info.hoang8f.android.segmented.SegmentedGroup;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeHealthNotificationSettingsFragment extends SettingsFragment {

    /**
     * The HomeHealth Settings layout.
     */
    public LinearLayout notificationsLayout;

    /**
     * Device settings array.
     */
    public List<DeviceSettings> thresholds = new ArrayList<>();

    /**
     * LayoutInflater
     */
    public LayoutInflater inflater;

    /**
     * Location id.
     */
    public int locationId;

    /**
     * List of devices.
     */
    public List<Device> devices;

    /**
     * Whether temperatures are displayed in Celsius.
     */
    public boolean isCelsius;

    /**
     * List of original thresholds. It is used to know whether the variable thresholds have changed and when needed
     * to save them.
     */
    public List<DeviceSettings> originalThresholds = new ArrayList<>();

    /**
     * ViewGroup for the settings body.
     */
    public ViewGroup settingsBody;

    /**
     * {@link SwitchCompat} for the top row mode controller.
     */
    public SwitchCompat modeCheckbox;

    /**
     * {@link SegmentedGroup} for the controller.
     */
    public SegmentedGroup segmentedGroup;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; the location id
     * comes through the arguments set by newInstance.
     */
    public HomeHealthNotificationSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout, without attaching it to the container; all views are looked up and
     * wired in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_health_notificaions_settings, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the header title on every resume, so it is restored when returning from another
        // screen.
        sessionHelper.setHeaderTitle(R.string.home_health);
    }


    @Override
    public void onStop() {
        // If any setting differs from its baseline, every setting in the list is sent, not only
        // the changed ones. Nothing is sent when none changed. The sends are issued before
        // super.onStop runs.
        if (hasChangedThresholds()) {
            for (int i = 0; i < thresholds.size(); i++) {
                DeviceSettings setting = thresholds.get(i);
                DeviceApi.saveDeviceSettings(getContext(), setting);
            }
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        modeCheckbox = (SwitchCompat) view.findViewById(R.id.mode_setting_checkbox);
        settingsBody = (ViewGroup) view.findViewById(R.id.notification_settings_body);

        // With no customer, isCelsius keeps its default of false, so temperatures show in
        // Fahrenheit.
        Customer customer = CustomerSession.getCustomer();
        if (customer != null) {
            isCelsius = customer.celsius;
        }

        view.findViewById(R.id.home_health_settings_toggle_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeCheckbox.toggle();

                // The new master flag is written to every device before any rows are rebuilt, so
                // allDisabled and the rebuilt rows see the new state.
                for (DeviceSettings settings : thresholds) {
                    settings.sendHomehealthNotifications = modeCheckbox.isChecked();
                }

                if (modeCheckbox.isChecked()) {
                    updateSegmentVisibility();
                    // RadioGroup.check only notifies its listener when the selection changes. The
                    // explicit apply call therefore guarantees the rows are rebuilt even when the
                    // same button was already checked.
                    if (haveSameThresholds()) {
                        segmentedGroup.check(R.id.set_all_btn);
                        applyToAllDevices();
                    } else {
                        segmentedGroup.check(R.id.set_each_btn);
                        applyPerDevice();
                    }
                    AnimationHelper.expandHeight(settingsBody, getActivity(), 250);
                } else {
                    AnimationHelper.collapseHeight(settingsBody, getActivity(), 250);
                }
            }
        });

        // Assigned after the toggle listener is registered; that listener only uses segmentedGroup
        // on a later click, by which time this field is set.
        segmentedGroup = (SegmentedGroup) view.findViewById(R.id.segmented_group);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Rebuilds the rows for the chosen mode. It fires on user taps and also on the
                // check calls made below during setup.
                switch (checkedId) {
                    case R.id.set_all_btn:
                        applyToAllDevices();
                        break;
                    case R.id.set_each_btn:
                        applyPerDevice();
                        break;
                    default:
                        break;
                }
            }
        });

        // Requires arguments holding location_id, as set by newInstance; without arguments,
        // getArguments returns null and this line throws.
        locationId = getArguments().getInt("location_id");

        notificationsLayout = (LinearLayout) view.findViewById(R.id.notification_settings_layout);
        inflater = LayoutInflater.from(getActivity());

        //Loads the devices of this location.
        loadDevices();

        // Must come after loadDevices, because it reads the loaded settings. An empty list counts
        // as all disabled, so the switch starts off and the body is hidden.
        if (allDisabled()) {
            modeCheckbox.setChecked(false);
            settingsBody.setVisibility(View.GONE);
        } else {
            modeCheckbox.setChecked(true);
            settingsBody.setVisibility(View.VISIBLE);
        }

        // Counts every active device, including those skipped by loadDevices. With exactly one,
        // the shared row is built directly and the mode control is hidden. Otherwise the check
        // call below triggers the listener that builds the rows. For example, two devices whose
        // settings match start in shared mode with one row.
        if (devices.size() == 1) {
            applyToAllDevices();
            segmentedGroup.setVisibility(View.GONE);
        } else {
            updateSegmentVisibility();
            if (haveSameThresholds()) {
                segmentedGroup.check(R.id.set_all_btn);
            } else {
                segmentedGroup.check(R.id.set_each_btn);
            }
        }
    }

    /**
     * The mode control is hidden when notifications are off everywhere, or when there are fewer
     * than two settings to choose between.
     */
    private void updateSegmentVisibility() {
        if (allDisabled()) {
            segmentedGroup.setVisibility(View.GONE);
        } else {
            if (thresholds != null && thresholds.size() < 2) {
                segmentedGroup.setVisibility(View.GONE);
            } else {
                segmentedGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true for an empty list, since no entry has the flag set.
     */
    private boolean allDisabled() {
        for (DeviceSettings settings : thresholds) {
            if (settings.sendHomehealthNotifications) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares every entry with the first, using isSameSettings, and stops at the first mismatch.
     * An empty list counts as the same.
     */
    private boolean haveSameThresholds() {
        if (thresholds.isEmpty()) {
            return true;
        }

        //Take the first settings as start point for the compare operation.
        DeviceSettings test = thresholds.get(0);

        for (DeviceSettings setting : thresholds) {
            if (!setting.isSameSettings(test)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Stores the location id under the key that onViewCreated reads back.
     */
    public static HomeHealthNotificationSettingsFragment newInstance(int locationId) {
        HomeHealthNotificationSettingsFragment fragment = new HomeHealthNotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("location_id", locationId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears existing rows first. With no settings, it returns leaving the list empty.
     */
    private void applyToAllDevices() {
        notificationsLayout.removeAllViews();

        if (thresholds.isEmpty()) {
            return;
        }

        DeviceSettings first = thresholds.get(0);
        // The shared row follows the master switch. Its flag and thresholds are then copied onto
        // every device, so the first device's values win.
        first.sendHomehealthNotifications = modeCheckbox.isChecked();

        //Unify all devices to the first settings.
        for (DeviceSettings setting : thresholds) {
            setting.humidityThresholdMax = first.humidityThresholdMax;
            setting.sendHumidityMaxNotifications = first.sendHumidityMaxNotifications;

            setting.humidityThresholdMin = first.humidityThresholdMin;
            setting.sendHumidityMinNotifications = first.sendHumidityMinNotifications;

            setting.airQualityThreshold = first.airQualityThreshold;
            setting.sendAirQualityNotifications = first.sendAirQualityNotifications;

            setting.tempThresholdMin = first.tempThresholdMin;
            setting.sendTempMinNotifications = first.sendTempMinNotifications;

            setting.tempThresholdMax = first.tempThresholdMax;
            setting.sendTempMaxNotifications = first.sendTempMaxNotifications;

            setting.sendHomehealthNotifications = first.sendHomehealthNotifications;
        }

        // Passing a null device hides the row header, so the shared row shows no device name and
        // has no per-device toggle.
        addDeviceRow(first, null);
    }

    /**
     * Copies the five threshold values back from the baselines, pairing entries by index; the send
     * flags are left as they currently are. Rows are then built in the order of the devices list.
     */
    private void applyPerDevice() {
        notificationsLayout.removeAllViews();

        for (int i = 0; i < originalThresholds.size(); i++) {
            DeviceSettings original = originalThresholds.get(i);
            DeviceSettings setting = thresholds.get(i);

            setting.humidityThresholdMax = original.humidityThresholdMax;
            setting.humidityThresholdMin = original.humidityThresholdMin;
            setting.airQualityThreshold = original.airQualityThreshold;
            setting.tempThresholdMin = original.tempThresholdMin;
            setting.tempThresholdMax = original.tempThresholdMax;
        }

        for (Device device : devices) {
            DeviceSettings setting = null;
            for (DeviceSettings s : thresholds) {
                // Matches a device to its settings by the id parsed from the settings' resource
                // URI. A device without a match gets no row.
                if (device.deviceId == UriUtils.getIdFromUri(s.resourceUri)) {
                    setting = s;
                    break;
                }
            }

            if (setting != null) {
                addDeviceRow(setting, device);
            }
        }
    }


    /**
     * Selects which formatting branch formatRange uses.
     */
    public enum SensorType {
        TEMPERATURE,
        HUMIDITY
    }

    /**
     * Finds all devices for the location.
     */
    private void loadDevices() {
        // Reads the unit again so it is current when the lists are filled.
        Customer customer = CustomerSession.getCustomer();
        if (customer != null) {
            isCelsius = customer.celsius;
        }

        devices = DeviceDatabaseService.getActiveDevices(locationId);
        for (Device device : devices) {
            //Only if the device has home health 2 we load it.
            DeviceSettings settings = DeviceDatabaseService.loadDeviceSettings(device.deviceId);
            // Skips devices that have no stored settings or no home health 2, so thresholds can be
            // shorter than devices.
            if (settings == null || !device.hasHomeHealth2()) {
                continue;
            }
            thresholds.add(settings);
            // Appended at the same time as the list entry, which keeps both lists index-aligned.
            // The new DeviceSettings built from settings is the baseline that hasChangedThresholds
            // and applyPerDevice use.
            originalThresholds.add(new DeviceSettings(settings));
        }
    }

    /**
     * Adds a new device row in the layout, a row that corresponds to a single device.
     *
     * @param settings device settings
     * @param device   the device, null when a single row applies to all devices.
     */
    private void addDeviceRow(final DeviceSettings settings, Device device) {
        // Inflated without a parent; it is appended to notificationsLayout at the end of this
        // method.
        View row = inflater.inflate(R.layout.listview_device_home_health_settings, null, false);

        TextView textview = (TextView) row.findViewById(R.id.disarm_text_view);

        final ViewGroup notificationHeader = (ViewGroup) row.findViewById(R.id.notification_header);
        if (device == null) {
            notificationHeader.setVisibility(View.GONE);
        } else {
            textview.setText(device.name);
            notificationHeader.setVisibility(View.VISIBLE);
        }

        final SwitchCompat notificationCheckbox = (SwitchCompat) row.findViewById(R.id.notification_enable_checkbox);
        final LinearLayout notificationLayout = (LinearLayout) row.findViewById(R.id.notification_layout);
        // Toggles only this row's settings flag, then expands or collapses this row's controls
        // over 250 ms.
        notificationHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationCheckbox.toggle();

                settings.sendHomehealthNotifications = notificationCheckbox.isChecked();

                if (notificationCheckbox.isChecked()) {
                    AnimationHelper.expandHeight(notificationLayout, getActivity(), 250);
                } else {
                    AnimationHelper.collapseHeight(notificationLayout, getActivity(), 250);
                }
            }
        });

        // A row whose notifications are off starts with its slider section hidden.
        if (settings != null && settings.sendHomehealthNotifications) {
            notificationCheckbox.setChecked(true);
        } else {
            notificationCheckbox.setChecked(false);
            notificationLayout.setVisibility(View.GONE);
        }

        // In shared mode these controls are bound to the first device's settings, and the slider
        // listeners write to every device.
        setupTemperatureControls(row, settings);
        setupHumidityControls(row, settings);
        setupAirQualityControls(row, settings);

        notificationsLayout.addView(row);
    }

    /**
     * Pairs entries by index and returns true at the first pair that isSameSettings reports as
     * different.
     */
    private boolean hasChangedThresholds() {
        boolean hasChanged = false;
        for (int i = 0; i < originalThresholds.size(); i++) {
            DeviceSettings original = originalThresholds.get(i);
            DeviceSettings current = thresholds.get(i);

            if (!current.isSameSettings(original)) {
                hasChanged = true;
                break;
            }
        }

        return hasChanged;
    }

    /**
     * Sets up temperature min/max range slider representation initial values and listeners.
     *
     * @param row      the device row
     * @param settings the device settings
     */
    private void setupTemperatureControls(View row, final DeviceSettings settings) {
        int unselectedColor = getResources().getColor(R.color.gray);
        int selectedColor = getResources().getColor(R.color.dark_moderate_cyan);
        FrameLayout tempRangeFrame = (FrameLayout) row.findViewById(R.id.temp_range_frame);

        // The range is widened by one on each side, so each slider end sits outside the valid
        // range, where temperatureText shows no alert.
        final float minLimit = DeviceSettings.getTempMinLimit(isCelsius) - 1;
        final float maxLimit = DeviceSettings.getTempMaxLimit(isCelsius) + 1;
        final float stepSize = DeviceSettings.getTempStep(isCelsius);

        RangeSeekBar<Float> rangeSeekBar = new RangeSeekBar<>(minLimit, maxLimit,
                stepSize, getActivity(), unselectedColor, selectedColor, unselectedColor, createSliderThumb());

        final TextView tempMinMaxText = (TextView) row.findViewById(R.id.temp_min_max_text_view);

        //Set listener
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Float>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Float minValue, Float maxValue) {
                // Values are rounded with MathUtils.round to zero places. The min thumb is kept at
                // least one step below the valid maximum, and the max thumb at least one step
                // above the valid minimum. For example, with a max limit of 30 and a step of 1,
                // maxLimit is 31, and a min value of 30 is pulled back to 29.
                minValue = MathUtils.round(minValue, 0);
                maxValue = MathUtils.round(maxValue, 0);

                if (minValue > maxLimit - 1 - stepSize) {
                    minValue = maxLimit - 1 - stepSize;
                }

                if (maxValue < minLimit + 1 + stepSize) {
                    maxValue = minLimit + 1 + stepSize;
                }

                tempMinMaxText.setText(formatRange(SensorType.TEMPERATURE, minValue, maxValue, isCelsius));

                // In per-device mode, only this row's settings change; otherwise the values go to
                // every device.
                if (segmentedGroup.getCheckedRadioButtonId() == R.id.set_each_btn) {
                    settings.setTempThresholds(minValue, maxValue, isCelsius);
                } else {
                    for (DeviceSettings thresh : thresholds) {
                        thresh.setTempThresholds(minValue, maxValue, isCelsius);
                    }
                }
            }
        });

        // When a bound's notification is off, its thumb starts at the outer end, which reads as no
        // alert.
        float maxTempThresh = maxLimit;
        float minTempThresh = minLimit;

        if (settings.sendTempMaxNotifications) {
            maxTempThresh = settings.getTempMaxConverted(isCelsius);
        }

        if (settings.sendTempMinNotifications) {
            minTempThresh = settings.getTempMinConverted(isCelsius);
        }

        rangeSeekBar.setSelectedMinValue(minTempThresh);
        rangeSeekBar.setSelectedMaxValue(maxTempThresh);

        tempMinMaxText.setText(formatRange(SensorType.TEMPERATURE, minTempThresh, maxTempThresh, isCelsius));

        tempRangeFrame.addView(rangeSeekBar);
    }

    /**
     * Formats both ends of a range. If both ends are outside the alert range, a single no-alert
     * string is shown instead of a min–max pair.
     */
    private String formatRange(SensorType sensorType, float minValue, float maxValue, boolean isCelsius) {
        String noalert = getString(R.string.no_alert);
        String printMin = "";
        String printMax = "";

        switch (sensorType) {
            case TEMPERATURE:
                printMin = temperatureText(minValue, isCelsius);
                printMax = temperatureText(maxValue, isCelsius);

                // Relies on temperatureText returning exactly the no_alert string for out-of-range
                // values, so the two can be compared by equality.
                if (printMin.equals(noalert) && printMax.equals(noalert)) {
                    return getString(R.string.temperature_range_single, noalert);
                }

                return getString(R.string.temperature_range, printMin, printMax);
            case HUMIDITY:
                printMin = humidityText(minValue);
                printMax = humidityText(maxValue);

                if (printMin.equals(noalert) && printMax.equals(noalert)) {
                    return getString(R.string.humidity_range_single, noalert);
                }

                return getString(R.string.humidity_range, printMin, printMax);
            // Not reached by the two constants of SensorType; it returns null.
            default:
                return null;
        }
    }

    /**
     * Sets up humidity min/max range slider representation initial values and listeners.
     *
     * @param row      the device row
     * @param settings the device settings
     */
    private void setupHumidityControls(View row, final DeviceSettings settings) {
        int unselectedColor = getResources().getColor(R.color.gray);
        int selectedColor = getResources().getColor(R.color.dark_moderate_cyan);
        FrameLayout humidityRangeFrame = (FrameLayout) row.findViewById(R.id.humidity_range_frame);

        // Humidity is a fraction from 0 to 1 in steps of 0.1. Both ends fall outside 0.01–0.99, so
        // they display as no alert.
        RangeSeekBar<Float> rangeSeekBar = new RangeSeekBar<>(Float.valueOf(0), Float.valueOf(1),
                Float.valueOf(0.1f), getActivity(), unselectedColor, selectedColor, unselectedColor, createSliderThumb());

        final TextView textView = (TextView) row.findViewById(R.id.humidity_min_text_view);

        //Set listener
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Float>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Float minValue, Float maxValue) {
                textView.setText(formatRange(SensorType.HUMIDITY, minValue, maxValue, false));

                if (segmentedGroup.getCheckedRadioButtonId() == R.id.set_each_btn) {
                    settings.setHumidityThresholds(minValue, maxValue);
                } else {
                    for (DeviceSettings thresh : thresholds) {
                        thresh.setHumidityThresholds(minValue, maxValue);
                    }
                }
            }
        });

        // With a bound's notification off, its thumb starts at the matching end (1 for max, 0 for
        // min).
        float maxValue = 1f;
        if (settings.sendHumidityMaxNotifications) {
            maxValue = settings.humidityThresholdMax;
        }

        float minValue = 0f;
        if (settings.sendHumidityMinNotifications) {
            minValue = settings.humidityThresholdMin;
        }

        rangeSeekBar.setSelectedMinValue(minValue);
        rangeSeekBar.setSelectedMaxValue(maxValue);

        textView.setText(formatRange(SensorType.HUMIDITY, minValue, maxValue, false));

        humidityRangeFrame.addView(rangeSeekBar);
    }

    /**
     * Sets up air quality progress slider representation initial values and listeners.
     *
     * @param row      the device row
     * @param settings the device settings
     */
    private void setupAirQualityControls(View row, final DeviceSettings settings) {
        final TextView textView = (TextView) row.findViewById(R.id.air_quality_value);
        SeekBar seekBar = (SeekBar) row.findViewById(R.id.air_quality_seek_bar);

        // Maps the stored value to 0, 50 or 100 with toSliderProgress, so the slider starts on one
        // of the three bands.
        seekBar.setProgress((int) toSliderProgress(settings.airQualityThreshold));
        textView.setText(airQualityRangeText((int) toSliderProgress(settings.airQualityThreshold)));

        seekBar.setThumb(createSliderThumb());
        seekBar.setThumbOffset(0);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag only the label changes; the settings are written when the touch
                // ends.
                seekBar.setProgress(progress);

                textView.setText(airQualityRangeText(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Snaps the thumb to 0, 50 or 100. The text and the stored value use the unsnapped
                // progress, which falls in the same band. For example, a release at 40 snaps to
                // 50, shows abnormal and stores 0.6.
                seekBar.setProgress(toProgressInt(progress));

                textView.setText(airQualityRangeText(progress));

                if (segmentedGroup.getCheckedRadioButtonId() == R.id.set_each_btn) {
                    settings.setAirQualityThreshold(airQualityValueFor(progress));
                } else {
                    for (DeviceSettings thresh : thresholds) {
                        thresh.setAirQualityThreshold(airQualityValueFor(progress));
                    }
                }
            }
        });
    }

    /**
     * Bands: below 33 gives 0, 33–65 gives 0.6, and 66 or more gives 0.4. toSliderProgress
     * reverses this mapping.
     */
    private float airQualityValueFor(float progress) {
        if (progress < 33) {
            return 0f;
        } else if (progress < 66) {
            return 0.6f;
        } else {
            return 0.4f;
        }
    }

    /**
     * The initial value is always replaced by one of the three branches below.
     */
    private String airQualityRangeText(int progress) {
        String min = getString(R.string.no_max);

        if (progress < 33) {
            min = getString(R.string.no_max);
        } else if (progress < 66) {
            min = getString(R.string.abnormal);
        } else {
            min = getString(R.string.very_abnormal);
        }

        return getString(R.string.air_quality_range, min);
    }

    /**
     * Exactly 0 maps to 0. A value of at most 0.4 maps to 100, and any other value maps to 50; for
     * example, 0.4 gives 100 and 0.6 gives 50.
     */
    private float toSliderProgress(float value) {
        if (value == 0f) {
            return 0;
        } else {
            if (value <= 0.4f) {
                return 100;
            } else {
                return 50;
            }
        }
    }

    /**
     * Uses the same 33 and 66 boundaries as airQualityValueFor and airQualityRangeText.
     */
    private int toProgressInt(int value) {
        if (value < 33) {
            return 0;
        } else if (value < 66) {
            return 50;
        } else {
            return 100;
        }
    }

    /**
     * Temperature as text.
     *
     * @param value temperature value
     * @return temperature as text
     */
    private String temperatureText(float value, boolean isCelsius) {
        // Values past either limit, such as the widened slider ends, display as no alert.
        String noalert = getString(R.string.no_alert);
        if (value > DeviceSettings.getTempMaxLimit(isCelsius) || value < DeviceSettings.getTempMinLimit(isCelsius)) {
            return noalert;
        }

        // Formats the value with no decimals, followed by the degree sign and C or F.
        return String.format(Locale.getDefault(), "%.0f°%s", value, isCelsius ? "C" : "F");
    }

    /**
     * Humidity as text.
     *
     * @param value humidity value
     * @return humidity as text
     */
    private String humidityText(float value) {
        String noalert = getString(R.string.no_alert);
        // Ends below 1% or above 99% display as no alert. Otherwise the value is shown as a
        // percentage; for example, 0.45 gives 45%.
        if (value < 0.01f || value > 0.99f) {
            return noalert;
        }

        return (int) MathUtils.round(100 * value, 0) + "%";
    }

    /**
     * Creates a thumb drawable.
     *
     * @return the created drawable
     */
    private Drawable createSliderThumb() {
        Resources r = getResources();

        // The slider_knob resource must be a bitmap; the cast below fails for any other drawable
        // type.
        final Drawable drawable = r.getDrawable(R.drawable.slider_knob);
        final int thumbHeight = DisplayUtils.dpToPx(getActivity(), 35);
        final int thumbWidth = DisplayUtils.dpToPx(getActivity(), 30);

        final Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), thumbWidth,
                thumbHeight, true);

        final Drawable thumb = new BitmapDrawable(r, bitmap);
        // The scaled bitmap (30 × 35 dp) is given bounds at its intrinsic size so the sliders draw
        // it at full size.
        thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());

        return thumb;
    }

    @Override
    public String getTrackingName() {
        // Fixed name this screen reports to SettingsFragment's tracking.
        return "homehealth_notification_settings";
    }

    /**
     * Saving happens in onStop, which sends the settings when any differ from the baseline.
     */
    @Override
    public void saveSettings() {
        //Nothing to do here.
    }
}
