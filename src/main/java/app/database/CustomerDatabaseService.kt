/*
 * Reads and writes customer rows, customer-to-location links and per-customer settings through
 * three content provider URIs. customerToValues, cursorToCustomer and the smaller cursor mappers
 * convert between rows and Customer or FeatureSettings objects. Some methods use the resolver
 * shared from DatabaseHolder and others the one from a passed Context. Location lookups read link
 * rows ordered by customer_id, fetch each customer with its own query, and move the user whose
 * email is stored in DashboardPreferences to the front. The two load methods run this on the
 * holder's IO scope and post the result to LiveData.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import app.account.Customer
import app.account.CustomerLocationLink
import app.account.CustomerSession
import app.account.FeatureSettings
import app.animation.DashboardPreferences
import util.EventBus
import app.animation.ImageLoader
import app.animation.LocaleHelper
import app.animation.UriUtils
import events.LocaleChangedEvent
import `is`.torratia.canary.contentproviders.CanaryCustomerContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerLocationContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerSettingsContentProvider
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Extending DatabaseHolder brings its companion's contentResolver and databaseScope into scope as
 * unqualified names.
 */
object CustomerDatabaseService : DatabaseHolder() {

    @JvmStatic
    fun insertCustomerSettings(context: Context, customerSettings: FeatureSettings) {
        // A new settings row is always inserted, and no update is tried first as in
        // insertCustomer. The customer_id column takes customerCode, and cursorToCustomerSettings
        // later turns that column into a resource URI.
        val contentResolver = context.contentResolver
        val values = ContentValues()
        values.put("customer_id", customerSettings.customerCode)
        values.put("safe_track_enabled", customerSettings.safetrekConnected)
        values.put("seen_safe_track_experience", customerSettings.displaySafetrekExperience)

        contentResolver.insert(CanaryCustomerSettingsContentProvider.contentUri, values)
    }

    @JvmStatic
    fun insertCustomers(context: Context, customers: List<Customer>) {
        // Each customer goes through the full insertCustomer path, so the locale check and the
        // avatar update run once per entry.
        for (customer in customers) {
            insertCustomer(context, customer)
        }
    }

    @JvmStatic
    fun insertCustomer(context: Context, customer: Customer) {
        val contentResolver = context.contentResolver
        val values = customerToValues(customer)
        // updateCustomer matches on customer_id and returns the changed row count, so a new row is
        // inserted only when that count is 0.
        var rowsUpdated = updateCustomer(customer)
        if (rowsUpdated == 0) {
            contentResolver.insert(CanaryCustomerContentProvider.contentUri, values)
        }

        // if the customer is the current one, post a locale event and check whether the language has changed
        if (CustomerSession.getCustomer()?.customerId == customer.customerId) {
            // The event is posted on every write of the session customer, whether or not the
            // language differs.
            EventBus.post(LocaleChangedEvent())

            // Locale lowercases the language, so a stored preference of "EN" yields "en" and
            // equals a current language reported as "en", which sends no broadcast.
            val languageFromServer = Locale(customer.languagePreference)
            val currentLanguage = LocaleHelper.getCurrentLanguage(context)
            if (currentLanguage != languageFromServer.language) {
                // The broadcast carries only the action string, and the image cache is cleared
                // with it; both happen only when the two language codes differ.
                val localeChangedIntent = Intent()
                localeChangedIntent.action = "LOCALE_CHANGED"
                context.sendBroadcast(localeChangedIntent)
                ImageLoader.clearCache(context)
            }
        }

        // A customer with an avatar has it saved, and one with a null avatar has any stored avatar
        // for that customerId deleted.
        customer.avatar?.let { avatar ->
            AvatarStore.saveAvatar(avatar)
        } ?: run {
            AvatarStore.deleteByCustomerId(customer.customerId)
        }
    }

    @JvmStatic
    fun updateCustomer(customer: Customer): Int {
        // The id is matched as a string because selectionArgs take strings.
        val ss = customer.customerId.toString()
        val args = arrayOf(ss)

        val values = customerToValues(customer)
        // This uses the shared resolver from DatabaseHolder rather than a Context's, and the
        // returned count is what insertCustomer compares to 0.
        return contentResolver.update(
            CanaryCustomerContentProvider.contentUri,
            values,
            "customer_id == ?",
            args
        )
    }

    @JvmStatic
    fun insertCustomerLocation(context: Context, locationId: Int, customerId: Int) {
        val contentResolver = context.contentResolver
        val values = ContentValues()
        // Each call inserts one link row, and nothing here checks for an existing link with the
        // same pair.
        values.put("customer_id", customerId)
        values.put("location_id", locationId)
        contentResolver.insert(CanaryCustomerLocationContentProvider.contentUri, values)
    }

    @JvmStatic
    fun customerToValues(customer: Customer): ContentValues {
        // These column names must match the ones cursorToCustomer reads; pending_delete is written
        // here but never read back there.
        val values = ContentValues()
        values.put("created", customer.created)
        values.put("email", customer.email)
        values.put("first_name", customer.firstName)
        values.put("customer_id", customer.customerId)
        // A null lastLocationChange is written as an empty string, so cursorToCustomer reads it
        // back as "" rather than null.
        values.put("last_location_change", customer.lastLocationChange ?: "")
        values.put("last_name", customer.lastName)
        values.put("notifications_sound", customer.notificationsSound)
        values.put("phone", customer.phone)
        values.put("resource_uri", customer.resourceUri)
        values.put("username", customer.username)
        values.put("dial_code", customer.dialCode)
        values.put("celsius", customer.celsius)
        // Every write resets pending_delete to false, whatever was stored before.
        values.put("pending_delete", false)
        values.put("language_preference", customer.languagePreference)
        values.put("has_seen_data_share_prompt", customer.hasSeenDataSharePrompt)
        values.put("active_alarm", customer.activeAlarm)
        values.put("phone_verified", customer.phoneVerified)
        values.put("is_active", customer.isActive)
        values.put("pro_enabled", customer.isProMonitoringEnabled)
        return values
    }

    private fun cursorToCustomerSettings(cursor: Cursor): FeatureSettings {
        val customerSettings = FeatureSettings()
        // The customer field is built by UriUtils.buildResourceUri from the "/v1/customers/"
        // prefix and the stored integer id; no stored URI is read.
        customerSettings.customer = UriUtils.buildResourceUri(
            "/v1/customers/",
            cursor.getInt(cursor.getColumnIndex("customer_id"))
        )
        // Each flag reads as true when the stored integer is above zero, so 0 maps to false.
        customerSettings.safetrekConnected = cursor.getInt(cursor.getColumnIndex("safe_track_enabled")) > 0
        customerSettings.displaySafetrekExperience = cursor.getInt(cursor.getColumnIndex("seen_safe_track_experience")) > 0
        return customerSettings
    }

    @JvmStatic
    fun deleteCustomerLocations(context: Context, id: Int): Int {
        // Removes every link row for this location id, whatever the customer, and returns the
        // count the provider reports.
        val strs = id.toString()
        val args = arrayOf(strs)
        return context.contentResolver.delete(
            CanaryCustomerLocationContentProvider.contentUri,
            "location_id ==  ?",
            args
        )
    }

    @JvmStatic
    fun getCurrentCustomer(): Customer? {
        var currentUser: Customer? = null
        // Without a stored user email, no query runs and null is returned.
        val email = DashboardPreferences.getUserEmail() ?: return currentUser
        val selectionArgs = arrayOf(email)

        val cursor = contentResolver.query(
            CanaryCustomerContentProvider.contentUri,
            null,
            "email LIKE ?",
            selectionArgs,
            null
        )

        // Only the first matching row is mapped, and a null cursor or no match leaves the result
        // null.
        if (cursor != null && cursor.moveToFirst()) {
            currentUser = cursorToCustomer(cursor)
        }

        cursor?.close()
        return currentUser
    }

    /**
     * This runs the same query as queryLocationCursor but through the shared resolver. The
     * customer_id ascending sort fixes the order of the non-current customers in the lists built
     * from it.
     */
    private fun queryLocationLinks(id: Int): Cursor? {
        val ids = id.toString()
        val args = arrayOf(ids)
        val hive = contentResolver

        val uri = CanaryCustomerLocationContentProvider.contentUri
        return hive.query(
            uri, null, "location_id == ?", args,
            "customer_id ASC"
        )
    }

    private fun queryLocationCursor(context: Context, id: Int): Cursor? {
        val cr = context.contentResolver
        val idStr = id.toString()
        val selectionArgs = arrayOf(idStr)

        return cr.query(
            CanaryCustomerLocationContentProvider.contentUri,
            null,
            "location_id == ?",
            selectionArgs,
            "customer_id ASC"
        )
    }

    private fun cursorToCustomer(cursor: Cursor): Customer {
        val customer = Customer()
        customer.customerId = cursor.getInt(cursor.getColumnIndex("customer_id"))
        // id mirrors customerId, so both hold the customer_id column.
        customer.id = customer.customerId
        customer.created =
            cursor.getString(cursor.getColumnIndex("created"))
        customer.email =
            cursor.getString(cursor.getColumnIndex("email"))
        customer.firstName =
            cursor.getString(cursor.getColumnIndex("first_name"))
        customer.lastLocationChange =
            cursor.getString(cursor.getColumnIndex("last_location_change"))
        customer.lastName =
            cursor.getString(cursor.getColumnIndex("last_name"))
        customer.notificationsSound =
            cursor.getString(cursor.getColumnIndex("notifications_sound"))
        customer.phone =
            cursor.getString(cursor.getColumnIndex("phone"))
        customer.resourceUri =
            cursor.getString(cursor.getColumnIndex("resource_uri"))
        customer.username =
            cursor.getString(cursor.getColumnIndex("username"))
        // Boolean fields are written through ContentValues.put and read back here as ints, true
        // when above zero.
        customer.celsius =
            cursor.getInt(cursor.getColumnIndex("celsius")) > 0
        customer.dialCode =
            cursor.getString(cursor.getColumnIndex("dial_code"))
        customer.languagePreference =
            cursor.getString(cursor.getColumnIndex("language_preference"))
        customer.hasSeenDataSharePrompt =
            cursor.getInt(cursor.getColumnIndex("has_seen_data_share_prompt")) > 0
        customer.activeAlarm =
            cursor.getInt(cursor.getColumnIndex("active_alarm")) > 0
        customer.phoneVerified =
            cursor.getInt(cursor.getColumnIndex("phone_verified")) > 0
        customer.isActive =
            cursor.getInt(cursor.getColumnIndex("is_active")) > 0
        customer.isProMonitoringEnabled =
            cursor.getInt(cursor.getColumnIndex("pro_enabled")) > 0
        return customer
    }

    @JvmStatic
    fun getCustomer(id: Int): Customer? {
        val customerIdParam = id.toString()
        val selectionArgs = arrayOf(customerIdParam)

        // Looks up by customer_id through the shared resolver and maps only the first row; a null
        // or empty cursor gives null.
        val cursor = contentResolver.query(
            CanaryCustomerContentProvider.contentUri,
            null,
            "customer_id == ?",
            selectionArgs,
            null
        )

        var customer: Customer? = null
        if (cursor != null && cursor.moveToFirst()) {
            customer = cursorToCustomer(cursor)
        }

        cursor?.close()
        return customer
    }

    @JvmStatic
    fun getCustomerByResourceUri(resourceUri: String?): Customer? {
        val resourceUriParam = resourceUri.toString()
        val selectionArgs = arrayOf(resourceUriParam)

        // Matches the exact resource_uri string and returns the first row or null.
        val cursor = contentResolver.query(
            CanaryCustomerContentProvider.contentUri,
            null,
            "resource_uri == ?",
            selectionArgs,
            null
        )

        var customer: Customer? = null
        if (cursor != null && cursor.moveToFirst()) {
            customer = cursorToCustomer(cursor)
        }

        cursor?.close()
        return customer
    }

    private fun cursorToLocationLink(cursor: Cursor): CustomerLocationLink {
        val locationLink = CustomerLocationLink()
        // Column indexes are found by name, so the provider's column order does not matter.
        val locationIdColumn = cursor.getColumnIndex("location_id")
        locationLink.locationId = cursor.getInt(locationIdColumn)
        val customerIdColumn = cursor.getColumnIndex("customer_id")
        locationLink.customerId = cursor.getInt(customerIdColumn)
        return locationLink
    }

    @JvmStatic
    fun getCustomerSettings(context: Context, customerId: Int?): FeatureSettings? {
        val cr = context.contentResolver
        val customerIdStr = customerId.toString()
        val selectionArgs = arrayOf(customerIdStr)

        // This uses the passed Context's resolver. A null cursor or no row gives null; otherwise
        // the first row is mapped and the cursor closed.
        val cursor = cr.query(
            CanaryCustomerSettingsContentProvider.contentUri,
            null,
            "customer_id ==  ?",
            selectionArgs,
            null
        )

        var customerSettings: FeatureSettings? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                customerSettings = cursorToCustomerSettings(cursor)
            }

            cursor.close()
        }

        return customerSettings
    }

    @JvmStatic
    fun getCustomersAtLocation(id: Int): MutableList<Customer> {
        val customers = mutableListOf<Customer>()
        // With no user email stored, an empty list returns before any query.
        val currentUserEmail = DashboardPreferences.getUserEmail() ?: return customers
        val links = queryLocationLinks(id)
        val customerList = mutableListOf<Customer>()

        // Each link costs one more getCustomer query, and links whose customer row is missing are
        // skipped.
        while (links != null && links.moveToNext()) {
            val link = cursorToLocationLink(links)
            getCustomer(link.customerId)?.let { customerList.add(it) }
        }

        // With links giving [A, B, C] and B's email equal to the stored one ignoring case, the
        // result is [B, A, C]. If several match, the last one ends up first.
        for (customer in customerList) {
            if (currentUserEmail.equals(customer.email, true)) {
                customers.add(0, customer)
            } else {
                customers.add(customer)
            }
        }

        // The link cursor stays open until every per-customer query has finished.
        links?.close()
        return customers
    }

    @JvmStatic
    fun getCustomersAtLocationWithAlarms(id: Int): List<Customer> {
        val customers: MutableList<Customer> = ArrayList()
        val currentUserEmail = DashboardPreferences.getUserEmail() ?: return customers

        val links = queryLocationLinks(id)
        val customerList: MutableList<Customer> = ArrayList()
        while (links!!.moveToNext()) {
            getCustomer(cursorToLocationLink(links).customerId)?.let {
                // Unlike getCustomersAtLocation, each customer also gets its avatar from
                // AvatarStore before it is listed.
                it.avatar = AvatarStore.findByCustomerId(it.customerId)
                customerList.add(it)
            }
        }
        for (customer in customerList) {
            if (currentUserEmail.equals(customer.email, true)) {
                customers.add(0, customer)
            } else {
                customers.add(customer)
            }
        }
        links.close()
        return customers
    }

    fun getCurrentUserCustomer(context: Context): Customer? {
        // Same lookup as getCurrentCustomer, but through the passed Context's resolver.
        val hive = context.contentResolver
        var currentUser: Customer? = null
        val email = DashboardPreferences.getUserEmail() ?: return currentUser
        val args = arrayOf(email)
        val cursor = hive.query(
            CanaryCustomerContentProvider.contentUri,
            null,
            "email LIKE ?",
            args,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            currentUser = cursorToCustomer(cursor)
        }
        cursor?.close()
        return currentUser
    }

    fun deleteCustomerLocation(context: Context, location: Int, customer: Int) {
        val hive = context.contentResolver
        // Only the link matching both ids is deleted, and the args order, customer then location,
        // must follow the placeholder order.
        val selection = "customer_id == ?" + " AND " +
                "location_id == ?"
        val args = arrayOf(customer.toString(), location.toString())
        hive.delete(CanaryCustomerLocationContentProvider.contentUri, selection, args)
    }

    fun deleteAllCustomers() {
        // No selection or args are passed, so the provider gets no row filter; DatabaseHolder.init
        // calls this.
        contentResolver.delete(
            CanaryCustomerContentProvider.contentUri,
            null,
            null
        )
    }

    fun getCustomerById(context: Context, id: Int): Customer? {
        var customer: Customer? = null
        val strs = id.toString()
        val args = arrayOf(strs)

        // Same lookup as getCustomer, but through the passed Context's resolver.
        val cursor = context.contentResolver.query(
            CanaryCustomerContentProvider.contentUri,
            null,
            "customer_id == ?",
            args,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            customer = cursorToCustomer(cursor)
        }

        cursor?.close()
        return customer
    }

    fun loadCustomersAtLocation(
        context: Context,
        locationId: Int,
        liveData: MutableLiveData<List<Customer>>
    ) {
        // The work runs on the IO-dispatched databaseScope, so the result goes out through
        // postValue, which LiveData accepts from background threads.
        databaseScope.launch {
            val customers = mutableListOf<Customer>()
            // With no stored email the coroutine ends without posting, and liveData keeps its
            // previous value.
            val currentUserEmail = DashboardPreferences.getUserEmail() ?: return@launch
            val cursor = queryLocationCursor(context, locationId)

            val customerList = mutableListOf<Customer>()
            while (cursor != null && cursor.moveToNext()) {
                cursorToLocationLink(cursor).customerId.let { customerId ->
                    getCustomer(customerId)?.let { customerList.add(it) }
                }
            }

            for (customer in customerList) {
                if (currentUserEmail.equals(customer.email, true)) {
                    customers.add(0, customer)
                } else {
                    customers.add(customer)
                }
            }

            // Each call posts a new list, and the cursor is closed only afterwards.
            liveData.postValue(customers)
            cursor?.close()
        }
    }

    fun loadLocationOwner(context: Context, locationId: Int, liveData: MutableLiveData<Customer>) {
        databaseScope.launch {
            val location = LocationStore.findById(locationId)
            // Nothing is posted when the location or its owner URI is missing; when both exist, a
            // null owner from getCustomerByResourceUri is still posted.
            location?.ownerResourceUri?.let {
                val owner = getCustomerByResourceUri(it)
                liveData.postValue(owner)
            }
        }
    }

    @JvmStatic
    fun warmUp() {
        // does nothing
    }
}
