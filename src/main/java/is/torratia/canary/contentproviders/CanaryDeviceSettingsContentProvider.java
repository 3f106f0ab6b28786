/*
 * Describes device_settings_table to the CanaryContentProvider base: content URI, its 27 column
 * names, a one-pattern URI matcher, authority, path and table name. The URI, columns and matcher
 * are static, built once when the class loads and shared across instances, while authority, path
 * and table name come back as literals.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * device_settings_table of canary_base.sqlite.
 */
public class CanaryDeviceSettingsContentProvider extends CanaryContentProvider {
    public static final Uri contentUri;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path are written out again in addURI, getAuthority and getPath; keep
        // every copy equal so this URI matches.
        contentUri = Uri.parse("content://is.torratia.canary.production_beta.devicesettingsprovider/devicesettings");

        columns = new String[]{"_id", "air_quality_threshold", "created", "humidity_max",
                "detection_threshold", "device_id", "humidity_min", "last_modified",
                "connectivity_notifications", "home_health_notifications",
                "send_humidity_max_notifications", "send_humidity_min_notifications",
                "send_temp_max_notifications", "send_temp_min_notifications",
                "send_air_quality_notifications", "send_power_source_notifications",
                "send_battery_full_notifications", "battery_saver_use", "temp_max", "temp_min",
                "pir_recording_range", "updated", "video_rotation", "status_led_level",
                "mute_microphone", "siren", "chirp"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The pattern has no wildcard, so devicesettings/3 or any deeper path gives NO_MATCH (-1)
        // rather than 10.
        uriMatcher.addURI("is.torratia.canary.production_beta.devicesettingsprovider", "devicesettings", 10);
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public String[] getColumns() {
        return columns;
    }

    @Override
    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    @Override
    public String getAuthority() {
        return "is.torratia.canary.production_beta.devicesettingsprovider";
    }

    @Override
    public String getPath() {
        return "devicesettings";
    }

    @Override
    public String getTableName() {
        return "device_settings_table";
    }
}
