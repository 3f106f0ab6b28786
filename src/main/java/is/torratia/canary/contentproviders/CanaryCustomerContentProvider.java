/*
 * Describes customer_table to the CanaryContentProvider base through six overrides: content URI,
 * column list, URI matcher, authority, path and table name. The URI, columns and matcher are built
 * once in the static initializer and shared by every instance, while the other three return
 * literals.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * customer_table of canary_base.sqlite.
 */
public class CanaryCustomerContentProvider extends CanaryContentProvider {
    public static final Uri contentUri;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path here must stay the same as in addURI, getAuthority and getPath;
        // otherwise this URI no longer matches code 10.
        contentUri = Uri.parse("content://is.torratia.canary.production_beta.customerprovider/customers");

        columns = new String[]{"_id", "active_alarm", "created", "email", "first_name",
                "customer_id", "last_location_change", "language_preference", "last_name",
                "notifications_sound", "phone", "resource_uri", "username", "celsius",
                "pending_delete", "phone_verified", "has_seen_data_share_prompt", "dial_code", "is_active",
                "pro_enabled"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The pattern has no "#" segment, so only .../customers itself yields 10, and
        // .../customers/5 gets NO_MATCH (-1).
        uriMatcher.addURI("is.torratia.canary.production_beta.customerprovider", "customers", 10);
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
        return "is.torratia.canary.production_beta.customerprovider";
    }

    @Override
    public String getPath() {
        return "customers";
    }

    @Override
    public String getTableName() {
        return "customer_table";
    }
}
