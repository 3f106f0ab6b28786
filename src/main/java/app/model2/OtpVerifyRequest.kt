package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of the pro-monitoring one-time-code check.
 */
class OtpVerifyRequest {
    @SerializedName("otp")
    var otp: String? = null
}
