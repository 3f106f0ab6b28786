/*
 * Describes emergency_contacts_table for the CanaryContentProvider base: URI, six columns,
 * matcher, authority, path and table name, with the static ones built once at class load.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * emergency_contacts_table of canary_base.sqlite.
 */
public class CanaryEmergencyContactsContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path must match the ones in addURI, getAuthority and getPath.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.emergencycontactsprovider/emergencycontacts");

        // _id and id are two separate columns, and both are listed.
        columns = new String[]{"_id", "id", "contact_type", "customer_id", "number", "location_id"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The exact emergencycontacts path gives 10; anything else, including an id suffix, gives
        // NO_MATCH.
        uriMatcher.addURI("is.torratia.canary.production_beta.emergencycontactsprovider", "emergencycontacts", 10);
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
        return "is.torratia.canary.production_beta.emergencycontactsprovider";
    }

    @Override
    public String getPath() {
        return "emergencycontacts";
    }

    @Override
    public String getTableName() {
        return "emergency_contacts_table";
    }
}
