/*
 * Gson-mapped JSON pair of a coupon code and a subscription id; absent keys stay null.
 */
package app.subscription

import com.google.gson.annotations.SerializedName

class CouponSubscription {
    @SerializedName("couponCode")
    var couponCode: String? = null

    @SerializedName("subscriptionId")
    var subscriptionId: String? = null
}
