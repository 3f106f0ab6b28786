/*
 * Keeps one DeviceSubscription per location in a content provider, mapping each to and from rows
 * whose columns hold feature flags, service-profile lists as JSON and the activation time as epoch
 * milliseconds. Reads go through findByLocationId, which turns the first matching row into an
 * object with fromCursor; getOrCreate and current fall back to a default object that is not
 * stored. save compares the new subscription with the stored one before inserting it and, on
 * certain changes, refreshes three totals in EntryDatabaseService and posts a
 * SubscriptionChangedEvent. Several one-line functions expose the same lookups under other names.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.animation.DeviceJsonMapper
import util.EventBus
import app.animation.MathUtils
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements
import com.google.gson.reflect.TypeToken
import `is`.torratia.canary.contentproviders.CanarySubscriptionContentProvider
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Date
import events.SubscriptionChangedEvent

class SubscriptionDatabaseService : DatabaseHolder() {

    companion object {

        /**
         * Nothing happens for a null new subscription; a missing old one, a different count of
         * current service profiles, or a changed membership flag each trigger the same three
         * updateTotal calls and one event and then return, so at most one event is posted per
         * call. Changes to timelineLength or the other flags trigger nothing.
         */
        private fun invalidateIfChanged(
            oldSubscription: DeviceSubscription?,
            newSubscription: DeviceSubscription?
        ) {
            if (newSubscription == null) {
                return
            }
            if (oldSubscription == null) {
                EntryDatabaseService.updateTotal(newSubscription.locationId, 1, false)
                EntryDatabaseService.updateTotal(newSubscription.locationId, 2, false)
                EntryDatabaseService.updateTotal(newSubscription.locationId, 3, false)
                EventBus.post(SubscriptionChangedEvent(newSubscription))
                return
            }
            // Only list sizes are compared, with a null list counted as 0: replacing one profile
            // by another keeps both counts at, say, 2, and nothing is refreshed or posted.
            if ((oldSubscription.currentServiceProfiles?.size ?: 0) != (newSubscription.currentServiceProfiles
                    ?.size ?: 0)
            ) {
                EntryDatabaseService.updateTotal(newSubscription.locationId, 1, false)
                EntryDatabaseService.updateTotal(newSubscription.locationId, 2, false)
                EntryDatabaseService.updateTotal(newSubscription.locationId, 3, false)
                EventBus.post(SubscriptionChangedEvent(newSubscription))
                return
            }
            if (oldSubscription.isHasMembership != newSubscription.isHasMembership) {
                EntryDatabaseService.updateTotal(newSubscription.locationId, 1, false)
                EntryDatabaseService.updateTotal(newSubscription.locationId, 2, false)
                EntryDatabaseService.updateTotal(newSubscription.locationId, 3, false)
                EventBus.post(SubscriptionChangedEvent(newSubscription))
                return
            }
        }

        /**
         * Column names here must match those read in fromCursor. Flags go in as booleans and are
         * read back as integers above zero; activated_on stores createdAt as milliseconds since
         * the epoch, which fromCursor turns back into a Date.
         */
        private fun toContentValues(subscription: DeviceSubscription): ContentValues {
            val values = ContentValues()
            values.put("location_id", subscription.locationId)
            values.put(
                "download_and_share",
                subscription.isDownloadAndShare
            )
            values.put(
                "extended_warranty",
                subscription.isExtendedWarranty
            )
            values.put("full_video", subscription.isFullVideo)
            values.put("membership", subscription.isHasMembership)
            values.put(
                "incident_support",
                subscription.isIncidentSupport
            )
            values.put("safety_button", subscription.isSafetyButton)
            values.put("two_way_talk", subscription.isTwoWayTalk)
            values.put(
                "unlimited_devices",
                subscription.isUnlimitedDevices
            )
            values.put("video_upload", subscription.isVideoUpload)
            values.put("video_history", subscription.isVideoHistory)
            values.put("device_masks", subscription.isDeviceMasks)
            values.put(
                "cvf_person_detection",
                subscription.isCvfPersonDetection
            )
            values.put(
                "app_emergency_calls",
                subscription.isAppEmergencyCalls
            )
            values.put(
                "record_in_home_mode",
                subscription.isRecordInHomeMode
            )
            values.put("web_app", subscription.isWebApp)
            values.put(
                "current_service_profiles",
                DeviceJsonMapper.toJson(subscription.currentServiceProfiles)
            )
            values.put(
                "queued_service_profiles",
                DeviceJsonMapper.toJson(subscription.queuedServiceProfiles)
            )
            values.put("timeline_length", subscription.timelineLength)
            values.put(
                "activated_on",
                subscription.createdAt.getTime()
            )
            return values
        }

        /**
         * Called only from getOrCreate when no row exists; every flag keeps DeviceSubscription's
         * default and timelineLength is set to 30.
         */
        private fun createDefault(): DeviceSubscription {
            val deviceSubscription = DeviceSubscription()
            deviceSubscription.timelineLength = (30)
            return deviceSubscription
        }

        /**
         * Reads the row the cursor is already positioned on and neither moves nor closes it, so
         * callers must position it first and close it afterwards. Each flag is true when its
         * integer column is above zero: 1 gives true, 0 gives false.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): DeviceSubscription? {
            val deviceSubscription = DeviceSubscription()
            deviceSubscription.locationId =
                cursor.getInt(cursor.getColumnIndex("location_id"))
            deviceSubscription.timelineLength =
                cursor.getInt(cursor.getColumnIndex("timeline_length"))
            deviceSubscription.isDownloadAndShare = (
                (cursor.getInt(cursor.getColumnIndex("download_and_share"))
                        > 0)
            )
            deviceSubscription.isExtendedWarranty = ((cursor.getInt(cursor.getColumnIndex("extended_warranty")) > 0))
            deviceSubscription.isFullVideo = ((cursor.getInt(cursor.getColumnIndex("full_video")) > 0))
            deviceSubscription.isIncidentSupport = ((cursor.getInt(cursor.getColumnIndex("incident_support")) > 0))
            deviceSubscription.isSafetyButton = (
                (cursor.getInt(cursor.getColumnIndex("safety_button"))
                        > 0)
            )
            deviceSubscription.isTwoWayTalk = (
                (cursor.getInt(cursor.getColumnIndex("two_way_talk"))
                        > 0)
            )
            deviceSubscription.isUnlimitedDevices = ((cursor.getInt(cursor.getColumnIndex("unlimited_devices")) > 0))
            deviceSubscription.isVideoUpload = (
                (cursor.getInt(cursor.getColumnIndex("video_upload"))
                        > 0)
            )
            deviceSubscription.isVideoHistory = (
                (cursor.getInt(cursor.getColumnIndex("video_history")) > 0)
            )
            deviceSubscription.isDeviceMasks = (
                (cursor.getInt(cursor.getColumnIndex("device_masks"))
                        > 0)
            )
            deviceSubscription.isCvfPersonDetection = (
                (cursor.getInt(cursor.getColumnIndex("cvf_person_detection")) > 0)
            )
            deviceSubscription.isAppEmergencyCalls = (
                (cursor.getInt(cursor.getColumnIndex("app_emergency_calls")) > 0)
            )
            deviceSubscription.isRecordInHomeMode = (
                (cursor.getInt(cursor.getColumnIndex("record_in_home_mode")) > 0)
            )
            deviceSubscription.isWebApp = ((cursor.getInt(cursor.getColumnIndex("web_app")) > 0))
            deviceSubscription.isHasMembership = ((cursor.getInt(cursor.getColumnIndex("membership"))) > 0)
            // Only this column uses getColumnIndexOrThrow, so a missing activated_on column throws
            // IllegalArgumentException here instead of going through getColumnIndex.
            val time = cursor.getLong(cursor.getColumnIndexOrThrow("activated_on"))
            deviceSubscription.createdAt = (Date(time))
            // One TypeToken type serves both profile columns, telling the JSON mapper to build a
            // list of SubscriptionEntitlements, which is then cast to a mutable list.
            val token: Type? = object : TypeToken<List<SubscriptionEntitlements?>?>() {}.getType()
            deviceSubscription.currentServiceProfiles = (
                DeviceJsonMapper.fromJson(
                    cursor.getString(cursor.getColumnIndex("current_service_profiles")),
                    token
                ) as MutableList<SubscriptionEntitlements>?
            )
            deviceSubscription.queuedServiceProfiles = (
                DeviceJsonMapper.fromJson(
                    cursor.getString(cursor.getColumnIndex("queued_service_profiles")),
                    token
                ) as MutableList<SubscriptionEntitlements>?
            )
            return deviceSubscription
        }

        @JvmStatic
        fun findByLocationId(locationId: Int): DeviceSubscription? {
            // Uses the resolver held by DatabaseHolder, which must be set before this runs or the
            // !! throws. Only the first matching row is read; any further rows for the same
            // location are ignored.
            val cursor = DatabaseHolder.contentResolver!!.query(
                CanarySubscriptionContentProvider.contentUri,
                null,
                "location_id == ?",
                arrayOf<String?>(Integer.toString(locationId)),
                null
            )
            var deviceSubscription: DeviceSubscription? = null
            if (cursor != null && cursor.moveToFirst()) {
                deviceSubscription = fromCursor(cursor)
            }
            if (cursor != null) {
                cursor.close()
            }
            return deviceSubscription
        }

        /**
         * Same query and first-row rule as the overload above, but through the given context's
         * resolver, so it does not depend on DatabaseHolder's shared resolver being set.
         */
        @JvmStatic
        fun findByLocationId(context: Context, locationId: Int): DeviceSubscription? {
            val cursor = context.getContentResolver().query(
                CanarySubscriptionContentProvider.contentUri,
                null,
                "location_id == ?",
                arrayOf<String?>(Integer.toString(locationId)),
                null
            )
            var deviceSubscription: DeviceSubscription? = null
            if (cursor != null && cursor.moveToFirst()) {
                deviceSubscription = fromCursor(cursor)
            }
            if (cursor != null) {
                cursor.close()
            }
            return deviceSubscription
        }

        /**
         * The location id is fetched from MathUtils on every read, so each access of current
         * queries the provider again.
         */
        @JvmStatic
        val current: DeviceSubscription
            /** Returns current subscription object. Returns new instance if not found */
            get() = getOrCreate(MathUtils.getCurrentLocationId())

        /** Returns subscription object for specified location. Returns new instance if not found */
        @JvmStatic
        fun getOrCreate(locationId: Int): DeviceSubscription {
            // Example: for location 7 with no row, the result is a default with timelineLength 30
            // and locationId 7; it is returned but not saved.
            var result: DeviceSubscription? = findByLocationId(locationId)
            if (result == null) {
                result = createDefault()
                result.locationId = (locationId)
            }
            return result
        }

        @JvmStatic
        fun getAll(context: Context): MutableList<DeviceSubscription?> {
            val cursor = context.getContentResolver().query(
                CanarySubscriptionContentProvider.contentUri,
                null,
                null,
                null,
                null
            )
            val subscriptions: MutableList<DeviceSubscription?> = ArrayList<DeviceSubscription?>()
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    subscriptions.add(fromCursor(cursor))
                } while (cursor.moveToNext())
            }
            if (cursor != null) {
                cursor.close()
            }
            return subscriptions
        }

        @JvmStatic
        fun save(subscription: DeviceSubscription) {
            // The old value is read before the insert so the comparison sees the previous row;
            // with no row, getOrCreate supplies an unsaved default that is compared like a stored
            // subscription, so this old value is never null.
            val old = getOrCreate(subscription.locationId)
            // This runs before the insert, so the updateTotal calls and the event are issued
            // before the new row is written.
            invalidateIfChanged(old, subscription)

            val values = toContentValues(subscription)
            DatabaseHolder.contentResolver!!.insert(
                CanarySubscriptionContentProvider.contentUri,
                values
            )
        }

        /**
         * Goes through save, so it compares, notifies and inserts in the same way.
         */
        @JvmStatic
        fun saveSubscription(subscription: DeviceSubscription) = save(subscription)

        /** getOrCreate, findByLocationId and getActivatedOn under the names their callers use. */
        @JvmStatic
        fun getSubscription(locationId: Int): DeviceSubscription = getOrCreate(locationId)

        @JvmStatic
        fun getCurrentSubscription(): DeviceSubscription = current

        @JvmStatic
        fun findByLocationIdWithContext(context: Context, locationId: Int): DeviceSubscription? =
            findByLocationId(context, locationId)

        /**
         * Delegates to getActivatedOn, so the date comes from getOrCreate and the nullable return
         * type never carries null from that path.
         */
        @JvmStatic
        fun getActivationDate(context: Context, locationId: Int): Date? = getActivatedOn(context, locationId)

        /**
         * With no stored row, this returns the createdAt of a fresh default object rather than a
         * stored date.
         */
        @JvmStatic
        fun getActivatedOn(context: Context, locationId: Int): Date {
            return getOrCreate(locationId)
                .createdAt
        }
    }
}
