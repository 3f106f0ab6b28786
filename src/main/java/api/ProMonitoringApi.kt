/*
 * Client for a location's professional-monitoring service, covering escalation settings, alerts,
 * per-device status, and customer phone verification. Each wrapper creates a ProMonitoringEndpoint
 * proxy from RetroFitAdapterFactory.f(true) on every call, wraps any scalar arguments into a
 * request model, and forwards to one annotated endpoint method. Functions that take a Callback
 * return at once and report the result or error through it. The get* functions have no Callback,
 * so they block on the calling thread and either return the parsed body or throw. The @JvmStatic
 * functions can be called as static methods from Java.
 */
package api

import app.model2.ActiveStatus
import app.model2.EscalationSettings
import app.model2.FieldValue
import app.model2.Incident
import app.model2.OtpVerifyRequest
import app.model2.SettingsUpdateRequest
import app.model2.Snooze
import app.model2.UserSettings
import `is`.torratia.canary.retrofit.RetroFitAdapterFactory
import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import java.util.Date

object ProMonitoringApi {

    /**
     * Several methods here share a URL and differ only in verb, in body model, or in whether a
     * Callback is present.
     */
    interface ProMonitoringEndpoint {

        @GET("/v1/locations/{id}/pro-monitoring/")
        fun loadMonitoring(@Path("id") locationId: Int, callback: Callback<EscalationSettings>)

        @GET("/v1/locations/{id}/pro-monitoring/")
        fun getMonitoring(@Path("id") locationId: Int): EscalationSettings

        @POST("/v1/locations/{id}/pro-monitoring/")
        fun activateMonitoring(@Path("id") locationId: Int, @Body settings: UserSettings, callback: Callback<EscalationSettings>)

        /**
         * This uses the same PATCH URL as updateMonitoringDate. The two differ only in the body
         * model, which is SettingsUpdateRequest here and Snooze there.
         */
        @PATCH("/v1/locations/{id}/pro-monitoring/")
        fun updateMonitoringSettings(@Path("id") locationId: Int, @Body settingsUpdateRequest: SettingsUpdateRequest, callback: Callback<EscalationSettings>)

        @PATCH("/v1/locations/{id}/pro-monitoring/")
        fun updateMonitoringDate(@Path("id") locationId: Int, @Body snooze: Snooze, callback: Callback<EscalationSettings>)

        @GET("/v1/locations/{id}/pro-monitoring/alerts/{alertId}/")
        fun loadAlert(@Path("id") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Incident>)

        @GET("/v1/locations/{id}/pro-monitoring/alerts/")
        fun listAlerts(@Path("id") locationId: Int, callback: Callback<List<Incident>>)

        @GET("/v1/locations/{id}/pro-monitoring/alerts/")
        fun getAlerts(@Path("id") locationId: Int): List<Incident>

        /**
         * The callback value type is Void?, so no response body is mapped to a model and the
         * caller learns only success or failure.
         */
        @PUT("/v1/locations/{id}/pro-monitoring/alerts/{alertId}/ack_received/")
        fun acknowledgeAlertReceived(@Path("id") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Void?>)

        @PUT("/v1/locations/{id}/pro-monitoring/alerts/{alertId}/ack_reviewed/")
        fun acknowledgeAlertReviewed(@Path("id") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Void?>)

        @PUT("/v1/locations/{locationId}/pro-monitoring/alerts/{alertId}/dismiss/")
        fun dismissAlert(@Path("locationId") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Incident?>)

        @PUT("/v1/locations/{locationId}/pro-monitoring/alerts/{alertId}/escalate/")
        fun escalateAlert(@Path("locationId") locationId: Int, @Path("alertId") alertId: Int, callback: Callback<Incident?>)

        @GET("/v1/locations/{id}/pro-monitoring/devices/{deviceId}/")
        fun loadDevice(@Path("id") locationId: Int, @Path("deviceId") deviceId: Int, callback: Callback<ActiveStatus>)

        @GET("/v1/locations/{id}/pro-monitoring/devices/{deviceId}/")
        fun getDevice(@Path("id") locationId: Int, @Path("deviceId") deviceId: Int): ActiveStatus

        @PUT("/v1/locations/{id}/pro-monitoring/devices/{deviceId}/")
        fun updateDevice(@Path("id") locationId: Int, @Path("deviceId") deviceId: Int, @Body settings: UserSettings, callback: Callback<Void?>)

        /**
         * These routes are keyed by customer id, not location id.
         */
        @POST("/v1/customers/{id}/challenge/")
        fun sendPhoneChallenge(@Path("id") customerId: Int, @Body fieldValue: FieldValue, callback: Callback<Void?>)

        @POST("/v1/customers/{id}/verify/")
        fun verifyOtp(@Path("id") customerId: Int, @Body otpVerifyRequest: OtpVerifyRequest, callback: Callback<Void?>)
    }

    @JvmStatic
    fun loadMonitoring(locationId: Int, callback: Callback<EscalationSettings>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.loadMonitoring(locationId, callback)
    }

    @JvmStatic
    fun getMonitoring(locationId: Int): EscalationSettings {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        return endpoint.getMonitoring(locationId)
    }

    @JvmStatic
    fun loadAlert(locationId: Int, alertId: Int, callback: Callback<Incident>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.loadAlert(locationId, alertId, callback)
    }

    /**
     * The public name loadAlerts maps to the endpoint method listAlerts, which is the async twin
     * of getAlerts on the same URL.
     */
    @JvmStatic
    fun loadAlerts(locationId: Int, callback: Callback<List<Incident>>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.listAlerts(locationId, callback)
    }

    @JvmStatic
    fun getAlerts(locationId: Int): List<Incident> {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        return endpoint.getAlerts(locationId)
    }

    fun acknowledgeAlertReceived(locationId: Int, alertId: Int, callback: Callback<Void?>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.acknowledgeAlertReceived(locationId, alertId, callback)
    }

    fun acknowledgeAlertReviewed(locationId: Int, alertId: Int, callback: Callback<Void?>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.acknowledgeAlertReviewed(locationId, alertId, callback)
    }

    fun dismissAlert(locationId: Int, alertId: Int, callback: Callback<Incident?>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.dismissAlert(locationId, alertId, callback)
    }

    fun escalateAlert(locationId: Int, alertId: Int, callback: Callback<Incident?>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.escalateAlert(locationId, alertId, callback)
    }

    @JvmStatic
    fun loadDevice(locationId: Int, deviceId: Int, callback: Callback<ActiveStatus>) {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.loadDevice(locationId, deviceId, callback)
    }

    @JvmStatic
    fun getDevice(locationId: Int, deviceId: Int): ActiveStatus {
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        return endpoint.getDevice(locationId, deviceId)
    }

    /**
     * The flag is wrapped in a new UserSettings that has only userEnabled set. For example,
     * activateMonitoring(12, true, cb) POSTs that body to /v1/locations/12/pro-monitoring/.
     */
    @JvmStatic
    fun activateMonitoring(locationId: Int, userEnabled: Boolean, callback: Callback<EscalationSettings>) {
        val settings = UserSettings()
        settings.userEnabled = userEnabled

        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.activateMonitoring(locationId, settings, callback)
    }

    /**
     * This builds the same single-flag UserSettings as activateMonitoring but PUTs it to the
     * device route. For example, location 12 and device 5 give
     * /v1/locations/12/pro-monitoring/devices/5/.
     */
    @JvmStatic
    fun updateDevice(locationId: Int, deviceId: Int, userEnabled: Boolean, callback: Callback<Void?>) {
        val settings = UserSettings()
        settings.userEnabled = userEnabled

        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.updateDevice(locationId, deviceId, settings, callback)
    }

    /**
     * A null date is copied into snoozedUntil unchanged, and the resulting Snooze is PATCHed as
     * is.
     */
    fun updateMonitoringDate(locationId: Int, date: Date?, callback: Callback<EscalationSettings>) {
        val snooze = Snooze()
        snooze.snoozedUntil = date

        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.updateMonitoringDate(locationId, snooze, callback)
    }

    /**
     * The SettingsUpdateRequest carries only the userEnabled flag and goes to the same PATCH route
     * as updateMonitoringDate.
     */
    fun updateMonitoringSettings(locationId: Int, date: Date?, userEnabled: Boolean, callback: Callback<EscalationSettings>) {
        val settingsUpdateRequest = SettingsUpdateRequest()
        settingsUpdateRequest.userEnabled = userEnabled

        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.updateMonitoringSettings(locationId, settingsUpdateRequest, callback)
    }

    /**
     * The field name is fixed to "phone", so this wrapper only requests a challenge for that field
     * of the given customer.
     */
    @JvmStatic
    fun sendPhoneChallenge(customerId: Int, callback: Callback<Void?>) {
        val field = FieldValue()
        field.fieldName = "phone"

        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.sendPhoneChallenge(customerId, field, callback)
    }

    /**
     * The caller's otp string is wrapped in an OtpVerifyRequest and posted to the customer's
     * verify route. Success or failure arrives in verifyCallback.
     */
    @JvmStatic
    fun verifyOtp(customerId: Int, otp: String, verifyCallback: Callback<Void?>) {
        val request = OtpVerifyRequest()
        request.otp = otp
        val endpoint = RetroFitAdapterFactory.f(true).create(ProMonitoringEndpoint::class.java)
        endpoint.verifyOtp(customerId, request, verifyCallback)
    }
}
