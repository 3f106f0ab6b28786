package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of PATCH /v1/locations/{id}/pro-monitoring/ that turns monitoring on or off.
 */
class SettingsUpdateRequest {
    @SerializedName("user_enabled")
    var userEnabled: Boolean = false
}
