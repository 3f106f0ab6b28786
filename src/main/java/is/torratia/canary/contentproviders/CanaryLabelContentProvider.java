/*
 * Gives the CanaryContentProvider base label_table's URI, four columns, matcher, authority, path
 * and table name. The URI field is named LabelUri, and getContentUri returns it.
 */
package is.torratia.canary.contentproviders;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * label_table of canary_base.sqlite.
 */
public class CanaryLabelContentProvider extends CanaryContentProvider {
    public static final Uri LabelUri;

    public static final String[] columns;

    public static final UriMatcher uriMatcher;

    static {
        // The authority and path must equal those in addURI, getAuthority and getPath.
        LabelUri = Uri.parse("content://is.torratia.canary.production_beta.labelprovider/labels");

        // _id and id are distinct columns.
        columns = new String[]{"_id", "id", "name", "entry_id"};

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the bare labels path maps to 10.
        uriMatcher.addURI("is.torratia.canary.production_beta.labelprovider", "labels", 10);
    }

    @Override
    public Uri getContentUri() {
        return LabelUri;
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
        return "is.torratia.canary.production_beta.labelprovider";
    }

    @Override
    public String getPath() {
        return "labels";
    }

    @Override
    public String getTableName() {
        return "label_table";
    }
}
