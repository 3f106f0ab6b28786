/*
 * Declares task operations. observeTasks streams Schedule items, while get, create, update and
 * delete emit a Result over ScheduleFilter data. convertTasks maps ScheduleFilter lists to
 * Schedule lists.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model2.Schedule
import app.model2.ScheduleFilter

interface TaskRepository {
    fun observeTasks(deviceId: Int): LiveData<List<Schedule>>

    fun getTasks(deviceId: Int): MutableLiveData<Result<List<ScheduleFilter>>>

    /**
     * itemId, label, status and visibility are nullable here but required in updateTask.
     */
    fun createTask(deviceId: Int, locationId: Int, itemId: Int?, label: String?, status: String?, visibility: String?, done: Boolean, urgent: Boolean): MutableLiveData<Result<ScheduleFilter>>

    fun deleteTask(deviceId: Int, locationId: Int): MutableLiveData<Result<Void>>

    fun updateTask(deviceId: Int, locationId: Int, label: String, status: String, visibility: String, done: Boolean, urgent: Boolean): MutableLiveData<Result<ScheduleFilter>>

    /**
     * Runs synchronously and may return null.
     */
    fun convertTasks(capabilities: List<ScheduleFilter>): List<Schedule>?
}
