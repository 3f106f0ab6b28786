/*
 * Gson-mapped record tying a device UUID and serial number to a subscription id; absent keys stay
 * null.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class DeviceRegistration {
    @SerializedName("deviceUUID")
    var deviceUuid: String? = null

    @SerializedName("serialNumber")
    var serialNumber: String? = null

    @SerializedName("subscriptionId")
    var subscriptionId: String? = null
}
