package app.database

import android.content.ContentValues
import android.content.Context
import `is`.torratia.canary.contentproviders.CanaryMembershipContentProvider

/**
 * The members of each location with their presence switch (membership_table); also read as
 * PresenceDatabaseService.
 */
object MembershipDatabaseService : DatabaseHolder() {

    /** Replaces the stored members of the location; a null list leaves it with none. */
    @JvmStatic
    fun saveMembers(context: Context, locationId: Int, members: List<Presence>?) {
        val resolver = context.contentResolver
        resolver.delete(CanaryMembershipContentProvider.CONTENT_URI, "location_id == ?", arrayOf(locationId.toString()))
        members?.forEach { savePresence(context, locationId, it.customerId, it.isEnabled) }
    }

    /** Stores the member's presence switch for the location, in place of the one stored. */
    @JvmStatic
    fun savePresence(context: Context, locationId: Int, customerId: Int, enabled: Boolean) {
        val values = ContentValues()
        values.put("location_id", locationId)
        values.put("customer_id", customerId)
        values.put("presence_notifications", enabled)
        context.contentResolver.insert(CanaryMembershipContentProvider.CONTENT_URI, values)
    }

    /** The customer's membership of the location, or null when none is stored. */
    @JvmStatic
    fun getPresence(context: Context, locationId: Int, customerId: Int): Presence? {
        context.contentResolver.query(CanaryMembershipContentProvider.CONTENT_URI, null,
                "location_id == ? AND customer_id == ?", arrayOf(locationId.toString(), customerId.toString()),
                null)?.use {
            if (!it.moveToFirst()) return null
            return Presence().apply {
                this.customerId = customerId
                isEnabled = it.getInt(it.getColumnIndex("presence_notifications")) > 0
            }
        }
        return null
    }
}
