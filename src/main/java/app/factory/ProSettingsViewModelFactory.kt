/*
 * Gives ViewModelProvider a MonitoringViewModel built from six repositories. The view model
 * receives syncManager before sessionStore, the reverse of this constructor, and the
 * ContactRepository named logger is passed last.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.ContactRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyRepository
import app.data.repository.TaskRepository
import app.viewmodel.MonitoringViewModel

/**
 * Builds MonitoringViewModel (the main screen) from the repositories passed in.
 */
class ProSettingsViewModelFactory(
    private val context: Context,
    private val sessionStore: SafetyRepository,
    private val syncManager: NotificationRepository,
    private val cacheStore: AccountRepository,
    private val userRepository: DeviceRepository,
    private val tokenProvider: TaskRepository,
    private val logger: ContactRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each request builds a new instance regardless of modelClass, cast to T without a runtime
     * check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MonitoringViewModel(syncManager, sessionStore, cacheStore, userRepository, tokenProvider, logger) as T
    }
}
