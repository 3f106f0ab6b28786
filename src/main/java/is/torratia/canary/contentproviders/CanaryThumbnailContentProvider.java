/*
 * Gives the CanaryContentProvider base thumbnail_table's URI, nine columns, matcher, authority,
 * path and table name. The URI, columns and matcher are static and built once.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * thumbnail_table of canary_base.sqlite.
 */
public class CanaryThumbnailContentProvider extends CanaryContentProvider {
    public static final Uri CONTENT_URI;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and thumbnails path appear again in addURI, getAuthority and getPath; all
        // copies must agree for this URI to match.
        CONTENT_URI = Uri.parse("content://is.torratia.canary.production_beta.thumbnailprovider/thumbnails");

        columns = new String[]{"_id", "thumbnail_id", "device_uuid", "device_id", "image_url",
                "location_id", "entry_date", "entry_upsell", "entry_id"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare path maps to 10; thumbnails/9 gives NO_MATCH (-1).
        uriMatcher.addURI("is.torratia.canary.production_beta.thumbnailprovider", "thumbnails", 10);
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
        return "is.torratia.canary.production_beta.thumbnailprovider";
    }

    @Override
    public String getPath() {
        return "thumbnails";
    }

    @Override
    public String getTableName() {
        return "thumbnail_table";
    }
}
