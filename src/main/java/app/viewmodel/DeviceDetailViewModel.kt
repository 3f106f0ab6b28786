package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.Customer
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.database.DeviceDatabaseService
import app.device.Device
import app.device.DeviceModeSettings
import app.devices.DeviceLiveDataFactory
import app.location.Location2
import app.model2.ActiveStatus
import app.model2.EscalationSettings
import app.model2.Incident
import app.model.DeviceRecord
import app.subscription.DeviceSubscription

/**
 * Holds LiveData for one device id. Most methods pass their arguments straight through to one
 * repository.
 */
class DeviceDetailViewModel internal constructor(
    val deviceId: Int,
    val repository: DeviceRepository,
    val deviceRepository: SafetyRepository,
    val subscriptionRepository: SafetyPlanRepository,
    val locationRepository: NotificationRepository,
    val customerRepository: AccountRepository
) : ViewModel() {

    // region Data
    val devicesResult: LiveData<Result<List<Device>>> = deviceRepository.fetchMembers(deviceId)
    // endregion

    // region Helper flows
    val subscription: MutableLiveData<DeviceSubscription> =
        subscriptionRepository.getSafetyPlan(deviceId)
    val awayDevices: LiveData<List<DeviceModeSettings>> =
        deviceRepository.getEventsForLocation(deviceId, "away")

    // Join devices to subscription states using a small factory
    val devicesWithState: LiveData<List<Device>> =
        DeviceLiveDataFactory.combineWrappedDevices(devicesResult, subscription)

    /**
     * "Matching" devices with event settings.
     * Uses an O(n^2) join on the device UUID.
     */
    private val matchingDevices: MediatorLiveData<List<DeviceModeSettings>> by lazy {
        // Built on first use, so both sources attach only when loadDevices is first called.
        MediatorLiveData<List<DeviceModeSettings>>().apply {
            fun recompute() {
                // match reads the current value of both sources, so a source that has not emitted
                // yet yields an empty list.
                value = match(devicesWithState, awayDevices)
            }

            addSource(devicesWithState) { recompute() }
            addSource(awayDevices) { recompute() }

        }
    }
    /**
     * Returns each settings entry whose getDeviceName() equals a device uuid, comparing every
     * pair. For example, 3 devices and 4 entries make 12 comparisons. An entry is added once per
     * device with that uuid.
     */
    private fun match(
        devices: LiveData<List<Device>>,
        events: LiveData<List<DeviceModeSettings>>
    ): List<DeviceModeSettings> {
        val d = devices.value
        val e = events.value
        val out = ArrayList<DeviceModeSettings>()
        if (d != null) {
            for (dev in d) {
                e?.forEach {
                    if (it.getDeviceName() == dev.uuid) out.add(it)
                }
            }
        }
        return out
    }
    // endregion

    // region Location / Customer
    val locationsResult: LiveData<Location2> =
        locationRepository.getPreferenceItem(deviceId)

    val customerResult: LiveData<Customer> =
        customerRepository.getDevice(deviceId)
    // endregion

    // region Customer and device removal proxies
    fun createCustomer(customer: Customer): MutableLiveData<Any> = repository.saveDevice(customer)
    /**
     * The deviceId argument shadows the ViewModel's deviceId, and only the argument is used.
     */
    fun deleteDevice(deviceId: Int): MutableLiveData<Any> = repository.removeDevice(deviceId)
    // endregion

    // region Access and user selection proxies
    fun fetchDeviceAccess(isRemote: Boolean): MutableLiveData<Result<EscalationSettings>> =
        repository.fetchDeviceAlerts(deviceId, isRemote)

    fun applyUserSelection(userSelection: DeviceRecord, id: Int): MutableLiveData<Result<EscalationSettings>> =
        repository.registerDevice(userSelection, id)
    // endregion

    // region Device repository proxies
    fun verifyOtp(id: Int, otp: String): MutableLiveData<Any> =
        repository.renameDevice(id, otp)

    fun setDeviceStatus(id: Int, deviceId1: Int): MutableLiveData<Any> =
        repository.updateDeviceSettings(id, deviceId1)

    /**
     * Turns on the flags of every matching device and saves each one.
     * Emits once all saves have reported, or on the first failed save.
     */
    fun loadDevices(): LiveData<Result<Void?>> {
        // Emits nothing while matchingDevices is empty, since no save is started. The first
        // non-empty list is the one saved: later emissions of the list start no further saves.
        val result = MediatorLiveData<Result<Void?>>()
        result.addSource(matchingDevices) { items ->
            if (items.isNotEmpty()) result.removeSource(matchingDevices)

            val data = items.iterator()
            val devicesToUpdate = items.size
            var updated = 0

            while (data.hasNext()) {
                val dev = data.next()
                // Turn on every flag before saving
                dev.sendPersonNotifications = true
                dev.watchLive = true
                dev.spotPeople = true
                dev.videoRecording = true
                // updated counts reports from every save started for this emission. With 3 items,
                // success is emitted on the third report, and any failed report emits at once.
                result.addSource(deviceRepository.saveEvent(dev)) { saveResultStatus ->
                    updated++
                    // If done processing or one of the saves failed,
                    // emit the result
                    if ((updated == devicesToUpdate || saveResultStatus.isFailure) && result.value?.isFailure != true)
                        // The bare Throwable is a fallback for a failure that carries no
                        // exception.
                        result.value =
                            if (saveResultStatus.isSuccess) Result.success(
                                null
                            )
                            else Result.failure(
                                saveResultStatus.exceptionOrNull() ?: Throwable()
                            )
                }
            }
        }
        return result
    }
    // endregion

    fun fetchDeviceInfo(id: Int, deviceId1: Int): MutableLiveData<Result<Incident>> =
        repository.fetchDeviceConfig(id, deviceId1)

    /**
     * Fetches readings for every device at once. Emits once all per-device
     * calls have finished, or on the first failed call.
     */
    fun fetchDevicesForUser(id: Int, force: Boolean): MutableLiveData<Result<Void?>> {
        val result = MediatorLiveData<Result<Void?>>()
        // An empty device list starts no reads, so nothing is emitted. The first non-empty list
        // is the one read: later emissions of the list start no further reads.
        result.addSource(devicesWithState) { items ->
            if (items.isNotEmpty()) result.removeSource(devicesWithState)
            val iterator = items.iterator()
            val devicesToUpdate = items.size
            var updated = 0
            while (iterator.hasNext()) {
                val dev = iterator.next()
                result.addSource(repository.fetchDeviceReadings(id, dev.deviceId, force)) { it ->
                    updated++

                    // If done processing or one of the calls failed, emit the result
                    if ((updated >= devicesToUpdate || it.isFailure) && result.value?.isFailure != true) {
                        result.value = if (it.isSuccess) Result.success(null)
                        else Result.failure(it.exceptionOrNull() ?: Throwable())

                    }

                }
            }
        }
        return result
    }

    /**
     * disable is passed in the position that fetchDevicesForUser uses for force.
     */
    fun getDeviceSettings(
        id: Int,
        disable: Boolean,
        deviceId1: Int
    ): MutableLiveData<Result<ActiveStatus>> =
        repository.fetchDeviceReadings(id, deviceId1, disable)

    fun fetchDeviceStatus(id: Int, disable: Boolean): MutableLiveData<Result<EscalationSettings>> =
        repository.fetchDeviceEvents(id, disable)

    fun fetchDeviceState(id: Int, deviceId1: Int): MutableLiveData<Result<Incident>> =
        repository.fetchDeviceSettings(id, deviceId1)

    fun getDeviceById(id: Int): MutableLiveData<Incident?> = repository.getDevice(id)
    fun fetchLatestReading(id: Int): MutableLiveData<Incident?> = repository.getDeviceInfo(id)
    fun fetchDeviceLog(id: Int, page: Int): MutableLiveData<Result<Incident>> =
        repository.fetchDeviceHistory(id, page)

    /**
     * Uses the argument, not the ViewModel's deviceId.
     */
    fun fetchSubscription(deviceId: Int): MutableLiveData<Result<DeviceSubscription>> =
        subscriptionRepository.fetchSafetyPlan(deviceId)

    /**
     * Looks the device up in the local database (not a LiveData), fetches its
     * state, then checks the location, the customer and the pairing status.
     * Emits `true` if any of these checks fails.
     */
    fun findDeviceByUuid(deviceUUID: String): MediatorLiveData<Boolean> {
        // A synchronous database lookup on the calling thread. If nothing is found, models never
        // emits and only the location, customer and pairing checks run.
        val found: Device? = DeviceDatabaseService.getDeviceByUuidFromApp(deviceUUID)
        // Every check ORs into the current value, so once true it stays true for this result.
        val result = MediatorLiveData<Boolean>()
        val models: MediatorLiveData<List<Device>> = MediatorLiveData()
        val viewDevices = ArrayList<Device>()

        found?.let {
            viewDevices.add(it)
            models.value = viewDevices
        }

        // Fetch the state of the found device
        result.addSource(models) { items ->
            val iterator = items.iterator()
            val devicesToUpdate = items.size
            var updated = 0
            while (iterator.hasNext()) {
                val dev = iterator.next()
                result.addSource(
                    repository.fetchDeviceInfo(
                        deviceId,
                        dev.deviceId
                    )
                ) { info ->
                    updated++
                    // If done processing or one of the calls failed,
                    // update the result
                    if ((updated >= devicesToUpdate) || info.isFailure)
                        // A failed fetch or a null state counts as invalid. An active state yields
                        // false only if no earlier check set true.
                        result.value = result.value == true || (if (info.isFailure) null
                        else info.getOrNull())?.isActive()?.not() ?: true
                }
            }
        }.also {
            // An unavailable location marks the device invalid
            result.addSource(locationsResult) { l: Location2 ->
                result.value = (result.value ?: false) || !l.isAvailable()
            }
            // A missing or incomplete customer marks the device invalid
            result.addSource(customerResult) { c ->
                result.value =
                    (result.value ?: false) || (c?.isComplete?.not() ?: true)
            }
        }.also {
            // A failed summary fetch marks the device invalid
            result.addSource(pairingStatus) { c ->
                result.value =
                    (result.value ?: false) || !c.isSuccess
            }
        }
        return result
    }

    /**
     * Lazy and shared, so the summary is fetched once per ViewModel, on the first findDeviceByUuid
     * call.
     */
    private val pairingStatus: MediatorLiveData<Result<EscalationSettings>> by lazy {
        MediatorLiveData<Result<EscalationSettings>>().apply {
            this.addSource(repository.fetchDeviceSummary(deviceId)) {
                value = it
            }
        }
    }
}
