/*
 * Points the shared table provider at avatar_table. Each getter returns one of the constants
 * below, and the base class uses them for every query, insert, update and delete.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * avatar_table of canary_base.sqlite.
 */
public class CanaryAvatarContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.avatarprovider/avatars");

        columns = new String[]{"_id", "id", "image", "customer_id", "thumbnail_url"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the exact avatars path matches, with code 10; a URI with a row id appended gets
        // NO_MATCH, and the base class refuses it.
        uriMatcher.addURI("is.torratia.canary.production_beta.avatarprovider", "avatars", 10);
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
        return "is.torratia.canary.production_beta.avatarprovider";
    }

    @Override
    public String getPath() {
        return "avatars";
    }

    @Override
    public String getTableName() {
        return "avatar_table";
    }
}
