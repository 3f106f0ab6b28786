/*
 * Builds a SubscriptionSetupViewModel from a Context and two repositories given at construction,
 * for use with ViewModelProvider.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.SafetyPlanRepository
import app.data.repository.ZoneRepository
import app.viewmodel.SubscriptionSetupViewModel

class DeviceViewModelFactory2(
    val context: Context,
    val repository: ZoneRepository,
    val subscriptionRepository: SafetyPlanRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, and because the cast is unchecked, a request for another type fails
     * only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SubscriptionSetupViewModel(context, repository, subscriptionRepository) as T
    }
}
