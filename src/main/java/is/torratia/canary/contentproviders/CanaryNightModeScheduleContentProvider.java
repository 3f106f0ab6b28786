/*
 * Describes night_mode_table for the CanaryContentProvider base: content URI, six columns, URI
 * matcher, authority, the nightmodes path and table name. The first three are held in static
 * fields built at class load.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * night_mode_table of canary_base.sqlite.
 */
public class CanaryNightModeScheduleContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path must stay identical to those in addURI, getAuthority and getPath.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.nightmodeprovider/nightmodes");

        columns = new String[]{"_id", "night_mode_id", "day", "location_id", "end_time",
                "start_time"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // An id-suffixed path such as nightmodes/4 yields NO_MATCH; only the bare path yields 10.
        uriMatcher.addURI("is.torratia.canary.production_beta.nightmodeprovider", "nightmodes", 10);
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
        return "is.torratia.canary.production_beta.nightmodeprovider";
    }

    @Override
    public String getPath() {
        return "nightmodes";
    }

    @Override
    public String getTableName() {
        return "night_mode_table";
    }
}
