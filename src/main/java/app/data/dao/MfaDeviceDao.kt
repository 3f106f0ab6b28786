/*
 * Room access to MFA device rows: inserts that replace on conflict, a read of every row and a wipe
 * of every row, with no filter.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.MfaDeviceEntity

@Dao
interface MfaDeviceDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(mfaDevice: MfaDeviceEntity)

    /**
     * The result types are nullable, but Room returns an empty list for an empty table.
     */
    @Query("SELECT * FROM MFADeviceEntity")
    suspend fun getAll(): MutableList<MfaDeviceEntity?>?

    @Query("DELETE FROM MFADeviceEntity")
    suspend fun deleteAll()
}
