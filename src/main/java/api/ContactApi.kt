/*
 * Wraps the REST routes for a location's professional-monitoring contacts, covering list, add by
 * customer id, and delete. Each public function builds a ContactEndpoint proxy from the object
 * returned by RetroFitAdapterFactory.f(true) on every call and forwards its arguments, so no
 * endpoint or state is kept between calls.
 */
package api

import app.account.Customer
import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path

object ContactApi {

    interface ContactEndpoint {

        @GET("/v1/locations/{id}/pro-monitoring/contacts/")
        fun loadContacts(@Path("id") locationId: Int, callback: Callback<List<Customer>>)

        /**
         * This uses the same URL as loadContacts but has no Callback, so Retrofit runs it
         * synchronously on the calling thread and throws on failure.
         */
        @GET("/v1/locations/{id}/pro-monitoring/contacts/")
        fun getContacts(@Path("id") locationId: Int): List<Customer>

        @POST("/v1/locations/{id}/pro-monitoring/contacts/")
        fun addContact(@Path("id") locationId: Int, @Body customer: Customer, callback: Callback<Customer>)

        @DELETE("/v1/locations/{id}/pro-monitoring/contacts/{customerId}/")
        fun deleteContact(@Path("id") locationId: Int, @Path("customerId") customerId: Int, callback: Callback<Void>)
    }

    fun loadContacts(locationId: Int, callback: Callback<List<Customer>>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ContactEndpoint::class.java)
        endpoint.loadContacts(locationId, callback)
    }

    @JvmStatic
    fun getContacts(locationId: Int): List<Customer> {
        val endpoint = RetroFitAdapterFactory.f(true).create(ContactEndpoint::class.java)
        return endpoint.getContacts(locationId)
    }

    @JvmStatic
    fun addContact(locationId: Int, customerId: Int, callback: Callback<Customer>) {
        // Only customerId is filled in; every other field of the posted Customer keeps the value a
        // new Customer() has.
        val customer = Customer()
        customer.customerId = customerId

        val endpoint = RetroFitAdapterFactory.f(true).create(ContactEndpoint::class.java)
        endpoint.addContact(locationId, customer, callback)
    }

    @JvmStatic
    fun deleteContact(locationId: Int, customerId: Int, callback: Callback<Void>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ContactEndpoint::class.java)
        endpoint.deleteContact(locationId, customerId, callback)
    }
}
