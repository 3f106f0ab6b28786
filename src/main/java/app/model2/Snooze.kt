/*
 * Gson model holding only a snoozed_until time, null when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

import java.util.Date

class Snooze {
    @SerializedName("snoozed_until")
    var snoozedUntil: Date? = null
}
