/*
 * Room access to sensor readings keyed by device URI and sensor type. Old rows are pruned by
 * created time, and queries sort on created to pick the oldest or newest reading. One query
 * returns the newest reading whose sensor type is neither of two given types.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ReadingEntity

@Dao
interface ReadingDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(reading: ReadingEntity)

    /**
     * A blocking read of one sensor's readings, oldest first.
     */
    @Query("SELECT * FROM ReadingEntity WHERE  deviceUri == :uuid AND sensorType == :sensorId ORDER BY created ASC")
    fun getSensorReadings(uuid: String?, sensorId: Int): MutableList<ReadingEntity>?

    @Query("DELETE FROM ReadingEntity WHERE  created < :time")
    suspend fun deleteOlderThan(time: String?)

    /**
     * The ascending sort and single-entity return mean this yields the device's oldest reading,
     * not all of them, or null if there is none.
     */
    @Query("SELECT * FROM ReadingEntity WHERE  deviceUri == :uuid ORDER BY created ASC")
    suspend fun getReadingsByDevice(uuid: String?): ReadingEntity?

    @Query("SELECT * FROM ReadingEntity WHERE  deviceUri == :uuid AND sensorType == :sensorId ORDER BY created DESC")
    suspend fun getLatestSensorReading(uuid: String?, sensorId: Int): ReadingEntity?

    @Query("SELECT * FROM ReadingEntity WHERE  deviceUri == :uuid AND sensorType != :sensorId1 AND sensorType!=:sensorId2 ORDER BY created DESC")
    suspend fun getLatestReadingExcludingSensors(uuid: String?, sensorId1: Int, sensorId2: Int): ReadingEntity?
}
