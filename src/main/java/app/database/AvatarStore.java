/*
 * Stores and reads avatar rows through the avatar content provider, keyed by customer id.
 * saveAvatar converts an avatar with toContentValues, which gets customer_id by parsing the
 * avatar's customerUri. The lookups and the delete select on that same column. fromCursor rebuilds
 * the resource URI from the row id instead of reading it from a column.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

import is.torratia.canary.contentproviders.CanaryAvatarContentProvider;

import app.animation.UriUtils;
import app.avatar.Avatar;

public class AvatarStore extends DatabaseHolder {

    /**
     * Calls insert only; unlike the location and night-mode saves, there is no update-first step.
     */
    public static void saveAvatar(Avatar avatar) {
        ContentValues contentValues = toContentValues(avatar);
        DatabaseHolder.Companion.getContentResolver().insert(CanaryAvatarContentProvider.CONTENT_URI, contentValues);
    }

    /**
     * Returns the first matching row, or null when none matches. It queries through the passed
     * context, while findByCustomerId uses the DatabaseHolder companion resolver.
     */
    @Nullable
    public static Avatar queryByCustomerId(Context context, int customerId) {
        Avatar avatar = null;

        String selection = "customer_id == ?";
        String[] id = new String[]{String.valueOf(customerId)};
        Cursor cursor = context.getContentResolver().query(CanaryAvatarContentProvider.CONTENT_URI, null, selection, id, null);

        if (cursor.moveToFirst()) {
            avatar = fromCursor(cursor);

        }
        cursor.close();

        return avatar;
    }

    @Nullable
    public static Avatar findByCustomerId(int customerId) {
        Avatar avatar = null;
        String selection = "customer_id == ?";
        String[] id = new String[]{String.valueOf(customerId)};
        Cursor cursor = DatabaseHolder.Companion.getContentResolver().query(CanaryAvatarContentProvider.CONTENT_URI, null, selection, id, null);

        if (cursor.moveToFirst()) {
            avatar = fromCursor(cursor);

        }
        cursor.close();

        return avatar;
    }

    /**
     * Reads id, image and thumbnail_url by column name; customer_id is written by toContentValues
     * but not read back here.
     */
    public static Avatar fromCursor(Cursor cursor) {
        Avatar avatar = new Avatar();
        avatar.id = cursor.getInt(cursor.getColumnIndex("id"));
        avatar.image = cursor.getString(cursor.getColumnIndex("image"));
        // resourceUri is not a column; it is built from the id, so id 7 gives
        // buildUri("/v1/avatars/", 7).
        avatar.resourceUri = UriUtils.buildUri("/v1/avatars/", avatar.id);
        avatar.thumbnailUrl = cursor.getString(cursor.getColumnIndex("thumbnail_url"));
        return avatar;
    }

    public static ContentValues toContentValues(Avatar avatar) {
        int id = avatar.id;
        int customerId = UriUtils.parseIdFromUri(avatar.customerUri);
        String image = avatar.image;
        String thumbnailUrl = avatar.thumbnailUrl;

        ContentValues values = new ContentValues();

        values.put("id", id);
        values.put("image", image);
        values.put("thumbnail_url", thumbnailUrl);
        values.put("customer_id", customerId);

        return values;
    }

    /**
     * Removes every avatar row with this customer_id, not just the first one.
     */
    public static void deleteByCustomerId(int customerId) {
        String[] uri = new String[]{String.valueOf(customerId)};
        DatabaseHolder.Companion.getContentResolver().delete(
                CanaryAvatarContentProvider.CONTENT_URI, "customer_id == ?", uri);
    }

}
