/*
 * Room access to device mask rows by device UUID: it inserts one row, deletes every row for a
 * UUID, or reads them all.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.data.entity.DeviceMaskEntity

@Dao
interface DeviceMaskDao {
    @Insert
    suspend fun insert(deviceMask: DeviceMaskEntity)

    @Query("DELETE FROM DeviceMaskEntity WHERE deviceUUID == :deviceUUID")
    suspend fun deleteByDeviceUuid(deviceUUID: String)

    @Query("SELECT * FROM DeviceMaskEntity WHERE deviceUUID == :deviceUUID")
    suspend fun getByDeviceUuid(deviceUUID: String): List<DeviceMaskEntity>
}
