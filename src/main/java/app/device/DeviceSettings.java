/*
 * Holds a device's settings as Gson maps them from snake_case JSON, plus lastRefreshed, which has
 * no SerializedName, and the rules for editing them. Temperature setters convert input from the
 * user's unit to Celsius and clamp it at unit-specific limits, while the getters convert back for
 * display. Each threshold setter also sets the matching send*Notifications flag, turning it off
 * when the value sits at or past its disabling bound. isSameSettings and the stricter equals give
 * two levels of comparison, and the copy constructor duplicates an instance field by field.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.animation.MathUtils;
import util.TemperatureUnit;
import app.animation.UriUtils;

public class DeviceSettings {

    @SerializedName("temp_battery_saver_use")
    public boolean tempBatterySaverUse;
    /**
     * 0 means disabled; setAirQualityThreshold keeps the matching notification flag in step.
     */
    @SerializedName("air_quality_threshold")
    public float airQualityThreshold;
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("detection_threshold")
    public float detectionThreshold;
    @SerializedName("battery_saver_use")
    public boolean batterySaverUse;
    /**
     * setHumidityThresholds clamps both ends to the range 0 to 1, where 0 for min or 1 for max
     * means no alert on that side.
     */
    @SerializedName("humidity_threshold_max")
    public float humidityThresholdMax;
    @SerializedName("humidity_threshold_min")
    public float humidityThresholdMin;
    @SerializedName("pir_sensitivity")
    public int pirSensitivity;
    @SerializedName("resource_uri")
    public String resourceUri;
    @SerializedName("send_connectivity_notifications")
    public boolean sendConnectivityNotifications;
    @SerializedName("send_homehealth_notifications")
    public boolean sendHomehealthNotifications;
    @SerializedName("temp_threshold_max")
    public float tempThresholdMax;
    @SerializedName("temp_threshold_min")
    public float tempThresholdMin;
    @SerializedName("updated_at")
    public Date updatedAt;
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
     * Must be set before isLastRefreshStale runs, which dereferences it.
     */
    public Date lastRefreshed;

    /**
     * Compares the home-health thresholds and alert flags, connectivity alerts, LED level,
     * microphone mute and rotation, using exact float equality. It ignores detectionThreshold,
     * pirSensitivity, the battery-saver, power-source and battery-full flags, chirp, siren,
     * resourceUri and the timestamps. A null argument gives false, and this object's
     * statusLedLevel must be non-null.
     */
    public boolean isSameSettings(DeviceSettings o) {
        if(o == null) return false;

        if(airQualityThreshold != o.airQualityThreshold) return false;
        if(humidityThresholdMax != o.humidityThresholdMax) return false;
        if(humidityThresholdMin != o.humidityThresholdMin) return false;
        if(sendHomehealthNotifications != o.sendHomehealthNotifications) return false;
        if(tempThresholdMax != o.tempThresholdMax) return false;
        if(tempThresholdMin != o.tempThresholdMin) return false;
        if(sendTempMaxNotifications != o.sendTempMaxNotifications) return false;
        if(sendTempMinNotifications != o.sendTempMinNotifications) return false;
        if(sendHumidityMaxNotifications != o.sendHumidityMaxNotifications) return false;
        if(sendHumidityMinNotifications != o.sendHumidityMinNotifications) return false;
        if(sendAirQualityNotifications != o.sendAirQualityNotifications) return false;
        if(sendConnectivityNotifications != o.sendConnectivityNotifications) return false;
        if(!statusLedLevel.equals(o.statusLedLevel)) return false;
        if(muteMicrophone != o.muteMicrophone) return false;
        if(videoRotation != o.videoRotation) return false;

        return true;
    }

    public int getResourceId() {
        return UriUtils.getIdFromUri(resourceUri);
    }

    /**
     * Stricter than isSameSettings: it also requires a non-null, equal resourceUri and matching
     * detection threshold, PIR sensitivity, battery saver, power-source and battery-full flags. A
     * null argument fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof DeviceSettings)) return false;
        DeviceSettings ds = (DeviceSettings) o;

        if(detectionThreshold != ds.detectionThreshold) return false;
        if(sendConnectivityNotifications != ds.sendConnectivityNotifications) return false;
        if(resourceUri == null || !resourceUri.equals(ds.resourceUri)) return false;
        if(sendPowerSourceNotifications != ds.sendPowerSourceNotifications) return false;
        if(sendBatteryFullNotifications != ds.sendBatteryFullNotifications) return false;
        if(batterySaverUse != ds.batterySaverUse) return false;
        if(!isSameSettings(ds)) return false;
        if(batterySaverUse != ds.batterySaverUse) return false;
        if(pirSensitivity != ds.pirSensitivity) return false;


        return true;
    }

    @Override
    public int hashCode() {
        // equals() requires the same resourceUri, so it alone is enough here.
        return resourceUri == null ? 0 : resourceUri.hashCode();
    }

    /**
     * Step and limits in the chosen unit: 0 to 40 with step 6 in Celsius, or 32 to 104 with step
     * 10 in Fahrenheit, the same span either way.
     */
    public static float getTempStep(boolean isMetric) {
        return isMetric ? 6.0f : 10.0f;
    }

    public static float getTempMaxLimit(boolean isMetric) {
        return isMetric ? 40.0f : 104.0f;
    }

    public static float getTempMinLimit(boolean isMetric) {
        return isMetric ? 0.0f : 32.0f;
    }

    // thresholds are stored in Celsius
    public float getTempMaxConverted(boolean isMetric) {
        return MathUtils.convertTemperature(tempThresholdMax,
                TemperatureUnit.CELSIUS, (isMetric ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT), 1);
    }

    public float getTempMinConverted(boolean isMetric) {
        return MathUtils.convertTemperature(tempThresholdMin,
                TemperatureUnit.CELSIUS, (isMetric ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT), 1);
    }

    /**
     * Stale means more than five minutes since lastRefreshed; diffInMinutes holds five minutes
     * expressed in milliseconds, so both sides of the comparison are in milliseconds.
     */
    public boolean isLastRefreshStale(){
        Date now = new Date();
        long diff = now.getTime() - lastRefreshed.getTime();
        long diffInMinutes = TimeUnit.MINUTES.toMillis(5);
        return diff > diffInMinutes;
    }

    /**
     * Zero turns air-quality alerts off; any other value, negatives included, is stored as given
     * and turns them on.
     */
    public void setAirQualityThreshold(float airQualityThreshold) {
        if(airQualityThreshold == 0){
            this.airQualityThreshold = 0;
            sendAirQualityNotifications = false;
        }else {
            this.airQualityThreshold = airQualityThreshold;
            sendAirQualityNotifications = true;
        }
    }

    /**
     * Example: setHumidityThresholds(0.3456f, 1.2f) stores min as MathUtils.round(0.3456f, 2) with
     * min alerts on, and clamps max to 1 with max alerts off. A min of 0 or less becomes 0 with
     * min alerts off.
     */
    public void setHumidityThresholds(float min, float max){
        if(min <= 0){
            humidityThresholdMin = 0;
            sendHumidityMinNotifications = false;
        }else{
            humidityThresholdMin = MathUtils.round(min, 2);
            sendHumidityMinNotifications = true;
        }

        if(max >= 1){
            humidityThresholdMax = 1;
            sendHumidityMaxNotifications = false;
        }else{
            humidityThresholdMax = MathUtils.round(max, 2);
            sendHumidityMaxNotifications = true;
        }
    }

    /**
     * isCelsius sets both the unit of min and max and which limits apply. Example in Fahrenheit:
     * min 20 is below 32, so the 32 limit is converted to Celsius and stored with min alerts off;
     * max 110 is above 104, so the 104 limit is stored with max alerts off. Values within the
     * limits, exactly 32 or 104 included, are converted and keep alerts on.
     */
    public void setTempThresholds(float min, float max, boolean isCelsius){

        float limitMin = getTempMinLimit(isCelsius);
        float limitMax = getTempMaxLimit(isCelsius);

        if(min < limitMin){
            tempThresholdMin = MathUtils.convertTemperature(limitMin, isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS,
                    1);
            sendTempMinNotifications = false;
        }else{
            tempThresholdMin = MathUtils.convertTemperature(min, isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS,
                    1);
            sendTempMinNotifications = true;
        }

        if(max > limitMax){
            tempThresholdMax = MathUtils.convertTemperature(limitMax, isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS,
                    1);
            sendTempMaxNotifications = false;
        }else{
            tempThresholdMax = MathUtils.convertTemperature(max, isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT, TemperatureUnit.CELSIUS,
                    1);
            sendTempMaxNotifications = true;

        }
    }

    /**
     * Leaves every field at its Java default.
     */
    public DeviceSettings() {}

    /**
     * Field-by-field copy of s2, which must be non-null; tempBatterySaverUse, createdAt, updatedAt
     * and lastRefreshed are not copied and keep their defaults.
     */
    public DeviceSettings(DeviceSettings s2) {
        airQualityThreshold = s2.airQualityThreshold;
        detectionThreshold = s2.detectionThreshold;
        humidityThresholdMax = s2.humidityThresholdMax;
        humidityThresholdMin = s2.humidityThresholdMin;
        resourceUri = s2.resourceUri;
        sendConnectivityNotifications = s2.sendConnectivityNotifications;
        sendHomehealthNotifications = s2.sendHomehealthNotifications;
        tempThresholdMax = s2.tempThresholdMax;
        tempThresholdMin = s2.tempThresholdMin;

        sendTempMaxNotifications = s2.sendTempMaxNotifications;
        sendTempMinNotifications = s2.sendTempMinNotifications;
        sendHumidityMaxNotifications = s2.sendHumidityMaxNotifications;
        sendHumidityMinNotifications = s2.sendHumidityMinNotifications;
        sendAirQualityNotifications = s2.sendAirQualityNotifications;
        sendPowerSourceNotifications = s2.sendPowerSourceNotifications;
        sendBatteryFullNotifications = s2.sendBatteryFullNotifications;
        batterySaverUse = s2.batterySaverUse;
        pirSensitivity = s2.pirSensitivity;
        videoRotation = s2.videoRotation;
        statusLedLevel = s2.statusLedLevel;
        muteMicrophone = s2.muteMicrophone;
        chirp = s2.chirp;
        siren = s2.siren;
    }
}
