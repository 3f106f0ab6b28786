/*
 * Gives ViewModelProvider a ProMonViewModel for the id in cameraId. The factory passes its
 * context, the id and the six repositories on in its own parameter order, so a change to either
 * constructor's order must be matched in the other.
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
import app.data.repository.TaskRepository
import app.viewmodel.ProMonViewModel

/**
 * Builds ProMonViewModel for one location id (cameraId) from the six repositories passed in.
 */
class ProSchedulePauseViewModelFactory(
    private val context: Context,
    private val cameraId: Int,
    private val syncManager: NotificationRepository,
    private val sessionStore: SafetyRepository,
    private val locationRepository: SafetyPlanRepository,
    private val userRepository: DeviceRepository,
    private val cacheStore: AccountRepository,
    private val tokenProvider: TaskRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Any modelClass yields a new ProMonViewModel; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProMonViewModel(context, cameraId, syncManager, sessionStore, locationRepository, userRepository, cacheStore, tokenProvider) as T
    }
}
