/*
 * Reads and writes a location's schedule filters through the DAO returned by AppDatabase,
 * converting between ScheduleFilter models and ScheduleFilterEntity rows. Every method launches
 * its work on databaseScope, inherited from DatabaseHolder, and returns before that work runs; the
 * read hands back a LiveData that is filled in later. The two insert methods first delete all of
 * the location's rows and then pass each filter through insertFilterEntity, which drops filters
 * dated before today.
 */
package app.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.animation.DateUtils
import app.data.entity.ScheduleFilterEntity
import app.model2.ScheduleFilter
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

object ScheduleFilterDatabaseService : DatabaseHolder() {

    @JvmStatic
    fun getScheduleFilters(context: Context, locationId: Int): LiveData<List<ScheduleFilter?>?> {
        // The LiveData is returned empty at once and gets a value only after the coroutine posts
        // it, so callers must observe it rather than read its value right away.
        val filterLiveData: MutableLiveData<List<ScheduleFilter?>?> = MutableLiveData()
        databaseScope.launch {
            var scheduleFilterList: MutableList<ScheduleFilter?> =
                ArrayList<ScheduleFilter?>()
            // A null database or DAO leaves this list null, and the caller still receives an empty
            // list rather than null.
            val scheduleFilterEntityList =
                AppDatabase.getInstance(context)?.scheduleFilterDao()?.getByLocation(locationId)
            if (scheduleFilterEntityList != null) {
                for (filterEntity in scheduleFilterEntityList) {
                    // Fields are copied one by one, so a field added to ScheduleFilterEntity is
                    // not carried into the model unless it is copied here too.
                    val scheduleFilter = ScheduleFilter()
                    scheduleFilter.id = filterEntity.id
                    scheduleFilter.locationId = filterEntity.locationId
                    scheduleFilter.endTime = filterEntity.endTime
                    scheduleFilter.days = filterEntity.days
                    scheduleFilter.enabled = filterEntity.enabled
                    scheduleFilter.date = filterEntity.date
                    scheduleFilter.startTime = filterEntity.startTime
                    scheduleFilter.active = filterEntity.active
                    scheduleFilter.mode = filterEntity.mode
                    scheduleFilterList.add(scheduleFilter)
                }
            }
            // postValue can be called from a background thread, unlike setValue, which is why it
            // is used inside the coroutine.
            filterLiveData.postValue(scheduleFilterList)
        }

        return filterLiveData
    }

    @JvmStatic
    fun insertScheduleFilters(
        context: Context,
        locationId: Int,
        scheduleFilterList: List<ScheduleFilter>
    ) {
        // The location's saved filters are cleared once, then every filter is written in the
        // same coroutine.
        databaseScope.launch {
            val database = AppDatabase.getInstance(context)
            database?.scheduleFilterDao()?.deleteByLocation(locationId)
            for (filter in scheduleFilterList) {
                // Filters are written in list order; a past-dated one is skipped without stopping
                // the rest of the loop.
                insertFilterEntity(database, filter)
            }
        }
    }

    @JvmStatic
    fun insertScheduleFilter(context: Context, locationId: Int, scheduleFilter: ScheduleFilter) {
        databaseScope.launch {
            val database = AppDatabase.getInstance(context)
            // delete any filter already saved for this location
            database?.scheduleFilterDao()?.deleteByLocation(locationId)
            // The single filter goes through the same past-date check, so a stale one leaves the
            // location with no saved filters after the delete above.
            insertFilterEntity(database, scheduleFilter)
        }
    }

    private suspend fun insertFilterEntity(database: AppDatabase?, scheduleFilter: ScheduleFilter) {
        // A filter whose date lies before today (an ended pause) returns early and is not
        // inserted. Filters with no date go straight to the insert.
        if (scheduleFilter.date != null) {
            // Example: a date parsed to yesterday makes isPast true and isToday false, so the
            // method returns; a date of today fails the isToday test and is inserted.
            val date = DateUtils.parse(scheduleFilter.date)
            if (DateUtils.isPast(date) && !DateUtils.isToday(DateUtils.parse(scheduleFilter.date))) {
                return
            }
        }
        // Arguments follow the ScheduleFilterEntity constructor order, with mode before the times
        // and date before active and enabled, which differs from the copy order in
        // getScheduleFilters.
        val scheduleFilterEntity: ScheduleFilterEntity = ScheduleFilterEntity(
            scheduleFilter.id,
            scheduleFilter.locationId,
            scheduleFilter.mode,
            scheduleFilter.startTime,
            scheduleFilter.endTime,
            scheduleFilter.days,
            scheduleFilter.date,
            scheduleFilter.active,
            scheduleFilter.enabled
        )
        database?.scheduleFilterDao()?.insert(scheduleFilterEntity)
    }

    @JvmStatic
    fun updateScheduleFilter(context: Context, scheduleFilter: ScheduleFilter) {
        val id = scheduleFilter.id
        // The database and DAO are looked up on the calling thread; only the write runs inside the
        // coroutine.
        val database = AppDatabase.getInstance(context)
        val dao = database?.scheduleFilterDao()
        databaseScope.launch {
            // No delete comes before this write, unlike the insert methods, so the location's
            // other filters are left as they are, and no past-date check is applied.
            val filterEntity: ScheduleFilterEntity = ScheduleFilterEntity(
                scheduleFilter.id,
                scheduleFilter.locationId,
                scheduleFilter.mode,
                scheduleFilter.startTime,
                scheduleFilter.endTime,
                scheduleFilter.days,
                scheduleFilter.date,
                scheduleFilter.active,
                scheduleFilter.enabled
            )
            dao?.insert(filterEntity)
        }
    }

    @JvmStatic
    fun deleteScheduleFilter(context: Context, locationId: Int) {
        val database = AppDatabase.getInstance(context)
        val dao = database?.scheduleFilterDao()
        databaseScope.launch { dao?.deleteById(locationId) }
    }

    @JvmStatic
    fun clearRecords(context: Context, locationId: Int) {
        val database = AppDatabase.getInstance(context)
        val dao = database?.scheduleFilterDao()
        // Removes every filter of the location without writing any new ones.
        databaseScope.launch { dao?.deleteByLocation(locationId) }
    }
}
