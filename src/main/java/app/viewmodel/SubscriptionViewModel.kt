/*
 * Loads a location's subscription, devices and pricing quotes for the id posted to locationId.
 * Location, subscription and device data follow the id through switchMap. The two balance
 * properties follow the loaded location: each sends a pricing request and turns the InvoicePricing
 * reply into a price. Those replies are also kept in the membershipSubscription and
 * monitoringSubscription fields. The functions and the askPreferences getter build a fresh
 * LiveData on every call, so callers should keep the returned instance.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.database.CustomerDatabaseService
import app.device.Device
import app.location.Location2
import app.mask.DeviceMask
import model.DeviceWithExistingMasks as AskPreference
import app.subscription.DeviceSubscription
import app.subscription.InvoicePricing
import retrofit.RetrofitError

class SubscriptionViewModel(private val deviceRepository: SafetyRepository, private val locationRepository: NotificationRepository, private val subscriptionRepository: SafetyPlanRepository) : ViewModel() {

    val locationId = MutableLiveData<Int>()

    val billingClient = CustomerDatabaseService.getCurrentCustomer()

    /**
     * Passed as the trial flag of each pricing request when a location arrives. Only this class
     * can change it.
     */
    var isTrial = false
        private set

    val location: LiveData<Location2> = locationId.switchMap {
        locationRepository.getPreferenceItem(it)
    }

    val subscription: LiveData<DeviceSubscription> = locationId.switchMap {
        subscriptionRepository.getSafetyPlan(it)
    }

    val activatedDevices: LiveData<List<Device>> = locationId.switchMap {
        deviceRepository.getMembersForLocation(it)
    }

    /**
     * False while no subscription is loaded.
     */
    val emergencyCallsEnabled = subscription.map { it != null && it.isEmergencyCallsEnabled }

    var membershipSubscription: InvoicePricing? = null
    var monitoringSubscription: InvoicePricing? = null
    val recurrence: String = "monthly"
    val deviceLimit: Int = 1
    val bundleCoupon = "ps-pm-bundle"

    fun getProSchedules(id: Int): LiveData<List<DeviceMask>> {
        return deviceRepository.getAlertsForLocation(id)
    }

    val membershipBalance: MediatorLiveData<Float?> by lazy {

        MediatorLiveData<Float?>().apply {
            // Each new location replaces the previous request source, so only the latest
            // location's reply updates the balance. The membership quote is requested without a
            // coupon.
            addSource(Transformations.switchMap(location) {
                createSubscriptionRequest(
                    it.id, recurrence, "membership", deviceLimit, isTrial, ""
                )
            }) {
                // Only an InvoicePricing reply updates the stored quote and the balance. Any other
                // reply leaves both as they were.
                if (it is InvoicePricing) {
                    membershipSubscription = it
                    value = membershipSubscription?.totalPrice?.toFloat()
                } else if (it is RetrofitError) {
                    // Request errors are ignored
                }
            }
        }
    }

    val monitoringBalance: MediatorLiveData<Float?> by lazy {
        MediatorLiveData<Float?>().apply {
            addSource(Transformations.switchMap(location) {
                createSubscriptionRequest(
                    it.id, recurrence, "pro_monitoring", deviceLimit, isTrial, bundleCoupon
                )
            }) {
                if (it is InvoicePricing) {
                    monitoringSubscription = it
                    val pricing = monitoringSubscription?.totalPrice?.toFloat()
                    // For example, a total of 30 with a coupon amount of 5 gives a balance of 25.
                    val discount = monitoringSubscription?.coupon?.amount?.toFloat()
                    // Only a price with a known discount yields a balance
                    value = if (discount != null) pricing?.minus(discount) else null
                } else if (it is RetrofitError) {
                    // Request errors are ignored
                }
            }
        }
    }

    val askPreferences: LiveData<List<AskPreference>>
        get() = Transformations.switchMap(locationId) {
            deviceRepository.getSchedules(it)
        }

    fun getSubscriptionDetails(): LiveData<Result<DeviceSubscription>> {
        return location.switchMap { subscriptionRepository.fetchSafetyPlan(it.id) }
    }

    fun getEmailSettings(): LiveData<Result<Void>> = location.switchMap { deviceRepository.removePlace(it.id) }

    /**
     * The returned LiveData carries untyped replies, which the balance observers sort by type.
     */
    fun createSubscriptionRequest(id: Int, recurrence: String, subscriptionType: String, limit: Int, trial: Boolean, couponCode: String) : MutableLiveData<Any> =
            subscriptionRepository.saveSafetyPlan(id, recurrence, subscriptionType, limit, trial, couponCode)

}
