package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A pending invitation to a location (InvitationDao); location holds the location id.
 */
@Entity(tableName = "InvitationEntity")
data class InvitationEntity(
    @PrimaryKey val id: Int,
    val name: String?,
    val email: String?,
    val status: String?,
    val type: String?,
    val role: String?,
    val location: Int,
    val sentAt: Date?,
    val expiresAt: Date?,
    val code: String?
)
