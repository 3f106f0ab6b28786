package app.model2

import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One day of a scheduled pause of professional monitoring
 * (/v1/locations/{id}/pro-monitoring/schedule-filters/). The filters of one schedule share
 * scheduleId, location and times, one filter per day. Times are "HH:mm".
 */
class ScheduleFilter {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("location")
    var locationId: Int = 0

    @SerializedName("schedule_id")
    var scheduleId: String? = null

    @SerializedName("name")
    var label: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("start")
    var startTime: String? = null

    @SerializedName("end")
    var endTime: String? = null

    /**
     * Gson keeps the initializer value, so a missing "day" stays -1, as in ScheduleEntry.
     */
    @SerializedName("day")
    var dayOfWeek: Int = -1

    @SerializedName("active_day")
    var activeDay: Int = -1

    @SerializedName("days")
    var days: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("repeats")
    var enabled: Boolean = false

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("mode")
    var mode: String? = null

    fun formattedStartTime(): String = formatTime(startTime)

    fun formattedEndTime(): String = formatTime(endTime)

    /**
     * A range is invalid when a time is missing or not "HH:mm", or when it starts where it ends.
     * An end before the start is a pause that runs past midnight.
     */
    fun hasInvalidRange(): Boolean {
        val start = parse(startTime) ?: return true
        val end = parse(endTime) ?: return true
        return start == end
    }

    companion object {
        private const val TIME_PATTERN = "HH:mm"

        /**
         * A new pause from the next full hour, for one hour.
         */
        @JvmStatic
        fun create(): ScheduleFilter {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            calendar.set(Calendar.MINUTE, 0)
            val format = SimpleDateFormat(TIME_PATTERN, Locale.US)
            val filter = ScheduleFilter()
            filter.startTime = format.format(calendar.time)
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            filter.endTime = format.format(calendar.time)
            return filter
        }

        private fun parse(time: String?): java.util.Date? {
            if (time == null) return null
            return try {
                SimpleDateFormat(TIME_PATTERN, Locale.US).parse(time)
            } catch (e: ParseException) {
                null
            }
        }

        /**
         * Shows an "HH:mm" time in the device's short time format; other text is shown as it is.
         */
        private fun formatTime(time: String?): String {
            val date = parse(time) ?: return time ?: ""
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
        }
    }
}
