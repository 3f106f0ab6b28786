package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.device.Device
import app.media.Event
import `is`.torratia.canary.CanaryApplication
import `is`.torratia.canary.contentproviders.CanaryThumbnailContentProvider

/**
 * The thumbnails of entries, one per device and entry, read back as media events: device_uuid is
 * the event's device id (without hyphens), image_url its signed URL, entry_date its start time.
 * The newest thumbnail of a device also stands for the device's latest event.
 */
object ThumbnailService : DatabaseHolder() {

    private fun toValues(thumbnail: Event, entryId: String?): ContentValues {
        val values = ContentValues()
        values.put("device_uuid", thumbnail.getNormalizedDeviceId() ?: "")
        values.put("image_url", thumbnail.signedUrl)
        values.put("entry_id", entryId)
        values.put("entry_date", thumbnail.startTime)
        return values
    }

    private fun fromCursor(cursor: Cursor): Event {
        val event = Event()
        event.deviceId = cursor.getString(cursor.getColumnIndex("device_uuid"))
        event.signedUrl = cursor.getString(cursor.getColumnIndex("image_url"))
        event.entryId = cursor.getString(cursor.getColumnIndex("entry_id"))
        event.startTime = cursor.getLong(cursor.getColumnIndex("entry_date"))
        event.timestamp = event.startTime
        return event
    }

    private fun query(context: Context, selection: String, args: Array<String>, sortOrder: String?): MutableList<Event> {
        val events = mutableListOf<Event>()
        context.contentResolver.query(CanaryThumbnailContentProvider.CONTENT_URI, null, selection, args, sortOrder)?.use {
            while (it.moveToNext()) {
                events.add(fromCursor(it))
            }
        }
        return events
    }

    /** Stores a thumbnail fetched for an entry; it replaces the one of the same device and entry. */
    @JvmStatic
    fun saveThumbnail(context: Context, thumbnail: Event) {
        context.contentResolver.insert(CanaryThumbnailContentProvider.CONTENT_URI,
                toValues(thumbnail, thumbnail.entry))
    }

    /** Replaces the stored thumbnails of the entry with the given ones. */
    @JvmStatic
    fun updateThumbnails(context: Context, entryId: String, thumbnails: List<Event>) {
        context.contentResolver.delete(CanaryThumbnailContentProvider.CONTENT_URI, "entry_id == ?", arrayOf(entryId))
        thumbnails.forEach {
            context.contentResolver.insert(CanaryThumbnailContentProvider.CONTENT_URI, toValues(it, entryId))
        }
    }

    /** The thumbnails of the entry, one per device, in the order they were stored. */
    @JvmStatic
    fun getThumbnailsForEntry(context: Context, entryId: String?): MutableList<Event> {
        entryId ?: return mutableListOf()
        return query(context, "entry_id == ?", arrayOf(entryId), "_id ASC")
    }

    /** The newest thumbnail of the device, or null when it has none. */
    @JvmStatic
    fun getThumbnail(device: Device?): Event? {
        val uuid = device?.uuid ?: return null
        return query(CanaryApplication.getAppContext(), "device_uuid == ?", arrayOf(uuid), "entry_date DESC").firstOrNull()
    }

    /** The device's latest event: its newest thumbnail. */
    @JvmStatic
    fun getEventForDevice(device: Device?): Event? = getThumbnail(device)

    /**
     * Gives the entry a thumbnail of the device made from the device's newest image, if the device
     * has one; nothing is stored otherwise.
     */
    @JvmStatic
    fun createThumbnail(context: Context, device: Device, entryId: String?) {
        entryId ?: return
        val latest = query(context, "device_uuid == ?", arrayOf(device.uuid ?: return), "entry_date DESC")
                .firstOrNull() ?: return
        val values = toValues(latest, entryId)
        values.put("device_id", device.deviceId)
        values.put("location_id", device.locationId)
        context.contentResolver.insert(CanaryThumbnailContentProvider.CONTENT_URI, values)
    }
}
