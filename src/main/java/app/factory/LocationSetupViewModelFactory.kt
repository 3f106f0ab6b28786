/*
 * Gives ViewModelProvider a MonitorViewModel for the id held in cameraId. It passes that id first,
 * then the five repositories in the order NotificationRepository, SafetyRepository,
 * SafetyPlanRepository, DeviceRepository, AccountRepository.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.viewmodel.MonitorViewModel

/**
 * Builds MonitorViewModel (edit location) for one location id (cameraId); the context is not needed by it.
 */
class LocationSetupViewModelFactory(
    private val context: Context,
    private val cameraId: Int,
    private val syncManager: NotificationRepository,
    private val sessionStore: SafetyRepository,
    private val locationRepository: SafetyPlanRepository,
    private val userRepository: DeviceRepository,
    private val cacheStore: AccountRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each call builds a new instance whatever modelClass names; because T is erased, the cast
     * does no check here, and a wrong class surfaces where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MonitorViewModel(cameraId, syncManager, sessionStore, locationRepository, userRepository, cacheStore) as T
    }
}
