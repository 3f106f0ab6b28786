/*
 * Supplies a ViewModelProvider with a DeviceViewModel built from five repositories held since
 * construction; unlike the other two factories, it takes no location id.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.viewmodel.DeviceViewModel

/**
 * Builds DeviceViewModel (pro-monitoring devices) from the repositories passed in.
 */
class SubscriptionViewModelFactory(
    private val syncManager: NotificationRepository,
    private val sessionStore: SafetyRepository,
    private val locationRepository: SafetyPlanRepository,
    private val userRepository: DeviceRepository,
    private val cacheStore: AccountRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read, so each call returns a new DeviceViewModel cast to T, whatever class
     * was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeviceViewModel(syncManager, sessionStore, locationRepository, userRepository, cacheStore) as T
    }
}
