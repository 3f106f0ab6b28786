/*
 * Exposes LiveData for one fixed location id: its subscription and whether a device can be linked
 * to it. The loaded location feeds the subscription and United States streams. A lazily built
 * mediator over the zone fetch supplies a linking state, which is combined with the premium-flag
 * stream in two opposite ways. A settings stream and a one-shot subscription lookup are also
 * provided.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.AccountRepository
import app.data.repository.NotificationRepository
import app.data.repository.ZoneRepository
import app.devices.combineWith
import app.location.Location2
import app.subscription.DeviceSubscription

class SubscriptionViewModel2(
    private val locationId: Int,
    private val locationRepository: NotificationRepository,
    private val servicePlansRepository: ZoneRepository,
    customerRepository: AccountRepository
) : ViewModel() {

    private val location: LiveData<Location2> = locationRepository.getPreferenceItem(locationId)

    // Whether any of the plan items built for this location is flagged as failed
    private val linkingState = lazy {
        val result = MediatorLiveData<Boolean>().apply {
            // A failed fetch counts as false. A successful one is checked by building its zone
            // items, so three items with the second marked failed give true.
            addSource(servicePlansRepository.fetchZone(locationId)) {
                value = if (it.isSuccess) {
                    val d = it.getOrThrow()
                    val locItem = servicePlansRepository.buildZoneItems(d, locationId)
                    locItem.firstOrNull { it.failed } != null
                } else {
                    false
                }
            }
        }
        result
    }

    /**
     * Queries the zone again each time location emits, using the id carried by the loaded
     * location.
     */
    val subscriptionData = Transformations.switchMap(location) {
        servicePlansRepository.getZone(it.id)
    }

    val availableForLinkingData = Transformations.map(subscriptionData) { subscription ->
        subscription.isHasAllDevicePremiumServiceFlags
    }

    /**
     * True only when both values are exactly false, so a null from either side, as before loading,
     * gives false.
     */
    val canLinkDeviceData = getLinkingState().combineWith(availableForLinkingData) { linked, available ->
        linked == false && available == false
    }

    val unitedStatesData = Transformations.map(location) { it.isUnitedStates }



    /**
     * Both combinations read this same lazy instance, so they share one mediator and one zone
     * fetch. linkingState must be declared above its first use for this to work during
     * construction.
     */
    private  fun getLinkingState() = linkingState.value

    /**
     * True when either value is true, and false when both are false or null.
     */
    val canLinkDeviceAlt = getLinkingState().combineWith(availableForLinkingData) { linked, available ->
        linked == true || available == true
    }


    val unitedStatesFlagData = Transformations.map(location) { it.isUnitedStates }
    val safeTrekConnectedData = Transformations.map(customerRepository.getSettings()) { it.safetrekConnected }

    /**
     * Reads the location once. Before it loads, this returns a LiveData already holding a
     * NullPointerException failure.
     */
    fun getSubscriptionResult(): LiveData<Result<DeviceSubscription>> {
        val resource = location
            .value
            ?.let { servicePlansRepository.fetchZone(it.id) }
            ?: MutableLiveData(Result.failure<DeviceSubscription>(NullPointerException()))

        return resource
    }

}
