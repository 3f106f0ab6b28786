/*
 * Describes a content provider for device mode settings rows, handing the CanaryContentProvider
 * base its URI, column names, URI matcher, authority, path and table name through overrides. All
 * values are static, built once when the class loads, and each getter returns them unchanged.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

public class CanaryDeviceModeSettingsContentProvider extends CanaryContentProvider {
    public static final Uri contentUri;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        contentUri = Uri.parse("content://is.torratia.canary.production_beta.devicemodesettingsprovider/devicemodesettingsdata");

        columns = new String[]{ "_id", "mode_setting_id", "watch_live",
                "video_recording", "device_uuid", "person_notifications", "all_motion",
                "record_people", "mode", "mode_name", "last_modified", "last_updated",
                "record_all_motion" };

        // The root code is NO_MATCH, so only the devicemodesettingsdata path under this authority
        // matches, giving code 10.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("is.torratia.canary.production_beta.devicemodesettingsprovider",
                "devicemodesettingsdata", 10);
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
        // Keep this equal to the authority in contentUri and uriMatcher; change all three
        // together.
        return "is.torratia.canary.production_beta.devicemodesettingsprovider";
    }

    @Override
    public String getPath() {
        return "devicemodesettingsdata";
    }

    @Override
    public String getTableName() {
        return "device_mode_settings_table";
    }
}
