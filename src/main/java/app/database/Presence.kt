package app.database

import com.google.gson.annotations.SerializedName

/**
 * A member of a location as GET /v1/locations/{id}/members/ lists it: the customer and whether
 * the member's presence switch is on (the flag MembershipUpdate sends).
 */
class Presence {
    @SerializedName("id")
    var customerId: Int = 0

    @SerializedName("presence_notifications")
    var isEnabled: Boolean = false
}
