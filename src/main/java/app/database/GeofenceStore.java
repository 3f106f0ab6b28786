/*
 * Caches LocationEvent records in the geofence cache provider so they can be read back in pages
 * and removed one by one. The transient rowId field carries the provider's _id. It decides between
 * update and insert in saveEvent and is required by deleteEvent. fromCursor fills it from _id,
 * while toContentValues never writes it, so the provider assigns it on insert.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import is.torratia.canary.contentproviders.geofence.CacheGeofenceContentProvider;

import java.util.ArrayList;
import java.util.List;

import app.model.LocationEvent;

public class GeofenceStore extends DatabaseHolder {

    /**
     * A rowId of 0 means the event did not come from fromCursor, so it is inserted. Any other
     * value updates the row with that _id.
     */
    public static void saveEvent(LocationEvent event) {
        ContentValues contentValues = toContentValues(event);

        if (event.rowId != 0) {
            // update
            String selection = "_id == ?";
            String[] rowId = new String[]{String.valueOf(event.rowId)};
            DatabaseHolder.Companion.getContentResolver().update(CacheGeofenceContentProvider.CONTENT_URI, contentValues, selection, rowId);
        } else {
            // insert
            DatabaseHolder.Companion.getContentResolver().insert(CacheGeofenceContentProvider.CONTENT_URI, contentValues);
        }
    }

    /**
     * Returns up to limit events, starting at zero-based row start, in the provider's default
     * order. A start past the last row gives an empty list. For example, with 10 rows, start 8 and
     * limit 5 return rows 8 and 9.
     */
    public static List<LocationEvent> listEvents(int start, int limit) {
        List<LocationEvent> items = new ArrayList<>();

        Cursor cursor = DatabaseHolder.Companion.getContentResolver().query(
                CacheGeofenceContentProvider.CONTENT_URI, null, null, null, null);
        if (cursor.moveToPosition(start)) {
            do {
                items.add(fromCursor(cursor));
            } while (cursor.moveToNext() && items.size() < limit);
        }
        cursor.close();

        return items;
    }

    /**
     * Events with rowId 0 were never read back from the provider, so they are ignored.
     */
    public static void deleteEvent(LocationEvent item) {
        if (item.rowId != 0) {
            String selection = "_id == ?";
            String[] rowId = new String[]{String.valueOf(item.rowId)};
            DatabaseHolder.Companion.getContentResolver().delete(
                    CacheGeofenceContentProvider.CONTENT_URI, selection, rowId);
        }
    }

    public static LocationEvent fromCursor(Cursor cursor) {
        LocationEvent item = new LocationEvent();

        item.rowId = cursor.getInt(
                cursor.getColumnIndex("_id"));
        item.locationAccuracy = cursor.getFloat(
                cursor.getColumnIndex("accuracy"));
        item.batteryLevel = cursor.getFloat(
                cursor.getColumnIndex("battery"));
        item.clientReceivedTime = cursor.getString(
                cursor.getColumnIndex("date"));
        item.appReceivedTime = cursor.getString(
                cursor.getColumnIndex("location_date"));
        item.latitude = cursor.getDouble(
                cursor.getColumnIndex("lat"));
        item.longitude = cursor.getDouble(
                cursor.getColumnIndex("lng"));
        item.eventType = cursor.getString(
                cursor.getColumnIndex("transition_type"));
        item.clientUuid = cursor.getString(
                cursor.getColumnIndex("uuid"));
        // Booleans come back as integers and count as true when above 0, matching how
        // toContentValues puts them.
        item.gpsOn = cursor.getInt(
                cursor.getColumnIndex("gps")) > 0;
        item.wifiOn = cursor.getInt(
                cursor.getColumnIndex("wifi")) > 0;

        return item;
    }

    /**
     * Leaves _id out so inserts get a new provider id and updates keep the existing one.
     */
    public static ContentValues toContentValues(LocationEvent event) {
        ContentValues values = new ContentValues();

        values.put("accuracy", event.locationAccuracy);
        values.put("battery", event.batteryLevel);
        values.put("date", event.clientReceivedTime);
        values.put("lat", event.latitude);
        values.put("lng", event.longitude);
        values.put("transition_type", event.eventType);
        values.put("uuid", event.clientUuid);
        values.put("location_date", event.appReceivedTime);
        values.put("gps", event.gpsOn);
        values.put("wifi", event.wifiOn);

        return values;
    }
}
