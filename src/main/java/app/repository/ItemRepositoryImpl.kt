package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ContactApi
import app.data.repository.ServiceRepository
import app.database.ProMonitoringDatabaseService
import app.account.Customer
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ItemRepositoryImpl(private val context: Context) : ServiceRepository {
    /**
     * Adds the contact on the server, then reloads and stores the full list.
     */
    override fun fetchServices(locationId: Int, contactId: Int): MutableLiveData<Result<List<Customer>>> {
        return requestItemUpdate(locationId, contactId)
    }

    override fun getServices(locationId: Int): LiveData<List<Customer>> {
        // Served from the database only. No request is made.
        return ProMonitoringDatabaseService.getEmergencyContacts(context, locationId)
    }

    override fun removeService(locationId: Int, contactId: Int): MutableLiveData<Result<Void?>> {
        return deleteItem(locationId, contactId)
    }

    private fun requestItemUpdate(locationId: Int, contactId: Int): MutableLiveData<Result<List<Customer>>> {
        val result = MutableLiveData<Result<List<Customer>>>()
        ContactApi.addContact(locationId, contactId, object : Callback<Customer> {
            override fun success(contact: Customer, res: Response) {
                // If the add succeeds but this reload fails, the result is a failure and the
                // stored list is not updated.
                ContactApi.loadContacts(locationId, object : Callback<List<Customer>> {
                    override fun success(contacts: List<Customer>, response: Response) {
                        ProMonitoringDatabaseService.insertEmergencyContacts(
                            context,
                            locationId,
                            contacts
                        )
                        // The caller receives the whole reloaded list, not only the added contact.
                        result.setValue(Result.success(contacts))
                    }

                    override fun failure(error: RetrofitError) {
                        result.setValue(Result.failure(error))
                    }
                })
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure(error))
            }
        })
        return result
    }

    private fun deleteItem(locationId: Int, contactId: Int): MutableLiveData<Result<Void?>> {
        val result = MutableLiveData<Result<Void?>>()
        ContactApi.deleteContact(locationId, contactId, object : Callback<Void> {
            override fun success(unused: Void?, res: Response) {
                // The list is reloaded after a delete so the stored contacts match the server.
                ContactApi.loadContacts(locationId, object : Callback<List<Customer>> {
                    override fun success(contacts: List<Customer>, response: Response) {
                        ProMonitoringDatabaseService.insertEmergencyContacts(
                            context,
                            locationId,
                            contacts
                        )
                        // Success carries no value. Only the stored list changes.
                        result.setValue(Result.success(null))
                    }

                    override fun failure(error: RetrofitError) {
                        result.setValue(Result.failure(error))
                    }
                })
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure(error))
            }
        })
        return result
    }

    companion object {
        @Volatile
        private var instance: ServiceRepository? = null

        fun getInstance(context: Context): ServiceRepository {
            // Double-checked locking. Later callers' contexts are ignored once the first instance
            // exists.
            return instance ?: synchronized(this) {
                instance ?: ItemRepositoryImpl(context).also { instance = it }
            }
        }
    }
}
