/*
 * Hands device_token_table's URI, three columns, matcher, authority, path and table name to the
 * CanaryContentProvider base. The URI sits in CONTENT_URI, unlike the contentUri name used by some
 * sibling providers.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * device_token_table of canary_base.sqlite.
 */
public class CanaryDeviceTokenContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // Keep the authority and path equal to those in addURI, getAuthority and getPath.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.devicetokenprovider/devicetokens");

        columns = new String[]{"_id", "build_number", "device_token"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the exact devicetokens path maps to 10; a URI with a trailing id maps to NO_MATCH.
        uriMatcher.addURI("is.torratia.canary.production_beta.devicetokenprovider", "devicetokens", 10);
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
        return "is.torratia.canary.production_beta.devicetokenprovider";
    }

    @Override
    public String getPath() {
        return "devicetokens";
    }

    @Override
    public String getTableName() {
        return "device_token_table";
    }
}
