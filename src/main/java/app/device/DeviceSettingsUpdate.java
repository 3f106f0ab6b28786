/*
 * Carries the writable part of a device's settings under the same JSON keys as DeviceSettings,
 * filled in one step from an existing DeviceSettings instance. It leaves out resourceUri,
 * createdAt, updatedAt and lastRefreshed, so none of those reach the serialized form. Thresholds
 * are copied exactly as stored, so temperatures stay in the Celsius form DeviceSettings keeps them
 * in.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class DeviceSettingsUpdate {

    @SerializedName("detection_threshold")
    public float detectionThreshold;
    @SerializedName("send_homehealth_notifications")
    public boolean sendHomehealthNotifications;
    @SerializedName("send_connectivity_notifications")
    public boolean sendConnectivityNotifications;
    @SerializedName("temp_battery_saver_use")
    public boolean tempBatterySaverUse;
    @SerializedName("send_temp_max_notifications")
    public boolean sendTempMaxNotifications;
    @SerializedName("send_temp_min_notifications")
    public boolean sendTempMinNotifications;
    @SerializedName("send_humidity_max_notifications")
    public boolean sendHumidityMaxNotifications;
    @SerializedName("send_humidity_min_notifications")
    public boolean sendHumidityMinNotifications;
    @SerializedName("send_air_quality_notifications")
    public boolean sendAirQualityNotifications;
    @SerializedName("send_power_source_notifications")
    public boolean sendPowerSourceNotifications;
    @SerializedName("send_battery_full_notifications")
    public boolean sendBatteryFullNotifications;
    @SerializedName("temp_threshold_min")
    public float tempThresholdMin;
    @SerializedName("temp_threshold_max")
    public float tempThresholdMax;
    @SerializedName("humidity_threshold_min")
    public float humidityThresholdMin;
    @SerializedName("humidity_threshold_max")
    public float humidityThresholdMax;
    @SerializedName("battery_saver_use")
    public boolean batterySaverUse;
    @SerializedName("air_quality_threshold")
    public float airQualityThreshold;
    @SerializedName("pir_sensitivity")
    public int pirSensitivity;

    @SerializedName("video_rotation")
    public int videoRotation;
    @SerializedName("status_led_level")
    public String statusLedLevel;
    @SerializedName("mute_microphone")
    public boolean muteMicrophone;
    @SerializedName("chirp")
    public boolean chirp;
    @SerializedName("siren")
    public boolean siren;

    /**
     * Copies every field this class declares, tempBatterySaverUse included, straight from ds,
     * which must be non-null. No clamping or conversion happens here, so the threshold setters on
     * DeviceSettings must run before this copy for their limits and notification flags to show up
     * in the update.
     */
    public DeviceSettingsUpdate(DeviceSettings ds) {
        airQualityThreshold = ds.airQualityThreshold;
        batterySaverUse = ds.batterySaverUse;
        detectionThreshold = ds.detectionThreshold;
        humidityThresholdMax = ds.humidityThresholdMax;
        humidityThresholdMin = ds.humidityThresholdMin;
        sendConnectivityNotifications = ds.sendConnectivityNotifications;
        sendHomehealthNotifications = ds.sendHomehealthNotifications;
        tempThresholdMax = ds.tempThresholdMax;
        tempThresholdMin = ds.tempThresholdMin;

        sendTempMaxNotifications = ds.sendTempMaxNotifications;
        sendTempMinNotifications = ds.sendTempMinNotifications;
        sendHumidityMaxNotifications = ds.sendHumidityMaxNotifications;
        sendHumidityMinNotifications = ds.sendHumidityMinNotifications;
        sendAirQualityNotifications = ds.sendAirQualityNotifications;
        sendBatteryFullNotifications = ds.sendBatteryFullNotifications;
        sendPowerSourceNotifications = ds.sendPowerSourceNotifications;
        tempBatterySaverUse = ds.tempBatterySaverUse;
        pirSensitivity = ds.pirSensitivity;
        videoRotation = ds.videoRotation;
        statusLedLevel = ds.statusLedLevel;
        muteMicrophone = ds.muteMicrophone;
        chirp = ds.chirp;
        siren = ds.siren;
    }
}
