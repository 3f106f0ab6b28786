package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification schedule filter of a location (ScheduleFilterDao).
 */
@Entity(tableName = "ScheduleFilterEntity")
data class ScheduleFilterEntity(
    @PrimaryKey val id: Int,
    val locationId: Int,
    val mode: String?,
    val startTime: String?,
    val endTime: String?,
    val days: String?,
    val date: String?,
    val active: Boolean,
    val enabled: Boolean
)
