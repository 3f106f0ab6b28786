package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.Customer
import app.model.DeviceRecord
import app.model2.ActiveStatus
import app.model2.EscalationSettings
import app.model2.Incident

/**
 * Repository for device related data.
 */
interface DeviceRepository {
    /**
     * Observe a device.
     */
    fun getDevice(deviceId: Int): MutableLiveData<Incident?>

    /**
     * Observe a device by uuid.
     */
    fun getDeviceByUuid(uuid: String?): MutableLiveData<Incident?>

    /**
     * Keyed by location despite the device name.
     */
    fun getDeviceStatus(locationId: Int): MutableLiveData<EscalationSettings?>

    fun getDeviceInfo(deviceId: Int): MutableLiveData<Incident?>

    /**
     * Observe device online status.
     */
    fun isDeviceOnline(deviceId: Int): LiveData<Boolean>

    /**
     * Remove a device.
     */
    fun removeDevice(deviceId: Int): MutableLiveData<Any?>

    /**
     * Rename a device.
     */
    fun renameDevice(deviceId: Int, name: String?): MutableLiveData<Any?>

    /**
     * Insert or update a device.
     */
    fun saveDevice(customer: Customer): MutableLiveData<Any?>

    /**
     * Both the outer Result and its payload are nullable, so observers check for null twice.
     */
    fun fetchDeviceAlerts(locationId: Int, isLowBattery: Boolean): MutableLiveData<Result<EscalationSettings?>?>

    fun fetchDeviceSummary(locationId: Int): MutableLiveData<Result<EscalationSettings?>?>

    /**
     * Takes the same arguments as fetchDeviceAlerts.
     */
    fun fetchDeviceEvents(locationId: Int, isLowBattery: Boolean): MutableLiveData<Result<EscalationSettings?>?>

    /**
     * The second argument is an account ID, not a location.
     */
    fun fetchDeviceInfo(deviceId: Int, accountId: Int): MutableLiveData<Result<ActiveStatus?>?>

    /**
     * Its Result and payload are nullable, as in fetchDeviceAlerts.
     */
    fun fetchDeviceReadings(locationId: Int, txtType: Int, fullRefresh: Boolean): MutableLiveData<Result<ActiveStatus?>?>

    fun fetchDeviceHistory(deviceId: Int, locationId: Int): MutableLiveData<Result<Incident?>?>

    /**
     * Takes the same signature as fetchDeviceHistory. Do not swap the argument order (device
     * first, location second).
     */
    fun fetchDeviceConfig(deviceId: Int, locationId: Int): MutableLiveData<Result<Incident?>?>

    fun fetchDeviceSettings(deviceId: Int, locationId: Int): MutableLiveData<Result<Incident?>?>

    fun updateDeviceSettings(deviceId: Int, locationId: Int): MutableLiveData<Any?>

    /**
     * The record may be null, while the location is always required.
     */
    fun registerDevice(device: DeviceRecord?, locationId: Int): MutableLiveData<Result<EscalationSettings?>?>
}
