/*
 * Holds the state of a subscription setup screen. initialize creates the result holder and a
 * PremiumServiceAdapter bound to this view model, and caches the location. bindSubscription later
 * stores a chosen subscription and fills the adapter with items built by the zone repository.
 * initialize must run before bindSubscription; otherwise the adapter is null and binding only
 * stores the fields.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adapter.PremiumServiceAdapter
import app.data.repository.SafetyPlanRepository
import app.data.repository.ZoneRepository
import app.database.LocationStore
import app.listeners.FilterListener
import app.location.Location2
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements

class SubscriptionSetupViewModel(context: Context, repository: ZoneRepository, subscriptionRepository: SafetyPlanRepository) : ViewModel() {

    var subscriptionDetail: Location2? = null
    var subscriptionList: List<SubscriptionEntitlements>? = null
    var subscriptionResult: MutableLiveData<SubscriptionEntitlements>? = null
    var subscriptionAdapter: PremiumServiceAdapter? = null
    var selectedSubscription: DeviceSubscription? = null

    private val context: Context = context
    private val repository: ZoneRepository = repository
    private val subscriptionRepository: SafetyPlanRepository = subscriptionRepository

    /**
     * Read-only view of selectedSubscription, which bindSubscription sets.
     */
    val currentSubscription: DeviceSubscription?
        get() {
            return selectedSubscription
        }

    /**
     * Read-only view of the adapter that initialize creates; it stays null before initialize.
     */
    val currentAdapter: PremiumServiceAdapter?
        get() {
            return subscriptionAdapter
        }

    /**
     * Caches whatever LocationStore returns, null included, and also returns it.
     */
    fun loadSubscriptionDetail(locationId: Int): Location2? =
            LocationStore.findById(locationId).apply {
                subscriptionDetail = this
            }

    fun fetchSubscriptionData(accountId: Int): MutableLiveData<Result<DeviceSubscription>>
            = repository.fetchZone(accountId)

    fun requestSubscription(accountId: Int, subscriptionId: String, serialNumber: String,
                            deviceUuid: String): MutableLiveData<Result<SubscriptionEntitlements>> =
            subscriptionRepository.fetchSafetyPlanResult(accountId, subscriptionId, serialNumber, deviceUuid)

    fun initialize(action: FilterListener, locationId: Int) {
        subscriptionResult = MutableLiveData()
        // Each call makes a new adapter, replacing any earlier one together with its items.
        subscriptionAdapter = PremiumServiceAdapter(this, context, action)
        loadSubscriptionDetail(locationId)
    }

    fun bindSubscription(subscriptionData: DeviceSubscription, locationId: Int) {

        selectedSubscription = subscriptionData
        // Keeps the subscription's current service profiles alongside the selection.
        subscriptionList = subscriptionData.currentServiceProfiles

        selectedSubscription?.let {

            // The items depend on both the subscription and the location id passed in here.
            val items = repository.buildZoneItems(it, locationId)

            subscriptionAdapter?.items = items
            subscriptionAdapter?.selection = subscriptionData
            // Refreshes the whole adapter once both items and selection are set.
            subscriptionAdapter?.notifyDataSetChanged()
        }
    }
}
