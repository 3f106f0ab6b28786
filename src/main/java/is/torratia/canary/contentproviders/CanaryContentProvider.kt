package `is`.torratia.canary.contentproviders

import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

/**
 * A provider over one table of canary_base.sqlite. Each subclass names its table, columns,
 * authority, path and the matcher that accepts its URIs; a URI its matcher does not know is
 * refused.
 */
abstract class CanaryContentProvider : CanaryBaseContentProvider() {
    abstract val path: String
    abstract val columns: Array<String>
    abstract val uriMatcher: UriMatcher
    abstract val authority: String
    abstract val tableName: String

    /** Kotlin providers give their content URI as baseUri, Java ones as getContentUri(). */
    open val baseUri: Uri get() = contentUri
    open val contentUri: Uri get() = baseUri

    private fun checkUri(uri: Uri) {
        require(uriMatcher.match(uri) != UriMatcher.NO_MATCH) { "Unknown URI $uri" }
    }

    private fun notifyChange(uri: Uri) {
        context?.contentResolver?.notifyChange(uri, null)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        checkUri(uri)
        val cursor = database.query(tableName, projection ?: columns, selection, selectionArgs,
                null, null, sortOrder)
        context?.let { cursor.setNotificationUri(it.contentResolver, uri) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        checkUri(uri)
        val rowId = database.insert(tableName, null, values)
        if (rowId < 0) return null
        notifyChange(uri)
        return ContentUris.withAppendedId(baseUri, rowId)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int {
        checkUri(uri)
        val count = database.update(tableName, values, selection, selectionArgs)
        if (count > 0) notifyChange(uri)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        checkUri(uri)
        val count = database.delete(tableName, selection, selectionArgs)
        if (count > 0) notifyChange(uri)
        return count
    }

    override fun getType(uri: Uri): String? =
            if (uriMatcher.match(uri) == UriMatcher.NO_MATCH) null
            else "vnd.android.cursor.dir/vnd.$authority.$path"

    /** Tells the observers of this table to read it again. */
    override fun refreshRows(selectionArgs: Array<String>?, DeviceSettings: Int) {
        notifyChange(baseUri)
    }
}
