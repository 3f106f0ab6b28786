/*
 * Supplies device_table's content URI, 20 column names, URI matcher, authority, path and table
 * name to the CanaryContentProvider base. The three static fields are created once at class load,
 * and each getter returns the same object on every call.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * device_table of canary_base.sqlite.
 */
public class CanaryDeviceContentProvider extends CanaryContentProvider {
    public static final Uri contentUri;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority in this string, in addURI and in getAuthority must be identical, as must
        // the devices path.
        contentUri = Uri.parse("content://is.torratia.canary.production_beta.deviceprovider/devices");

        columns = new String[]{"_id", "serial_number", "location_id", "application_version",
                "device_activated", "activation_status", "device_type", "device_type_name",
                "device_id", "image_url", "mode", "name", "online", "device_uuid", "siren_active",
                "uploader_active", "video_recording", "watch_live", "ota_status", "is_iwm_enabled"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 10 is returned only for exactly .../deviceprovider/devices; any other path or
        // authority returns NO_MATCH.
        uriMatcher.addURI("is.torratia.canary.production_beta.deviceprovider", "devices", 10);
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
        return "is.torratia.canary.production_beta.deviceprovider";
    }

    @Override
    public String getPath() {
        return "devices";
    }

    @Override
    public String getTableName() {
        return "device_table";
    }
}
