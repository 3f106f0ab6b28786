/*
 * Moves recording entries between Entry objects and rows of an entry content provider, and keeps
 * boolean total flags on a location provider. Reads run a query, map each row with toEntry, and
 * return lists ordered by start_time, single entries, or LiveData filled from a coroutine. Writes
 * build columns with toContentValues. saveEntries first tries an update by entry_id and falls back
 * to saveEntry, which inserts and then rewrites labels, thumbnails and video exports through
 * refreshEntryDependents. An entry flagged deleted is never inserted: insertEntry posts a deletion
 * event and removes its row instead.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.recording.EntryDeletedEvent
import app.recording.Recording as Entry
import app.location.LocationMode
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.contentproviders.CanaryEntryContentProvider
import `is`.torratia.canary.contentproviders.CanaryLocationContentProvider
import java.util.Date
import kotlinx.coroutines.launch
import app.animation.DeviceJsonMapper
import util.EventBus
import app.animation.Logger

/**
 * The constructor is private, so the companion's instance is the only object, and the static
 * methods reach the instance methods through it.
 */
class EntryDatabaseService private constructor() : DatabaseHolder() {

    /**
     * Returns the location's entries newest first. A null cursor gives an empty list, and so does
     * a cursor whose moveToFirst fails.
     */
    fun getEntriesForLocation(context: Context, locationId: Int): List<Entry> {
        val entryIds = ArrayList<Entry>()
        val selectionArgs = arrayOf(locationId.toString())

        val cursor = context.contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null,
                "location_id == ?", selectionArgs,
                "start_time DESC")

        return cursor?.use {
            if (cursor.moveToFirst()) {
                do {
                    entryIds.add(instance.toEntry(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
            entryIds
        } ?: emptyList()
    }

    /**
     * Uses the same query and ordering as getEntriesForLocation, and removeStaleEntries reads the
     * location's entries through it.
     */
    private fun getLocationEntries(context: Context, locationId: Int): List<Entry> {
        val entries = mutableListOf<Entry>()
        val selectionArgs = arrayOf(locationId.toString())

        val cursor = context.contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null,
                "location_id == ?", selectionArgs,
                "start_time DESC")

        return cursor?.use {
            if (cursor.moveToFirst()) {
                do {
                    entries.add(instance.toEntry(cursor))
                } while (cursor.moveToNext())
            }
            entries
        } ?: emptyList()
    }

    /**
     * Reads the row the cursor currently points at. A null or empty cursor returns a blank Entry,
     * not null. The three time columns hold epoch milliseconds, so an end_time of 0 becomes the
     * 1970 epoch date.
     */
    fun toEntry(cursor: Cursor?): Entry {
        val recording = Entry()
        if (cursor != null && cursor.count > 0) {
            recording.id = cursor.getString(cursor.getColumnIndex("entry_id"))
            recording.duration = cursor.getInt(cursor.getColumnIndex("duration"))

            val endTime = cursor.getLong(cursor.getColumnIndex("end_time"))
            val modified = cursor.getLong(cursor.getColumnIndex("last_modified"))
            val startTime = cursor.getLong(cursor.getColumnIndex("start_time"))

            recording.endTime = Date(endTime)
            recording.modified = Date(modified)
            recording.startTime = Date(startTime)
            recording.description = cursor.getString(cursor.getColumnIndex(
                    "entry_description"))
            recording.entryType = cursor.getString(cursor.getColumnIndex(
                    "entry_type"))
            recording.location = cursor.getInt(cursor.getColumnIndex("location_id"))
            // starred and exported are stored as integers, and any value above zero counts as
            // true: 1 gives true, 0 gives false.
            recording.isStarred = cursor.getInt(cursor.getColumnIndex("starred")) > 0

            recording.isExported = cursor.getInt(cursor.getColumnIndex(
                    "exported")) > 0

            recording.customer = cursor.getInt(cursor.getColumnIndex("customer"))
            recording.locationMode = cursor.getString(cursor.getColumnIndex("location_mode"))

            // The anonymous TypeToken subclass captures List<String> as a runtime Type, which is
            // handed to the mapper to parse the devices JSON.
            val listType = object : TypeToken<List<String>>() {

            }.type

            recording.devices = DeviceJsonMapper.fromJson<MutableList<String>>(cursor.getString(
                    cursor.getColumnIndex("devices")), listType)
        }

        return recording
    }

    /**
     * The entry id must be non-null, or the !! throws before any dependent is written. Labels and
     * thumbnails are keyed by the entry id, while video exports are saved from the entry's list
     * alone.
     */
    private fun refreshEntryDependents(context: Context, entry: Entry) {
        val entryId = entry.id!!
        LabelDatabaseService.replaceLabels(context, entryId, entry.userLabels)
        ThumbnailService.updateThumbnails(context, entryId, entry.thumbnails)
        VideoExportStore.saveVideoExports(context, entry.videoExports)
    }

    companion object {

        /**
         * Shared instance that the static methods use for toEntry, getLocationEntries and
         * refreshEntryDependents.
         */
        val instance = EntryDatabaseService()

        @JvmStatic
        fun updateTotal(locationId: Int, type: Int, hasEntry: Boolean) {
            val values = ContentValues()
            when (type) {
                1 -> values.put("has_entry_flagged_total",
                        hasEntry)
                2 -> values.put("has_armed_total",
                        hasEntry)
                3 -> values.put("has_entry_total",
                        hasEntry)
                else -> return
            }
            val selectionArgs = arrayOf(locationId.toString())
            contentResolver.update(CanaryLocationContentProvider.CONTENT_URI, values,
                    "location_id == ?", selectionArgs)
        }

        @JvmStatic
        fun hasEntries(context: Context, locationId: Int, type: Int): Boolean {
            val selectionArgs = arrayOf(locationId.toString())
            val cursor = context.contentResolver.query(CanaryLocationContentProvider.CONTENT_URI,
                    null, "location_id == ?", selectionArgs, null)
            val hasEntryCount: Int
            if (cursor != null && cursor.moveToFirst()) {
                when (type) {
                    // Type 1 reads the flagged total and type 2 the armed total.
                    1 -> hasEntryCount = cursor.getInt(
                            cursor.getColumnIndex("has_entry_flagged_total"))

                    2 -> hasEntryCount = cursor.getInt(
                            cursor.getColumnIndex("has_armed_total"))

                    3 -> hasEntryCount = cursor.getInt(
                            cursor.getColumnIndex("has_entry_total"))

                    else -> {
                        cursor.close()
                        return true
                    }
                }
            } else {
                hasEntryCount = 0
            }
            cursor?.close()
            return hasEntryCount > 0
        }

        @JvmStatic
        fun saveEntries(context: Context, entries: List<Entry>, type: Int) {
            for (entry in entries) {
                val entryId = entry.id
                val values = toContentValues(entry, type)
                // Dropping call_type and last_modified means an existing row keeps its stored
                // values for both; only a fresh insert writes them.
                values.remove("call_type")
                values.remove("last_modified")
                val selectionArgs = arrayOf(entryId.toString())

                val update = context.contentResolver.update(
                        CanaryEntryContentProvider.CONTENT_URI, values,
                        "entry_id == ?", selectionArgs)
                if (update < 1) {
                    saveEntry(context, entry, type)
                } else {
                    instance.refreshEntryDependents(context, entry)
                }
            }
        }

        @JvmStatic
        fun toContentValues(entry: Entry, type: Int): ContentValues {
            val contentValues = ContentValues()

            contentValues.put("duration", entry.duration.toString())
            contentValues.put("end_time", entry.endTime.time)
            contentValues.put("entry_description", entry.description ?: "")
            contentValues.put("entry_type", entry.entryType ?: "")
            contentValues.put("entry_id", entry.id)
            contentValues.put("last_modified", entry.modified.time)
            contentValues.put("location_id", entry.location)
            contentValues.put("starred", entry.isStarred)
            contentValues.put("start_time", entry.startTime.time)
            contentValues.put("thumbnail_count", entry.thumbnails.size)
            contentValues.put("call_type", type)
            contentValues.put("exported", entry.isExported)
            contentValues.put("devices", DeviceJsonMapper.toJson(entry.devices))
            contentValues.put("customer", entry.customer)
            contentValues.put("location_mode", entry.locationMode)
            contentValues.put("device_mode", entry.deviceMode)

            return contentValues
        }

        @JvmStatic
        fun removeStaleEntries(context: Context, locationId: Int) {
            val devices = DeviceDatabaseService.getDevicesForLocation(context, locationId)
            val entries = instance.getLocationEntries(context, locationId)
            val subscription = SubscriptionDatabaseService.findByLocationId(context, locationId) ?: return

            for (device in devices) {
                val timelineStartDate = subscription.getTimelineStartDate(device.serialNumber)

                for (entry in entries) {
                    val entryId = entry.id

                    // Starred entries, and entries that do not list this device's uuid, are never
                    // removed in this pass.
                    if (entry.isStarred || !entry.devices.contains(device.uuid)) {
                        continue
                    }

                    // For motion entries older than the timeline start, a thumbnail is created
                    // from the device, and the entry is dropped if none exists afterwards.
                    if (entry.isMotion && entry.startTime.before(timelineStartDate) && !entry.isStarred) {
                        ThumbnailService.createThumbnail(context, device, entryId)
                        val thumbnails = ThumbnailService.getThumbnailsForEntry(context, entryId)

                        if (thumbnails.isEmpty()) {
                            deleteEntry(context, entryId)
                        }
                    }

                    if (entry.startTime.before(timelineStartDate) && !entry.isStarred) {
                        deleteEntry(context, entryId)
                    }
                }
            }
        }

        @JvmStatic
        fun deleteEntry(context: Context, entryId: String?) {
            val selectionArgs = arrayOf(entryId)
            context.contentResolver.delete(CanaryEntryContentProvider.CONTENT_URI,
                    "entry_id == ?", selectionArgs)
        }

        @JvmStatic
        fun deleteEntriesBefore(context: Context, date: Date, locationId: Int): Int {
            var selection = "start_time < ?"
            selection += " AND starred == ?"
            selection += " AND location_id == ?"

            val selectionArgs = arrayOf(date.time.toString(), "0", locationId.toString())

            return context.contentResolver.delete(CanaryEntryContentProvider.CONTENT_URI, selection,
                    selectionArgs)
        }

        @JvmStatic
        fun getEntriesBetween(startDate: Date, endDate: Date,
                              locationId: Int): List<Entry> {
            var selection = "location_id == ?"
            selection += " AND start_time <= ?"
            selection += " AND start_time >= ?"
            selection += " AND "
            selection += "(entry_type == ?"
            selection += " OR entry_type == ? )"

            val startTime = startDate.time.toString()
            val endTime = endDate.time.toString()

            // The argument order follows the placeholders: location, then endTime for the <=
            // bound, then startTime for the >= bound, then the two entry types.
            val selectionArgs = arrayOf(locationId.toString(), endTime, startTime,
                    "motion", "0")

            val cursor = contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null, selection,
                    selectionArgs, "start_time DESC")

            return cursor?.use {
                val entries = mutableListOf<Entry>()
                if (cursor.moveToFirst()) {
                    do {
                        entries.add(instance.toEntry(cursor))
                    } while (cursor.moveToNext())
                }
                cursor.close()
                entries
            } ?: emptyList()
        }

        @JvmStatic
        fun getEntry(context: Context, entryId: String?): Entry? {
            if (entryId == null) {
                return null
            }

            val selectionArgs = arrayOf(entryId)

            val cursor = context.contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null,
                    "entry_id == ?", selectionArgs, null)

            var entry: Entry? = null
            if (cursor != null && cursor.moveToFirst()) {
                entry = instance.toEntry(cursor)
            }
            cursor?.close()

            return entry
        }

        @JvmStatic
        fun getEntryFromEntryIdAsync(context: Context, entryId: String?): LiveData<Entry?> {
            val entry = MutableLiveData<Entry?>()

            databaseScope.launch {
                val selectionArgs = arrayOf(entryId)
                val cursor = context.contentResolver.query(CanaryEntryContentProvider.CONTENT_URI,
                        null, "entry_id == ?", selectionArgs, null)
                var recording: Entry? = null
                if (cursor != null && cursor.moveToFirst()) {
                    recording = instance.toEntry(cursor)
                }
                cursor?.close()
                entry.postValue(recording)
            }

            return entry
        }

        @JvmStatic
        fun getStarredMotionEntries(startDate: Date,
                                    locationId: Int): List<Entry> {
            var selection = "location_id == ?"
            selection += " AND start_time <= ?"
            selection += " AND entry_type == ?"
            selection += " AND starred == ?"

            val time = startDate.time.toString()

            val selectionArgs = arrayOf(locationId.toString(), time, "motion", "1")

            val cursor = contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null, selection,
                    selectionArgs, "start_time DESC")

            return cursor?.use {
                val entries = mutableListOf<Entry>()
                if (cursor.moveToFirst()) {
                    do {
                        entries.add(instance.toEntry(cursor))
                    } while (cursor.moveToNext())
                }
                cursor.close()
                entries
            } ?: emptyList()
        }

        @JvmStatic
        fun getLatestModifiedDate(context: Context, locationId: Int): Date? {
            val selectionArgs = arrayOf(locationId.toString(), "4")

            val cursor = context.contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null,
                    "location_id == ? AND entry_type != ? ", selectionArgs,
                    "last_modified DESC")

            var date: Date? = null
            if (cursor != null && cursor.moveToFirst()) {
                val dateModified = instance.toEntry(cursor).modified
                val activationDate = SubscriptionDatabaseService.getActivatedOn(context, locationId)
                if (activationDate!!.time <= dateModified!!.time) {
                    date = dateModified
                }
            }

            cursor?.close()

            return date
        }

        @JvmStatic
        fun getFirstEntryOfType(context: Context, type: Int,
                                locationId: Int): Entry? {
            val selectionArgs: Array<String>
            var selection: String? = null

            when (type) {
                1 -> {
                    selection = "location_id == ? AND call_type == ?"

                    selectionArgs = arrayOf(locationId.toString(), type.toString())
                }

                2 -> {
                    selection = "location_id == ? AND location_mode == ? AND call_type != ? AND call_type != ?"

                    val locationMode = LocationMode.fromName("away").value

                    selectionArgs = arrayOf(locationId.toString(), locationMode, "3", "4")
                }

                3 -> {
                    selection = "location_id == ? AND starred == ? AND call_type != ?"

                    selectionArgs = arrayOf(locationId.toString(), "1", "4")
                }

                else -> return null
            }

            val cursor = context.contentResolver.query(CanaryEntryContentProvider.CONTENT_URI, null,
                    selection, selectionArgs, "start_time ASC")

            return cursor?.use {
                var entry: Entry? = null
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    entry = instance.toEntry(cursor)
                    cursor.close()
                }
                entry
            }
        }

        @JvmStatic
        fun saveEntry(context: Context, entry: Entry, type: Int) {
            val inserted = insertEntry(context, entry, type)
            if (inserted) {
                instance.refreshEntryDependents(context, entry)
            }
        }

        @JvmStatic
        fun saveEntriesInBackground(context: Context, entries: List<Entry>, type: Int) {
            saveEntriesWithStatus(context, entries, type)
        }

        @JvmStatic
        fun saveEntriesWithStatus(context: Context, entries: List<Entry>,
                                  type: Int): LiveData<Boolean> {
            val result = MutableLiveData<Boolean>()
            // The entries are saved on the database scope, off the calling thread.
            databaseScope.launch {
                // Entries are saved one at a time in list order. The LiveData is posted once, with
                // true, after the loop finishes; it is only ever posted true.
                for (entry in entries) {
                    saveEntry(context, entry, type)
                }
                Logger.debug("DashboardFragment", "entries are inserted")
                result.postValue(true)
            }
            return result
        }

        @JvmStatic
        fun insertEntry(context: Context, entry: Entry, type: Int): Boolean {
            val entryId = entry.id

            // An entry flagged deleted is announced on the event bus and its row removed.
            // Returning false makes saveEntry skip the dependents.
            if (entry.isDeleted) {
                EventBus.post(EntryDeletedEvent(entryId))
                deleteEntry(context, entryId)
                return false
            }

            val values = toContentValues(entry, type)
            val uri = context.contentResolver.insert(CanaryEntryContentProvider.CONTENT_URI,
                    values)

            // Reports true only when the provider returns a URI for the new row.
            return uri != null
        }

        @JvmStatic
        fun setStarred(context: Context, entryId: String, starred: Boolean) {
            val content = context.contentResolver
            val values = ContentValues()
            values.put("starred", starred)
            val selectionArgs = arrayOf(entryId)
            content.update(CanaryEntryContentProvider.CONTENT_URI, values,
                    "entry_id == ?", selectionArgs)
        }
    }
}
