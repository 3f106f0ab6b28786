/*
 * Gson-mapped request body that carries a coupon code together with a service type, recurrence and
 * the target device's UUID and serial number, all nullable.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class CouponServiceRequest {
    @SerializedName("type")
    var type: String? = null
    @SerializedName("recurrence")
    var recurrence: String? = null
    @SerializedName("deviceUUID")
    var deviceUUID: String? = null
    @SerializedName("serialNumber")
    var serialNumber: String? = null
    @SerializedName("couponCode")
    var couponCode: String? = null
}
