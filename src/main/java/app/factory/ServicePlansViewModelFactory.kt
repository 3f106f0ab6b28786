/*
 * Supplies a ViewModelProvider with a SubscriptionViewModel2 bound to one location id; the id and
 * the three repositories are kept from construction and handed on, in this order, on every create
 * call.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AccountRepository
import app.data.repository.NotificationRepository
import app.data.repository.ZoneRepository
import app.viewmodel.SubscriptionViewModel2

/**
 * Builds SubscriptionViewModel2 (a location's service plans) for one location id.
 */
class ServicePlansViewModelFactory(
    private val locationId: Int,
    private val syncManager: NotificationRepository,
    private val locationRepository: ZoneRepository,
    private val cacheStore: AccountRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read, so each call builds a new SubscriptionViewModel2 from the same four
     * values.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SubscriptionViewModel2(locationId, syncManager, locationRepository, cacheStore) as T
    }
}
