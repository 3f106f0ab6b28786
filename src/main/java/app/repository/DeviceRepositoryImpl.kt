package app.repository

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.CustomerApi
import api.DeviceApi
import api.ListResponse
import api.TimelineApi
import app.data.repository.SafetyRepository
import app.database.DatabaseHolder
import app.database.DeviceDatabaseService
import app.device.Device
import app.device.DeviceCommand
import app.device.DeviceInfoRequest
import app.device.DeviceModeSettings
import app.device.DeviceModeSettingsDto
import app.device.DeviceSettings
import app.mask.DeviceMask
import app.mask.DeviceMaskCollection
import app.media.Event
import kotlinx.coroutines.launch
import model.DeviceWithExistingMasks
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Devices, device settings, masks and per-mode settings. The get* methods answer from
 * DeviceDatabaseService on the database scope; the fetch* and write methods call DeviceApi and
 * write the local store only in the success callback, so a failed request leaves it unchanged.
 */
class DeviceRepositoryImpl(private val context: Context) : SafetyRepository {

    companion object {
        @Volatile
        private var instance: SafetyRepository? = null

        /**
         * Double-checked locking; the context of the first call is kept.
         */
        fun getInstance(context: Context): SafetyRepository {
            return instance ?: synchronized(this) {
                instance ?: DeviceRepositoryImpl(context.applicationContext ?: context).also { instance = it }
            }
        }

        fun create(context: Context): SafetyRepository = getInstance(context)
    }

    /** A callback that puts the call's answer, mapped by [onSuccess], or its error into [result]. */
    private fun <T, R> into(result: MutableLiveData<Result<R>>, onSuccess: (T) -> R): Callback<T> =
        object : Callback<T> {
            override fun success(value: T, response: Response?) {
                result.value = Result.success(onSuccess(value))
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        }

    private fun <T> fromDatabase(read: () -> T): LiveData<T> {
        val result = MutableLiveData<T>()
        DatabaseHolder.databaseScope.launch {
            result.postValue(read())
        }
        return result
    }

    /** The stored settings of one device, keyed by device id. */
    override fun getPlace(placeId: Int): LiveData<DeviceSettings> {
        val result = MutableLiveData<DeviceSettings>()
        DatabaseHolder.databaseScope.launch {
            DeviceDatabaseService.loadDeviceSettings(placeId)?.let { result.postValue(it) }
        }
        return result
    }

    /** The activated devices of a location, in dashboard order. */
    override fun getMembersForLocation(locationId: Int): LiveData<List<Device>> =
        fromDatabase { DeviceDatabaseService.getActiveDevicesForLocation(context, locationId) }

    /** A device's masks as the server holds them, keyed by device id. */
    override fun getAlertsForLocation(propertyId: Int): LiveData<List<DeviceMask>> {
        val result = MutableLiveData<List<DeviceMask>>()
        DeviceApi.getDeviceMasks(propertyId.toString(), object : Callback<DeviceMaskCollection> {
            override fun success(collection: DeviceMaskCollection, response: Response?) {
                result.value = collection.masks
            }

            override fun failure(error: RetrofitError) {
                result.value = emptyList()
            }
        })
        return result
    }

    /** The stored masks of a device, keyed by uuid. */
    override fun getDeviceMasks(deviceId: String): LiveData<List<DeviceMask>> {
        val result = MutableLiveData<List<DeviceMask>>()
        DatabaseHolder.databaseScope.launch {
            result.postValue(DeviceDatabaseService.getDeviceMasks(context, deviceId))
        }
        return result
    }

    /** The stored settings of one mode for each device of a location. */
    override fun getEventsForLocation(locationId: Int, sessionId: String): LiveData<List<DeviceModeSettings>> =
        fromDatabase {
            DeviceDatabaseService.getDevicesForLocation(context, locationId).mapNotNull {
                DeviceDatabaseService.getModeSettingsForDeviceAndMode(context, it.uuid, sessionId)
            }
        }

    /** Each activated device of a location with whether it has stored masks. */
    override fun getSchedules(deviceId: Int): LiveData<List<DeviceWithExistingMasks>> {
        val result = MutableLiveData<List<DeviceWithExistingMasks>>()
        DatabaseHolder.databaseScope.launch {
            val devices = DeviceDatabaseService.getActiveDevicesForLocation(context, deviceId)
            result.postValue(devices.map {
                DeviceWithExistingMasks(it, DeviceDatabaseService.getDeviceMasks(context, it.uuid).isNotEmpty())
            })
        }
        return result
    }

    /** Every stored device of a location, activated or not. */
    override fun getUsersForLocation(accountId: Int): LiveData<List<Device>> =
        fromDatabase { DeviceDatabaseService.getDevicesForLocation(context, accountId) }

    /** The activated devices of every location. */
    override fun getAllUsers(): LiveData<List<Device>> =
        fromDatabase { DeviceDatabaseService.getAllActiveDevices() }

    /**
     * A stored device by uuid, read at once so that a screen has it from its first start (the
     * settings screens read it in onResume); no value when it is unknown.
     */
    override fun getUser(uuid: String): LiveData<Device> {
        val result = MutableLiveData<Device>()
        DeviceDatabaseService.getDeviceByUuid(context, uuid)?.let { result.value = it }
        return result
    }

    /** Whether the system lets apps sync automatically. */
    override fun isSyncEnabled(): LiveData<Boolean> =
        MutableLiveData(ContentResolver.getMasterSyncAutomatically())

    /** The latest thumbnail of a device, keyed by uuid; no value when the device is unknown. */
    override fun getSessionState(id: String): LiveData<Event> {
        val result = MutableLiveData<Event>()
        DatabaseHolder.databaseScope.launch {
            val device = DeviceDatabaseService.getDeviceByUuid(context, id) ?: return@launch
            val request = Event().apply {
                deviceId = id
                startTime = System.currentTimeMillis() / 1000
            }
            TimelineApi.getThumbnails(device.deviceId.toLong(), request, object : Callback<Event> {
                override fun success(thumbnail: Event, response: Response?) {
                    result.postValue(thumbnail)
                }

                override fun failure(error: RetrofitError) {
                }
            })
        }
        return result
    }

    /** Asks the server to send the location owner's onboarding email again. */
    override fun removePlace(deviceId: Int): MutableLiveData<Result<Void>> {
        val result = MutableLiveData<Result<Void>>()
        CustomerApi.resendOnboardEmail(deviceId, object : Callback<Void> {
            override fun success(unused: Void?, response: Response?) {
                @Suppress("UNCHECKED_CAST")
                result.value = Result.success(unused) as Result<Void>
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })
        return result
    }

    /** Saves a device's settings and stores the server's copy. */
    override fun savePlace(location: DeviceSettings): LiveData<Result<DeviceSettings>> {
        val result = MutableLiveData<Result<DeviceSettings>>()
        DeviceApi.patchDeviceSettings(location, into(result) { saved: DeviceSettings ->
            DeviceDatabaseService.updateDeviceSettings(context, saved)
            saved
        })
        return result
    }

    /** Saves a device's settings and stores the copy that was sent. */
    override fun updatePlace(devicePlace: DeviceSettings): LiveData<Result<Void>> {
        val result = MutableLiveData<Result<Void>>()
        DeviceApi.patchDeviceSettings(devicePlace, object : Callback<DeviceSettings> {
            override fun success(saved: DeviceSettings, response: Response?) {
                DeviceDatabaseService.updateDeviceSettings(context, devicePlace)
                @Suppress("UNCHECKED_CAST")
                result.value = Result.success(null) as Result<Void>
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })
        return result
    }

    /** Loads a device's settings, keyed by device id, and stores them. */
    override fun fetchPlace(accountId: Int): LiveData<Result<DeviceSettings>> {
        val result = MutableLiveData<Result<DeviceSettings>>()
        DeviceApi.getDeviceSettings(accountId, into(result) { settings: DeviceSettings ->
            DeviceDatabaseService.updateDeviceSettings(context, settings)
            settings
        })
        return result
    }

    /** Loads the devices of a location and stores each of them. */
    override fun fetchMembers(deviceId: Int): LiveData<Result<List<Device>>> {
        val result = MutableLiveData<Result<List<Device>>>()
        DeviceApi.getDevices(deviceId, into(result) { list: ListResponse<Device> ->
            val devices: List<Device> = list.objects
            devices.forEach { DeviceDatabaseService.upsertDevice(context, it) }
            devices
        })
        return result
    }

    /** Saves one device's settings for one mode and stores them. */
    override fun saveEvent(setting: DeviceModeSettings): LiveData<Result<DeviceModeSettings>> {
        val result = MutableLiveData<Result<DeviceModeSettings>>()
        DeviceApi.updateDeviceModeSettings(setting.id, DeviceModeSettingsDto(setting), into(result) { saved: DeviceModeSettings ->
            DeviceDatabaseService.insertModeSettings(context, saved)
            saved
        })
        return result
    }

    /** Loads one device by its resource URI ("/v1/devices/" + uuid) and stores it. */
    override fun fetchUser(locationId: String): LiveData<Result<Device>> {
        val result = MutableLiveData<Result<Device>>()
        DeviceApi.getDevice(locationId, into(result) { device: Device ->
            DeviceDatabaseService.upsertDevice(context, device)
            device
        })
        return result
    }

    /** Sends a command (such as the siren) to a device, keyed by uuid; emits true or the error. */
    override fun submitRequest(sessionId: String, accountCode: String, mode: String): MutableLiveData<Any?> {
        val result = MutableLiveData<Any?>()
        val command = DeviceCommand(mode, "/v1/devices/$sessionId/").apply { commandName = accountCode }
        DeviceApi.sendCommand(command, object : Callback<Void> {
            override fun success(unused: Void?, response: Response?) {
                result.value = true
            }

            override fun failure(error: RetrofitError) {
                result.value = error
            }
        })
        return result
    }

    /** Attaches a device set up over Bluetooth to a location; emits the new Device or the error. */
    override fun updateDevice(serialNumber: String, locationId: String, name: String): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        DeviceApi.createDevice(DeviceInfoRequest(serialNumber, locationId, name), object : Callback<Device> {
            override fun success(device: Device, response: Response?) {
                DeviceDatabaseService.upsertDevice(context, device)
                result.value = device
            }

            override fun failure(error: RetrofitError) {
                result.value = error
            }
        })
        return result
    }
}
