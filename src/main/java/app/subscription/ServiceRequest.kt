/*
 * Gson-mapped request body naming a service type, recurrence and the target device by UUID and
 * serial number.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class ServiceRequest {
    @SerializedName("type")
    var type: String? = null
    @SerializedName("recurrence")
    var recurrence: String? = null
    @SerializedName("deviceUUID")
    var deviceUUID: String? = null
    @SerializedName("serialNumber")
    var serialNumber: String? = null
}
