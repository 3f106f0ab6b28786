/*
 * Builds a SubscriptionViewModel3 around one SafetyPlanRepository for ViewModelProvider, ignoring
 * the requested class and casting the result unchecked to T.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.SafetyPlanRepository
import app.viewmodel.SubscriptionViewModel3

class SubscriptionViewModelFactory2(
    val repository: SafetyPlanRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SubscriptionViewModel3(repository) as T
    }
}
