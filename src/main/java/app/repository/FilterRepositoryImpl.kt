package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import api.ScheduleFilterApi
import app.data.repository.TaskRepository
import app.database.ScheduleFilterDatabaseService
import app.model2.Schedule
import app.model2.ScheduleFilter
import `is`.torratia.canary.production_beta.R
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.animation.DateUtils

class FilterRepositoryImpl (
    private val context: Context
) : TaskRepository {

    /**
     * Double-checked locking: the volatile field makes a finished instance visible to other
     * threads, and the second null check inside the lock stops two racing callers from building
     * two instances.
     */
    companion object {
        @Volatile
        private var instance: TaskRepository? = null

        /**
         * Only the context from the first call is kept; later callers get the same instance
         * whatever context they pass.
         */
        fun getInstance(context: Context): TaskRepository {
            return instance ?: synchronized(this) {
                instance ?: FilterRepositoryImpl(context).also { instance = it }
            }
        }
    }

    override fun getTasks(homeId: Int): MutableLiveData<Result<List<ScheduleFilter>>> {
        return loadFilters(homeId)
    }

    override fun observeTasks(homeId: Int): LiveData<List<Schedule>> {
        return loadDisplayList(homeId)
    }

    private fun loadDisplayList(homeId: Int): LiveData<List<Schedule>> {
        // The grouping is redone on every emission from the database, so cache writes made by the
        // callbacks below show up here.
        return Transformations.map(
            ScheduleFilterDatabaseService.getScheduleFilters(
                context,
                homeId
            )
        ) { rawList ->
            convertTasks(rawList)
        }
    }

    override fun createTask(
        homeId: Int,
        locationId: Int,
        deviceId: Int?,
        taskName: String?,
        startTime: String?,
        endTime: String?,
        notificationsEnabled: Boolean,
        enabled: Boolean
    ): MutableLiveData<Result<ScheduleFilter>> {
        val result = MutableLiveData<Result<ScheduleFilter>>()
        // Each call returns a new LiveData that gets one value, once the request succeeds or
        // fails.
        ScheduleFilterApi.updateScheduleFilter(homeId, locationId, deviceId,
            taskName, startTime, endTime, notificationsEnabled, enabled,
            object : Callback<ScheduleFilter> {
                override fun success(filter: ScheduleFilter, res: Response) {
                    result.value = Result.success(filter)
                    // The local copy is changed only after the server accepts the change, so a
                    // failed request leaves the cache as it was.
                    ScheduleFilterDatabaseService.updateScheduleFilter(context, filter)
                }

                override fun failure(error: RetrofitError) {
                    result.value = Result.failure(error)
                }

            })
        return result
    }

    override fun updateTask(
        homeId: Int,
        locationId: Int,
        name: String,
        start: String,
        end: String,
        notificationsEnabled: Boolean,
        enabled: Boolean
    ): MutableLiveData<Result<ScheduleFilter>> {
        val result = MutableLiveData<Result<ScheduleFilter>>()
        ScheduleFilterApi.createScheduleFilter(
            homeId, locationId,
            name, start, end, notificationsEnabled, enabled,
            object : Callback<ScheduleFilter> {
                override fun success(filter: ScheduleFilter, res: Response) {
                    result.value = Result.success(filter)
                    ScheduleFilterDatabaseService.insertScheduleFilter(context, homeId, filter)
                }

                override fun failure(error: RetrofitError) {
                    result.value = Result.failure(error)
                }

            })
        return result
    }

    override fun deleteTask(homeId: Int, locationId: Int): MutableLiveData<Result<Void?>> {
        return removeSchedule(homeId, locationId)
    }

    private fun removeSchedule(
        homeId: Int,
        filterId: Int
    ): MutableLiveData<Result<Void?>> {
        val result = MutableLiveData<Result<Void?>>()
        ScheduleFilterApi.deleteScheduleFilter(homeId, filterId,
            object : Callback<Void> {
                override fun success(t: Void?, res: Response) {
                    result.value = Result.success(t)
                    ScheduleFilterDatabaseService.deleteScheduleFilter(context, filterId)
                }

                override fun failure(error: RetrofitError) {
                    result.value = Result.failure(error)
                }

            })
        return result
    }

    private fun loadFilters(homeId: Int): MutableLiveData<Result<List<ScheduleFilter>>> {
        val result = MutableLiveData<Result<List<ScheduleFilter>>>()
        ScheduleFilterApi.listScheduleFilters(homeId,
            object : Callback<List<ScheduleFilter>> {
                override fun success(filters: List<ScheduleFilter>, res: Response) {
                    result.value = Result.success(filters)
                    ScheduleFilterDatabaseService.insertScheduleFilters(context, homeId, filters)
                }

                override fun failure(error: RetrofitError) {
                    result.value = Result.failure(error)
                }

            })
        return result
    }

    fun loadFilterList(homeId: Int): LiveData<List<ScheduleFilter>> {
        return ScheduleFilterDatabaseService.getScheduleFilters(context, homeId)
    }

    /**
     * Rows that share location, schedule and start time are merged into one Schedule covering
     * several days; the result order follows the HashMap and is not defined.
     */
    override fun convertTasks(rawList: List<ScheduleFilter>): List<Schedule> {
        val filterMap = HashMap<String, Schedule>()
        rawList.forEach { filter ->
            val key = filter.locationId.toString() + filter.scheduleId + filter.startTime
            val schedule = Schedule.fromScheduleFilter(filter)

            // Rows with a subtitle are kept only if their end time is today or not yet past.
            if (schedule.subtitle == null ||
                (DateUtils.isToday(DateUtils.parseDate(filter.endTime)) ||
                        !DateUtils.isBeforeNow(DateUtils.parseDate(filter.endTime)))) {
                //ensure valid
                if (!filterMap.containsKey(key)) {
                    filterMap.put(key, schedule)
                } else {
                    filterMap[key]?.let { foundSchedule ->
                        val daysList = foundSchedule.daysOfWeek as MutableList<Int>
                        daysList.add(filter.dayOfWeek)
                        daysList.sort()

                        val activeList = foundSchedule.activeDays as MutableList<Int>
                        activeList.add(filter.activeDay)
                        activeList.sort()

                        schedule.daysOfWeek = daysList
                        schedule.activeDays = activeList
                        schedule.dayNames = Schedule.formatDayNames(activeList)
                        // All seven days present replaces the per-day names with a single label.
                        if (daysList.size == 7) {
                            schedule.dayNames = context.getString(R.string.mon_to_sun)
                        }
                        filterMap.put(key, schedule)
                    }
                }
            }
        }
        return filterMap.values.toMutableList()
    }
}
