package app.database

import android.content.Context
import app.account.Customer
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch
import model.safetrek.NoonLightAlert

object NoonLightDatabaseService : DatabaseHolder() {

    @JvmStatic
    fun getAlertForCustomer(context: Context, customer: Customer): NoonLightAlert? {
        val alertData = AppDatabase.getDatabase(context)?.noonLightAlertDao()?.getByCustomerId(customer.id)
        // The alert id is read from the stored alertRawLength; gives null when there is no row or
        // no database.
        alertData?.let { return NoonLightAlert().apply { alertId = it.alertRawLength } }
        return null
    }

    @JvmStatic
    fun insertAlert(context: Context, noonLightAlert: NoonLightAlert, customer: Customer) {
        // Returns before the write completes, so an immediate read may not see it.
        databaseScope.launch {
            AppDatabase.getDatabase(context)?.noonLightAlertDao()?.insert(
                NoonLightAlertEntity(noonLightAlert.alertId, customerId = customer.id)
            )
        }
    }

    @JvmStatic
    fun deleteAlertForCustomer(context: Context, customer: Customer) {
        databaseScope.launch {
            AppDatabase.getDatabase(context)?.noonLightAlertDao()?.deleteByCustomerId(customer.id)
        }
    }

    @JvmStatic
    fun deleteAlert(context: Context, noonLightAlert: NoonLightAlert) {
        databaseScope.launch {
            // Only the alert id is carried over; customerId is left null in the entity passed to
            // delete.
            AppDatabase.getDatabase(context)?.noonLightAlertDao()?.delete(
                NoonLightAlertEntity(
                    alertRawLength = noonLightAlert.alertId,
                    customerId = null
                )
            )
        }
    }

}
