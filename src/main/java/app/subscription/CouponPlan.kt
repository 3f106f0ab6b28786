/*
 * Holds a plan description that Gson fills from JSON, with each field keyed through
 * SerializedName.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class CouponPlan {
    @SerializedName("numDevices")
    var numDevices: String? = null

    @SerializedName("recurrence")
    var recurrence: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Unlike the nullable strings here, this defaults to false, so a missing key reads as false.
     */
    @SerializedName("trial")
    var trial = false

    @SerializedName("couponCode")
    var couponCode: String? = null
}
