/*
 * Supplies a ViewModelProvider with a DeviceSettingsViewModel for the location given as cameraId,
 * along with five repositories; the factory holds only these six constructor values and passes
 * them on, in this order, on every create call.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.viewmodel.DeviceSettingsViewModel

/**
 * Builds DeviceSettingsViewModel (audio alerts) for one location id (cameraId).
 */
class SetupViewModelFactory(
    private val cameraId: Int,
    private val syncManager: NotificationRepository,
    private val sessionStore: SafetyRepository,
    private val locationRepository: SafetyPlanRepository,
    private val userRepository: DeviceRepository,
    private val cacheStore: AccountRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read: whatever class is asked for, the result is a new
     * DeviceViewModel-free DeviceSettingsViewModel cast to T, a cast that is not checked at run
     * time because T is erased.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeviceSettingsViewModel(cameraId, syncManager, sessionStore, locationRepository, userRepository, cacheStore) as T
    }
}
