/*
 * Holds account feature flags and a customer reference that Gson reads by their SerializedName
 * keys. A flag missing from the JSON keeps its false default.
 */
package app.account

import com.google.gson.annotations.SerializedName
import app.animation.UriUtils

class FeatureSettings {
    @SerializedName("customer")
    var customer: String? = null
    /**
     * Has no backing field, so every read recomputes it from customer through UriUtils.parseId.
     */
    val customerCode: Int
        get() = UriUtils.parseId(customer)

    @SerializedName("safetrek_connected")
    var safetrekConnected: Boolean = false

    @SerializedName("display_safetrek_experience")
    var displaySafetrekExperience: Boolean = false

    @SerializedName("display_emergency_experience")
    var displayEmergencyExperience: Boolean = false

    @SerializedName("use_new_timeline_service")
    var useNewTimelineService: Boolean = false
}
