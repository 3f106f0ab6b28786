/*
 * Supplies subscription data for a location and turns it into display rows. getZone returns a
 * LiveData that is filled from the stored subscription, or from the API when none is stored, on
 * the IO dispatcher. fetchZone always asks the API through an enqueued Retrofit call and delivers
 * success or failure as a Result. buildZoneItems combines active devices, the location and the
 * current customer into one DisplayState per device. One shared instance is handed out through
 * Factory.get.
 */
package app.repository

import app.account.CustomerSession
import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.SubscriptionApi
import app.database.DatabaseHolder
import app.database.DeviceDatabaseService
import app.database.LocationStore
import app.database.SubscriptionDatabaseService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.repository.ZoneRepository
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import state.DisplayState
import app.subscription.DeviceSubscription
import java.util.ArrayList

class ServicePlansRepositoryImpl(private val context: Context) :
        ZoneRepository {


    companion object Factory {
        @Volatile
        private var instance: ZoneRepository? = null

        fun get(context: Context): ZoneRepository {
            // Same double-checked locking as the other repository; the first context passed is the
            // one kept.
            return instance ?: synchronized(this) {
                instance ?: ServicePlansRepositoryImpl(context)
                        .also { instance = it }
            }
        }

    }

    override fun getZone(locationId: Int): MutableLiveData<DeviceSubscription> = getSubscriptionPlanFromDb(locationId)

    override fun fetchZone(locationId: Int): MutableLiveData<Result<DeviceSubscription>> = loadSubscriptionLive(locationId)

    override fun buildZoneItems(
            subscription: DeviceSubscription,
            locationId: Int
    ): List<DisplayState> {
        // These lookups run on the calling thread; no dispatcher is switched here.
        val devices = DeviceDatabaseService.getActiveDevicesForLocation(context, locationId)
        val location = LocationStore.findByIdWithContext(context, locationId)
        val user = CustomerSession.getCustomer()
        val plans = ArrayList<DisplayState>()
        for (device in devices) {
            // This value is the same for every device; when the location is not found it becomes
            // false, so isLoading is false on every row.
            val allowedFor = location?.isAllowedFor(user) ?: false
            val displayState = DisplayState().apply {
                isLoading = allowedFor
                total = device.frontImageRes
                title = device.name
                subtitle = device.uuid
                position = device.modelId
                // failed takes its value from whether the subscription has service for this
                // device's serial number.
                failed = subscription.hasServiceForProfile(device.serialNumber)
            }
            plans.add(displayState)
        }
        return plans
    }

    // stored subscription first, the API only as a fallback
    private suspend fun loadSubscriptionOnIo(locationId: Int): DeviceSubscription? = withContext(Dispatchers.IO) {
        // Any exception from the API fetch is swallowed and turned into null, so a failure looks
        // the same as having no subscription.
        SubscriptionDatabaseService.findByLocationId(locationId)
                ?: try { SubscriptionApi.fetchSubscription(locationId) } catch (e: Exception) { null }
    }

    private fun loadSubscriptionLive(locationId: Int): MutableLiveData<Result<DeviceSubscription>> {
        val data = MutableLiveData<Result<DeviceSubscription>>()
        SubscriptionApi.enqueueSubscription(locationId, object : Callback<DeviceSubscription> {
            override fun success(t: DeviceSubscription, res: Response) {
                // setValue rather than postValue needs the callback to be delivered on the main
                // thread.
                data.setValue(Result.success(t))
            }

            override fun failure(error: RetrofitError) {
                data.setValue(Result.failure(error))
            }
        })
        return data
    }

    private fun getSubscriptionPlanFromDb(locationId: Int): MutableLiveData<DeviceSubscription> {
        val data = MutableLiveData<DeviceSubscription>()
        DatabaseHolder.databaseScope.launch {
            val subscription = loadSubscriptionOnIo(locationId)
            // A null result posts nothing, so observers then never receive a value and get no sign
            // of failure.
            if (subscription != null) data.postValue(subscription)
        }
        return data
    }
}
