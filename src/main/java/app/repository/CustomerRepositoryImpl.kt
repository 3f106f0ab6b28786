/*
 * Serves customer, settings and avatar data as LiveData, and each call returns a new holder that a
 * database service or a coroutine fills. getSettings reads local storage first and asks the
 * customer API only when nothing is stored and a current customer exists. One shared instance
 * comes from getInstance, which keeps the context from its first call.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.CustomerApi
import app.account.Customer
import app.account.FeatureSettings
import app.avatar.Avatar
import app.data.repository.AccountRepository
import app.database.AvatarStore
import app.database.CustomerDatabaseService
import app.database.DatabaseHolder
import kotlinx.coroutines.launch

class CustomerRepositoryImpl(private val context: Context) : AccountRepository {
    override fun getDevices(locationId: Int): LiveData<List<Customer>> {
        val devices = MutableLiveData<List<Customer>>()
        // The service is given the holder to fill, so this returns before any value arrives.
        CustomerDatabaseService.loadCustomersAtLocation(context, locationId, devices)
        return devices
    }

    override fun getSettings(): LiveData<FeatureSettings> {
        val featureSettings = MutableLiveData<FeatureSettings>()
        // Runs off the caller's thread, which is why postValue is used below.
        DatabaseHolder.databaseScope.launch {
            // Look up the current customer's settings locally, fetching them when missing
            val currentCustomer = CustomerDatabaseService.getCurrentUserCustomer(context)
            var settings =  CustomerDatabaseService.getCustomerSettings(context, currentCustomer?.id)
            // Without a current customer there is no id to fetch by, so nothing is posted.
            if (settings == null && currentCustomer != null) {

                try {
                    // Any fetch error ends the coroutine, and observers then never get a value.
                    settings = CustomerApi.fetchCustomerSettings(context, currentCustomer.id)
                } catch (e: Exception) {
                    // Leave the value unset if fetching fails
                    return@launch
                }

            }
            if (settings != null) {
                featureSettings.postValue(settings)
            }
        }
        return featureSettings
    }

    override fun getDevice(locationId: Int): LiveData<Customer> {
        val device = MutableLiveData<Customer>()
        CustomerDatabaseService.loadLocationOwner(context, locationId, device)
        return device
    }

    override fun getSummary(customerId: Int): LiveData<Avatar> {
        val avatar = MutableLiveData<Avatar>()
        // The lookup runs on the calling thread, and postValue hands the result to observers on
        // the main thread later.
        avatar.postValue(AvatarStore.findByCustomerId(customerId))
        return avatar
    }

    companion object {
        @Volatile
        private var INSTANCE: AccountRepository? = null
        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: CustomerRepositoryImpl(context).also {
                        INSTANCE = it
                    }
            }
    }
}
