/*
 * Room access to schedule filters. Filters are stored with replace-on-conflict, read or deleted
 * per location, and removed one at a time by id.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ScheduleFilterEntity

@Dao
interface ScheduleFilterDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(scheduleFilter: ScheduleFilterEntity)

    /**
     * The return type is nullable, but Room returns an empty list when the location has no
     * filters.
     */
    @Query("SELECT * FROM ScheduleFilterEntity WHERE  locationId == :locationId")
    suspend fun getByLocation(locationId: Int): MutableList<ScheduleFilterEntity>?

    @Query("DELETE FROM ScheduleFilterEntity WHERE id == :id")
    suspend fun deleteById(id: Int)

    /**
     * Removes every filter of the location, while deleteById drops a single row.
     */
    @Query("DELETE FROM ScheduleFilterEntity WHERE  locationId == :locationId")
    suspend fun deleteByLocation(locationId: Int)
}
