/*
 * Keeps a single push token in a content provider and reads it back as a DeviceToken. The
 * companion's static methods delegate to a nested access class. Saving deletes every stored row
 * before inserting, and reading maps only the first row the provider returns.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.device.DeviceToken
import `is`.torratia.canary.contentproviders.CanaryDeviceTokenContentProvider

class DeviceTokenDatabaseService : DatabaseHolder() {

    companion object {

        /**
         * The access object has no fields, so one shared instance serves every static call.
         */
        private val helper = DeviceTokenAccess()

        @JvmStatic
        fun clearToken(context: Context) {
            helper.deleteAllTokens(context)
        }

        @JvmStatic
        fun getToken(context: Context): DeviceToken? {
            return helper.readToken(context)
        }

        @JvmStatic
        fun saveToken(context: Context, token: String) {
            helper.insertToken(context, token)
        }
    }

    internal class DeviceTokenAccess {

        /**
         * The cursor must already be on a row. getColumnIndex returns -1 for a column the provider
         * does not supply.
         */
        private fun toDeviceToken(cursor: Cursor): DeviceToken {
            val deviceToken = DeviceToken()
            deviceToken.buildNumber = cursor.getInt(
                    cursor.getColumnIndex("build_number"))
            deviceToken.deviceToken = cursor.getString(
                    cursor.getColumnIndex("device_token"))

            return deviceToken
        }

        fun deleteAllTokens(context: Context) {
            val content = context.contentResolver
            // A null selection applies the delete to every row at the provider URI.
            content.delete(CanaryDeviceTokenContentProvider.CONTENT_URI, null, null)
        }

        fun readToken(context: Context): DeviceToken? {
            val content = context.contentResolver
            // A null cursor returns null at once. A cursor with no rows is closed and also gives
            // null.
            val cursor = content.query(CanaryDeviceTokenContentProvider.CONTENT_URI, null, null,
                    null, null) ?: return null
            var token: DeviceToken? = null
            if (cursor.moveToFirst()) {
                token = toDeviceToken(cursor)
            }
            cursor.close()
            return token
        }

        fun insertToken(context: Context, pushToken: String) {
            val content = context.contentResolver
            // Deleting first means that, after the insert, the provider holds only this token.
            deleteAllTokens(context)
            val insert = ContentValues()
            // Every saved token gets this same build number, which toDeviceToken later reads back
            // into buildNumber.
            insert.put("build_number", 182564)
            insert.put("device_token", pushToken)
            content.insert(CanaryDeviceTokenContentProvider.CONTENT_URI, insert)
        }
    }
}
