/*
 * Converts emergency contacts to and from rows of the emergency-contacts provider, and groups one
 * location's contacts by type. The location is stored as a numeric location_id parsed from
 * locationUri and rebuilt into a /v1/locations/ URI on read, so the two conversions round-trip
 * through that id. mapByType reads through listByLocation using the application context, and
 * LocationStore.findActiveLocation consumes its map.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import is.torratia.canary.CanaryApplication;
import is.torratia.canary.contentproviders.CanaryEmergencyContactsContentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.animation.UriUtils;
import app.emergency.EmergencyContact;

public class EmergencyContactStore extends DatabaseHolder {

    public static EmergencyContact fromCursor(Cursor cursor) {
        EmergencyContact emergencyContact = new EmergencyContact();
        // customer_id is kept as a string; LocationStore.findActiveLocation tests it with
        // SpannableTextUtils.hasValue.
        emergencyContact.customerId = cursor.getString(cursor.getColumnIndex("customer_id"));
        emergencyContact.contactType = cursor.getString(cursor.getColumnIndex("contact_type"));
        emergencyContact.id = cursor.getInt(cursor.getColumnIndex("id"));
        emergencyContact.number = cursor.getString(cursor.getColumnIndex("number"));
        int locationId = cursor.getInt(cursor.getColumnIndex("location_id"));
        emergencyContact.locationUri = UriUtils.buildUri("/v1/locations/", locationId);

        return emergencyContact;
    }

    public static ContentValues toContentValues(EmergencyContact emergencyContact) {
        ContentValues values = new ContentValues();

        values.put("id", emergencyContact.id);
        values.put("customer_id", emergencyContact.customerId);
        values.put("contact_type",  emergencyContact.contactType);
        values.put("number", emergencyContact.number);
        // Stores only the id parsed from locationUri; fromCursor turns it back into a URI.
        values.put("location_id", UriUtils.parseIdFromUri(emergencyContact.locationUri));

        return values;
    }

    /**
     * Returns every contact whose location_id matches, in provider order. A null cursor or no
     * match gives an empty list, never null.
     */
    public static List<EmergencyContact> listByLocation(Context context, int id) {

        String selection = "location_id == ?";
        String[] location = new String[]{String.valueOf(id)};
        Cursor cursor = context.getContentResolver().query(CanaryEmergencyContactsContentProvider.CONTENT_URI, null, selection, location, null);

        List<EmergencyContact> contacts = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {

                contacts.add(fromCursor(cursor));

            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Keeps at most one contact per type, because ems, police and fire are each tested separately
     * and a later contact of the same type overwrites an earlier one. A contact matching none of
     * the three is left out, so for contacts [police, police, other] the map holds one entry: the
     * second police contact.
     */
    public static Map<EmergencyContact.EmergencyType, EmergencyContact> mapByType(int id) {

        final Context context = CanaryApplication.getAppContext();
        List<EmergencyContact> emergencyContacts =
                EmergencyContactStore.listByLocation(context, id);

        Map<EmergencyContact.EmergencyType, EmergencyContact> map = new HashMap<>();

        for(EmergencyContact e: emergencyContacts) {
            if(EmergencyContact.EmergencyType.ems.equalsName(e.contactType)) {
                map.put(EmergencyContact.EmergencyType.ems, e);
            }
            if(EmergencyContact.EmergencyType.police.equalsName(e.contactType)) {
                map.put(EmergencyContact.EmergencyType.police, e);
            }
            if(EmergencyContact.EmergencyType.fire.equalsName(e.contactType)) {
                map.put(EmergencyContact.EmergencyType.fire, e);
            }
        }

        return map;
    }

    /**
     * Inserts one contact at a time in list order, making one provider call each; an empty list
     * does nothing.
     */
    public static void insertContacts(Context context, List<EmergencyContact> emergencyContacts) {
        for(EmergencyContact contact: emergencyContacts) {
            insertContact(context, contact);
        }
    }

    public static void insertContact(Context context, EmergencyContact emergencyContact) {
        ContentValues contactToInsert = toContentValues(emergencyContact);
        context.getContentResolver().insert(CanaryEmergencyContactsContentProvider.CONTENT_URI, contactToInsert);
    }
}
