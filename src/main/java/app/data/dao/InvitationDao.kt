/*
 * Room access to stored invitations. Inserts replace on conflict, and rows are read or cleared by
 * invitation id or by the location column.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.InvitationEntity

@Dao
interface InvitationDao {
    /**
     * REPLACE deletes the conflicting row before inserting, so saving an invitation whose key
     * already exists overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(invitation: InvitationEntity)

    @Query("DELETE FROM InvitationEntity WHERE id == :id")
    suspend fun deleteById(id: Int)

    /**
     * Returns an empty list when the location has no invitations.
     */
    @Query("SELECT * FROM InvitationEntity WHERE location == :locationId")
    suspend fun getByLocation(locationId: Int): MutableList<InvitationEntity>

    @Query("DELETE FROM InvitationEntity WHERE location == :locationId")
    suspend fun deleteByLocation(locationId: Int)
}
