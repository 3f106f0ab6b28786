/*
 * Room access to alerts keyed by customer id. An alert is looked up by customer, replaced on
 * insert, and deleted either by customer id or as an entity.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.NoonLightAlertEntity

@Dao
interface NoonlightDao {
    /**
     * A blocking read that returns null when no row matches, and only the first row if several
     * match.
     */
    @Query("SELECT * FROM NoonlightEntity WHERE customerId == :id")
    fun getByCustomerId(id: Int): NoonLightAlertEntity?

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(alert: NoonLightAlertEntity)

    @Query("DELETE FROM NoonlightEntity WHERE customerId == :customerId")
    suspend fun deleteByCustomerId(customerId: Int)

    /**
     * Room matches the row by the entity's primary key.
     */
    @Delete
    suspend fun delete(alert: NoonLightAlertEntity)
}
