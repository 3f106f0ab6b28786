/*
 * Gives the CanaryContentProvider base what it needs for customer_location_link_table: its URI,
 * three columns, matcher, authority, path and table name. The static fields are filled once when
 * the class loads.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * customer_location_link_table of canary_base.sqlite.
 */
public class CanaryCustomerLocationContentProvider extends CanaryContentProvider {
    public static final Uri contentUri;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path repeat in addURI, getAuthority and getPath, and all copies must
        // change together.
        contentUri = Uri.parse("content://is.torratia.canary.production_beta.customerlocationprovider/customerlocations");

        columns = new String[]{"_id", "location_id", "customer_id"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare collection path matches; an appended id gives NO_MATCH.
        uriMatcher.addURI("is.torratia.canary.production_beta.customerlocationprovider", "customerlocations", 10);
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
        return "is.torratia.canary.production_beta.customerlocationprovider";
    }

    @Override
    public String getPath() {
        return "customerlocations";
    }

    @Override
    public String getTableName() {
        return "customer_location_link_table";
    }
}
