/*
 * Gson model pairing the user_enabled switch with the active flag, both false by default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ActiveStatus {
    @SerializedName("user_enabled")
    var userEnabled: Boolean = false

    @SerializedName("active")
    var active: Boolean = false

    fun isActive(): Boolean = active
}
