/*
 * Supplies cache_geofence_table's URI, eleven columns, matcher, authority, path and table name to
 * the CanaryContentProvider base, which it imports from the parent package. The URI, columns and
 * matcher are static and built once.
 */
package is.torratia.canary.contentproviders.geofence;

import android.content.UriMatcher;
import android.net.Uri;

import is.torratia.canary.contentproviders.CanaryContentProvider;

/**
 * cache_geofence_table of canary_base.sqlite.
 */
public class CacheGeofenceContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The cachegeofenceprovider authority and geofences path recur in addURI, getAuthority and
        // getPath, and they must stay equal.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.cachegeofenceprovider/geofences");

        columns = new String[]{"_id", "accuracy", "battery", "date", "location_date", "lat", "lng",
                "transition_type", "gps", "wifi", "uuid"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare geofences path maps to 10; anything longer is NO_MATCH (-1).
        uriMatcher.addURI("is.torratia.canary.production_beta.cachegeofenceprovider", "geofences", 10);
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
        return "is.torratia.canary.production_beta.cachegeofenceprovider";
    }

    @Override
    public String getPath() {
        return "geofences";
    }

    @Override
    public String getTableName() {
        return "cache_geofence_table";
    }
}
