/*
 * Describes video_export_table to the CanaryContentProvider base: URI, eight columns, matcher,
 * authority, path and table name. The URI, columns and matcher are built once at class load.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * video_export_table of canary_base.sqlite.
 */
public class CanaryVideoExportContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path must equal those in addURI, getAuthority and getPath.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.videoexportprovider/videoexports");

        // entryId is in camel case, unlike the other names, so queries must spell it as listed.
        columns = new String[]{"_id", "processing", "device_uuid", "video_size", "video_length",
                "download_id", "request_at", "entryId"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the exact videoexports path returns 10.
        uriMatcher.addURI("is.torratia.canary.production_beta.videoexportprovider", "videoexports", 10);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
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
        return "is.torratia.canary.production_beta.videoexportprovider";
    }

    @Override
    public String getPath() {
        return "videoexports";
    }

    @Override
    public String getTableName() {
        return "video_export_table";
    }
}
