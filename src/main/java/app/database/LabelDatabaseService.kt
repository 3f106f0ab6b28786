/*
 * Stores and reads the labels attached to an entry through the label content provider, not a DAO.
 * Reads query the rows whose entry_id matches and turn each cursor row into a Label. Writes
 * replace an entry's whole label set: they delete its rows first, then insert one row per label.
 * The name helpers build on getLabelsForEntry, and setLabelStrings turns plain strings into Labels
 * before handing them to replaceLabels. Every call runs synchronously on the caller's thread.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import `is`.torratia.canary.contentproviders.CanaryLabelContentProvider
import app.label.Label
import java.util.Locale

object LabelDatabaseService {

    /**
     * Keys are the provider's column names and must match the ones cursorToLabel reads back.
     */
    @JvmStatic
    fun toContentValues(label: Label): ContentValues {
        return ContentValues().apply {
            put("id", label.id)
            put("entry_id", label.entryId)
            put("name", label.name)
        }
    }

    @JvmStatic
    fun joinLabelNames(context: Context, entryId: String): String {
        // Labels "work" and "urgent" give "work, urgent"; an entry with no labels gives an empty
        // string.
        return getLabelsForEntry(context, entryId).joinToString(separator = ", ") { it.name }
    }

    private fun deleteLabelsForEntry(context: Context, entryId: String) {
        val contentResolver = context.contentResolver
        contentResolver.delete(CanaryLabelContentProvider.LabelUri, "entry_id == ?", arrayOf(entryId))
    }

    /**
     * Reads the current row without moving the cursor, so the cursor must carry the name, id and
     * entry_id columns.
     */
    @JvmStatic
    fun cursorToLabel(cursor: Cursor): Label {
        val label = Label()
        label.name = cursor.getString(cursor.getColumnIndex("name"))
        label.id = cursor.getInt(cursor.getColumnIndex("id"))
        label.entryId = cursor.getString(cursor.getColumnIndex("entry_id"))
        return label
    }

    @JvmStatic
    fun getLabelsForEntry(context: Context, entryId: String): List<Label> {
        val contentResolver = context.contentResolver
        val labels = ArrayList<Label>()
        // A null cursor from the provider yields an empty list instead of an error.
        val cursor = contentResolver.query(CanaryLabelContentProvider.LabelUri, null, "entry_id == ?", arrayOf(entryId), null)
                ?: return labels
        while (cursor.moveToNext()) {
            val label = cursorToLabel(cursor)
            labels.add(label)
        }
        cursor.close()
        return labels
    }

    @JvmStatic
    fun getLowercaseLabelNames(context: Context, entryId: String): List<String> {
        return getLabelsForEntry(context, entryId)
                .map { label -> label.name.toLowerCase(Locale.ROOT) }
    }

    @JvmStatic
    fun setLabelStrings(context: Context, entryId: String, labelStringList: List<String>) {
        val labelList = ArrayList<Label>()
        for (label in labelStringList) {
            val label1 = Label()
            label1.entryId = entryId
            // Uses the device's default locale, whereas getLowercaseLabelNames uses Locale.ROOT;
            // the two agree except in locales with special case rules, such as Turkish.
            label1.name = label.toLowerCase(Locale.getDefault())
            labelList.add(label1)
        }
        replaceLabels(context, entryId, labelList)
    }

    @JvmStatic
    fun replaceLabels(context: Context, entryId: String, labels: List<Label>?) {
        // Deleting first makes this a full replacement, so a null or empty list leaves the entry
        // with no labels. The delete and each insert are separate provider calls.
        deleteLabelsForEntry(context, entryId)
        val contentResolver = context.contentResolver
        labels?.forEach {
            // Each label is reassigned to this entry before it is inserted, which overwrites any
            // entryId it had and changes the objects passed in.
            it.entryId = entryId
            contentResolver.insert(CanaryLabelContentProvider.LabelUri, toContentValues(it))
        }
    }
}
