/*
 * Gives ViewModelProvider a DeviceViewModel2 built from the context and six repositories. The
 * order changes on the way: DeviceViewModel2 receives logger, the ContactRepository, before
 * cacheStore, the AccountRepository, though this constructor takes them the other way round.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.ContactRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.SignalRepository
import app.viewmodel.DeviceViewModel2

/**
 * Builds DeviceViewModel2 (devices, readings and their entries) from the repositories passed in.
 */
class ReadingsViewModelFactory(
    private val context: Context,
    private val sessionStore: SafetyRepository,
    private val syncManager: NotificationRepository,
    private val locationRepository: SafetyPlanRepository,
    private val deviceRepository: SignalRepository,
    private val cacheStore: AccountRepository,
    private val logger: ContactRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The requested class is not checked; the unchecked cast to T lets a mismatch pass here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeviceViewModel2(context, sessionStore, syncManager, locationRepository, deviceRepository, logger, cacheStore) as T
    }
}
