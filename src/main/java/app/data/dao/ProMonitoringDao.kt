/*
 * Room access to pro monitoring data in four tables: a config per location, a config per device,
 * status history and emergency contacts per location. Config and status inserts replace
 * conflicting rows. Contact inserts use Room's default ABORT, so a contact whose key is already
 * stored throws instead of overwriting. deleteEmergencyContactsByLocation clears a location's
 * contacts in one call.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.EmergencyContactEntity
import app.data.entity.ProMonitoringConfigEntity
import app.data.entity.ProMonitoringDeviceConfigEntity
import app.data.entity.ProMonitoringStatusEntity

@Dao
interface ProMonitoringDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertConfig(config: ProMonitoringConfigEntity)

    @Query("SELECT * FROM ProMonitoringConfigEntity WHERE  locationId == :locationId")
    suspend fun getConfigByLocation(locationId: Int): ProMonitoringConfigEntity

    @Query("DELETE FROM ProMonitoringConfigEntity WHERE  locationId == :locationId")
    suspend fun deleteConfigByLocation(locationId: Int)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertDeviceConfig(deviceConfig: ProMonitoringDeviceConfigEntity)

    /**
     * When several rows share the device id, Room returns the first one.
     */
    @Query("SELECT * FROM ProMonitoringDeviceConfigEntity WHERE  deviceID == :deviceID")
    suspend fun getDeviceConfig(deviceID: Int): ProMonitoringDeviceConfigEntity

    @Query("DELETE FROM ProMonitoringDeviceConfigEntity WHERE  deviceID == :deviceID")
    suspend fun deleteDeviceConfig(deviceID: Int)

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertStatus(status: ProMonitoringStatusEntity)

    /**
     * The query sorts newest first and the method returns one entity, so Room hands back the first
     * row, the status with the greatest created value. For rows created at 10 and 20, it returns
     * the one created at 20.
     */
    @Query("SELECT * FROM ProMonitoringStatusEntity WHERE  locationId == :locationId ORDER BY created DESC")
    suspend fun getLatestStatusByLocation(locationId: Int): ProMonitoringStatusEntity

    /**
     * Makes the same newest-first pick among statuses that share entryId. A null entryId matches
     * nothing, because SQL == against NULL is never true.
     */
    @Query("SELECT * FROM ProMonitoringStatusEntity WHERE  entryId == :entryId ORDER BY created DESC")
    suspend fun getLatestStatusByEntryId(entryId: String?): ProMonitoringStatusEntity

    /**
     * Deletes every status of the location, not only the latest one.
     */
    @Query("DELETE FROM ProMonitoringStatusEntity WHERE  locationId == :locationId")
    suspend fun deleteStatusByLocation(locationId: Int)

    /**
     * With no conflict strategy, Room's default ABORT makes a duplicate key throw instead of
     * replacing.
     */
    @Insert
    suspend fun insertEmergencyContact(contact: EmergencyContactEntity)

    @Query("SELECT * FROM ProMonitoringEmergencyContactEntity WHERE  locationId == :locationId")
    suspend fun getEmergencyContactsByLocation(locationId: Int): MutableList<EmergencyContactEntity>?

    @Query("DELETE FROM ProMonitoringEmergencyContactEntity WHERE  locationId == :locationId")
    suspend fun deleteEmergencyContactsByLocation(locationId: Int)
}
