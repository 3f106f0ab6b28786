/*
 * Gives ViewModelProvider a SubscriptionViewModel; the three repositories are passed on in
 * constructor order: sessionStore, syncManager, locationRepository.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.viewmodel.SubscriptionViewModel

/**
 * Builds SubscriptionViewModel (settings menu) from the repositories passed in.
 */
class DeviceViewModelFactory(
    private val sessionStore: SafetyRepository,
    private val syncManager: NotificationRepository,
    private val locationRepository: SafetyPlanRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not checked: every request returns a new SubscriptionViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SubscriptionViewModel(sessionStore, syncManager, locationRepository) as T
    }
}
