package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.Device
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements

interface SafetyPlanRepository {
    fun getSafetyPlan(deviceId: Int): MutableLiveData<DeviceSubscription>

    fun deleteSafetyPlan(deviceId: Int): MutableLiveData<Result<Void?>>

    fun fetchSafetyPlan(deviceId: Int): MutableLiveData<Result<DeviceSubscription>>

    /**
     * Returns Any, so callers must cast the emitted value.
     */
    fun saveSafetyPlan(deviceId: Int, value: String, title: String, milestone: Int, status: Boolean, notifyRole: String): MutableLiveData<Any>

    /**
     * Takes no device argument.
     */
    fun isSafetyPlanEnabled(): LiveData<Boolean>

    /**
     * productId is an Int here but a String in the detail and step fetches.
     */
    fun fetchSafetyPlanStatus(deviceId: Int, currency: String, period: String, productId: Int): MutableLiveData<Result<String>>

    fun fetchSafetyPlanDetails(propertyId: Int, useCase: String, frequency: String, serialNumber: String, deviceId: String): LiveData<Result<SubscriptionEntitlements>>

    fun fetchSafetyPlanSummary(deviceId: Int, promoCode: String, subscriptionId: String): MutableLiveData<Result<SubscriptionEntitlements>>

    fun fetchSafetyPlanResult(deviceId: Int, subscriptionId: String, serialNumber: String, deviceUuid: String): MutableLiveData<Result<SubscriptionEntitlements>>

    fun fetchSafetyPlanForUser(device: Device, period: String): LiveData<Result<SubscriptionEntitlements>>

    fun fetchSafetyPlanSteps(propertyId: Int, useCase: String, frequency: String, serialNumber: String, deviceId: String, alarmServiceId: String): LiveData<Result<SubscriptionEntitlements>>
}
