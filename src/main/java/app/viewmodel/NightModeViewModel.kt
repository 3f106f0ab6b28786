/*
 * Exposes one location's night-mode data as LiveData keyed on a single id and passes night-mode
 * changes to the repositories. Each stream and each id-based action needs locationId set first;
 * before that, the actions either do nothing or return a failed Result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.device.Device
import app.device.DeviceModeSettings
import app.location.Location2 as Location
import app.location.NightModeConfig
import app.subscription.DeviceSubscription

class NightModeViewModel(
    private val locationRepository: NotificationRepository,
    private val deviceRepository: SafetyRepository,
    private val subscriptionRepository: SafetyPlanRepository
) : ViewModel() {
    /**
     * getLocationId returns this object itself, so callers can also change the id that drives
     * every loader.
     */
    private val locationId = MutableLiveData<Int>()
    private val location = Transformations.switchMap(locationId, ::loadLocation)
    private val nightModeEnabled = Transformations.map(location, ::isNightModeEnabled)
    private val nightModeConfig = Transformations.switchMap(locationId, ::loadNightModeConfig)
    private val activatedDevices = Transformations.switchMap(locationId, ::loadActivatedDevices)
    private val subscription = Transformations.switchMap(locationId, ::loadSubscription)

    /**
     * Without an id, the call returns an already failed Result holding a NullPointerException and
     * does not call the repository.
     */
    fun startNightMode(setAlertsEnabled: Boolean): LiveData<Result<Void>> {
        val id =
            locationId.value ?: return MutableLiveData(Result.failure(NullPointerException(null)))
        return locationRepository.setNotificationsEnabled(id, setAlertsEnabled)
    }

    /**
     * The repository's result is dropped, and an unset id makes the call do nothing;
     * updateNightModeSchedule works the same way.
     */
    fun applyNightMode(nightModeEnabled: Boolean) {
        val id = locationId.value ?: return
        locationRepository.setAlertEnabled(id, nightModeEnabled)
    }

    /**
     * Unlike the other writes, this one does not depend on locationId.
     */
    fun updateDeviceModeSettings(deviceModeSettings: DeviceModeSettings)
            : LiveData<Result<DeviceModeSettings>> =
        deviceRepository.saveEvent(deviceModeSettings)


    fun updateNightModeSchedule(nightModeSchedule: NightModeConfig) {
        val id = locationId.value ?: return
        locationRepository.savePreference(id, nightModeSchedule)
    }

    fun getActivatedDevices(): LiveData<List<Device>> = activatedDevices

    fun getLocation(): LiveData<Location> = location

    fun getLocationId() = locationId

    fun getNightModeConfig(): LiveData<NightModeConfig> = nightModeConfig

    fun getSubscription(): LiveData<DeviceSubscription> = subscription

    fun getNightModeEnabled(): LiveData<Boolean> = nightModeEnabled

    /**
     * Each call builds a separate switchMap on locationId, so two calls give two independent
     * streams that each load from the repository.
     */
    fun getDeviceSettings(mode: String): LiveData<List<DeviceModeSettings>> =
        Transformations.switchMap(locationId) { id ->
            deviceRepository.getEventsForLocation(id, mode)
        }

    private fun loadLocation(id: Int) =
        locationRepository.getPreferenceItem(id)

    private fun loadNightModeConfig(id: Int) =
        locationRepository.getPreference(id)

    private fun loadActivatedDevices(id: Int) =
        deviceRepository.getMembersForLocation(id)

    private fun loadSubscription(id: Int) =
        subscriptionRepository.getSafetyPlan(id)

    companion object {

        private fun isNightModeEnabled(location: Location) = location.nightModeEnabled

    }
}
