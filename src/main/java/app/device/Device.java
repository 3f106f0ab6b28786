/*
 * Models a device record that Gson fills from snake_case JSON keys, and answers capability
 * questions about it. Capability answers come from the hardware model, the firmware version, or
 * both. getModel resolves the model by mapping deviceType.id through
 * DeviceType.DeviceModel.fromInteger, falling back to NONE when deviceType is null.
 * isFirmwareVersionAtLeast compares the first x.y.z run found in applicationVersion. Update and
 * removal checks read plain otaStatus strings. The nested enums pair settings such as microphone
 * mute, rotation, LED level and color with their raw values.
 */
package app.device;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

import is.torratia.canary.production_beta.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.animation.UriUtils;

public class Device {

    @SerializedName("activation_status")
    public String activationStatus;
    @SerializedName("activation_token")
    public String activationToken;
    @SerializedName("device_activated")
    public boolean deviceActivated;
    @SerializedName("online")
    public boolean online;
    @SerializedName("siren_active")
    public boolean sirenActive;
    @SerializedName("uploader_active")
    public boolean uploaderActive;
    @SerializedName("video_recording")
    public boolean videoRecording;
    @SerializedName("watch_live")
    public boolean watchLive;
    /**
     * May be null; getModel, getModelId and getModelName then fall back to DeviceModel.NONE.
     */
    @SerializedName("device_type")
    public DeviceType deviceType;
    /**
     * Free-form version text; isFirmwareVersionAtLeast uses only its first digits.digits.digits
     * run.
     */
    @SerializedName("application_version")
    public String applicationVersion;
    @SerializedName("resource_uri")
    public String resourceUri;
    @SerializedName("id")
    public int deviceId;
    /**
     * Holds a location URI; getLocationId pulls its numeric id out through UriUtils.
     */
    @SerializedName("location")
    public String location;
    @SerializedName("mode")
    public String mode;
    @SerializedName("name")
    public String name;
    @SerializedName("ota_status")
    public String otaStatus;
    /**
     * For CANARY_VIEW its fourth character is read as a color code; when empty or null,
     * isFirmwareAtLeast300 returns false and getColor returns Unknown.
     */
    @SerializedName("serial_number")
    public String serialNumber;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("is_iwm_enabled")
    public boolean isIwmEnabled;

    /** The online flag, for callers that read it as isOnline. */
    public boolean isOnline() {
        return online;
    }

    /** Settings show once the device is activated. */
    public boolean showSettings() {
        return deviceActivated;
    }

    /**
     * Alert sensitivity is offered exactly when supportsAdvancedFeatures holds.
     */
    public boolean getCanSetAlertSensitivity() {
        return supportsAdvancedFeatures();
    }

    /**
     * Needs both Wi-Fi hardware on the model and isFirmwareAtLeast300, so a device with no serial
     * number fails even on a Wi-Fi model.
     */
    public boolean getCanUseAdvancedWifi() {
        return hasWifi2() && isFirmwareAtLeast300();
    }

    public boolean hasSiren2() {
        return getModel().hasSiren();
    }

    /**
     * Models flagged for the newer watch-live support qualify outright; any other model, NONE
     * included, needs firmware 2.0.0 or later.
     */
    public boolean hasWatchLive() {
        if(getModel().hasNewWatchLive()) {
            return true;
        } else {
            return isFirmwareVersionAtLeast(2, 0, 0);
        }
    }

    /**
     * The five listed models qualify whatever their firmware; CANARY_FLEX needs 3.1.0, and every
     * other model, NONE included, needs 1.4.5.
     */
    public boolean supportsExtendedFeatures() {

        switch (getModel()) {
            case LAFAYETTE:
            case KENMARE:
            case IRVING:
            case JANE:
            case CANARY_VIEW:
                return true;
            case CANARY_FLEX:
                return isFirmwareVersionAtLeast(3, 1, 0);
            default:
                return isFirmwareVersionAtLeast(1, 4, 5);
        }
    }

    /**
     * Same shape as supportsExtendedFeatures, but CANARY_FLEX qualifies outright and the fallback
     * threshold drops to 1.3.0.
     */
    public boolean supportsAdvancedFeatures() {
        switch (getModel()) {
            case LAFAYETTE:
            case CANARY_FLEX:
            case KENMARE:
            case IRVING:
            case JANE:
            case CANARY_VIEW:
                return true;
            default:
                return isFirmwareVersionAtLeast(1, 3, 0);
        }
    }

    public boolean hasWifi2() {
        return getModel().hasWifi();
    }

    /**
     * Checks run in order: a missing serial number rules the device out before model or firmware
     * is looked at, then new-device models pass, then firmware must reach 3.0.0.
     */
    public boolean isFirmwareAtLeast300() {
        if(TextUtils.isEmpty(serialNumber)) return false;
        if(getModel().isNewDevice()) return true;

        return isFirmwareVersionAtLeast(3, 0, 0);
    }

    public boolean hasBattery2() {
        return getModel().hasBattery();
    }

    /** Mains-powered models are restarted by unplugging; battery models by their button. */
    public boolean usesPowerCord() {
        return !getModel().hasBattery();
    }

    public boolean hasHomeHealth2() {
        return getModel().hasHomeHealth();
    }

    public boolean hasEthernet2() {
        return getModel().hasEthernet();
    }

    /**
     * Returns the model's isCanaryForm result as a boxed Boolean.
     */
    public final Boolean isCanaryForm2() {
        return getModel().isCanaryForm();
    }

    /**
     * A null otaStatus or any of the five listed states yields true; any other string, such as
     * "failed" or "minimal", yields false.
     */
    public boolean isOtaStatusActive(){
        if(otaStatus == null) return true;
        switch (otaStatus) {
            case "inactive": return true;
            case "downloading": return true;
            case "downloaded": return true;
            case "rebooting": return true;
            case "verified": return true;
            default: return false;
        }
    }

    /** A device is not removed while a firmware update is being downloaded or installed. */
    public boolean canBeRemoved() {
        // With the literals on the left, a null otaStatus counts as removable.
        return !"downloading".equals(otaStatus) && !"downloaded".equals(otaStatus)
                && !"rebooting".equals(otaStatus);
    }

    public boolean isOtaPendingFailure() {
        // Activated devices never report a pending failure, and neither do devices with no
        // otaStatus.
        if(deviceActivated || otaStatus == null) return false;
        switch (otaStatus) {
            case "minimal": return true;
            case "failed": return true;
        }
        return false;
    }

    /**
     * New-device models pass without a version check; older ones need 5.2.0.
     */
    public boolean hasFirmwareAtLeast520() {
        if(getModel().isNewDevice()) {
            return true;
        } else {
            return isFirmwareVersionAtLeast(5, 2, 0);
        }
    }

    /**
     * New-device models pass without a version check; older ones need 5.3.0.
     */
    public boolean hasFirmwareAtLeast530() {
        if(getModel().isNewDevice()) {
            return true;
        } else {
            return isFirmwareVersionAtLeast(5, 3, 0);
        }
    }

    /**
     * CANARY_FLEX is gated on firmware 5.3.0; every other model answers from its canRotate flag
     * alone.
     */
    public boolean canRotateVideo(){
        if(getModel() == DeviceType.DeviceModel.CANARY_FLEX) return isFirmwareVersionAtLeast(5, 3, 0);
        else return getModel().canRotate();
    }

    /**
     * Compares major, then minor, then patch. Example: "v3.1.0-beta" yields "3.1.0"; against (3,
     * 0, 0) the majors tie and minor 1 > 0, so true; against (3, 1, 2) major and minor tie and
     * patch 0 < 2, so false. Text with no x.y.z run returns false, and applicationVersion must be
     * non-null because Pattern.matcher rejects null.
     */
    public boolean isFirmwareVersionAtLeast(int major, int minor, int patch) {
        Pattern pattern = Pattern.compile("\\d+\\.\\d+\\.\\d+"); // find 5.0.0 style
        Matcher matcher = pattern.matcher(applicationVersion);

        // find searches anywhere in the text, so prefixes or suffixes around the version are
        // ignored.
        if (!matcher.find()) return false;
        String matched = matcher.group();

        String[] fullVersion = matched.split("\\.");
        if(fullVersion.length < 3) return false;

        int majorVer = Integer.parseInt(fullVersion[0]);
        int minorVer = Integer.parseInt(fullVersion[1]);
        int patchVer = Integer.parseInt(fullVersion[2]);

        if(majorVer > major) return true;
        else if(majorVer == major) {
            if(minorVer > minor) return true;
            else if(minorVer >= minor) {
                return patchVer >= patch;
            }
        }
        else if(majorVer >= major){
            if(minorVer >= minor) {
                return patchVer >= patch;
            }
        }

        return false;
    }

    public DeviceType.DeviceModel getModel() {
        return deviceType == null ? DeviceType.DeviceModel.NONE
                : DeviceType.DeviceModel.fromInteger(deviceType.id);
    }

    public int getId() {
        return deviceId;
    }

    public int getModelId() {
        // With no deviceType, a throwaway DeviceType built for NONE supplies the id, so the result
        // matches whatever id NONE carries.
        return deviceType == null ? new DeviceType(DeviceType.DeviceModel.NONE).id
                : deviceType.id;
    }

    public String getModelName() {
        return deviceType == null ? new DeviceType(DeviceType.DeviceModel.NONE).name
                : deviceType.name;
    }

    @DrawableRes
    public int getFrontImageRes() {
        DeviceType.DeviceModel model = getModel();

        // LAFAYETTE shares the Flex art and JANE the View art; KENMARE, IRVING, NONE and any
        // unlisted model get the device_aio_front default.
        switch (model) {
            case LAFAYETTE:
            case CANARY_FLEX:
                return R.drawable.device_flex_front;
            case JANE:
            case CANARY_VIEW:
                return R.drawable.device_view_front;
            case KENMARE:
            case IRVING:
            default:
                return R.drawable.device_aio_front;
        }
    }

    @DrawableRes
    public int getSelectImageRes() {
        DeviceType.DeviceModel model = getModel();

        // Only LAFAYETTE and CANARY_FLEX get their own picture; every other model, NONE included,
        // uses the card image.
        switch (model) {
            case LAFAYETTE:
            case CANARY_FLEX:
                return R.drawable.select_device_flex;
            case JANE:
            case CANARY_VIEW:
            case KENMARE:
            case IRVING:
            default:
                return R.drawable.select_device_canary_card;
        }
    }

    public int getLocationId() {
        return UriUtils.getIdFromUri(location);
    }

    public DeviceColor getColor() {
        // For CANARY_VIEW the serial number must have at least four characters, since substring(3,
        // 4) reads index 3.
        if (TextUtils.isEmpty(serialNumber)) return DeviceColor.Unknown;

        DeviceType.DeviceModel model = getModel();
        switch (model) {
            case CANARY_VIEW:
                // the fourth character of the serial number holds the color code
                String colorCode = serialNumber.substring(3, 4);
                // Example: a fourth character of "0" matches Black's text and "3" matches
                // Graphite's; any other character matches neither branch, falls through to the
                // default case and returns Unknown.
                if(colorCode.equalsIgnoreCase(DeviceColor.Black.toString())){
                    return DeviceColor.Black;
                }
                else if(colorCode.equalsIgnoreCase(DeviceColor.Graphite.toString())){
                    return DeviceColor.Graphite;
                }
            default:
                return DeviceColor.Unknown;
        }
    }

    /**
     * Pairs each state with a boolean flag, readable through value().
     */
    public enum MuteMicrophoneState {
        MUTE_MICROPHONE_DISABLE (false),
        MUTE_MICROPHONE_ENABLE (true);

        public boolean value = false;

        MuteMicrophoneState(boolean value) {
            this.value = value;
        }

        public boolean value() {
            return this.value;
        }
    }

    /**
     * Pairs each constant with its rotation value, 180 or 0, readable through value().
     */
    public enum VideoRotation {
        VIDEO_ROTATION_180 (180),
        VIDEO_ROTATION_0 (0);

        public int value = 0;

        VideoRotation(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Wraps the strings "high" and "low"; value() returns "high" when text is null.
     */
    public enum LedLevel {
        LED_HIGH ("high"),
        LED_LOW ("low");

        public final String text;

        LedLevel(final String text) {
            this.text = text;
        }

        public String value() {
            return text == null ? "high" : text;
        }
    }

    public enum DeviceColor {
        Black("0"),
        Graphite("3"),
        Unknown(null);

        public final String text;

        DeviceColor(String text) {
            this.text = text;
        }

        /**
         * Returns the one-character code compared by getColor, or "Unknown" for the constant with
         * no code.
         */
        @Override
        public String toString() {
            return text == null ? "Unknown" : text;
        }
    }
}
