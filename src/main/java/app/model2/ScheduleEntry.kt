/*
 * Gson model of a named schedule entry at a location, with start, end, day and the repeat and
 * disabled flags.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ScheduleEntry {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("start")
    var start: String? = null

    @SerializedName("end")
    var end: String? = null

    @SerializedName("repeats")
    var repeats: Boolean = false

    @SerializedName("disabled")
    var disabled: Boolean = false

    @SerializedName("location")
    var location: Int = 0

    /**
     * Stays -1 when the JSON has no day.
     */
    @SerializedName("day")
    var dayOfWeek: Int = -1
}
