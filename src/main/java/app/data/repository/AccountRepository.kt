package app.data.repository

import androidx.lifecycle.LiveData
import app.account.Customer
import app.account.FeatureSettings
import app.avatar.Avatar

/**
 * Repository for account and customer related data.
 */
interface AccountRepository {
    /**
     * Observe all devices for an account.
     */
    fun getDevices(accountId: Int): LiveData<List<Customer>>

    /**
     * Observe a single device.
     */
    fun getDevice(id: Int): LiveData<Customer>

    /**
     * Observe account summary information.
     */
    fun getSummary(accountId: Int): LiveData<Avatar>

    /**
     * Observe feature settings for the account.
     */
    fun getSettings(): LiveData<FeatureSettings>
}
