/*
 * Gives ViewModelProvider a ProMonitoringViewModel built from a NotificationRepository and a
 * DeviceRepository, in that order.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.viewmodel.ProMonitoringViewModel

/**
 * Builds ProMonitoringViewModel (profile screen) from a location and a pro-monitoring repository.
 */
class LocationProSetupViewModelFactory(
    private val syncManager: NotificationRepository,
    private val userRepository: DeviceRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The requested class is ignored, and the unchecked cast to T means a mismatch shows up only
     * in the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProMonitoringViewModel(syncManager, userRepository) as T
    }
}
