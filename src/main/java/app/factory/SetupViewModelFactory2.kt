/*
 * Builds a ProMonPauseViewModel for ViewModelProvider from a Context, a location id and six
 * repositories held by the factory.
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
import app.viewmodel.ProMonPauseViewModel

/**
 * Each value is passed on positionally in the order declared here, so adding or reordering one
 * means matching ProMonPauseViewModel's parameter order.
 */
class SetupViewModelFactory2(
    private val context: Context,
    private val locationId: Int,
    private val locationRepository: NotificationRepository,
    private val deviceRepository: SafetyRepository,
    private val subscriptionRepository: SafetyPlanRepository,
    private val proMonSetupRepository: DeviceRepository,
    private val customerRepository: AccountRepository,
    private val proSchedulePauseRepository: TaskRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and the cast is unchecked, so every request yields a new
     * ProMonPauseViewModel sharing the same locationId and repository instances.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProMonPauseViewModel(
            context,
            locationId,
            locationRepository,
            deviceRepository,
            subscriptionRepository,
            proMonSetupRepository,
            customerRepository,
            proSchedulePauseRepository
        ) as T
    }


}
