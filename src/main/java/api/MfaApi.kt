/*
 * Calls the multi-factor authentication routes, which list, create, enable and delete
 * authenticators and post to the challenge path. Every wrapper creates a fresh MfaEndpoint proxy
 * through RetroFitAdapterFactory.f(true) and hands the caller's Callback to Retrofit, so each
 * result or error arrives asynchronously in that callback. Update and delete carry a one-time code
 * in the X-OTP header as well as the authenticator id in the path.
 */
package api

import mfa.MfaCreateRequest
import mfa.MfaDevice
import mfa.MfaUpdateRequest
import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.Path

object MfaApi {

    interface MfaEndpoint {
        @GET("/mfa/authenticators")
        fun listAuthenticators(
                callback: Callback<List<MfaDevice>>)

        @POST("/mfa/authenticators")
        fun createAuthenticator(
                @Body mfaCreateRequest: MfaCreateRequest,
                callback: Callback<MfaDevice>)

        /**
         * The otp goes in the X-OTP request header rather than the body, and the id fills the {id}
         * segment, e.g. id 4 gives /mfa/authenticators/4.
         */
        @PATCH("/mfa/authenticators/{id}")
        fun updateAuthenticator(
                @Header("X-OTP") otp: String,
                @Path("id") id: Int,
                @Body mfa: MfaUpdateRequest,
                callback: Callback<MfaDevice>)

        @DELETE("/mfa/authenticators/{id}")
        fun deleteAuthenticator(
                @Header("X-OTP") otp: String,
                @Path("id") id: Int,
                callback: Callback<String>)

        /**
         * Because the request is form-encoded, username and password are sent as form fields
         * rather than as a serialized body object.
         */
        @FormUrlEncoded //post
        @POST("/mfa/challenge")
        fun submitCredentials(@Field("username") user: String, @Field("password") password: String, callback: Callback<String>)

        @POST("/mfa/challenge")
        fun sendChallenge(callback: Callback<String>)
    }

    fun listAuthenticators(callback: Callback<List<MfaDevice>>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(MfaEndpoint::class.java)
        endpoint.listAuthenticators(callback)
    }

    fun createAuthenticator(mfaCreate: MfaCreateRequest, createCallback: Callback<MfaDevice>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(MfaEndpoint::class.java)
        endpoint.createAuthenticator(mfaCreate, createCallback)
    }

    /**
     * The body always has enabled = true, so this wrapper can only switch an authenticator on. The
     * otp and id pass through unchanged.
     */
    fun updateAuthenticator(otp: String, id: Int, verifyCallback: Callback<MfaDevice>) {
        var updateRequest = MfaUpdateRequest()
        updateRequest.enabled = true

        val endpoint = RetroFitAdapterFactory.f(true).create(MfaEndpoint::class.java)
        endpoint.updateAuthenticator(otp, id, updateRequest, verifyCallback)
    }

    fun deleteAuthenticator(otp: String, id: Int, verifyCallback: Callback<String>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(MfaEndpoint::class.java)
        endpoint.deleteAuthenticator(otp, id, verifyCallback)
    }

    fun submitCredentials(user: String, password: String, callback: Callback<String>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(MfaEndpoint::class.java)
        endpoint.submitCredentials(user, password, callback)
    }

    /**
     * Only the callback is passed, so the POST carries nothing from the caller.
     */
    fun sendChallenge(callback: Callback<String>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(MfaEndpoint::class.java)
        endpoint.sendChallenge(callback)
    }
}
