package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The customer's professional monitoring settings of a location (ProMonitoringDao).
 */
@Entity(tableName = "ProMonitoringConfigEntity")
data class ProMonitoringConfigEntity(
    @PrimaryKey val locationId: Int,
    val userEnabled: Boolean,
    val snoozedUntil: Date?,
    val escalationDelay: Int
)
