package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.SafetyPlanRepository
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements

/**
 * Holds no state. Every method forwards its arguments unchanged to subscriptionRepository and
 * returns that repository's LiveData, so callers must observe the returned object for the result.
 */
class SubscriptionViewModel3(subscriptionRepository: SafetyPlanRepository) : ViewModel() {

    // property section

    private val subscriptionRepository = subscriptionRepository

    // function section

    fun changeSubscription(accountId: Int, recurrence: String, subscriptionType: String,
                           trialDuration: Int, hasPaidPlan: Boolean, couponCode: String):
            MutableLiveData<Any> {

        return subscriptionRepository.saveSafetyPlan(accountId, recurrence, subscriptionType,
            trialDuration, hasPaidPlan, couponCode)
    }

    fun getSubscription(accountId: Int): MutableLiveData<Result<DeviceSubscription>> =
            subscriptionRepository.fetchSafetyPlan(accountId)

    fun fetchSubscriptionItem(accountId: Int, subscriptionId: String, serialNumber: String,
                              deviceUuid: String):
            MutableLiveData<Result<SubscriptionEntitlements>> = subscriptionRepository
            .fetchSafetyPlanResult(accountId, subscriptionId, serialNumber, deviceUuid)

    fun fetchPrice(accountId: Int, currency: String, recurrence: String, duration: Int):
            MutableLiveData<Result<String>> = subscriptionRepository.fetchSafetyPlanStatus(
            accountId, currency, recurrence, duration)

    /**
     * Unlike the other calls, this one returns read-only LiveData.
     */
    fun createSubscription(accountId: Int, type: String, recurrence: String,
                           serialNumber: String, deviceUuid: String):
            LiveData<Result<SubscriptionEntitlements>> =
            subscriptionRepository.fetchSafetyPlanDetails(accountId, type,
                    recurrence, serialNumber, deviceUuid)

    fun cancelSubscription(accountId: Int): MutableLiveData<Result<Void?>> =
            subscriptionRepository.deleteSafetyPlan(accountId)
}
