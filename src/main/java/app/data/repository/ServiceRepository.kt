package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.Customer

/**
 * Repository for services.
 */
interface ServiceRepository {
    /**
     * Observe services for an account.
     */
    fun getServices(accountId: Int): LiveData<List<Customer?>>

    /**
     * Remove a service for an account.
     */
    fun removeService(accountId: Int, serviceId: Int): MutableLiveData<Result<Void>>

    /**
     * Entries in the result list may be null, so filter them before use.
     */
    fun fetchServices(accountId: Int, serviceId: Int): MutableLiveData<Result<List<Customer?>>>

}
