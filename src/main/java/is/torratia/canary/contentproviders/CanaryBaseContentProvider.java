/*
 * Opens the app's SQLite database for content providers that subclass this base: onCreate gets a
 * process-wide DatabaseHelper, opens it writable and turns on foreign keys, leaving the database
 * field null if opening fails. The helper builds eighteen tables linked by location_id, device_id,
 * device_uuid, entry_id and customer_id with ON DELETE CASCADE, plus three triggers that stamp
 * modification times. Many columns are UNIQUE ON CONFLICT REPLACE, so inserting an existing key
 * deletes the old row and writes a new one. Upgrades and downgrades both discard every table and
 * rebuild the schema empty.
 */
package is.torratia.canary.contentproviders;

import android.content.ContentProvider;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class CanaryBaseContentProvider extends ContentProvider {
    /**
     * Shared with subclasses; it is null after a failed open, in which case onCreate returns
     * false.
     */
    public SQLiteDatabase database;
    /**
     * Builds a plain SQLiteCursor for each query; it only takes effect when this provider makes
     * the first getHelper call in the process.
     */
    public SQLiteDatabase.CursorFactory cursorFactory = (db, masterQuery, editTable, query) -> new SQLiteCursor(masterQuery, editTable, query);

    @Override
    public boolean onCreate() {
        // Changing the version (113) runs onUpgrade or onDowngrade, and both drop every table. The
        // helper is a singleton, so the name, factory and version of the first call in the process
        // win.
        SQLiteOpenHelper helper = DatabaseHelper.getHelper(getContext(), "canary_base.sqlite", cursorFactory, 113);
        try {
            database = helper.getWritableDatabase();
            if (!database.isReadOnly()) {
                // SQLite keeps foreign keys off per connection by default, so without this call
                // the ON DELETE CASCADE clauses do nothing; a read-only database is left as it is.
                database.setForeignKeyConstraintsEnabled(true);
            }
        } catch (SQLiteException e) {
            database = null;
            Log.d("BaseContentProvider", "Database Opening exception");
            e.printStackTrace();
        }


        return database != null;
    }

    /**
     * Abstract; subclasses implement it, and nothing in this class calls it.
     */
    public abstract void refreshRows(String[] selectionArgs, int DeviceSettings);

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static DatabaseHelper instance;

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public static DatabaseHelper getHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            return getInstance(context, name, factory, version);
        }

        /**
         * Synchronized, so two threads racing on the first call still share one helper; later
         * calls ignore all four arguments and return the stored instance.
         */
        synchronized public static DatabaseHelper getInstance(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            if (instance == null) {
                instance = new DatabaseHelper(context, name, factory, version);
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // location_id is the key other tables reference; inserting a location whose
            // location_id already exists replaces the whole row with a new _id. last_modified
            // defaults to the insert time and is refreshed by update_time_trigger.
            database.execSQL(" CREATE TABLE location_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "address TEXT, " +
                    "address_two TEXT, " +
                    "city TEXT, " +
                    "countryCode TEXT, " +
                    "created LONG, " +
                    "current_mode TEXT, " +
                    "geofence_radius INTEGER, " +
                    "location_id BIGINT UNIQUE ON CONFLICT REPLACE, " +
                    "lat DOUBLE, " +
                    "lng DOUBLE, " +
                    "last_modified DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "name TEXT, " +
                    "owner TEXT, " +
                    "privacy BOOLEAN, " +
                    "night_mode_enabled BOOLEAN, " +
                    "state TEXT, " +
                    "zip TEXT, " +
                    "has_entry_flagged_total BOOLEAN," +
                    "has_entry_total BOOLEAN, " +
                    "has_armed_total BOOLEAN, " +
                    "customer_present TEXT, " +
                    "auto_mode_enabled BOOLEAN, " +
                    "trial_expired BOOLEAN, " +
                    "verified BOOLEAN, " +
                    "address_verified BOOLEAN, " +
                    "pro_active BOOLEAN " +
                    ");");

            // Deleting a location cascades here, and from each removed device on to
            // device_settings_table by device_id and device_mode_settings_table by device_uuid.
            // Because device_id and device_uuid are both unique with REPLACE, one insert can
            // remove up to two older rows, one matching each key.
            database.execSQL(" CREATE TABLE device_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "serial_number TEXT NOT NULL , " +
                    "location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, " +
                    "application_version TEXT, " +
                    "device_activated BOOLEAN, " +
                    "activation_status TEXT, " +
                    "device_type INTEGER, " +
                    "device_type_name TEXT, " +
                    "device_id BIGINT UNIQUE ON CONFLICT REPLACE, " +
                    "image_url TEXT, " +
                    "mode INTEGER, " +
                    "name TEXT, " +
                    "online BOOLEAN, " +
                    "device_uuid TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, " +
                    "siren_active BOOLEAN, " +
                    "uploader_active BOOLEAN, " +
                    "video_recording BOOLEAN, " +
                    "watch_live BOOLEAN, " +
                    "ota_status TEXT, " +
                    "is_iwm_enabled BOOLEAN " +
                    ");");

            // Five text columns are NOT NULL, so an insert without email, first or last name,
            // phone or username fails; a repeated customer_id replaces the old row.
            database.execSQL(" CREATE TABLE customer_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "active_alarm BOOLEAN , " +
                    "created TEXT , " +
                    "email TEXT NOT NULL, " +
                    "first_name TEXT NOT NULL, " +
                    "customer_id BIGINT UNIQUE ON CONFLICT REPLACE, " +
                    "last_location_change TEXT , " +
                    "language_preference TEXT, " +
                    "last_name TEXT NOT NULL, " +
                    "notifications_sound TEXT, " +
                    "phone TEXT NOT NULL, " +
                    "resource_uri TEXT , " +
                    "username TEXT NOT NULL, " +
                    "celsius BOOLEAN, " +
                    "pending_delete BOOLEAN, " +
                    "phone_verified BOOLEAN, " +
                    "has_seen_data_share_prompt BOOLEAN, " +
                    "dial_code TEXT, " +
                    "is_active BOOLEAN, " +
                    "pro_enabled BOOLEAN" +
                    ");");

            // SQLite treats NULLs in a UNIQUE constraint as distinct, so links with a null
            // customer_id or location_id never replace each other; only the location side has a
            // foreign key.
            database.execSQL(" CREATE TABLE customer_location_link_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, " +
                    "customer_id BIGINT , " +
                    "UNIQUE (customer_id,location_id) ON CONFLICT REPLACE " +
                    ");");

            // Both id and customer_id are unique with REPLACE, so each customer keeps at most one
            // avatar: a new avatar for customer 5 removes the old one even when its id differs.
            database.execSQL(" CREATE TABLE avatar_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "id BIGINT UNIQUE ON CONFLICT REPLACE, " +
                    "image TEXT NOT NULL, " +
                    "customer_id BIGINT UNIQUE ON CONFLICT REPLACE REFERENCES customer_table(customer_id) ON DELETE CASCADE, " +
                    "thumbnail_url TEXT NOT NULL" +
                    ");");

            // entry_id is text, not a number; deleting an entry cascades to thumbnail_table and
            // video_export_table, and deleting its location removes the entry itself.
            database.execSQL(" CREATE TABLE entry_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "duration TEXT NOT NULL, " +
                    "end_time LONG, " +
                    "entry_description TEXT NOT NULL, " +
                    "entry_type TEXT NOT NULL, " +
                    "entry_id TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, " +
                    "label_string TEXT, " +
                    "call_type INTEGER, " +
                    "last_modified LONG, " +
                    "location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, " +
                    "location_mode TEXT, " +
                    "is_private BOOLEAN, " +
                    "starred BOOLEAN, " +
                    "start_time LONG, " +
                    "thumbnail_count INTEGER, " +
                    "device_mode TEXT " +
                    ",devices TEXT " +
                    ",customer INTEGER " +
                    ",exported BOOLEAN " +
                    ");");

            // Keyed on the pair: thumbnails for entry "e1" from two devices coexist, while a
            // second one for the same device and entry replaces the first.
            database.execSQL(" CREATE TABLE thumbnail_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "thumbnail_id BIGINT , " +
                    "device_uuid TEXT NOT NULL, " +
                    "device_id BIGINT, " +
                    "image_url TEXT, " +
                    "location_id BIGINT, " +
                    "entry_date BIGINT, " +
                    "entry_upsell BOOLEAN, " +
                    "entry_id TEXT REFERENCES entry_table (entry_id) ON DELETE CASCADE, " +
                    " UNIQUE(device_uuid,entry_id) ON CONFLICT REPLACE " +
                    ");");

            // No foreign key or unique constraint, so label rows stay when their entry is deleted,
            // and repeated inserts add duplicates.
            database.execSQL(" CREATE TABLE label_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "id BIGINT, " +
                    "name TEXT NOT NULL, " +
                    "entry_id TEXT NOT NULL " +
                    ");");

            // References entry_table through a column named entryId, unlike the entry_id name used
            // elsewhere; rows go when the entry is deleted.
            database.execSQL(" CREATE TABLE video_export_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "processing BOOLEAN, " +
                    "device_uuid TEXT NOT NULL, " +
                    "video_size INTEGER, " +
                    "video_length INTEGER, " +
                    "download_id BIGINT, " +
                    "request_at LONG, " +
                    "entryId TEXT  REFERENCES entry_table (entry_id) ON DELETE CASCADE" +
                    ");");

            // No _id column, so rows use SQLite's implicit rowid; location_id unique with REPLACE
            // keeps one subscription row per location.
            database.execSQL(" CREATE TABLE subscription_table(location_id BIGINT UNIQUE ON CONFLICT REPLACE  REFERENCES location_table (location_id) ON DELETE CASCADE , " +
                    "timeline_length INTEGER, " +
                    "download_and_share BOOLEAN," +
                    "extended_warranty BOOLEAN, " +
                    "full_video BOOLEAN, " +
                    "membership BOOLEAN, " +
                    "incident_support BOOLEAN, " +
                    "safety_button BOOLEAN, " +
                    "two_way_talk BOOLEAN, " +
                    "activated_on LONG, " +
                    "unlimited_devices BOOLEAN, " +
                    "video_upload BOOLEAN, " +
                    "video_history BOOLEAN, " +
                    "device_masks BOOLEAN, " +
                    "cvf_person_detection BOOLEAN, " +
                    "app_emergency_calls BOOLEAN, " +
                    "record_in_home_mode BOOLEAN, " +
                    "web_app BOOLEAN, " +
                    "current_service_profiles TEXT, " +
                    "queued_service_profiles TEXT " +
                    ");");

            // date is unique with REPLACE, so two samples carrying the same date string keep only
            // the later one.
            database.execSQL(" CREATE TABLE cache_geofence_table(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " accuracy DOUBLE," +
                    " battery DOUBLE," +
                    " date TEXT UNIQUE ON CONFLICT REPLACE," +
                    " location_date TEXT," +
                    " lat DOUBLE," +
                    " lng DOUBLE," +
                    " transition_type TEXT NOT NULL," +
                    " gps BOOLEAN," +
                    " wifi BOOLEAN," +
                    " uuid TEXT NOT NULL);");

            // UNIQUE(device_id) with REPLACE keeps one settings row per device; writing settings
            // for an existing device swaps the whole row.
            database.execSQL(" CREATE TABLE device_settings_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "air_quality_threshold REAL, " +
                    "created LONG, " +
                    "humidity_max REAL, " +
                    "detection_threshold REAL, " +
                    "device_id BIGINT  REFERENCES device_table(device_id) ON DELETE CASCADE, " +
                    "humidity_min BOOLEAN, " +
                    "last_modified DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                    "connectivity_notifications BOOLEAN, " +
                    "home_health_notifications BOOLEAN, " +
                    "send_humidity_max_notifications BOOLEAN, " +
                    "send_humidity_min_notifications BOOLEAN, " +
                    "send_temp_max_notifications BOOLEAN, " +
                    "send_temp_min_notifications BOOLEAN, " +
                    "send_air_quality_notifications BOOLEAN, " +
                    "send_power_source_notifications BOOLEAN, " +
                    "send_battery_full_notifications BOOLEAN, " +
                    "battery_saver_use BOOLEAN, " +
                    "temp_max REAL, " +
                    "temp_min REAL, " +
                    "pir_recording_range INTEGER, " +
                    "updated LONG, " +
                    "video_rotation INT, " +
                    "status_led_level TEXT," +
                    "mute_microphone BOOLEAN," +
                    "siren BOOLEAN," +
                    "chirp BOOLEAN, " +
                    "UNIQUE (device_id) ON CONFLICT REPLACE " +
                    ");");

            // Keeps one contact per contact_type per location; the separate unique id also
            // replaces on conflict, so one insert may remove two older rows.
            database.execSQL(" CREATE TABLE emergency_contacts_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "id BIGINT UNIQUE ON CONFLICT REPLACE, " +
                    "contact_type TEXT, " +
                    "customer_id TEXT, " +
                    "number TEXT, " +
                    "location_id BIGINT REFERENCES location_table(location_id) ON DELETE CASCADE, " +
                    " UNIQUE(contact_type,location_id) ON CONFLICT REPLACE " +
                    ");");


            // device_token is UNIQUE without ON CONFLICT, so the default ABORT applies: inserting
            // an existing token fails instead of replacing it.
            database.execSQL(" CREATE TABLE device_token_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "build_number INTEGER, " +
                    "device_token TEXT UNIQUE " +
                    ");");


            // Runs after each row update and sets last_modified to datetime(), UTC text in
            // YYYY-MM-DD HH:MM:SS form. SQLite's recursive triggers are off by default, so the
            // trigger's own UPDATE does not fire it again.
            database.execSQL("CREATE TRIGGER update_time_trigger " +
                    " AFTER UPDATE ON location_table FOR EACH ROW " +
                    " BEGIN UPDATE location_table " +
                    " SET last_modified = datetime() " +
                    " WHERE _id = old._id; " +
                    " END");

            // Matches rows by device_id rather than _id; UNIQUE(device_id) makes that one row, but
            // a row with a null device_id matches nothing and keeps its old timestamp.
            database.execSQL("CREATE TRIGGER update_device_settings_trigger " +
                    " AFTER UPDATE ON device_settings_table FOR EACH ROW " +
                    " BEGIN UPDATE device_settings_table " +
                    " SET last_modified = datetime() " +
                    " WHERE device_id = old.device_id; " +
                    " END");

            // Deleted along with its location; a repeated night_mode_id replaces the old row.
            database.execSQL(" CREATE TABLE night_mode_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "night_mode_id BIGINT UNIQUE ON CONFLICT REPLACE, " +
                    "day INTEGER, " +
                    "location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, " +
                    "end_time TEXT, " +
                    "start_time TEXT " +
                    ");");

            // One membership per location and customer pair; rows with NULL in either column never
            // conflict.
            database.execSQL(" CREATE TABLE membership_table (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    " location_id BIGINT  REFERENCES location_table (location_id) ON DELETE CASCADE, " +
                    "customer_id BIGINT, " +
                    "presence_notifications BOOLEAN, " +
                    " UNIQUE(location_id,customer_id) ON CONFLICT REPLACE " +
                    ");");

            // The foreign key targets device_uuid, which device_table declares unique, as SQLite
            // requires of a parent key. UNIQUE(device_uuid, mode) keeps one row per mode of each
            // device.
            database.execSQL(" CREATE TABLE device_mode_settings_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "mode_setting_id LONG, " +
                    "watch_live BOOLEAN, video_recording BOOLEAN, " +
                    "mode TEXT, " +
                    "mode_name TEXT, device_uuid " +
                    "TEXT  REFERENCES device_table(device_uuid) ON DELETE CASCADE, " +
                    "last_modified LONG, " +
                    "last_updated LONG, " +
                    "person_notifications BOOLEAN, " +
                    "record_people BOOLEAN, " +
                    "record_all_motion BOOLEAN, " +
                    "all_motion BOOLEAN, " +
                    " UNIQUE (device_uuid,mode) ON CONFLICT REPLACE " +
                    ");");

            // Writes datetime() text into last_updated, declared LONG, which has numeric affinity
            // and so keeps the text as text; mode_setting_id is not unique, so every row sharing
            // the updated row's id is stamped.
            database.execSQL("CREATE TRIGGER update_device_mode_settings_trigger " +
                    " AFTER UPDATE ON device_mode_settings_table FOR EACH ROW " +
                    " BEGIN UPDATE device_mode_settings_table " +
                    " SET last_updated = datetime() " +
                    " WHERE mode_setting_id = old.mode_setting_id; " +
                    " END");

            // Like subscription_table it uses the implicit rowid and keeps one row per customer;
            // deleting the customer removes it.
            database.execSQL(" CREATE TABLE customer_settings_table(customer_id BIGINT UNIQUE ON CONFLICT REPLACE REFERENCES customer_table(customer_id) ON DELETE CASCADE, " +
                    "safe_track_enabled BOOLEAN ," +
                    "customer_new_timeline BOOLEAN ," +
                    "seen_safe_track_experience BOOLEAN " +
                    ");");
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper's default onDowngrade throws, so routing to onUpgrade lets a lower
            // version open by wiping and rebuilding instead of failing.
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {


            // Dropping a table also drops its triggers, so the three triggers need no separate
            // statements before onCreate recreates them.
            database.execSQL("DROP TABLE IF EXISTS location_table");
            database.execSQL("DROP TABLE IF EXISTS device_table");
            database.execSQL("DROP TABLE IF EXISTS customer_table");
            database.execSQL("DROP TABLE IF EXISTS customer_location_link_table");
            database.execSQL("DROP TABLE IF EXISTS avatar_table");
            database.execSQL("DROP TABLE IF EXISTS entry_table");
            database.execSQL("DROP TABLE IF EXISTS thumbnail_table");
            database.execSQL("DROP TABLE IF EXISTS label_table");
            database.execSQL("DROP TABLE IF EXISTS video_export_table");
            database.execSQL("DROP TABLE IF EXISTS cache_geofence_table");
            database.execSQL("DROP TABLE IF EXISTS device_settings_table");
            database.execSQL("DROP TABLE IF EXISTS emergency_contacts_table");
            database.execSQL("DROP TABLE IF EXISTS device_token_table");
            database.execSQL("DROP TABLE IF EXISTS night_mode_table");
            database.execSQL("DROP TABLE IF EXISTS subscription_table");
            database.execSQL("DROP TABLE IF EXISTS membership_table");
            database.execSQL("DROP TABLE IF EXISTS device_mode_settings_table");
            database.execSQL("DROP TABLE IF EXISTS customer_settings_table");

            // Rebuilds every table empty, so no rows survive a version change in either direction.
            onCreate(database);
        }
    }
}
