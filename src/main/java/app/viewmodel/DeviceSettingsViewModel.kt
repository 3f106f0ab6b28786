/*
 * Forwards device-settings reads and saves to the inherited safety repository. Before that, it
 * seeds the inherited location input with the id given to the constructor.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.device.DeviceSettings

/**
 * The constructor arguments reach DeviceViewModel by position, in the order declared here, so each
 * parameter name differs from the repository type it carries.
 */
class DeviceSettingsViewModel(entityId: Int, locationRepository: NotificationRepository,
                              deviceRepository: SafetyRepository,
                              subscriptionRepository: SafetyPlanRepository,
                              proSetupRepository: DeviceRepository,
                              customerRepository: AccountRepository) : DeviceViewModel(
        locationRepository, deviceRepository, subscriptionRepository, proSetupRepository,
        customerRepository) {

    init {
        // This runs after the DeviceViewModel constructor, so the inherited input already exists.
        // Because it sets value directly, the view model has to be built on the main thread.
        locationIdInput.value = entityId
    }

    /**
     * Get device settings
     * @param locationId Device id
     */
    fun getDeviceSettings(locationId: Int):
            LiveData<Result<DeviceSettings>> = deviceRepository.fetchPlace(locationId)


    /**
     * Save device settings.
     *
     * @param deviceSettings Device settings object
     */
    fun saveDeviceSettings(deviceSettings: DeviceSettings):
            LiveData<Result<DeviceSettings>> = deviceRepository.savePlace(deviceSettings)
}
