/*
 * Turns one location id into LiveData streams and permission flags for a location screen. Setting
 * the id makes each switchMap chain load from its repository, and the loaded location in turn
 * feeds the device, subscription and away-mode loaders. combineWith joins these streams into flags
 * such as pauseAllowed and scheduleAllowed, with a fixed default for each missing value. Action
 * methods read current values synchronously and return a failed Result when nothing has loaded.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.Customer
import app.account.CustomerSession
import app.data.repository.AccountRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.DeviceRepository
import app.data.repository.TaskRepository
import app.device.Device
import app.device.DeviceModeSettings
import app.devices.DeviceLiveDataFactory
import app.devices.combineWith
import app.location.Location2 as Location
import app.model2.EscalationSettings
import app.model2.Schedule
import java.util.Date

class LocationViewModel(
    private val locationRepository: NotificationRepository,
    private val deviceRepository: SafetyRepository,
    private val subscriptionRepository: SafetyPlanRepository,
    private val proSettingsRepository: DeviceRepository,
    private val customerRepository: AccountRepository,
    private val proSchedulePauseRepository: TaskRepository
) : ViewModel() {
    private val locationId = MutableLiveData<Int>()
    private val location = Transformations.switchMap(locationId, ::loadLocation)
    private val locationOwner = Transformations.switchMap(locationId, ::loadLocationOwner)
    private val monitoringConfig = Transformations.switchMap(locationId, ::loadMonitoringConfig)
    private val monitoringSetup = Transformations.switchMap(locationId, ::loadMonitoringSetup)
    private val displayList = Transformations.switchMap(locationId, ::loadDisplayList)
    private val hasActiveDisplay = Transformations.map(displayList, ::hasActiveDisplayList)
    private val noDevices = Transformations.map(location, ::isDeviceListEmpty)
    /**
     * These loaders are keyed on the loaded location, not the id, so they wait until location
     * emits.
     */
    private val activatedDevices = Transformations.switchMap(location, ::loadActivatedDevices)
    private val subscription = Transformations.switchMap(location, ::loadSubscription)
    /**
     * Activated devices are joined with the location's subscription; hasProDevices is true only
     * when the joined list is non-empty.
     */
    private val proDevices = DeviceLiveDataFactory.combineDevicesWithSubscription(activatedDevices, subscription)

    private val hasProDevices = Transformations.map(proDevices, ::hasProDevicesList)
    /**
     * Built on first access; true when any device's away-mode settings send person notifications.
     */
    val awayNotifications by lazy {
        Transformations.map(
            Transformations.switchMap(location, ::loadAwayDevices),
            ::hasAwayNotifications
        )
    }
    private val proMonConfigActive = Transformations.map(monitoringConfig, ::isProMonitoringActive)
    /**
     * Both inputs must be present and true, and a missing one counts as false.
     */
    private val proLocationActive = combineWith(hasProDevices, location) { b, c ->
        (b ?: false) && (c?.isProActive() ?: false)
    }
    /**
     * True only when pro monitoring is enabled and not snoozed, monitoring setup is not false
     * (missing counts as true), and the schedule list is known with nothing scheduled now; a
     * missing schedule list blocks pausing.
     */
    val pauseAllowed by lazy {
        combineWith(
            combineWith(proMonConfigActive, monitoringSetup) { b1, b2 ->
                (b1 ?: false) && (b2 ?: true)
            },
            hasActiveDisplay
        ) { b1, b2 ->
            (b1 ?: false) && (b2?.not() ?: false)
        }
    }

    /**
     * Requires pauseAllowed, away notifications and noDevices all to be true; any missing input
     * yields false.
     */
    val scheduleAllowed by lazy {
        combineWith(
            combineWith(pauseAllowed, awayNotifications) { b, b1 -> (b ?: false) && (b1 ?: false) },
            noDevices
        ) { b1, b2 -> (b1 ?: false) && (b2 ?: false) }
    }

    /**
     * Uses the loaded location's id, not locationId, so it fails until the location has arrived.
     */
    fun setLocationMode(mode: String, paused: Boolean): LiveData<Result<Void>> {
        val locationId = location.value?.id
            ?: return MutableLiveData(Result.failure(Throwable("")))
        return locationRepository.updatePreference(locationId, mode, paused)
    }

    fun getLocation(): LiveData<Location> = location

    fun getLocationOwner(): LiveData<Customer> = locationOwner

    fun getProActive(): LiveData<Boolean> = proLocationActive

    fun getMonitoringSetup(): LiveData<Boolean> = monitoringSetup

    /**
     * A one-off snapshot, not a stream; false if the location has not loaded, otherwise asks it
     * about the current session's customer.
     */
    fun isLocationActiveNow(): Boolean {
        val location = location.value ?: return false
        val customer = CustomerSession.current()
        return location.isActiveFor(customer)
    }

    fun getOwnerFirstName(): String {
        val locationOwner = locationOwner.value ?: return ""
        return locationOwner.firstName
    }

    /**
     * The repository receives the inverse of enabled; with no id set, an already failed Result
     * comes back and the repository is not called.
     */
    fun setProMonitoring(enabled: Boolean): MutableLiveData<Result<EscalationSettings>> {
        return (locationId.value ?: return MutableLiveData(Result.failure(Throwable(""))))
            .let { id ->
                proSettingsRepository.fetchDeviceEvents(id, !enabled)
            }
    }

    /**
     * setValue must run on the main thread, and each call runs the id-keyed loaders again.
     */
    fun setLocationId(id: Int) {
        locationId.value = id
    }

    private fun loadLocation(id: Int) =
        locationRepository.getPreferenceItem(id)

    private fun loadMonitoringConfig(id: Int) =
        proSettingsRepository.getDeviceStatus(id)

    private fun loadMonitoringSetup(id: Int) =
        proSettingsRepository.isDeviceOnline(id)

    private fun loadDisplayList(id: Int) =
        proSchedulePauseRepository.observeTasks(id)

    private fun loadActivatedDevices(location: Location) =
        deviceRepository.getMembersForLocation(location.id)

    // mode settings of the location's devices for the "away" mode
    private fun loadAwayDevices(location: Location) =
        deviceRepository.getEventsForLocation(location.id, "away")

    private fun loadSubscription(location: Location) =
        subscriptionRepository.getSafetyPlan(location.id)

    private fun loadLocationOwner(id: Int) =
        customerRepository.getDevice(id)

    /**
     * Pure mappers for the Transformations above. In isProMonitoringActive, userEnabled true with
     * snoozedUntil null or already past counts as active, while a future snoozedUntil or null
     * settings does not.
     */
    companion object {
        // enabled by the user and not snoozed
        private fun isProMonitoringActive(e: EscalationSettings?) =
            (e?.userEnabled == true && e.snoozedUntil?.before(Date()) != false)

        // whether any subscribed devices exist
        private fun hasProDevicesList(devices: List<Device>?) =
            !devices.isNullOrEmpty()

        // Yields null, not false, when the location has no device list, and scheduleAllowed then
        // treats that as false.
        private fun isDeviceListEmpty(location: Location) =
            location.devices?.isEmpty()

        //has Active Display
        private fun hasActiveDisplayList(list: List<Schedule>) =
            list.any { it.isScheduledNow }

        // away notifications
        private fun hasAwayNotifications(list: List<DeviceModeSettings>) =
            list.any { it.sendPersonNotifications }

    }
}
