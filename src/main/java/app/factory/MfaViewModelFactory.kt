/*
 * Gives ViewModelProvider a LocationDetailViewModel built from six dependencies:
 * NotificationRepository, SafetyRepository, SafetyPlanRepository, AccountRepository,
 * ProfileRepository and SystemStatus, passed in that order. That order differs from the factory's
 * own parameter order, where sessionStore comes before syncManager.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.NotificationRepository
import app.data.repository.ProfileRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.SystemStatus
import app.viewmodel.LocationDetailViewModel

/**
 * Builds LocationDetailViewModel (dashboard, location settings) from the repositories passed in.
 */
class MfaViewModelFactory(
    private val context: Context,
    private val sessionStore: SafetyRepository,
    private val syncManager: NotificationRepository,
    private val locationRepository: SafetyPlanRepository,
    private val cacheStore: AccountRepository,
    private val profileRepository: ProfileRepository,
    private val systemStatus: SystemStatus
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never consulted; the cast to T is unchecked under erasure, so only the
     * caller's use of the result can reveal a different class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LocationDetailViewModel(syncManager, sessionStore, locationRepository, cacheStore, profileRepository, systemStatus) as T
    }
}
