/*
 * Gives ViewModelProvider a NightModeViewModel. The order changes on the way: this constructor
 * takes sessionStore before syncManager, while the view model receives syncManager first.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.viewmodel.NightModeViewModel

/**
 * Builds NightModeViewModel (mode settings) from the repositories passed in.
 */
class LocationViewModelFactory(
    private val context: Context,
    private val sessionStore: SafetyRepository,
    private val syncManager: NotificationRepository,
    private val locationRepository: SafetyPlanRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns a NightModeViewModel for any modelClass, cast to T without a runtime check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NightModeViewModel(syncManager, sessionStore, locationRepository) as T
    }
}
