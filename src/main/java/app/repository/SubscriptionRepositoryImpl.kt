/*
 * Exposes subscription operations as LiveData. Each method creates a fresh MutableLiveData, starts
 * either a Retrofit callback or a coroutine on DatabaseHolder.databaseScope, and returns the
 * holder at once, so observers see nothing until that work posts a value. Network outcomes are
 * wrapped in Result as success or failure. Local lookups go through fetchSubscriptionFor, which
 * prefers the stored subscription and otherwise makes a blocking API call on the IO dispatcher.
 * The one shared instance comes from Factory.get.
 */
package app.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.data.repository.SafetyPlanRepository as SubscriptionRepository
import app.database.DatabaseHolder
import app.database.LocationStore
import app.database.SubscriptionDatabaseService

import app.device.Device

import app.subscription.DeviceSubscription
import app.subscription.InvoicePricing
import app.subscription.SubscriptionEntitlements

import api.CustomerApi
import api.SubscriptionApi

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import com.google.gson.JsonObject


/**
 * The context is used only by isSafetyPlanEnabled and getSubscriptionFromDb for database and
 * location lookups.
 */
class SubscriptionRepositoryImpl(private val context: Context) : SubscriptionRepository {

    /**
     * Double-checked locking: the first caller's context is kept for the life of the instance, and
     * contexts passed on later calls are ignored.
     */
    companion object Factory {
        /**
         * Volatile makes the assignment inside the synchronized block visible to threads that read
         * INSTANCE without taking the lock.
         */
        @Volatile
        private var INSTANCE : SubscriptionRepository? = null

        fun get(context: Context) : SubscriptionRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SubscriptionRepositoryImpl(context).also { INSTANCE = it }
            }
        }
    }

    /**
     * postValue is used because it may be called from any thread. The fetched subscription is also
     * stored through SubscriptionDatabaseService, the same service fetchSubscriptionFor checks
     * first.
     */
    override fun fetchSafetyPlan(locationId: Int): MutableLiveData<Result<DeviceSubscription>> {

        val subscription = MutableLiveData<Result<DeviceSubscription>>()

        SubscriptionApi.fetchSubscription(locationId,object : Callback<DeviceSubscription> {
            override fun success(t: DeviceSubscription, res: Response) {
                subscription.postValue(Result.success(t))
                SubscriptionDatabaseService.saveSubscription(t)
            }

            override fun failure(error: RetrofitError) {
                subscription.postValue(Result.failure(error))
            }
        })

        return subscription

    }

    override fun deleteSafetyPlan(locationId: Int): MutableLiveData<Result<Void>> {

        val delete = MutableLiveData<Result<Void>>()

        SubscriptionApi.deleteSubscription(locationId,object : Callback<Void> {
            override fun success(result: Void?, response: Response?) {
                // Void has no instances, so result is always null here. Result.success(null) is
                // typed as Result<Void?>, hence the unchecked cast to Result<Void>.
                @Suppress("UNCHECKED_CAST")
                delete.postValue(Result.success(result) as Result<Void>)
            }

            override fun failure(error: RetrofitError) {
                delete.postValue(Result.failure(error))
            }
        })

        return delete

    }

    /**
     * A value is posted only when a subscription is found. When neither the database nor the API
     * yields one, the LiveData stays empty and observers are never called.
     */
    override fun getSafetyPlan(locationId: Int): MutableLiveData<DeviceSubscription> {

        val safetyPlan = MutableLiveData<DeviceSubscription>()

        DatabaseHolder.databaseScope.launch {

            val subscription = fetchSubscriptionFor(locationId)

            if (subscription != null) {
                safetyPlan.postValue(subscription)
            }

        }

        return safetyPlan

    }

    /**
     * On failure this assigns value directly (setValue), which delivers immediately on the calling
     * thread. On success, postValue schedules delivery on the main thread instead.
     */
    override fun fetchSafetyPlanSteps(locationId: Int, type: String, recurrence: String, serialNumber: String, deviceUuid: String, promoCode : String): LiveData<Result<SubscriptionEntitlements>> {

        val result = MutableLiveData<Result<SubscriptionEntitlements>>()

        SubscriptionApi.createSubscriptionWithPromoCode(locationId,type,recurrence,serialNumber,deviceUuid,promoCode, object : Callback<SubscriptionEntitlements> {
            override fun success(t: SubscriptionEntitlements, response: Response?) {
                result.postValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })

        return result

    }

    /**
     * The location id, serial number and uuid are all taken from the device. The call is otherwise
     * the same as fetchSafetyPlanResult.
     */
    override fun fetchSafetyPlanForUser(device: Device, subscriptionId: String): LiveData<Result<SubscriptionEntitlements>> {

        val subscription = MutableLiveData<Result<SubscriptionEntitlements>>()

        SubscriptionApi.addDeviceToSubscription(device.getLocationId(), device.serialNumber, device.uuid, subscriptionId, object : Callback<SubscriptionEntitlements> {
            override fun success(t: SubscriptionEntitlements, response: Response?) {
                subscription.postValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                subscription.postValue(Result.failure(error))
            }
        })

        return subscription

    }

    /**
     * The holder is typed Any because it carries an InvoicePricing on success and a RetrofitError
     * on failure. Quantity is sent as text, so 3 becomes "3".
     */
    override fun saveSafetyPlan(locationId: Int, recurrence: String, subscriptionType: String, quantity: Int, autoRenew: Boolean, couponCode: String): MutableLiveData<Any> {

        val accountInformation = MutableLiveData<Any>()

        SubscriptionApi.fetchInvoicePricing(locationId,recurrence,subscriptionType,quantity.toString(),autoRenew,couponCode,object : Callback<InvoicePricing> {
            override fun success(pricing: InvoicePricing?, response: Response?) {
                // The pricing is set synchronously and then posted again, so observers may receive
                // the same object twice.
                accountInformation.value = pricing
                accountInformation.postValue(pricing)
            }

            override fun failure(error: RetrofitError) {
                // Observers first get the RetrofitError. Once the posted null is delivered, the
                // value becomes null, so an observer must handle both.
                accountInformation.value = error
                accountInformation.postValue(null)
            }
        })

        return accountInformation

    }

    /**
     * Takes the location id, serial number and uuid directly instead of reading them from a
     * Device.
     */
    override fun fetchSafetyPlanResult(locationId: Int, subscriptionId: String, serialNumber: String, deviceUuid: String): MutableLiveData<Result<SubscriptionEntitlements>> {

        val dismissalStatus = MutableLiveData<Result<SubscriptionEntitlements>>()

        SubscriptionApi.addDeviceToSubscription(locationId,serialNumber,deviceUuid,subscriptionId, object : Callback<SubscriptionEntitlements> {
            override fun success(t: SubscriptionEntitlements, response: Response?) {
                dismissalStatus.postValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                dismissalStatus.postValue(Result.failure(error))
            }
        })

        return dismissalStatus

    }

    override fun fetchSafetyPlanStatus(locationId: Int, currency: String, recurrence: String, quantity: Int): MutableLiveData<Result<String>> {

        val price = MutableLiveData<Result<String>>()

        SubscriptionApi.fetchPrice(locationId,currency,recurrence,quantity, object : Callback<JsonObject> {
            override fun success(t: JsonObject, res: Response) {
                // Gson's JsonElement.toString() returns JSON text. A numeric price of 9.99 gives
                // 9.99, but a string price keeps its quotes and gives "\"9.99\"".
                val planStatus: String = t.get("price").toString()
                price.postValue(Result.success(planStatus))
            }

            override fun failure(error: RetrofitError) {
                price.postValue(Result.failure(error))
            }
        })

        return price

    }

    /**
     * Only locations that support safety features are considered, and only the first of them
     * decides the answer. With no such location, false is posted straight away.
     */
    override fun isSafetyPlanEnabled(): LiveData<Boolean> {

        val hasSafetyPlan = MutableLiveData<Boolean>()

        DatabaseHolder.databaseScope.launch {

            val safetyPlanEnabled = LocationStore.getAllLocationsWithContext(context).filter { location -> location.supportsSafetyFeatures() }

            if (safetyPlanEnabled.isNullOrEmpty()) {
                hasSafetyPlan.postValue(false)
                return@launch
            }

            // For example, if the second and third stored locations qualify, only the second one's
            // subscription is checked.
            val locationId : Int = safetyPlanEnabled.first().getId()
            val subscription = fetchSubscriptionFor(locationId)

            // This is null when there is no subscription or no profile list, true when any profile
            // has isSafetyButton, and false otherwise.
            val hasLocationSafetyPlan = subscription?.currentServiceProfiles?.any { it.isSafetyButton }

            // Without an entitlement granting it, fall back to the subscription's own flag
            hasSafetyPlan.postValue(if (hasLocationSafetyPlan == true) hasLocationSafetyPlan else subscription?.isSafetyButton == true)

        }

        return hasSafetyPlan

    }

    /**
     * Applies a promo code to an existing subscription. As in fetchSafetyPlanSteps, failure uses
     * setValue while success uses postValue.
     */
    override fun fetchSafetyPlanSummary(locationId: Int, promoCode: String, subscriptionId: String): MutableLiveData<Result<SubscriptionEntitlements>> {

        val planSummary = MutableLiveData<Result<SubscriptionEntitlements>>()

        SubscriptionApi.applyPromoCode(locationId, promoCode, subscriptionId, object : Callback<SubscriptionEntitlements> {
            override fun success(t: SubscriptionEntitlements, response: Response?) {
                planSummary.postValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                planSummary.setValue(Result.failure(error))
            }
        })

        return planSummary

    }

    /**
     * The same create flow as fetchSafetyPlanSteps but without a promo code, calling
     * createSubscription instead of createSubscriptionWithPromoCode.
     */
    override fun fetchSafetyPlanDetails(locationId: Int, type: String, recurrence: String, serialNumber: String, deviceUuid: String): MutableLiveData<Result<SubscriptionEntitlements>> {

        val planDetails = MutableLiveData<Result<SubscriptionEntitlements>>()

        SubscriptionApi.createSubscription(locationId, type, recurrence, serialNumber, deviceUuid, object : Callback<SubscriptionEntitlements> {
            override fun success(t: SubscriptionEntitlements, response: Response?) {
                planDetails.postValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                planDetails.setValue(Result.failure(error))
            }
        })

        return planDetails

    }

    /**
     * Reads only the database, through the context-taking lookup, with no API fallback. If nothing
     * is stored, nothing is posted.
     */
    override fun getSubscriptionFromDb(locationId: Int): LiveData<DeviceSubscription> {
        val subscription = MutableLiveData<DeviceSubscription>()
        DatabaseHolder.databaseScope.launch {
            SubscriptionDatabaseService.findByLocationId(context, locationId)?.let { subscription.postValue(it) }
        }
        return subscription
    }

    override fun resendOnboardEmail(locationId: Int): LiveData<Result<Void>> {
        val result = MutableLiveData<Result<Void>>()
        // The same null-to-Void cast as deleteSafetyPlan. Both branches assign value synchronously
        // instead of posting.
        CustomerApi.resendOnboardEmail(locationId, object : Callback<Void> {
            override fun success(unused: Void?, response: Response?) {
                @Suppress("UNCHECKED_CAST")
                result.value = Result.success(unused) as Result<Void>
            }

            override fun failure(error: RetrofitError) {
                result.value = Result.failure(error)
            }
        })
        return result
    }

    /**
     * Runs on Dispatchers.IO because both the database lookup and getSubscription run
     * synchronously here.
     */
    private suspend fun fetchSubscriptionFor(locationId: Int): DeviceSubscription? = withContext(Dispatchers.IO) {

        val subscription = SubscriptionDatabaseService.findByLocationId(locationId)

        // A stored subscription always wins, even if the server copy has changed. An API result
        // fetched here is not saved, so the next call goes to the network again.
        subscription ?: try {
            SubscriptionApi.getSubscription(locationId)
        } catch (error: Exception) {
            // Any exception becomes null, so callers cannot tell a missing subscription from a
            // network or parsing failure.
            null
        }

    }

}
