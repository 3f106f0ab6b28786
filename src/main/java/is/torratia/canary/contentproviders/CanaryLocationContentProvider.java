/*
 * Describes location_table to the CanaryContentProvider base: content URI, 27 column names, a URI
 * matcher, authority, path and table name. The static URI, columns and matcher are created once
 * when the class loads.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * location_table of canary_base.sqlite.
 */
public class CanaryLocationContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path recur in addURI, getAuthority and getPath and must stay equal.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.locationprovider/locations");

        // Names are used exactly as written. countryCode is in camel case among otherwise
        // snake_case names, so projections must spell it that way.
        columns = new String[]{"_id", "address", "address_two", "city", "countryCode", "created",
                "current_mode", "geofence_radius", "location_id", "lat", "lng", "last_modified",
                "name", "owner", "privacy", "night_mode_enabled", "state", "zip",
                "has_entry_flagged_total", "has_entry_total", "has_armed_total",
                "customer_present", "auto_mode_enabled", "trial_expired", "verified",
                "address_verified", "pro_active"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare locations path matches, returning 10.
        uriMatcher.addURI("is.torratia.canary.production_beta.locationprovider", "locations", 10);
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
        return "is.torratia.canary.production_beta.locationprovider";
    }

    @Override
    public String getPath() {
        return "locations";
    }

    @Override
    public String getTableName() {
        return "location_table";
    }
}
