/*
 * Gson model of escalation settings: a user switch, a snooze end time and an escalation delay,
 * which stay false, null and 0 when the JSON omits them.
 */
package app.model2

import com.google.gson.annotations.SerializedName

import java.util.Date

class EscalationSettings {
    @SerializedName("user_enabled")
    var userEnabled: Boolean = false

    @SerializedName("snoozed_until")
    var snoozedUntil: Date? = null

    @SerializedName("escalation_delay")
    var escalationDelay: Int = 0
}
