/*
 * Checks how FilterRepositoryImpl.convertTasks groups per-day ScheduleFilter rows into schedules.
 * Each row from row sits at location 7, sets dayOfWeek and activeDay to the same day and defaults
 * to 22:00–06:00.
 */
package app.repository

import app.model2.ScheduleFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * How FilterRepositoryImpl turns the per-day schedule-filter rows of pro-monitoring pauses into the
 * schedules the pause screens list.
 */
@RunWith(RobolectricTestRunner::class)
class FilterRepositoryImplTest {

    private val repository = FilterRepositoryImpl(RuntimeEnvironment.getApplication())

    private fun row(schedule: String, day: Int, start: String = "22:00", subtitle: String? = null,
                    end: String = "06:00") = ScheduleFilter().apply {
        locationId = 7
        scheduleId = schedule
        dayOfWeek = day
        activeDay = day
        startTime = start
        endTime = end
        this.subtitle = subtitle
    }

    @Test
    fun rowsOfOneWeeklyPauseMergeIntoOneScheduleWithSortedDays() {
        // Rows of a on days 3, 1 and 2 share schedule and start time and become one schedule. The
        // row of a on day 5 at 08:00 and b on day 2 stay separate, three in all.
        val schedules = repository.convertTasks(listOf(row("a", 3), row("a", 1), row("b", 2), row("a", 2),
            row("a", 5, start = "08:00")))

        val merged = schedules.single { it.startTime == "22:00" && it.daysOfWeek.size > 1 }
        assertEquals(listOf(1, 2, 3), merged.daysOfWeek)
        assertEquals(listOf(1, 2, 3), merged.activeDays)
        // "b" and the 08:00 row of "a" stay schedules of their own.
        assertEquals(3, schedules.size)
    }

    @Test
    fun allSevenDaysReadAsMondayToSundayAndAnEndedOneOffPauseIsDropped() {
        // Days 0 to 6 of one schedule read back as Mon–Sun. The one-off row ends at a time already
        // past and is dropped, leaving one schedule.
        val week = (0..6).map { row("a", it) }
        val ended = row("once", 4, subtitle = "Dec 1", end = "2020-12-01T06:00:00Z")

        val schedules = repository.convertTasks(week + ended)

        assertEquals(1, schedules.size)
        assertEquals("Mon–Sun", schedules[0].dayNames)
    }
}
