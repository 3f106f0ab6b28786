/*
 * Derives a location's monitoring data and a combined monitoring status flag from the id posted to
 * locationId. Each repository source is wired through switchMap, so a new id replaces every per-id
 * source with one backed by that id. Nothing loads until an id is set. Away mode, customer
 * emptiness and monitoring status wait for the location itself to arrive. Boolean sources are
 * folded in pairs through combineWith, and each lambda replaces a value that has not arrived yet
 * with a fixed default.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.Customer
import app.data.repository.AccountRepository
import app.data.repository.ContactRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyRepository
import app.data.repository.TaskRepository
import app.device.Device
import app.devices.combineWith
import app.location.Location2
import app.model2.EscalationSettings
import app.model2.Incident
import app.model2.Schedule
import app.recording.Recording
import java.util.Date

class MonitoringViewModel(
    private val locationRepository: NotificationRepository,
    private val deviceRepository: SafetyRepository,
    private val customerRepository: AccountRepository,
    private val proSettingsRepository: DeviceRepository,
    private val proSchedulePauseRepository: TaskRepository,
    private val entryRepository: ContactRepository
) : ViewModel() {

    val locationId: MutableLiveData<Int> = MutableLiveData()

    val location: LiveData<Location2> = locationId.switchMap {
        locationRepository.getPreferenceItem(it)
    }

    val activatedDevices: LiveData<List<Device>> = locationId.switchMap {
        deviceRepository.getAllUsers()
    }

    val entries: LiveData<Result<List<Recording>>> = locationId.switchMap {
        entryRepository.fetchContacts(it)
    }

    val customers: LiveData<List<Customer>> = locationId.switchMap {
        customerRepository.getDevices(it)
    }

    private val proMonitoringConfig: LiveData<EscalationSettings?> = locationId.switchMap {
        proSettingsRepository.getDeviceStatus(it)
    }

    // True when enabled and no snooze date lies in the future
    private val proMonitoringExpired = proMonitoringConfig.map {
        (it?.userEnabled ?: false) && (it?.snoozedUntil?.before(Date()) ?: true)
    }

    private val displayList: LiveData<List<Schedule>> = locationId.switchMap {
        proSchedulePauseRepository.observeTasks(it)
    }

    private val hasCurrentlyActive = displayList.map { it.any { displayItem -> displayItem.isScheduledNow } }

    private val monitoringSetup: LiveData<Boolean> = (locationId.switchMap {
        proSettingsRepository.isDeviceOnline(it)
    })

    // Enabled and set up, with no schedule currently active
    private val proMonitoringState by lazy {
        // Built on first access. A missing setup value counts as set up, but a missing schedule
        // value counts as active, so the state stays false until schedules load. For example, an
        // enabled config, setup not yet known and an empty schedule list give true && true &&
        // !false = true.
        proMonitoringExpired
            .combineWith(monitoringSetup) { b1: Boolean?, b2: Boolean? ->
                (b1 ?: false) && (b2 ?: true)
            }
            .combineWith(hasCurrentlyActive) { b1: Boolean?, b2: Boolean? ->
                (b1 ?: false) && !(b2 ?: true)
            }
    }

    private val awayMode: LiveData<Boolean> by lazy {
        // Queries the location's "away" events and is true if any one of them sends person
        // notifications. An empty list gives false.
        location.switchMap {
            deviceRepository.getEventsForLocation(it.id, "away")
        }.map { it.any { it.sendPersonNotifications } }
    }

    /**
     * Null when the location has no customer list, which the status flag then treats as false.
     */
    private val locationEmpty = location.map { it.customers?.isEmpty() }

    val monitoringStatus: LiveData<Incident?> = location.switchMap {
        proSettingsRepository.getDevice(it.id)
    }

    val monitoringStatusFlag by lazy {
        // True only when the monitoring state, away mode and an empty customer list all hold. Any
        // value not yet emitted counts as false.
        proMonitoringState.combineWith(awayMode) { b: Boolean?, b1: Boolean? ->
            (b ?: false) && (b1 ?: false)
        }
            .combineWith(locationEmpty) { b1: Boolean?, b2: Boolean? ->
                (b1 ?: false) && (b2 ?: false)
            }
    }
}
