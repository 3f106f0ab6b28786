/*
 * Declares the location, member, mask and event operations for safety features as LiveData.
 * Get-methods observe stored values. Save, update, fetch and remove calls emit a Result so callers
 * can tell success from failure. DeviceWithExistingMasks is imported under the alias
 * AskPreference, which getSchedules returns.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.Device
import app.device.DeviceModeSettings
import app.device.DeviceSettings
import app.mask.DeviceMask
import app.media.Event
import model.DeviceWithExistingMasks as AskPreference

interface SafetyRepository {
    fun getPlace(placeId: Int): LiveData<DeviceSettings>

    fun getMembersForLocation(locationId: Int): LiveData<List<Device>>

    fun getAlertsForLocation(propertyId: Int): LiveData<List<DeviceMask>>

    /**
     * Takes a String device id, while the location-based queries take Int ids.
     */
    fun getDeviceMasks(deviceId: String): LiveData<List<DeviceMask>>

    fun getEventsForLocation(locationId: Int, sessionId: String): LiveData<List<DeviceModeSettings>>

    /**
     * Observe schedules for a device.
     */
    fun getSchedules(deviceId: Int): LiveData<List<AskPreference>>

    fun getUsersForLocation(accountId: Int): LiveData<List<Device>>

    fun getAllUsers(): LiveData<List<Device>>

    fun getUser(uuid: String): LiveData<Device>

    /**
     * Observe sync.
     */
    fun isSyncEnabled(): LiveData<Boolean>

    /**
     * Keyed by the device uuid, while getAlertsForLocation takes the device id.
     */
    fun getSessionState(id: String): LiveData<Event>

    fun removePlace(deviceId: Int): MutableLiveData<Result<Void>>

    fun savePlace(location: DeviceSettings): LiveData<Result<DeviceSettings>>

    fun updatePlace(devicePlace: DeviceSettings): LiveData<Result<Void>>

    fun fetchPlace(accountId: Int): LiveData<Result<DeviceSettings>>

    fun fetchMembers(deviceId: Int): LiveData<Result<List<Device>>>

    fun saveEvent(setting: DeviceModeSettings): LiveData<Result<DeviceModeSettings>>

    /**
     * Takes the location id as a String.
     */
    fun fetchUser(locationId: String): LiveData<Result<Device>>


    /**
     * Emits Any?, so callers must check for null and cast the value themselves.
     */
    fun submitRequest(sessionId: String, accountCode: String, mode: String): MutableLiveData<Any?>

    /**
     * Attaches a device to the location at locationId (a resource URI); emits the Device or the
     * error.
     */
    fun updateDevice(serialNumber: String, locationId: String, name: String): MutableLiveData<Any>
}
