package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An arming mode as the server lists it (ModeDao), keyed by its server id.
 */
@Entity(tableName = "ModeEntity")
data class ModeEntity(
    @PrimaryKey val id: Int,
    val name: String?,
    val uri: String?
)
