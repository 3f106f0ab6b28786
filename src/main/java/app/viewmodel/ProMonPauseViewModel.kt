/*
 * Drives a pause-schedule screen on top of ProMonViewModel, using its displayList, snoozedUntil
 * and locationId. The display list is reduced to an all-inactive flag that feeds pauseStatus, and
 * the inherited snooze date becomes the status text. Schedule calls go through the task
 * repository. scheduleForDays sends one request per selected day and folds the answers into a
 * single result.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.TaskRepository
import app.model2.Schedule
import app.model2.ScheduleFilter
import app.animation.DateUtils
import `is`.torratia.canary.production_beta.R
import java.util.Date
import java.util.Locale

class ProMonPauseViewModel(
        context: Context,
        locationId: Int,
        locationRepository: NotificationRepository,
        deviceRepository: SafetyRepository,
        subscriptionRepository: SafetyPlanRepository,
        proMonSetupRepository: DeviceRepository,
        customerRepository: AccountRepository,
        proSchedulePauseRepository: TaskRepository) : ProMonViewModel(
    context, locationId, locationRepository, deviceRepository, subscriptionRepository,
    proMonSetupRepository, customerRepository, proSchedulePauseRepository) {

    private val context: Context = context

    private val pauseRepository = proSchedulePauseRepository

    /*
     * Data
     */

    // True when every displayed item is inactive; false for an empty list
    private val allItemsInactive: LiveData<Boolean> = Transformations.map(displayList) {
        val notNullList = displayList.value ?: ArrayList()
        if (notNullList.isEmpty()) {
            return@map false
        }
        for (item in notNullList) {
            if (!item.active!!) {
                continue
            } else {
                // The first active item ends the scan with false. For [inactive, active], the loop
                // continues once and then returns false.
                return@map !item.active!!
            }
        }
        true
    }

    /** Changes the switch sent that the server has not answered yet (the screen counts them). */
    var unansweredChanges = 0

    /**
     * Created on first access. A null from allItemsInactive is reported as false. While the
     * switch's changes are unanswered, a read (which may predate the tap) leaves the tap's value.
     */
    val pauseStatus by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(allItemsInactive) {
                // The counter is only read here, so callers must raise and lower it. When it drops
                // back to 0 nothing is re-emitted, and pauseStatus catches up only on the next
                // change of allItemsInactive.
                if (unansweredChanges == 0) value = allItemsInactive.value ?: false
            }
        }
    }

    private val pausedUntilText: LiveData<String> by lazy {
        // The past-date check runs only when snoozedUntil emits, so a date that passes later keeps
        // its text until the next emission. A null or past date gives an empty string.
        Transformations.map(snoozedUntil) { dateUntil: Date? ->
            if (dateUntil != null && dateUntil.after(Date())) {
                String.format(context.getString(R.string.services_pro_mon_status_until_format),
                        DateUtils.utcDateToDisplayString(dateUntil).lowercase(Locale.getDefault()))
            } else {
                ""
            }
        }
    }

    /**
     * Status text
     */
    override val statusText: LiveData<String> = pausedUntilText

    /*
     * Public calls
     */
    fun loadDisplayList(): MediatorLiveData<List<Schedule>> {
        // Each call starts a new repository request and a new mediator that first holds an empty
        // list. A failed load sets the value to null, not back to the empty list.
        return MediatorLiveData<List<Schedule>>().apply {
            value = ArrayList()
            // Uses the inherited locationId, not a parameter.
            addSource(loadPauseHistory(locationId)) {
                value = it.getOrNull()?.let { item -> pauseRepository.convertTasks(item) }
            }
        }
    }

    fun loadPauseHistory(locationId: Int): LiveData<Result<List<ScheduleFilter>>> {
        return pauseRepository.getTasks(locationId)
    }

    fun requestSchedule(locationId: Int, pauseId: Int, name: String, start: String,
                        end: String, notification: Boolean, repeatDay: Boolean)
            : LiveData<Result<ScheduleFilter>> {
        return pauseRepository.updateTask(locationId, pauseId, name, start, end,
                notification, repeatDay)
    }

    fun scheduleForDays(selectedDays: List<Int>, filterName: String,
                        start: String, end: String,
                        notification: Boolean,
                        repeatDay: Boolean)
            : LiveData<Result<Void?>> {
        // Emits success once every request has answered and none failed, and emits any failure at
        // once. With days [1,2,3] and the second failing, failure is set when the count reaches 1.
        // The third success, at 0, is then ignored because the value already holds a failure. An
        // empty day list never emits.
        return MediatorLiveData<Result<Void?>>().apply {
            // A one-element array serves as a counter shared by all the callbacks. It drops once
            // for each emission of any source.
            val totalCalls = intArrayOf(selectedDays.size)
            for (id: Int in selectedDays) {
                // Each selected day value is sent as the pauseId, together with the inherited
                // locationId.
                addSource(requestSchedule(locationId, id, filterName, start,
                        end, notification, repeatDay)) { resource: Result<ScheduleFilter> ->
                    totalCalls[0] -= 1
                    if ((totalCalls[0] == 0 && value?.isFailure != true) || resource.isFailure) {
                        val result = if (resource.isSuccess)
                            Result.success(null)
                        else Result.failure(resource.exceptionOrNull() ?: Throwable())
                        value = result
                    }
                }
            }
        }
    }

    /**
     * Passes straight through to deleteTask; a Result<Void> carries only success or failure.
     */
    fun cancelPause(locationId: Int, pauseId: Int): LiveData<Result<Void>> {
        return pauseRepository.deleteTask(locationId, pauseId)
    }

    fun createPause(locationId: Int, pauseId: Int, duration: Int?, startTime: String?,
                    endTime: String?, date: String?, notification: Boolean, repeatDay: Boolean)
            : LiveData<Result<ScheduleFilter>> {
        return pauseRepository.createTask(locationId, pauseId, duration, startTime,
                endTime, date, notification, repeatDay)
    }
}
