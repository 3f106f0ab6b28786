/*
 * Shares through its companion an IO coroutine scope, whose SupervisorJob keeps one failed launch
 * from cancelling the others, and the application's content resolver.
 */
package app.database

import android.content.ContentResolver
import android.content.Context
import `is`.torratia.canary.CanaryApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class DatabaseHolder {
    companion object {
        private val databaseJob = SupervisorJob()
        @JvmStatic
        val databaseScope = CoroutineScope(Dispatchers.IO + databaseJob)

        /**
         * Clears stored locations, then customers, then the device token.
         */
        fun init(context: Context) {
            LocationStore.deleteAll()
            CustomerDatabaseService.deleteAllCustomers()
            DeviceTokenDatabaseService.clearToken(context)
        }

        @JvmStatic
        var contentResolver: ContentResolver = CanaryApplication.getAppContext().contentResolver
    }
}
