/*
 * A recurring time window at a location, with its days and its start and end times held as HH:mm
 * strings read as UTC. isScheduledNow checks today's day and the current UTC time against the
 * window. localStartTime and localEndTime shift the stored times by the device's current zone
 * offset. fromScheduleFilter builds a one-day Schedule from a ScheduleFilter and fills dayNames
 * from its active day.
 */
package app.model2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.animation.DateUtils

class Schedule {
    var locationId: Int? = null
    var daysOfWeek: List<Int> = mutableListOf<Int>()
    var dayNames: String? = null
    var label: String? = null
    var subtitle: String? = null
    var activeDays: List<Int> = mutableListOf<Int>()
    var startTime: String? = null
    var endTime: String? = null
    var enabled: Boolean? = false
    var active: Boolean? = false

    val isScheduledNow: Boolean
        get() {
            // Only days listed in activeDays can match, and the time checks run just for today.
            if (activeDays.contains(DateUtils.getDayOfWeek())) {
                val scheduledStart = DateUtils.normalizeTime(startTime)
                val scheduledEnd = DateUtils.normalizeTime(endTime)

                // The current UTC time as zero-padded HH:mm, so the string comparisons below
                // follow time order.
                val tf = SimpleDateFormat("HH:mm", Locale.US)
                tf.timeZone = TimeZone.getTimeZone("UTC")
                val currentTime: String = tf.format(Date())

                // Both endpoints count as inside the window, to the minute.
                if (scheduledStart == currentTime || scheduledEnd == currentTime) return true
                // A plain window needs start < now < end; for example, 09:00–17:00 contains 12:30.
                if (currentTime.compareTo(scheduledStart) > 0 && currentTime.compareTo(scheduledEnd) < 0) return true
                // Range crosses midnight (end before start): this branch matches times after
                // start or before end.
                if (scheduledEnd.compareTo(scheduledStart) < 0 && (currentTime.compareTo(
                        scheduledStart
                    ) > 0 || currentTime.compareTo(scheduledEnd) < 0)
                ) return true
            }

            return false
        }

    /**
     * Uses the default zone's offset at this moment, so daylight saving follows today rather than
     * the schedule's date. Returns null without a colon, and non-numeric parts throw
     * NumberFormatException.
     */
    private fun toLocalTime(startTime: String): String? {
        val parts = startTime.split(":".toRegex()).toTypedArray()

        if (parts.size < 2) {
            return null
        }

        val offset =
            TimeZone.getDefault().getOffset(Date().time).toLong()
        // milliseconds to minutes
        val minutes = TimeUnit.MILLISECONDS.toMinutes(offset).toInt()
        // Splits the offset into hours and leftover minutes. Division truncates toward zero, so
        // UTC−5:30 (−330) gives −5 and −30.
        val minutesHour = minutes / 60

        var hourWithDST = parts[0].toInt() + minutesHour
        var utcMinutes = parts[1].toInt() + (minutes - 60 * minutesHour)

        // Carries minutes into the hour; for example, 10:15 at −5:30 gives 5:−15, which becomes
        // 4:45.
        if (utcMinutes < 0) {
            utcMinutes += 60
            hourWithDST--
        }
        if (utcMinutes >= 60) {
            utcMinutes -= 60
            hourWithDST++
        }

        if (hourWithDST < 0) {
            hourWithDST += 24
        }
        // One wrap suffices because offsets stay under a day; for example, 22:45 at +5:30 gives
        // 28:15, which becomes 04:15.
        val localHour = if (hourWithDST >= 24) hourWithDST - 24 else hourWithDST

        // Keeps today's date, sets the computed hour and minute, and formats the result with
        // DateUtils.formatTime.
        val localTime = Calendar.getInstance()
        localTime[Calendar.HOUR_OF_DAY] = localHour
        localTime[Calendar.MINUTE] = utcMinutes
        return DateUtils.formatTime(localTime.time)
    }

    val localEndTime: String?
        get() {
            // endTime must be set, or !! throws.
            return toLocalTime(endTime!!)
        }

    val localStartTime: String?
        get() {
            return toLocalTime(startTime!!)
        }


    companion object {
        fun fromScheduleFilter(filter: ScheduleFilter): Schedule {
            val schedule = Schedule()
            schedule.active = filter.active
            schedule.locationId = filter.locationId
            schedule.startTime = filter.startTime
            schedule.endTime = filter.endTime
            schedule.subtitle = filter.subtitle
            schedule.label = filter.label

            // Enabled only when the filter has no subtitle; otherwise enabled keeps its false
            // default.
            if (filter.subtitle == null) schedule.enabled = true

            // Each filter gives one day, so both lists hold a single entry.
            val list: MutableList<Int> = mutableListOf<Int>()
            list.add(filter.dayOfWeek)
            list.sort()

            val activeDays: MutableList<Int> = mutableListOf<Int>()
            activeDays.add(filter.activeDay)
            activeDays.sort()

            schedule.daysOfWeek = list
            schedule.activeDays = activeDays
            schedule.dayNames = formatDayNames(activeDays)

            return schedule
        }

        fun formatDayNames(daysOfWeek: List<Int>): String {
            val dayNames: MutableList<String?> = mutableListOf<String?>()

            for (activeDay in daysOfWeek) {
                dayNames.add(getDayName(activeDay))
            }

            // Joined with ", ", for example "Mon, Tue".
            return dayNames.joinToString()
        }

        fun getDayName(dayOfWeek: Int): String {
            val c = DateUtils.getCalendar()
            // Calendar's Sunday is 1, so adding 2 maps 0 to Monday; the short name follows the
            // default locale.
            c[Calendar.DAY_OF_WEEK] = dayOfWeek + 2
            return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        }
    }
}
