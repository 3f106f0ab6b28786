/*
 * Gives ViewModelProvider a LocationViewModel built from six repositories, passed on in the order
 * this constructor takes them: NotificationRepository, SafetyRepository, SafetyPlanRepository,
 * DeviceRepository, AccountRepository, TaskRepository.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.TaskRepository
import app.viewmodel.LocationViewModel

/**
 * Builds LocationViewModel (arming modes) from the repositories passed in.
 */
class ProSetupViewModelFactory(
    private val syncManager: NotificationRepository,
    private val sessionStore: SafetyRepository,
    private val locationRepository: SafetyPlanRepository,
    private val userRepository: DeviceRepository,
    private val cacheStore: AccountRepository,
    private val tokenProvider: TaskRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so this factory can only serve requests for LocationViewModel; the
     * erased cast to T does not catch any other request.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LocationViewModel(syncManager, sessionStore, locationRepository, userRepository, cacheStore, tokenProvider) as T
    }
}
