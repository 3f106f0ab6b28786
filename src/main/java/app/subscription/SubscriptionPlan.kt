/*
 * Gson-mapped plan fields, as in CouponPlan but without the coupon code.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class SubscriptionPlan {
    @SerializedName("numDevices")
    var numDevices: String? = null

    @SerializedName("recurrence")
    var recurrence: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * This is a boxed Boolean, so an explicit JSON null replaces the false default.
     */
    @SerializedName("trial")
    var trial: Boolean? = false
}
