/*
 * Supplies membership_table's URI, four columns, matcher, authority, path and table name to the
 * CanaryContentProvider base. The static values are built once and shared by every instance.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * membership_table of canary_base.sqlite.
 */
public class CanaryMembershipContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // Keep this authority and path in step with addURI, getAuthority and getPath.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.membershipprovider/memberships");

        columns = new String[]{"_id", "location_id", "customer_id", "presence_notifications"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 10 is returned only for the exact memberships path; memberships/2 gives NO_MATCH
        // (-1).
        uriMatcher.addURI("is.torratia.canary.production_beta.membershipprovider", "memberships", 10);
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
        return "is.torratia.canary.production_beta.membershipprovider";
    }

    @Override
    public String getPath() {
        return "memberships";
    }

    @Override
    public String getTableName() {
        return "membership_table";
    }
}
