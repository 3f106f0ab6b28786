/*
 * Maps Location2 rows and night-mode schedules to and from two content providers. It keeps the
 * stored locations, and the selected location id held by MathUtils, in step with a list passed in.
 * saveAll is the main entry: it calls deleteStale first, then upserts each location with
 * saveLocation and its devices and customers with saveLocationDependencies, and finally settles
 * the selected id and refreshes tracking. Reads go through fromCursor, which rebuilds the resource
 * URI from the id and loads customers for each row. Some methods use a passed Context's resolver,
 * others the application context or the DatabaseHolder companion resolver.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import is.torratia.canary.CanaryApplication;
import is.torratia.canary.contentproviders.CanaryLocationContentProvider;
import is.torratia.canary.contentproviders.CanaryNightModeScheduleContentProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import app.account.Customer;
import app.animation.DateUtils;
import app.animation.DeviceJsonMapper;
import util.EventBus;
import app.animation.ImageLoader;
import app.animation.MathUtils;
import app.animation.SpannableTextUtils;
import app.animation.UriUtils;
import app.device.Device;
import app.device.DeviceModeSettings;
import app.emergency.EmergencyContact;
import app.location.Location2;
import app.location.LocationMode;
import app.location.NightModeConfig;
import app.tracking.LocationTracker;
import events.LocationChangedEvent;

public class LocationStore extends DatabaseHolder {

    /**
     * Upserts by location_id: it tries an update first and inserts only when no row matched, so
     * saving the same location twice updates one row.
     */
    public static void saveLocation(Context context, Location2 location) {

        // Clear cached location images when the resource URI has changed
        Location2 cachedLocation = findById(location.getLocationId());
        // The stored copy's resource URI comes from fromCursor, which rebuilds it from the id, so
        // the cache is cleared when the incoming URI differs from that rebuilt one. A location not
        // yet stored skips the clear.
        if(cachedLocation != null && !cachedLocation.getResourceUri().equals(location.getResourceUri())) {
            ImageLoader.clearLocationCache(CanaryApplication.getAppContext(), location.getLocationId());
        }

        ContentValues contentValues = toContentValues(location);

        String selection = "location_id == ?";
        String[] locationId = new String[]{String.valueOf(location.getLocationId())};

        int rowsUpdated = context.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI, contentValues, selection, locationId);

        // An update count of 0 means no row has this location_id yet; that is the only case that
        // inserts.
        if (rowsUpdated == 0) {
            context.getContentResolver().insert(CanaryLocationContentProvider.CONTENT_URI, contentValues);
        }
    }

    /**
     * Same upsert through the application context, for callers without a Context.
     */
    public static void saveLocation(Location2 location) {
        final Context context = CanaryApplication.getAppContext();
        saveLocation(context, location);
    }

    /**
     * Upserts the schedule keyed on the location id parsed from locationUri, so repeated saves for
     * a location update the same row instead of adding more.
     */
    public static void saveNightMode(NightModeConfig nightModeConfig) {
        ContentValues contentValues = nightModeToValues(nightModeConfig);

        String selection = "location_id == ?";
        String[] id = new String[]{String.valueOf(UriUtils.parseIdFromUri(nightModeConfig.locationUri))};
        int rowsUpdated = DatabaseHolder.Companion.getContentResolver().update(CanaryNightModeScheduleContentProvider.CONTENT_URI, contentValues, selection, id);

        if (rowsUpdated == 0) {
            DatabaseHolder.Companion.getContentResolver().insert(CanaryNightModeScheduleContentProvider.CONTENT_URI, contentValues);
        }
    }

    /**
     * Saves schedules in list order; two configs for the same location leave the later one's
     * values.
     */
    public static void saveNightModes(List<NightModeConfig> NightModeConfigs) {
        for (NightModeConfig nightModeConfig : NightModeConfigs) {
            saveNightMode(nightModeConfig);
        }
    }

    /**
     * Builds the location row. A null mode is stored as null and a null country code as an empty
     * string. created is left out when null, so an update keeps the row's existing value.
     * customer_present is stored as a JSON string that fromCursor parses back. The resource URI is
     * not stored.
     */
    public static ContentValues toContentValues(Location2 location) {
        ContentValues values = new ContentValues();

        String locationModeValue = location.getMode() != null ? location.getMode().getValue() : null;
        values.put("address", location.getAddress());
        values.put("address_two", location.getAddressTwo());
        values.put("city", location.getCity());
        values.put("countryCode", location.getCountryCode() == null ? "" : location.getCountryCode());
        values.put("current_mode", locationModeValue);
        values.put("geofence_radius", location.getGeofenceRadius());
        values.put("location_id", location.getLocationId());
        values.put("lat", location.getLatitude());
        values.put("lng", location.getLongitude());
        values.put("name", location.getName());
        values.put("state", location.getState());
        values.put("zip", location.getZip());
        values.put("privacy", location.isPrivacy());
        values.put("night_mode_enabled", location.isNightModeEnabled());
        values.put("owner", location.getOwner());
        values.put("customer_present", DeviceJsonMapper.toJson(location.getCustomerPresent()));

        if (location.getCreated() != null) {
            values.put("created", location.getCreated().getTime());
        }

        values.put("auto_mode_enabled", location.isAutoModeEnabled());
        values.put("verified", location.isVerified());
        values.put("address_verified", location.isAddressVerified());
        values.put("pro_active", location.isProActive());

        return values;
    }

    /**
     * The location id comes from parsing locationUri; saveNightMode and findNightModeSchedule
     * select on that same column.
     */
    public static ContentValues nightModeToValues(NightModeConfig nightModeConfig) {
        ContentValues values = new ContentValues();

        values.put("night_mode_id", nightModeConfig.id);
        values.put("end_time", nightModeConfig.endTime);
        values.put("start_time", nightModeConfig.startTime);
        values.put("location_id", UriUtils.parseIdFromUri(nightModeConfig.locationUri));

        return values;
    }

    /**
     * Deletes the row, then, when the selected location is no longer stored, resets it to a
     * remaining one, or to -1 when none remain.
     */
    public static void deleteLocation(Context context, int id) {
        String selection = "location_id == ?";
        String[] uri = new String[]{String.valueOf(id)};
        context.getContentResolver().delete(CanaryLocationContentProvider.CONTENT_URI, selection, uri);
        // If the selected id still finds a row, the deleted location was not the selected one, so
        // nothing else changes.
        if (findByIdWithContext(context, MathUtils.getSelectedLocationId()) != null) {
            return;
        }

        List<Location2> locations = getAllLocationsWithContext(context);
        Location2 selectedLocation = null;
        // Both branches pick some remaining location: findAny on API 24 and up, the first list
        // element below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Optional<Location2> first = locations.stream().findAny();
            if (first.isPresent()) {
                selectedLocation = first.get();
            }
        } else if (!locations.isEmpty()){
            selectedLocation = locations.get(0);
        }

        if (selectedLocation != null) {
            MathUtils.setSelectedLocationId(selectedLocation.getLocationId());
        } else {
            // With no location left, -1 is stored as the selected id.
            MathUtils.setSelectedLocationId(-1);
        }

    }

    /**
     * Clears every location row with a null selection; night-mode schedules and the selected id
     * are not touched here.
     */
    public static void deleteAll() {
        DatabaseHolder.Companion.getContentResolver().delete(CanaryLocationContentProvider.CONTENT_URI, null, null);
    }

    /**
     * Besides reading columns, it calls CustomerDatabaseService.getCustomersAtLocation for each
     * row, so listing N locations makes N extra customer lookups. customer_present is parsed from
     * JSON as a List of String through a Gson TypeToken.
     */
    public static Location2 fromCursor(Cursor cursor) {
        Location2 location = new Location2();
        location.setLocationId(cursor.getInt(cursor.getColumnIndex("location_id")));
        location.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        location.setAddressTwo(cursor.getString(cursor.getColumnIndex("address_two")));
        location.setCity(cursor.getString(cursor.getColumnIndex("city")));
        location.setCountryCode(cursor.getString(cursor.getColumnIndex("countryCode")));
        location.setGeofenceRadius(cursor.getInt(cursor.getColumnIndex("geofence_radius")));
        location.setLatitude(cursor.getDouble(cursor.getColumnIndex("lat")));
        location.setLongitude(cursor.getDouble(cursor.getColumnIndex("lng")));
        location.setName(cursor.getString(cursor.getColumnIndex("name")));
        // The URI is built from the id rather than read from a column, so id 42 gives
        // buildUri("/v1/locations/", 42).
        location.setResourceUri(UriUtils.buildUri("/v1/locations/", location.getLocationId()));
        location.setState(cursor.getString(cursor.getColumnIndex("state")));
        location.setZip(cursor.getString(cursor.getColumnIndex("zip")));
        location.setAutoModeEnabled(cursor.getInt(cursor.getColumnIndex("auto_mode_enabled")) > 0);
        location.setPrivacy(cursor.getInt(cursor.getColumnIndex("privacy")) > 0);
        location.setNightModeEnabled(cursor.getInt(cursor.getColumnIndex("night_mode_enabled")) > 0);
        location.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
        location.setVerified(cursor.getInt(cursor.getColumnIndex("verified")) > 0);
        location.setAddressVerified(cursor.getInt(cursor.getColumnIndex("address_verified")) > 0);
        location.setProActive(cursor.getInt(cursor.getColumnIndex("pro_active")) > 0);
        location.setPrivacy(cursor.getInt(cursor.getColumnIndex("privacy")) > 0);
        location.setNightModeEnabled(cursor.getInt(cursor.getColumnIndex("night_mode_enabled")) > 0);
        location.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
        List<String> customerPresent = (List<String>) DeviceJsonMapper.fromJson(cursor.getString(cursor.getColumnIndex("customer_present")),  new TypeToken<List<String>>(){}.getType());
        location.setCustomerPresent(customerPresent);
        location.setCustomers(CustomerDatabaseService.getCustomersAtLocation(location.getLocationId()));
        location.setLastModified(DateUtils.parseDate(cursor.getString(cursor.getColumnIndex("last_modified"))));

        // toContentValues stores created as epoch milliseconds, so the value is wrapped straight
        // back into a Date.
        long createdDate = cursor.getLong(cursor.getColumnIndex("created"));
        location.setCreated(new Date(createdDate));

        // Turns the string written from LocationMode.getValue back into a mode.
        location.setMode(LocationMode.fromString(cursor.getString(cursor.getColumnIndex("current_mode"))));

        return location;
    }

    /**
     * Returns the first row with this id, or null when none matches or the provider gives no
     * cursor; it queries through the application context.
     */
    @Nullable
    public static Location2 findById(int id) {
        Location2 location = null;

        String selection = "location_id == ?";
        String[] locId = new String[]{String.valueOf(id)};
        Cursor cursor = CanaryApplication.getAppContext().getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, selection, locId, null);

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            location = fromCursor(cursor);
        }
        cursor.close();

        return location;
    }

    @Nullable
    public static Location2 findByIdWithContext(@Nullable Context context, int id) {
        if (context == null) {
            return null;
        }

        Location2 location = null;

        String selection = "location_id == ?";
        String[] locId = new String[]{String.valueOf(id)};
        Cursor cursor = context.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, selection, locId, null);

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            location = fromCursor(cursor);
        }
        cursor.close();

        return location;
    }

    @Nullable
    public static Location2 findByIdString(String id) {
        Location2 location = null;

        String selection = "location_id == ?";
        String[] locId = new String[]{UriUtils.parseIdStringFromUri(id)};
        Cursor cursor = CanaryApplication.getAppContext().getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, selection, locId, null);

        if (cursor == null) {
            return null;
        }

        if (cursor.moveToFirst()) {
            location = fromCursor(cursor);
        }
        cursor.close();

        return location;
    }

    @NonNull
    public static List<Location2> getAllLocations() {
        List<Location2> locations = new ArrayList<>();

        Cursor cursor = DatabaseHolder.Companion.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, null, null, null);

        if (cursor == null) {
            return locations;
        }

        while (cursor.moveToNext()) {
            locations.add(fromCursor(cursor));
        }
        cursor.close();

        return locations;
    }

    /**
     * Same as getAllLocations through the given context; deleteLocation uses it after removing a
     * row.
     */
    public static List<Location2> getAllLocationsWithContext(Context context) {
        List<Location2> locations = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, null, null, null);

        if (cursor == null) {
            return locations;
        }

        while (cursor.moveToNext()) {
            locations.add(fromCursor(cursor));
        }
        cursor.close();

        return locations;
    }

    /**
     * Returns every location whose id differs from the argument; an id that is not stored returns
     * all locations.
     */
    public static List<Location2> getOtherLocations(int notThisLocationId) {
        String selection = "location_id != ?";
        String[] locId = new String[]{String.valueOf(notThisLocationId)};
        Cursor cursor = DatabaseHolder.Companion.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, selection, locId, null);
        List<Location2> allLocsButThis = new ArrayList<>();

        if (cursor == null) {
            return allLocsButThis;
        }

        while (cursor.moveToNext()) {
            allLocsButThis.add(fromCursor(cursor));
        }
        cursor.close();

        return allLocsButThis;
    }

    /**
     * Changes only auto_mode_enabled on the matching row; no row is created when the id is not
     * stored.
     */
    public static void setAutoMode(int locationId, boolean autoModeEnabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("auto_mode_enabled", autoModeEnabled);

        String selection = "location_id == ?";
        String[] locId = new String[]{String.valueOf(locationId)};

        DatabaseHolder.Companion.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI, contentValues, selection, locId);
    }

    /**
     * locationId must not be null, since toString is called on it. Only night_mode_enabled is
     * changed.
     */
    public static void setNightMode(Context context, Integer locationId, boolean isNightModeEnabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("night_mode_enabled", isNightModeEnabled);

        String selection = "location_id == ?";
        String[] locId = new String[]{locationId.toString()};

        context.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI, contentValues, selection, locId);
    }

    /**
     * Returns the first schedule row for the location, or null when there is none or no cursor.
     * The finally block closes the cursor both on the early return and on the fall-through.
     */
    public static NightModeConfig findNightModeSchedule(int locationId) {
        String selection = "location_id == ?";
        String[] locid = new String[]{String.valueOf(locationId)};

        Cursor cursor = DatabaseHolder.Companion.getContentResolver().query(CanaryNightModeScheduleContentProvider.CONTENT_URI, null, selection, locid, null);
        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                return nightModeFromCursor(cursor);
            }
        } finally{
            cursor.close();
        }

        return null;
    }

    /**
     * Fills start time, end time and id only; locationUri is not set from the row.
     */
    public static NightModeConfig nightModeFromCursor(Cursor cursor) {
        NightModeConfig nightModeConfig = new NightModeConfig();
        nightModeConfig.startTime = cursor.getString(cursor.getColumnIndex("start_time"));
        nightModeConfig.endTime = cursor.getString(cursor.getColumnIndex("end_time"));
        nightModeConfig.id = cursor.getInt(cursor.getColumnIndex("night_mode_id"));
        return nightModeConfig;
    }

    /**
     * Returns true when logged out or when the provider gives no cursor. Otherwise it returns true
     * only when at least one location row has auto_mode_enabled equal to 1, the form a true
     * boolean takes when put into ContentValues.
     */
    public static boolean isAutoModeActive() {
        if (UriUtils.isLoggedOut()) {
            return true;
        }

        String selection = "auto_mode_enabled == ?";
        String[] activeAutoMode = new String[]{String.valueOf(1)};
        Cursor cursor = DatabaseHolder.Companion.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, null, selection, activeAutoMode, null);
        if (cursor == null) {
            return true;
        }

        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    @Nullable
    public static Location2 findActiveLocation() {
        if (UriUtils.isLoggedOut()) {
            return null;
        }

        List<Location2> locations = getAllLocations();

        for (Location2 location : locations) {
            List<Device> active = DeviceDatabaseService.getActiveDevices(location.getLocationId());
            if (active.size() > 0) {
                Map<EmergencyContact.EmergencyType, EmergencyContact> emergencyContacts =
                        EmergencyContactStore.mapByType(location.getLocationId());
                if (emergencyContacts.size() < 3) {
                    return location;
                }
                for (EmergencyContact e: emergencyContacts.values()) {
                    if(SpannableTextUtils.hasValue(e.customerId)) {
                        return location;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Writes the mode and privacy flag to the location row. Then, for each active device, it looks
     * up that device's settings for the new mode and applies them when found; devices with no
     * settings for the mode are left as they are.
     */
    public static void updateMode(Context context, int locationId, String mode, boolean privacy) {
        String selection = "location_id == ?";
        String[] locId = new String[]{String.valueOf(locationId)};

        ContentValues contentValues = new ContentValues();
        contentValues.put("current_mode", mode);
        contentValues.put("privacy", privacy);

        context.getContentResolver().update(CanaryLocationContentProvider.CONTENT_URI, contentValues, selection, locId);

        List<Device> devices = DeviceDatabaseService.getActiveDevices(locationId);

        for(Device device: devices) {
            DeviceModeSettings deviceSettings = DeviceDatabaseService.getModeSettingsForDeviceAndMode(context, device.uuid, mode);

            if (deviceSettings != null) {
                DeviceDatabaseService.updateModeSettingsFlags(context, device, deviceSettings);
            }
        }
    }

    /**
     * Stale rows go first, so an empty list ends with no locations stored and, through
     * deleteLocation, a selected id of -1. The save block is skipped in that case, so tracking is
     * not refreshed.
     */
    public static void saveAll(Context context, List<Location2> locations) {
        deleteStale(context, locations);

        if (locations != null && locations.size() != 0) {
            int selectedLocation = MathUtils.getSelectedLocationId();
            boolean isInList = false;

            for (Location2 location : locations) {
                saveLocation(context, location);
                saveLocationDependencies(context, location);

                // Finding the selected id in the list keeps it selected and posts one
                // LocationChangedEvent.
                if (location.getLocationId() == selectedLocation) {
                    isInList = true;
                    EventBus.post(new LocationChangedEvent());
                }
            }

            // When the selected id is not in the list, the first location is stored as a fallback
            // and then replaced by the first one with active devices. For ids [5, 8] where only 8
            // has active devices, the selection ends at 8; if neither has any, it stays 5.
            if (!isInList) {
                selectedLocation = locations.get(0).getLocationId();
                MathUtils.setSelectedLocationId(selectedLocation);

                // Prefer the first location that has active devices
                for (Location2 location : locations) {
                    List<Device> locationDevices =
                            DeviceDatabaseService.getActiveDevices(location.getLocationId());

                    if (locationDevices.size() != 0) {
                        selectedLocation = location.getLocationId();
                        break;
                    }
                }
            }

            // Runs only on the non-empty path, after the selected id is final, so tracking sees
            // the new selection.
            MathUtils.setSelectedLocationId(selectedLocation);
            LocationTracker.Companion.refreshTracking(context);
        }
    }

    /**
     * Updates device rows first, then rewrites the location's customer links: all links for the
     * location are deleted, and one is inserted per customer using ids parsed from the location
     * URI and the customer's resource URI. Finally the customers themselves are inserted.
     */
    public static void saveLocationDependencies(Context context, Location2 location) {
        DeviceDatabaseService.updateDevicesForLocation(context, location);

        CustomerDatabaseService.deleteCustomerLocations(context, location.getLocationId());
        for (Customer customer : location.getCustomers()) {
            CustomerDatabaseService.insertCustomerLocation(context,
                    UriUtils.parseIdFromUri(location.getLocationUri()),
                    UriUtils.parseIdFromUri(customer.resourceUri));
        }

        CustomerDatabaseService.insertCustomers(context, location.getCustomers());
    }

    // Deletes stored locations that are not in the given list
    public static void deleteStale(Context context, List<Location2> locations) {
        // Only location_id is read. Each stale id goes through deleteLocation, which also resets
        // the selected location when that is no longer stored.
        Cursor c = context.getContentResolver().query(CanaryLocationContentProvider.CONTENT_URI, new String[]{"location_id"}, null, null, null);
        // With no cursor there is nothing to compare, so nothing is deleted.
        if (c == null) {
            return;
        }

        if (c.moveToFirst()) {
            do {
                int locationId = c.getInt(c.getColumnIndex("location_id"));

                boolean found = false;

                // Linear scan of the list for each stored id.
                for (Location2 l : locations) {
                    if (l.getLocationId() == locationId) {
                        found = true;
                        break;
                    }
                }

                // Going through deleteLocation can change the selected id before saveAll checks
                // it. With stored ids [3, 5], list [5, 8] and selection 3, deleting 3 reselects 5,
                // and saveAll then finds 5 in the list and keeps it.
                if (!found) {
                    deleteLocation(context, locationId);
                }

            } while (c.moveToNext());
        }

        c.close();
    }
}
