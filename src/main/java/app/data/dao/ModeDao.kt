/*
 * Room access to mode rows, stored with replace-on-conflict and read back all at once.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ModeEntity

@Dao
interface ModeDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(mode: ModeEntity)

    /**
     * Unlike insert, this is not suspend, so it blocks the calling thread.
     */
    @Query("SELECT * FROM ModeEntity")
    fun getAll(): MutableList<ModeEntity>?
}
