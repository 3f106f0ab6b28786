package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.Device
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements

interface SafetyPlanRepository {
    /**
     * The emitted plan is non-null, unlike getZone's nullable DeviceSubscription.
     */
    fun getSafetyPlan(deviceId: Int): MutableLiveData<DeviceSubscription>

    fun deleteSafetyPlan(deviceId: Int): MutableLiveData<Result<Void>>

    fun fetchSafetyPlan(deviceId: Int): MutableLiveData<Result<DeviceSubscription>>

    /**
     * Returns Any?, so callers must cast the emitted value.
     */
    fun saveSafetyPlan(deviceId: Int, value: String?, title: String?, milestone: Int, status: Boolean, notifyRole: String?): MutableLiveData<Any?>

    /**
     * Takes no device argument. Observers must handle null separately from false.
     */
    fun isSafetyPlanEnabled(): LiveData<Boolean?>

    /**
     * entityId is an Int here but a String in the detail and step fetches.
     */
    fun fetchSafetyPlanStatus(deviceId: Int, locationId: String?, sessionId: String?, entityId: Int): MutableLiveData<Result<String?>>

    fun fetchSafetyPlanDetails(deviceId: Int, locationId: String?, entityId: String?, milestone: String?, role: String?): LiveData<Result<SubscriptionEntitlements?>?>

    fun fetchSafetyPlanSummary(deviceId: Int, locationId: String?, sessionId: String?): MutableLiveData<Result<SubscriptionEntitlements?>?>

    fun fetchSafetyPlanResult(deviceId: Int, locationId: String?, sessionId: String?, milestone: String?): MutableLiveData<Result<SubscriptionEntitlements?>?>

    /**
     * The first argument is a nullable Device despite the name profileId.
     */
    fun fetchSafetyPlanForUser(profileId: Device?, locationId: String?): LiveData<Result<SubscriptionEntitlements?>?>

    fun fetchSafetyPlanSteps(deviceId: Int, locationId: String?, entityId: String?, milestone: String?, role: String?, resultId: String?): LiveData<Result<SubscriptionEntitlements?>?>
}
