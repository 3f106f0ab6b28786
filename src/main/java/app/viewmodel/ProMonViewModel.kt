/*
 * Builds the observable state of a pro monitoring screen for one location by chaining LiveData.
 * Location, monitoring config, schedules, subscription and devices are loaded from repositories,
 * and most are re-queried through switchMap whenever locationIdLiveData changes. MediatorLiveData
 * instances merge them into flags and a status string. Several lazy mediators read each other's
 * current values rather than receiving them, so their results are only meaningful once every
 * source has emitted. snoozeUntil and toggleEnabled call a repository, then change the cached
 * config object in place and repost it, which flows back through every mapping of proMonConfig.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import `is`.torratia.canary.production_beta.R
import app.account.CustomerSession
import app.device.Device
import app.devices.DeviceLiveDataFactory
import app.location.Location2
import app.model2.EscalationSettings
import app.model2.Schedule
import app.model.DeviceRecord
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.TaskRepository
import java.util.Date
import java.util.Locale
import app.animation.DateUtils

open class ProMonViewModel(
    private val context: Context,
    val locationId: Int,
    private val locationRepository: NotificationRepository,
    private val deviceRepository: SafetyRepository,
    private val subscriptionRepository: SafetyPlanRepository,
    private val proMonSetupRepository: DeviceRepository,
    private val customerRepository: AccountRepository,
    private val proSchedulePauseRepository: TaskRepository
) : ViewModel() {
    /**
     * Starts with the constructor id; setLocationId posts new ids, and each new id restarts every
     * switchMap below.
     */
    val locationIdLiveData = MutableLiveData(locationId)

    /**
     * switchMap drops the previous location's source when the id changes, so stale responses never
     * reach locationLiveData.
     */
    val locationLiveData: LiveData<Location2> = Transformations.switchMap(locationIdLiveData) { locationId ->
        locationRepository.getPreferenceItem(locationId)
    }

    private val proMonConfig: MediatorLiveData<EscalationSettings> by lazy {
        MediatorLiveData<EscalationSettings>().apply {
            // Failed results are dropped, so the last successful config stays in place, and
            // nothing is emitted until one load succeeds.
            addSource(Transformations.switchMap(locationIdLiveData) { locationId ->
                proMonSetupRepository.fetchDeviceSummary(locationId)
            }) { result ->
                if (result.isSuccess) value = result.getOrThrow()
            }
        }
    }

    /**
     * Queried once with the constructor locationId, so setLocationId does not reload the owner;
     * devicesResultLiveData below works the same way.
     */
    private val locationOwnerLiveData = customerRepository.getDevice(locationId)

    private val devicesResultLiveData = deviceRepository.fetchMembers(locationId)

    private val subscriptionLiveData = Transformations.switchMap(locationIdLiveData) { locationId ->
        subscriptionRepository.getSafetyPlan(locationId)
    }

    private val devicesLiveData =
        DeviceLiveDataFactory.combineWrappedDevices(devicesResultLiveData, subscriptionLiveData)

    private val proMonSetupEnabledLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(locationLiveData) {
                // Both sources recompute through hasNoDevices, which reads the current values of
                // both, so whichever emits first yields false until the other has a value.
                value = hasNoDevices(locationLiveData, devicesLiveData)
            }
            addSource(devicesLiveData) {
                value = hasNoDevices(locationLiveData, devicesLiveData)
            }
        }
    }

    val hasSubscriptionLiveData: LiveData<Boolean> =
        Transformations.map(subscriptionLiveData) { subscription ->
            subscription.proMonitoringProfile != null
        }

    val canSetupProMon: LiveData<Boolean> = proMonSetupEnabledLiveData

    /** The pro monitoring upsell is offered where the location can have pro monitoring. */
    val showUpsell: LiveData<Boolean> = Transformations.map(locationLiveData) { location ->
        location?.isProMonEligible() ?: false
    }

    private val canEnableLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(locationLiveData) {
                value = hasProMonDevices(locationLiveData, devicesLiveData)
            }
            addSource(devicesLiveData) {
                value = hasProMonDevices(locationLiveData, devicesLiveData)
            }
        }
    }

    val canCancel: LiveData<Boolean> = canEnableLiveData

    // Enabled by the user and not snoozed into the future.
    private val proMonEnabledLiveData: LiveData<Boolean> = Transformations.map(proMonConfig) { config ->
        if (config == null) {
            false
        } else {
            // A null snoozedUntil, or one already in the past, counts as not snoozed; for example,
            // userEnabled true with snoozedUntil one hour ahead gives false until that hour has
            // passed.
            config.userEnabled && (config.snoozedUntil?.before(Date()) ?: true)
        }
    }

    val displayList: MediatorLiveData<List<Schedule>> by lazy {
        MediatorLiveData<List<Schedule>>().apply {
            value = ArrayList()
            addSource(Transformations.switchMap(locationIdLiveData) { locationId ->
                proSchedulePauseRepository.getTasks(locationId)
            }) { result ->
                val schedules = result.getOrDefault(ArrayList())
                // A failed load falls back to an empty list, which still goes through
                // convertTasks; the initial empty list gives displayText something to map before
                // the first response.
                value = schedules?.let { scheduleList ->
                    proSchedulePauseRepository.convertTasks(scheduleList)
                }
            }
        }
    }

    private val firstActiveSchedule: LiveData<Schedule> by lazy {
        MediatorLiveData<Schedule>().apply {
            addSource(displayList) { list ->
                for (schedule in list) {
                    // The loop keeps overwriting, so the value ends up as the last schedule in the
                    // list that is scheduled now; if none is, nothing is emitted and any earlier
                    // value remains.
                    if (schedule.isScheduledNow) value = schedule
                }
            }
        }
    }

    val hasActiveSchedule: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // Only ever emits true; with no active schedule the value stays unset.
            addSource(firstActiveSchedule) { schedule ->
                if (schedule != null) value = true
            }
        }
    }

    val isPausedLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(proMonEnabledLiveData) {
                // True only when pro monitoring is enabled, pausedFlag is known and false, and no
                // schedule is active; a missing pausedFlag counts as true here.
                value = (proMonEnabledLiveData.value ?: false) &&
                        !(pausedFlag.value ?: true) &&
                        !(hasActiveSchedule.value ?: false)
            }
            addSource(pausedFlag) {
                value = (proMonEnabledLiveData.value ?: false) &&
                        !(pausedFlag.value ?: true) &&
                        !(hasActiveSchedule.value ?: false)
            }
            addSource(hasActiveSchedule) {
                // Unlike the other two sources, this one ignores the enabled and flag values and
                // writes only the negated schedule flag.
                value = !(hasActiveSchedule.value ?: false)
            }
        }
    }

    /*
     * Per-device sources currently attached to canCancelLiveData.
     */
    private val deviceSources = mutableListOf<LiveData<*>>()

    private val canCancelLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(devicesLiveData) { devices ->
                deviceSources.forEach { removeSource(it) }
                deviceSources.clear()
                // An empty list adds no sources, and the value then depends only on the other
                // three sources.
                var totalCalls = devices.size
                for (device in devices) {
                    val deviceSource = proMonSetupRepository.fetchDeviceInfo(locationId, device.id)
                    deviceSources.add(deviceSource)
                    // totalCalls counts down once per response for this device list. With three
                    // devices that all answer active, the first two responses return early and
                    // only the third writes, which leaves the value unchanged or sets false if it
                    // was unset. A failed or inactive response writes true immediately.
                    addSource(deviceSource) { result ->
                        // Only the last response, a failed one or an inactive device updates the value.
                        if (--totalCalls > 0 && result.getOrNull()?.isActive() == true) return@addSource

                        // The value only ever accumulates with OR, so once any source makes it
                        // true, it stays true for the life of the view model.
                        value = (value ?: false) || !(result.getOrNull()?.isActive() ?: false)
                    }
                }
            }
            addSource(locationLiveData) { location ->
                value = (value ?: false) || !location.hasPaidPlan()
            }
            addSource(locationOwnerLiveData) { customer ->
                value = (value ?: false) || customer == null || !customer.isActive
            }
            addSource(proMonConfig) {
                // A config emission only turns an unset value into false.
                value = value ?: false
            }
        }
    }

    /**
     * Reading canCancelLiveData here creates that lazy mediator during construction, after every
     * source it adds has been initialized.
     */
    val pausedFlag: LiveData<Boolean> = canCancelLiveData

    private val snoozedUntilLiveData: LiveData<Date?> = Transformations.map(proMonConfig) { config ->
        config.snoozedUntil
    }

    /**
     * canSnooze forces the lazy isPausedLiveData here, and that mediator reads pausedFlag, so this
     * line must stay below pausedFlag.
     */
    val canSnooze: LiveData<Boolean> = isPausedLiveData

    private val statusTextLiveData: MediatorLiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            addSource(isPausedLiveData) {
                value = buildStatusText(isPausedLiveData, snoozedUntil)
            }
            addSource(snoozedUntil) {
                value = buildStatusText(isPausedLiveData, snoozedUntil)
            }
        }
    }

    /**
     * Forces statusTextLiveData, which observes snoozedUntil backed by snoozedUntilLiveData, so
     * this must stay below that field.
     */
    open val statusText: LiveData<String> = statusTextLiveData

    val ownerFirstName: String
        get() {
            // Returns an empty string until the owner has loaded.
            val locationOwner = locationOwnerLiveData.value ?: return ""
            return locationOwner.firstName
        }

    fun isPausedNow(): Boolean {
        // Reports whether the loaded location is owned by the current session's customer, and
        // false before the location has loaded.
        return locationLiveData.value?.isOwnedBy(CustomerSession.current()) ?: false
    }

    /**
     * Each read of this property builds a new mapped LiveData, so observers should keep the
     * instance they receive.
     */
    val displayText: LiveData<String>
        get() = Transformations.map(displayList) { list ->
            val count = list.size
            if (count > 0) {
                // count is passed both to choose the plural form and as the format argument.
                context.resources.getQuantityString(
                    R.plurals.event_scheduled, count, count
                )
            } else {
                ""
            }
        }

    fun setLocationId(locationId: Int) {
        // postValue delivers on the main thread later, so location-driven streams update
        // asynchronously even when this is called from the main thread.
        locationIdLiveData.postValue(locationId)
    }

    fun snoozeUntil(until: Date, selection: DeviceRecord) {
        proMonSetupRepository.registerDevice(selection, locationId)
        // The cached config object is changed in place and reposted; if no config has loaded yet,
        // only the repository call happens.
        val config = proMonConfig.value
        config?.apply {
            snoozedUntil = until
            proMonConfig.postValue(this)
        }
    }

    val hasSubscription: LiveData<Boolean>
        get() = hasSubscriptionLiveData

    /** Paused or not, for screens that follow changes of the pro monitoring mode. */
    val proModeChanged: LiveData<Boolean>
        get() = isPausedLiveData

    fun toggleEnabled() {
        // Reads the derived flag rather than config.userEnabled, so a config that is user-enabled
        // but snoozed counts as disabled; toggling then enables it and clears the snooze.
        val enabled = proMonEnabledLiveData.value ?: false
        proMonSetupRepository.fetchDeviceEvents(locationId, !enabled)

        val config = proMonConfig.value
        config?.apply {
            userEnabled = !enabled
            snoozedUntil = null
            proMonConfig.postValue(this)
        }
    }

    private fun hasNoDevices(
        locationLiveData: LiveData<Location2>,
        devicesLiveData: LiveData<List<Device>>
    ): Boolean {
        // Returns false until both location and devices have values; true means an eligible
        // location with no devices.
        val location = locationLiveData.value ?: return false
        val devices = devicesLiveData.value ?: return false
        return location.isProMonEligible() && devices.isEmpty()
    }

    private fun buildStatusText(
        pausedLiveData: LiveData<Boolean>,
        snoozedUntil: LiveData<Date?>
    ): String {
        // The flag passed in is isPausedLiveData, and a true value selects the enabled text.
        val enabled = pausedLiveData.value ?: false
        val schedule = firstActiveSchedule.value
        val temporarilyPausedUntil = snoozedUntil.value

        // The checks run in order: a future snooze takes priority over an active schedule, which
        // takes priority over the enabled state. For a schedule the whole formatted string is
        // lowercased; for a snooze only the date is.
        return if (temporarilyPausedUntil != null && temporarilyPausedUntil.after(Date())) {
            val displayDate = DateUtils.toDisplayString(temporarilyPausedUntil).lowercase(Locale.getDefault())
            String.format(context.getString(R.string.services_pro_mon_status_until_format), displayDate)
        } else if (schedule != null && schedule.isScheduledNow) {
            String.format(
                context.getString(R.string.services_pro_mon_status_until_format),
                schedule.localEndTime
            ).lowercase(Locale.getDefault())
        } else if (enabled) {
            context.getString(R.string.services_pro_mon_status_enabled)
        } else {
            context.getString(R.string.services_pro_mon_status_paused)
        }
    }

    private fun hasProMonDevices(
        locationLiveData: LiveData<Location2>,
        devicesLiveData: LiveData<List<Device>>
    ): Boolean {
        val location = locationLiveData.value ?: return false
        val devices = devicesLiveData.value ?: return false
        // Mirror of hasNoDevices: true for an eligible location with at least one device.
        return location.isProMonEligible() && !devices.isEmpty()
    }

    /**
     * Returns the same instance as snoozedUntilLiveData, which statusTextLiveData observes.
     */
    val snoozedUntil: LiveData<Date?>
        get() = snoozedUntilLiveData
}
