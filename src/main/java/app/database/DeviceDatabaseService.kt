/*
 * Stores and reads devices, device settings and per-mode settings through three content providers,
 * and keeps device masks in the AppDatabase mask DAO. Reads run a query, then map each row with
 * deviceFromCursor, settingsFromCursor or modeSettingsFromCursor. Writes build ContentValues with
 * deviceToValues, settingsToValues or modeSettingsToValues, then insert or update, so a column
 * name changed on one side must change on the other. Location lists are filtered in the selection,
 * sorted by device_id, then reordered by the saved dashboard layout. Syncing a location deletes
 * stored devices missing from the incoming list before upserting the rest, and an upsert compares
 * the stored row with the incoming one to broadcast an OTA failure or post an online change.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import app.dashboard.DashboardItem
import app.data.entity.DeviceMaskEntity
import app.device.Device
import app.device.DeviceModeSettings
import app.device.DeviceSettings
import app.device.DeviceType
import app.event.DeviceOnlineChangedEvent
import app.location.Location2
import app.mask.DeviceMask
import app.mask.DeviceMaskCollection
import `is`.torratia.canary.CanaryApplication
import `is`.torratia.canary.contentproviders.CanaryDeviceContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceModeSettingsContentProvider
import `is`.torratia.canary.contentproviders.CanaryDeviceSettingsContentProvider
import `is`.torratia.canary.database.AppDatabase
import java.util.Date
import kotlinx.coroutines.launch
import app.animation.DashboardPreferences
import app.animation.DeviceJsonMapper
import util.EventBus
import app.animation.UriUtils

/**
 * Methods without a Context parameter use the object's own contentResolver rather than one taken
 * from a caller, and saveDeviceMasks runs its work in databaseScope.
 */
object DeviceDatabaseService : DatabaseHolder() {
    /**
     * Reads the settings row for deviceId through the application context; returns null when no
     * row matches or no cursor comes back.
     */
    @JvmStatic
    fun loadDeviceSettings(deviceId: Int): DeviceSettings? {
        return CanaryApplication.getAppContext().queryDeviceSettings(deviceId)
    }

    /**
     * Only the first row whose device_id matches is mapped, and any later rows for the same id are
     * ignored. The cursor is closed on every path, but only after mapping, because
     * settingsFromCursor reads from the current position.
     */
    @JvmStatic
    fun Context.queryDeviceSettings(deviceId: Int): DeviceSettings? {
        val cursor = contentResolver.query(
                CanaryDeviceSettingsContentProvider.contentUri,
                null,
                "device_id == ?",
                arrayOf(deviceId.toString()),
                null)
        var settings: DeviceSettings? = null
        if (cursor != null && cursor.moveToFirst()) {
            settings = cursor.settingsFromCursor()
        }
        cursor?.close()
        return settings
    }

    /**
     * Maps the row the cursor currently points at, so the caller must have moved it onto a row
     * first. Flags stored as integers become true for any value above zero, so 1 gives true and 0
     * gives false. Timestamps are epoch milliseconds wrapped in Date, and last_modified lands in
     * lastRefreshed.
     */
    @JvmStatic
    fun Cursor.settingsFromCursor(): DeviceSettings {
        val deviceSettings = DeviceSettings()
        deviceSettings.airQualityThreshold = getFloat(getColumnIndex("air_quality_threshold"))
        deviceSettings.detectionThreshold = getFloat(getColumnIndex("detection_threshold"))
        deviceSettings.humidityThresholdMax = getFloat(getColumnIndex("humidity_max"))
        deviceSettings.humidityThresholdMin = getFloat(getColumnIndex("humidity_min"))
        deviceSettings.sendConnectivityNotifications = getInt(getColumnIndex("connectivity_notifications")) > 0
        deviceSettings.sendHomehealthNotifications = getInt(getColumnIndex("home_health_notifications")) > 0
        deviceSettings.tempThresholdMax = getFloat(getColumnIndex("temp_max"))
        deviceSettings.tempThresholdMin = getFloat(getColumnIndex("temp_min"))
        deviceSettings.sendHumidityMaxNotifications = getInt(getColumnIndex("send_humidity_max_notifications")) > 0
        deviceSettings.sendHumidityMinNotifications = getInt(getColumnIndex("send_humidity_min_notifications")) > 0
        deviceSettings.sendTempMaxNotifications = getInt(getColumnIndex("send_temp_max_notifications")) > 0
        deviceSettings.sendTempMinNotifications = getInt(getColumnIndex("send_temp_min_notifications")) > 0
        deviceSettings.sendAirQualityNotifications = getInt(getColumnIndex("send_air_quality_notifications")) > 0
        deviceSettings.sendPowerSourceNotifications = getInt(getColumnIndex("send_power_source_notifications")) > 0
        deviceSettings.sendBatteryFullNotifications = getInt(getColumnIndex("send_battery_full_notifications")) > 0
        deviceSettings.batterySaverUse = getInt(getColumnIndex("battery_saver_use")) > 0
        deviceSettings.pirSensitivity = getInt(getColumnIndex("pir_recording_range"))
        deviceSettings.videoRotation = getInt(getColumnIndex("video_rotation"))
        deviceSettings.statusLedLevel = getString(getColumnIndex("status_led_level"))
        deviceSettings.muteMicrophone = getInt(getColumnIndex("mute_microphone")) > 0
        deviceSettings.siren = getInt(getColumnIndex("siren")) > 0
        deviceSettings.chirp = getInt(getColumnIndex("chirp")) > 0

        val createdAtLong = getLong(getColumnIndex("created"))
        val updatedAtLong = getLong(getColumnIndex("updated"))
        val lastModifiedLong = getLong(getColumnIndex("last_modified"))

        deviceSettings.createdAt = Date(createdAtLong)
        deviceSettings.updatedAt = Date(updatedAtLong)
        deviceSettings.lastRefreshed = Date(lastModifiedLong)

        val deviceId = getInt(getColumnIndex("device_id"))
        // resourceUri is rebuilt from device_id, which undoes the id extraction in
        // settingsToValues, so a settings object survives a write and read with the same id.
        deviceSettings.resourceUri = UriUtils.uriForId("/v1/devicesettings/", deviceId)

        return deviceSettings
    }

    //region === Device Settings ===

    @JvmStatic
    fun insertDeviceSettings(deviceSettings: DeviceSettings) {
        // Whether an existing row with the same device_id is replaced or left alone is up to the
        // provider's insert.
        val contentResolver = contentResolver
        val values = settingsToValues(deviceSettings)
        contentResolver.insert(CanaryDeviceSettingsContentProvider.contentUri, values)
    }

    /**
     * Inserts the whole settings row first, then rewrites only the five device-control columns on
     * rows whose device_id equals the id parsed from resourceUri. Because the update runs after
     * the insert, those five columns end up with the given values even when the insert adds no row
     * for an existing device.
     */
    @JvmStatic
    fun updateDeviceSettings(context: Context, deviceSettings: DeviceSettings) {
        insertDeviceSettings(deviceSettings)

        val contentResolver = context.contentResolver

        val whereQuery = "device_id == ?"
        val whereArgs = arrayOf(UriUtils.idFromUri(deviceSettings.resourceUri).toString())
        val values = ContentValues()
        values.put("video_rotation", deviceSettings.videoRotation)
        values.put("status_led_level", deviceSettings.statusLedLevel)
        values.put("mute_microphone", deviceSettings.muteMicrophone)
        values.put("siren", deviceSettings.siren)
        values.put("chirp", deviceSettings.chirp)
        contentResolver.update(CanaryDeviceSettingsContentProvider.contentUri, values, whereQuery, whereArgs)
    }
    //endregion

    //region === Devices ===

    @JvmStatic
    fun updateDevicesForLocation(context: Context, location: Location2) {
        // A null device list is passed through as is; removeStaleDevices treats it as empty, so
        // every stored device of the location is deleted.
        val devices = location.devices
        removeStaleDevices(context, devices, location.id)
    }

    /**
     * Trace: stored uuids A and B, incoming B and C. A is deleted by its deviceId, B is updated
     * and C is inserted. Devices are matched by uuid, but the deletion is keyed on device_id. The
     * stored list comes from getDevicesForLocation, so activated and non-activated rows alike can
     * be removed.
     */
    private fun removeStaleDevices(context: Context, devices: List<Device>?, locationId: Int) {
        val databaseDevices = getDevicesForLocation(context, locationId)
        for (databaseDevice in databaseDevices) {
            // Starts true and is cleared by any uuid match, so with a null incoming list every
            // stored device stays marked for deletion.
            var removeDevice = true
            devices?.forEach {
                if (it.uuid == databaseDevice.uuid) {
                    removeDevice = false
                }
            }

            if (removeDevice) {
                deleteDevice(context, databaseDevice.deviceId)
            }
        }

        // Every incoming device is written whether or not it already existed; upsertDevice decides
        // between insert and update.
        devices.orEmpty().forEach { upsertDevice(context, it) }
    }

    /**
     * Looks up the row by device_id. When one exists, the stored copy is compared with the
     * incoming one before the update overwrites it, which is why the two notification checks come
     * first. With no row, or a null cursor, the device is inserted and no notification fires.
     */
    @JvmStatic
    fun upsertDevice(context: Context, device: Device) {
        val deviceId = device.deviceId.toString()
        val whereQuery = "device_id == ?"
        val whereArgs = arrayOf(deviceId)
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri, null, whereQuery, whereArgs, null)
        val values = deviceToValues(device)
        if (cursor != null && cursor.moveToFirst()) {
            val databaseDevice = cursor.deviceFromCursor()

            broadcastUpdateFailure(context, device, databaseDevice)
            postOnlineChange(device, databaseDevice)

            // The update uses the same device_id selection as the lookup, so every matching row
            // gets the full set of values.
            contentResolver.update(CanaryDeviceContentProvider.contentUri, values, whereQuery, whereArgs)
        } else {
            contentResolver.insert(CanaryDeviceContentProvider.contentUri, values)
        }
        cursor?.close()
    }

    // Orders devices as saved on the dashboard; devices missing there are appended.
    private fun mergeDashboardDevices(context: Context, devices: List<Device>, locationId: Int): List<Device> {
        val dashboardJson = DashboardPreferences.getDashboardJson(context, locationId)
        // A missing or empty saved layout leaves the device_id order from the query untouched.
        if (dashboardJson.isNullOrEmpty()) {
            return devices
        }
        // Only items whose itemType is 0 take part in ordering; items of every other type are
        // dropped before matching.
        val dashboardItems = DeviceJsonMapper.fromJson(Array<DashboardItem>::class.java, dashboardJson)
            .filter { it.itemType == 0 }
        // Trace: devices [A, B, C] and dashboard items [C, X, A] give [C, A] from the dashboard
        // pass, since X has no device and is skipped. B is then appended, giving [C, A, B].
        val ordered = ArrayList<Device>()
        dashboardItems.forEach { item ->
            devices.firstOrNull { it.uuid == item.deviceUuid }?.let { ordered.add(it) }
        }
        // Devices the layout does not mention keep their incoming order at the end; the uuid check
        // stops a device already placed from being added again.
        devices.forEach { device ->
            if (ordered.none { it.uuid == device.uuid }) {
                ordered.add(device)
            }
        }
        return ordered
    }

    /**
     * Writes only watch_live and video_recording, and into the device table rows for the device's
     * device_id, not into the mode settings provider.
     */
    @JvmStatic
    fun updateModeSettingsFlags(context: Context, device: Device, modeSettings: DeviceModeSettings) {
        val contentResolver = context.contentResolver
        val whereQuery = "device_id == ?"
        val whereArgs = arrayOf(device.deviceId.toString())
        val values = ContentValues()
        values.put("watch_live", modeSettings.isWatchLive)
        values.put("video_recording", modeSettings.isVideoRecording)
        contentResolver.update(CanaryDeviceContentProvider.contentUri, values, whereQuery, whereArgs)
    }

    /**
     * Returns true only when exactly one row changed, so no match or several matching rows give
     * false. deviceID is used as the selection argument as it is and compared against device_id.
     */
    @JvmStatic
    fun renameDevice(deviceID: String, deviceName: String): Boolean {
        val contentResolver = contentResolver
        val whereQuery = "device_id == ?"
        val whereArgs = arrayOf(deviceID)
        val values = ContentValues()
        values.put("name", deviceName)
        return contentResolver.update(CanaryDeviceContentProvider.contentUri, values, whereQuery, whereArgs) == 1
    }

    /**
     * Deletes only from the device provider by device_id; mode settings and masks, which are keyed
     * by uuid, are not touched here.
     */
    @JvmStatic
    fun deleteDevice(context: Context, deviceId: Int) {
        val contentResolver = context.contentResolver
        val whereQuery = "device_id == ?"
        val whereArgs = arrayOf(deviceId.toString())
        contentResolver.delete(CanaryDeviceContentProvider.contentUri, whereQuery, whereArgs)
    }

    /**
     * Fires only on the transition where the stored row has no pending OTA failure and the
     * incoming device has one, so later syncs of the same failed device do not broadcast again.
     * The broadcast is also skipped when no activated device is stored. The intent carries only
     * the action and the device_uri extra.
     */
    private fun broadcastUpdateFailure(context: Context, device: Device, databaseDevice: Device) {
        if (!databaseDevice.isOtaPendingFailure && device.isOtaPendingFailure) {
            val activeDevices = getActiveDevicesFromContext(context)
            if (activeDevices.isNotEmpty()) {
                val intent = Intent()
                intent.action = "DEVICE_UPDATED_FAILED"
                intent.putExtra("device_uri", device.resourceUri)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Posts on any change of the online flag, in either direction, with the serial number and the
     * new value.
     */
    private fun postOnlineChange(device: Device, databaseDevice: Device) {
        if (device.online != databaseDevice.online) {
            EventBus.post(DeviceOnlineChangedEvent(device.serialNumber, device.online))
        }
    }

    /**
     * Returns null when the provider gives no cursor or no row matches; the Long id is compared as
     * text against device_id.
     */
    @JvmStatic
    fun getDeviceById(id: Long): Device? {
        val contentResolver = contentResolver
        val whereQuery = "device_id == ?"
        val whereArgs = arrayOf(id.toString())
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                null)
        cursor ?: return null
        val device = if (cursor.moveToFirst()) {
            cursor.deviceFromCursor()
        } else {
            null
        }
        cursor.close()
        return device
    }

    @JvmStatic
    fun getDeviceByUuid(context: Context, uuid: String?): Device? {
        // A null uuid returns null before any query is made.
        uuid ?: return null

        var device: Device? = null
        val contentResolver = context.contentResolver
        val whereQuery = "device_uuid == ?"
        val whereArgs = arrayOf(uuid)
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                null)
        // Only the first matching row is mapped; a null cursor leaves the result null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                device = cursor.deviceFromCursor()
            }
            cursor.close()
        }
        return device
    }

    /**
     * Same lookup, using the application context.
     */
    @JvmStatic
    fun getDeviceByUuidFromApp(uuid: String?): Device? {
        return getDeviceByUuid(CanaryApplication.getAppContext(), uuid)
    }

    /**
     * A null resourceUri returns null; otherwise the uuid is parsed out of it and looked up
     * through the application context.
     */
    @JvmStatic
    fun getDeviceByResourceUri(resourceUri: String?): Device? {
        return resourceUri?.let { getDeviceByUuidFromApp(UriUtils.uuidFromUri(it)) }
    }

    /**
     * Must be called from a coroutine. Returns an empty list when AppDatabase yields no database
     * or no masks are stored. Each stored entity becomes a DeviceMask whose deviceUri is rebuilt
     * from the stored uuid, with enabled, vertices and name copied across.
     */
    @JvmStatic
    suspend fun getDeviceMasks(context: Context, uuid: String): List<DeviceMask> {
        val dao = AppDatabase.getDatabase(context)?.deviceMaskDao()

        MutableLiveData<List<DeviceMask>>()
        val deviceMasks = mutableListOf<DeviceMask>()
        dao?.getByDeviceUuid(uuid)?.forEach {
            val deviceMask = DeviceMask()
            deviceMask.deviceUri = UriUtils.uriForPath("/v1/devices/", it.deviceUuid)
            deviceMask.enabled = it.enabled
            deviceMask.vertices = it.vertices
            deviceMask.name = it.name
            deviceMasks.add(deviceMask)
        }
        return deviceMasks
    }

    /**
     * Returns before any work is done: the delete and inserts run later in databaseScope, so a
     * read right after this call may still see the old masks. Deleting first makes the collection
     * replace the stored set instead of adding to it, and an empty collection clears it.
     */
    @JvmStatic
    fun saveDeviceMasks(context: Context, deviceMasks: DeviceMaskCollection, deviceUUID: String) {
        databaseScope.launch {
            val dao = AppDatabase.getDatabase(context)?.deviceMaskDao()

            dao?.deleteByDeviceUuid(deviceUUID)
            deviceMasks.masks.forEach {
                dao?.insert(DeviceMaskEntity(deviceUUID, it.name, it.enabled, it.vertices))
            }
        }
    }

    /**
     * Shortcut that uses the application context.
     */
    @JvmStatic
    fun getActiveDevices(locationId: Int): List<Device> {
        return getActiveDevicesForLocation(CanaryApplication.getAppContext(), locationId)
    }

    /**
     * Keeps only rows of the location with device_activated equal to 1, which is how the Boolean
     * written by deviceToValues is compared. Rows are sorted by device_id ascending, then
     * reordered by the dashboard layout.
     */
    @JvmStatic
    fun getActiveDevicesForLocation(context: Context, locationId: Int): List<Device> {
        val contentResolver = context.contentResolver
        val devices = mutableListOf<Device>()
        val whereQuery = "location_id == ?" +
                " AND device_activated == ?"
        val whereArgs = arrayOf(locationId.toString(), "1")
        val sortOrder = "device_id ASC"
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                sortOrder)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val device = cursor.deviceFromCursor()
                devices.add(device)
            }
        }
        cursor?.close()
        return mergeDashboardDevices(context, devices, locationId)
    }

    /**
     * Covers every location, with no sort order and no dashboard reordering; use closes the cursor
     * even if mapping throws.
     */
    @JvmStatic
    fun getAllActiveDevices(): MutableList<Device> {
        val contentResolver = contentResolver
        val devices = mutableListOf<Device>()
        val whereQuery = "device_activated == ?"
        val whereArgs = arrayOf("1")
        contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                null)?.use {
            if (it.moveToFirst()) {
                do {
                    val device = it.deviceFromCursor()
                    devices.add(device)
                } while (it.moveToNext())
            }
        }
        return devices
    }

    /**
     * Uses the same filter as getAllActiveDevices. The early return inside use still closes the
     * cursor, because use is inline and closes in a finally block.
     */
    @JvmStatic
    fun getActiveDevicesFromContext(context: Context): MutableList<Device> {
        val devices = mutableListOf<Device>()
        contentResolver.query(
                CanaryDeviceContentProvider.contentUri,
                null,
                "device_activated == ?",
                arrayOf("1"),
                null).use {
            if (it == null || !it.moveToFirst()) {
                return devices
            }

            do {
                val device = it.deviceFromCursor()
                devices.add(device)
            } while (it.moveToNext())
        }
        return devices
    }

    /**
     * Returns every device of the location, activated or not, sorted and then reordered. A null
     * cursor returns an empty list without reordering.
     */
    @JvmStatic
    fun getDevicesForLocation(context: Context, locationId: Int): List<Device> {
        val contentResolver = context.contentResolver
        val devices = ArrayList<Device>()
        val whereQuery = "location_id == ?"
        val whereArgs = arrayOf(locationId.toString())
        val sortOrder = "device_id ASC"
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                sortOrder)
        if (cursor == null) {
            return devices
        }
        while (cursor.moveToNext()) {
            devices.add(cursor.deviceFromCursor())
        }
        cursor.close()
        return mergeDashboardDevices(context, devices, locationId)
    }

    /**
     * Covers every location and leaves out rows whose activation_status is "deactivated" or whose
     * ota_status is "inactive", with no sort order and no dashboard reordering.
     */
    @JvmStatic
    fun getNotDeactivatedDevices(): MutableList<Device> {
        val devices = mutableListOf<Device>()
        val whereQuery = "activation_status != ?" + " AND " +
                "ota_status != ?"
        // OtaStatus and ActivationStatus
        val whereArgs = arrayOf("deactivated", "inactive")
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                null)!!
        if (cursor.moveToFirst()) {
            do {
                val device = cursor.deviceFromCursor()
                devices.add(device)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return devices
    }

    /**
     * Filters on activation_status only, unlike getNotDeactivatedDevices, which also checks
     * ota_status. The result is sorted by device_id and then reordered by the dashboard layout.
     */
    @JvmStatic
    fun getNotDeactivatedDevicesForLocation(context: Context, locationId: Int): List<Device> {
        val contentResolver = context.contentResolver
        val devices = mutableListOf<Device>()
        val whereQuery = "location_id == ?" + " AND " +
                "activation_status != ?"
        val whereArgs = arrayOf(locationId.toString(), "deactivated")
        val sortOrder = "device_id ASC"
        val cursor = contentResolver.query(CanaryDeviceContentProvider.contentUri,
                null,
                whereQuery,
                whereArgs,
                sortOrder)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val device = cursor.deviceFromCursor()
                devices.add(device)
            }
        }
        cursor?.close()
        return mergeDashboardDevices(context, devices, locationId)
    }

    /**
     * Maps the current row. location_id and mode are stored as bare ids and rebuilt into resource
     * URIs here, and resourceUri is derived from device_uuid. The type id and name are read from
     * separate columns, so a name outside the known models is kept as stored.
     */
    private fun Cursor.deviceFromCursor(): Device {
        val device = Device()
        device.serialNumber = getString(getColumnIndex("serial_number"))
        device.uuid = getString(getColumnIndex("device_uuid"))
        device.applicationVersion = getString(getColumnIndex("application_version"))
        device.deviceId = getInt(getColumnIndex("device_id"))
        device.deviceActivated = getInt(getColumnIndex("device_activated")) > 0
        device.location = UriUtils.uriForId("/v1/locations/",
                getInt(getColumnIndex("location_id")))
        device.mode = UriUtils.uriForPath("/v1/modes/", getString(getColumnIndex("mode")))
        device.name = getString(getColumnIndex("name"))
        device.online = getInt(getColumnIndex("online")) > 0
        device.resourceUri = UriUtils.uriForPath("/v1/devices/", device.uuid)
        device.sirenActive = getInt(getColumnIndex("siren_active")) > 0
        device.uploaderActive = getInt(getColumnIndex("uploader_active")) > 0
        device.otaStatus = getString(getColumnIndex("ota_status"))
        device.isIwmEnabled = getInt(getColumnIndex("is_iwm_enabled")) > 0
        device.activationStatus = getString(getColumnIndex("activation_status"))
        device.videoRecording = getInt(getColumnIndex("video_recording")) > 0
        device.watchLive = getInt(getColumnIndex("watch_live")) > 0

        val deviceType = DeviceType()
        deviceType.id = getInt(getColumnIndex("device_type"))
        val rawDeviceTypeName = getString(getColumnIndex("device_type_name"))
        deviceType.name = rawDeviceTypeName
        device.deviceType = deviceType
        return device
    }
    //endregion

    //region === Mode Settings ===
    @JvmStatic
    fun getModeSettingsForDevice(context: Context, deviceUuid: String): List<DeviceModeSettings> {
        // Collects every mode settings row for the uuid in provider order; returns an empty list
        // when nothing matches or no cursor comes back.
        val settings = mutableListOf<DeviceModeSettings>()
        val whereQuery = "device_uuid == ?"
        val whereArgs = arrayOf(deviceUuid)
        context.contentResolver
                .query(CanaryDeviceModeSettingsContentProvider.contentUri, null, whereQuery, whereArgs, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val deviceSettings = modeSettingsFromCursor(cursor)
                            settings.add(deviceSettings)
                        } while (cursor.moveToNext())
                    }
                }
        return settings
    }

    /**
     * Maps only the first row matching both uuid and mode_name; returns null otherwise.
     */
    @JvmStatic
    fun getModeSettingsForDeviceAndMode(context: Context, deviceUuid: String, mode: String): DeviceModeSettings? {
        val contentResolver = context.contentResolver
        val whereQuery = "device_uuid == ?" + " AND " +
                "mode_name == ?"
        val whereArgs = arrayOf(deviceUuid, mode)
        var settings: DeviceModeSettings? = null
        contentResolver.query(CanaryDeviceModeSettingsContentProvider.contentUri, null, whereQuery, whereArgs, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        settings = modeSettingsFromCursor(cursor)
                    }
                }
        return settings
    }

    /**
     * Maps the current row. Integer flags above zero become true, mode and modeName are copied as
     * stored, and deviceUri is rebuilt from device_uuid.
     */
    @JvmStatic
    fun modeSettingsFromCursor(cursor: Cursor): DeviceModeSettings {
        val modeSettings = DeviceModeSettings()
        modeSettings.id = cursor.getLong(cursor.getColumnIndex("mode_setting_id"))
        modeSettings.deviceUri = UriUtils.uriForPath("/v1/devices/",
                cursor.getString(cursor.getColumnIndex("device_uuid")))
        modeSettings.isWatchLive = cursor.getInt(cursor.getColumnIndex("watch_live")) > 0
        modeSettings.isVideoRecording = cursor.getInt(cursor.getColumnIndex("video_recording")) > 0
        modeSettings.isRecordPeople = cursor.getInt(cursor.getColumnIndex("record_people")) > 0
        modeSettings.isSendPersonNotifications = cursor.getInt(cursor.getColumnIndex("person_notifications")) > 0
        modeSettings.isSendUnclassifiedNotifications = cursor.getInt(cursor.getColumnIndex("all_motion")) > 0
        modeSettings.isRecordUnclassified = cursor.getInt(cursor.getColumnIndex("record_all_motion")) > 0
        modeSettings.mode = cursor.getString(cursor.getColumnIndex("mode"))
        modeSettings.modeName = cursor.getString(cursor.getColumnIndex("mode_name"))
        // fetchedAt is taken from the last_updated column as epoch milliseconds.
        val lastFetched = Date(cursor.getLong(cursor.getColumnIndex("last_updated")))
        modeSettings.fetchedAt = lastFetched
        return modeSettings
    }

    @JvmStatic
    fun insertModeSettings(context: Context, deviceSettings: DeviceModeSettings) {
        val contentResolver = context.contentResolver
        val values = modeSettingsToValues(deviceSettings)
        contentResolver.insert(CanaryDeviceModeSettingsContentProvider.contentUri, values)
    }

    /**
     * Issues one insert per item with no shared transaction, so a failure part way through leaves
     * the earlier items inserted.
     */
    @JvmStatic
    fun insertModeSettingsList(context: Context, deviceSettings: List<DeviceModeSettings>) {
        deviceSettings.forEach { insertModeSettings(context, it) }
    }
    //endregion

    private fun deviceToValues(device: Device): ContentValues {
        // location and mode are stored as ids parsed from their URIs, and a null
        // applicationVersion is stored as empty text.
        val values = ContentValues()
        values.put("serial_number", device.serialNumber)
        values.put("application_version", device.applicationVersion ?: "")
        values.put("device_id", device.deviceId)
        values.put("device_activated", device.deviceActivated)
        values.put("location_id", UriUtils.idFromUri(device.location))
        values.put("mode", UriUtils.idFromUri(device.mode))
        values.put("name", device.name)
        values.put("online", device.online)
        values.put("device_uuid", device.uuid)
        values.put("siren_active", device.sirenActive)
        values.put("activation_status", device.activationStatus)
        values.put("uploader_active", device.uploaderActive)
        values.put("device_activated", device.deviceActivated)
        values.put("ota_status", device.otaStatus)
        values.put("is_iwm_enabled", device.isIwmEnabled)
        values.put("watch_live", device.watchLive)
        values.put("video_recording", device.videoRecording)

        // A null deviceType falls back to the CANARY_AIO model id and the default name. Otherwise
        // device.model supplies the id, the three listed models get fixed names, and any other
        // model keeps deviceType.name.
        val deviceType: DeviceType? = device.deviceType
        var deviceModelName: String = "Canary Pro"
        val deviceModelId: DeviceType.DeviceModel
        if (deviceType != null) {
            deviceModelId = device.model
            when (deviceModelId) {
                DeviceType.DeviceModel.CANARY_FLEX -> deviceModelName = "Canary Flex"
                DeviceType.DeviceModel.CANARY_VIEW -> deviceModelName = "Canary View"
                DeviceType.DeviceModel.CANARY_AIO -> deviceModelName = "Canary Pro"
                else -> deviceModelName = device.deviceType.name
            }
        } else {
            deviceModelId = DeviceType.DeviceModel.CANARY_AIO
        }
        values.put("device_type", deviceModelId.id)
        values.put("device_type_name", deviceModelName)
        return values
    }

    @JvmStatic
    fun modeSettingsToValues(modeSettings: DeviceModeSettings): ContentValues {
        // The result is used for inserts into the mode settings provider.
        val values = ContentValues()
        values.put("mode_setting_id", modeSettings.id)
        values.put("device_uuid", modeSettings.getDeviceName())
        values.put("watch_live", modeSettings.isWatchLive)
        values.put("video_recording", modeSettings.isVideoRecording)
        values.put("record_people", modeSettings.isRecordPeople)
        values.put("record_all_motion", modeSettings.isRecordUnclassified)
        values.put("person_notifications", modeSettings.isSendPersonNotifications)
        values.put("all_motion", modeSettings.isSendUnclassifiedNotifications)
        values.put("mode", modeSettings.mode)
        values.put("mode_name", modeSettings.modeName)
        val lastFetched = modeSettings.lastModified
        // A null lastModified leaves last_modified out of the values, so the provider's own
        // default applies.
        if (lastFetched != null) {
            values.put("last_modified", lastFetched.time)
        }
        return values
    }

    @JvmStatic
    fun settingsToValues(settings: DeviceSettings): ContentValues {
        // Mirrors settingsFromCursor column for column for the stored fields.
        val values = ContentValues()
        values.put("air_quality_threshold", settings.airQualityThreshold)
        values.put("detection_threshold", settings.detectionThreshold)
        values.put("humidity_max", settings.humidityThresholdMax)
        values.put("humidity_min", settings.humidityThresholdMin)
        values.put("connectivity_notifications", settings.sendConnectivityNotifications)
        values.put("home_health_notifications", settings.sendHomehealthNotifications)
        values.put("temp_max", settings.tempThresholdMax)
        values.put("temp_min", settings.tempThresholdMin)
        values.put("send_humidity_max_notifications", settings.sendHumidityMaxNotifications)
        values.put("send_humidity_min_notifications", settings.sendHumidityMinNotifications)
        values.put("send_temp_max_notifications", settings.sendTempMaxNotifications)
        values.put("send_temp_min_notifications", settings.sendTempMinNotifications)
        values.put("send_air_quality_notifications", settings.sendAirQualityNotifications)
        values.put("send_power_source_notifications", settings.sendPowerSourceNotifications)
        values.put("send_battery_full_notifications", settings.sendBatteryFullNotifications)
        values.put("battery_saver_use", settings.batterySaverUse)
        values.put("pir_recording_range", settings.pirSensitivity)
        values.put("video_rotation", settings.videoRotation)
        values.put("status_led_level", settings.statusLedLevel)
        values.put("mute_microphone", settings.muteMicrophone)
        values.put("siren", settings.siren)
        values.put("chirp", settings.chirp)
        val createdAt = settings.createdAt
        // created and updated are written only when set, as epoch milliseconds; otherwise they are
        // left out of the values.
        if (createdAt != null) {
            values.put("created", createdAt.time)
        }
        val updatedAt = settings.updatedAt
        if (updatedAt != null) {
            values.put("updated", updatedAt.time)
        }

        // device_id is parsed from resourceUri; settingsFromCursor later rebuilds resourceUri from
        // this same column.
        val resourceUriId = UriUtils.idFromUri(settings.resourceUri)
        values.put("device_id", resourceUriId)
        return values
    }

    /**
     * Same as getDeviceByResourceUri, but it takes a non-null URI and uses the caller's context
     * instead of the application context.
     */
    fun getDeviceFromResourceUri(context: Context, resourceUri: String): Device? {
        val deviceUuid = UriUtils.uuidFromUri(resourceUri)
        return getDeviceByUuid(context, deviceUuid)
    }
}
