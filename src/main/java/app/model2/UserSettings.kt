/*
 * Gson model with one user_enabled flag, false when the JSON omits it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UserSettings {
    @SerializedName("user_enabled")
    var userEnabled: Boolean = false
}
