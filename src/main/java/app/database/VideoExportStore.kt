package app.database

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.export.VideoExport
import `is`.torratia.canary.contentproviders.CanaryVideoExportContentProvider
import java.util.Date

object VideoExportStore {
    private fun fromCursor(cursor: Cursor): VideoExport {
        val item = VideoExport()
        item.deviceUuid = cursor.getString(cursor.getColumnIndex("device_uuid"))
        item.entryId = cursor.getString(cursor.getColumnIndex("entryId"))
        // processing is stored as an integer; any positive value reads back as true.
        item.processing = cursor.getInt(cursor.getColumnIndex("processing")) > 0
        item.videoSize = cursor.getInt(cursor.getColumnIndex("video_size"))
        item.videoLength = cursor.getInt(cursor.getColumnIndex("video_length"))
        // request_at holds epoch milliseconds; a row saved without a request time reads back as
        // Date(0).
        item.requestAt = Date(cursor.getLong(cursor.getColumnIndex("request_at")))

        return item
    }

    @JvmStatic
    fun loadVideoExports(context: Context, entryId: String): List<VideoExport> {
        val contentResolver = context.contentResolver

        val items = ArrayList<VideoExport>()

        val conditions = arrayOf(entryId)

        var cursor = contentResolver.query(CanaryVideoExportContentProvider.b2, null,
                "entryId == ?", conditions, null)

        // A null cursor from the provider yields an empty list.
        while (cursor != null && cursor.moveToNext()){
            items.add(fromCursor(cursor))
        }

        cursor?.close()

        return items
    }

    @JvmStatic
    fun saveVideoExport(context: Context, videoExport: VideoExport) {
        val contentResolver = context.contentResolver
        val contentValues = ContentValues()
        contentValues.put("device_uuid", videoExport.deviceUuid)
        contentValues.put("entryId", videoExport.entryId)
        contentValues.put("processing", videoExport.processing)
        contentValues.put("video_size", videoExport.videoSize)
        contentValues.put("video_length", videoExport.videoLength)
        // A null request time is stored as 0.
        contentValues.put("request_at", videoExport.requestAt?.time ?: 0L)


        // A row is identified by the pair of entry id and device uuid.
        val selection = "entryId == ?" + " AND " +
                "device_uuid == ?"

        // deviceUuid must be set; a null value throws here before anything is written.
        val selectionArgs = arrayOf(videoExport.entryId, videoExport.deviceUuid!!)

        // Without a cursor the export is silently not saved.
        val c: Cursor = contentResolver.query(CanaryVideoExportContentProvider.b2, null, selection, selectionArgs, null) ?: return

        // Update the existing row for this entry and device, otherwise insert a new one
        if (c.moveToFirst()) {
            contentResolver.update(
                    CanaryVideoExportContentProvider.b2, contentValues, selection, selectionArgs)
        } else {
            contentResolver.insert(CanaryVideoExportContentProvider.b2, contentValues)
        }

        c.close()
    }

    @JvmStatic
    fun saveVideoExports(context: Context, items: List<VideoExport>?) {
        // A null list is a no-op.
        if(items != null){
            for (item in items){
                saveVideoExport(context, item)
            }
        }
    }
}
