/*
 * Supplies the CanaryContentProvider base with entry_table's content URI, 19 columns, URI matcher,
 * authority, path and table name. The URI, columns and matcher are static and built once.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * entry_table of canary_base.sqlite.
 */
public class CanaryEntryContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The entryprovider authority and entries path recur in addURI, getAuthority and getPath;
        // change all of them together or the URI stops matching.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.entryprovider/entries");

        columns = new String[]{"_id", "duration", "end_time", "entry_description", "entry_type",
                "entry_id", "label_string", "call_type", "last_modified", "location_id",
                "location_mode", "is_private", "starred", "start_time", "thumbnail_count",
                "device_mode", "devices", "customer", "exported"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Without a "#" segment, entries/7 is NO_MATCH; only the bare path yields 10.
        uriMatcher.addURI("is.torratia.canary.production_beta.entryprovider", "entries", 10);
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
        return "is.torratia.canary.production_beta.entryprovider";
    }

    @Override
    public String getPath() {
        return "entries";
    }

    @Override
    public String getTableName() {
        return "entry_table";
    }
}
