/*
 * Gives ViewModelProvider a DeviceDetailViewModel for the id in cameraId, handing on the id and
 * the five repositories in exactly this constructor's order.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.viewmodel.DeviceDetailViewModel

/**
 * Builds DeviceDetailViewModel (the pro-monitoring setup screens) for one location id (cameraId).
 */
class RepositoryViewModelFactory(
    private val cameraId: Int,
    private val userRepository: DeviceRepository,
    private val sessionStore: SafetyRepository,
    private val locationRepository: SafetyPlanRepository,
    private val syncManager: NotificationRepository,
    private val cacheStore: AccountRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Whatever modelClass names, a new DeviceDetailViewModel is returned; T is erased, so the cast
     * checks nothing and a mismatch fails only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeviceDetailViewModel(cameraId, userRepository, sessionStore, locationRepository, syncManager, cacheStore) as T
    }
}
